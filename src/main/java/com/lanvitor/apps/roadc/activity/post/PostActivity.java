/*
 * Holds the picture grid as one list whose last cell (type 1) is the add button, with picture
 * cells (type 0) inserted before it. Each added picture is shrunk to the screen size, compressed
 * to JPEG and uploaded at once; the answer fills in that cell's URL through the position captured
 * at upload time. Saving checks the title and that every picture has its URL, then builds the form
 * (title, one JSON text block, JSON cover list, topic, draft flag) for the presenter. When an
 * existing post is edited, getArticleDataSuccess refills the title, text, pictures and topic.
 */
package com.lanvitor.apps.roadc.activity.post;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.bean.post.PostPicBean;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.fragment.CallGalleryHelperFragment;
import com.lanvitor.apps.roadc.interfaces.contract.PostContract;
import com.lanvitor.apps.roadc.interfaces.presenter.PostPresenter;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.FileSaveUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.hyper.model.HyperEditData;
import com.lanvitor.apps.roadc.view.hyper.utils.HyperLibUtils;
import com.lanvitor.apps.roadc.view.popup.comment.TopicListDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The post editor (/create/post: imgUriList, the pictures picked before; id and isDraft, a post
 * that is edited; isWeb): up to nine pictures, the first of them the cover, a title, a text and a
 * topic; saved as a draft or published through authorArticle/publish.json as a post (isTie 1).
 */
public class PostActivity extends BaseMVPActivity<PostContract.View, PostPresenter> implements PostContract.View {

    /**
     * The picture limit; once it is reached, the add cell is dropped from the list.
     */
    private static final int MAX_PICS = 9;

    private EditText etTitle;
    private EditText etContent;
    private TextView tvTopic;
    /**
     * Shared by the adapter, the preview and save: the pictures in order, then the add cell while
     * there is room.
     */
    private final List<PostPicBean> pics = new ArrayList<>();
    private PostPicAdapter mAdapter;
    private TopicListDialog mTopicDialog;

    private String id;
    private boolean isDraft;
    /**
     * Taken from the extras first, then replaced by a loaded post's topic or by a pick in the
     * dialog; it is sent as topic_id only when set.
     */
    private String topicId;
    private String topicName;

    @Override
    public PostPresenter createPresenter() {
        return new PostPresenter(new WeakReference<PostContract.View>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post;
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        isDraft = getIntent().getBooleanExtra("isDraft", false);
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("发帖子");
        setRight("预览", v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", etTitle.getText().toString());
            bundle.putString("content", etContent.getText().toString());
            // Copying into an ArrayList gives the Bundle a Serializable snapshot; the add cell,
            // when present, goes along with the pictures.
            bundle.putSerializable("images", new ArrayList<>(pics));
            bundle.putString("topicName", topicName);
            ARouterUtils.navigation("/post/preview", bundle);
        });
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        tvTopic = findViewById(R.id.tvTopic);
        if (!TextUtils.isEmpty(topicName)) {
            tvTopic.setText(topicName);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PostPicAdapter(pics);
        recyclerView.setAdapter(mAdapter);
        // The add cell must be in place before addPictures runs, because that method inserts in
        // front of the last element.
        pics.add(new PostPicBean(1));
        List<String> picked = (List<String>) getIntent().getSerializableExtra("imgUriList");
        if (picked != null) {
            addPictures(picked);
        }
        // The topic dialog is built only when this answer arrives; until then, tapping the topic
        // row does nothing.
        mPresenter.showTopicList();
        if (!TextUtils.isEmpty(id)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            // isWeb picks which request loads the post; both answer in getArticleDataSuccess.
            if (getIntent().getBooleanExtra("isWeb", false)) {
                mPresenter.getArticleDataWeb(map);
            } else {
                mPresenter.getArticleData(map);
            }
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.add_layout) {
                CallGalleryHelperFragment.call(this, CallGalleryHelperFragment.MediaType.IMAGE,
                        (type, list, pathList) -> addPictures(pathList));
            }
        });
        findViewById(R.id.llTopic).setOnClickListener(v -> {
            if (mTopicDialog != null) {
                mTopicDialog.show();
                if (!TextUtils.isEmpty(topicId)) {
                    mTopicDialog.setSelect(topicId);
                }
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> save(true));
        findViewById(R.id.tv_publish).setOnClickListener(v -> save(false));
    }

    /** Uploads each picture as it is added; its cell spins until the upload answers its address. */
    private void addPictures(List<String> paths) {
        for (String path : paths) {
            // The count includes the add cell, so with nine pictures plus the add cell (size 10)
            // further paths are skipped. For example, from eight pictures the size is 9 and
            // passes, one more is inserted at index 8, the size becomes 10, and the remaining
            // paths are skipped.
            if (path == null || pics.size() > MAX_PICS) {
                continue;
            }
            Bitmap bitmap = HyperLibUtils.getSmallBitmap(path, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
            // A file that cannot be decoded is skipped without a cell.
            if (bitmap == null) {
                continue;
            }
            // This is the add cell's index, where the new picture goes, pushing the add cell one
            // place on; the same index tags the upload so that its answer finds this cell.
            int position = pics.size() - 1;
            pics.add(position, new PostPicBean(0));
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), HyperLibUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG));
            mPresenter.publishSingleImage(position, MultipartBody.Part.createFormData("filedata",
                    FileSaveUtils.generateRandomName() + ".jpg", body));
        }
        // Ten elements mean nine pictures plus the add cell, so the add cell is removed and no
        // more pictures can be picked.
        if (pics.size() > MAX_PICS) {
            pics.remove(pics.size() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void save(boolean draft) {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            BaseToast.showRoundRectToast("请输入标题");
            return;
        }
        List<String> covers = new ArrayList<>();
        for (PostPicBean pic : pics) {
            // Only picture cells count; a cell still without a URL means its upload has not
            // answered yet, so saving waits.
            if (pic.getItemType() == 0) {
                if (TextUtils.isEmpty(pic.getUrl())) {
                    BaseToast.showRoundRectToast("图片上传中，请稍候");
                    return;
                }
                covers.add(pic.getUrl());
            }
        }
        // A draft may have no pictures, but a publish needs at least one.
        if (!draft && covers.isEmpty()) {
            BaseToast.showRoundRectToast("请至少添加一张图片");
            return;
        }
        HyperEditData text = new HyperEditData();
        text.setType(HyperEditData.TYPE_TEXT);
        text.setContent(etContent.getText().toString());
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("title", title);
        // The body text is sent as a JSON array with one text block, the same structure
        // getArticleDataSuccess reads back.
        params.put("content", new Gson().toJson(Collections.singletonList(text)));
        params.put("covers", new Gson().toJson(covers));
        if (!TextUtils.isEmpty(topicId)) {
            params.put("topic_id", topicId);
        }
        params.put("isTie", "1");
        params.put("view_type", "1");
        params.put("is_draft", draft ? "1" : "0");
        mPresenter.saveArticleDraft(draft, params);
    }

    @Override
    public void getArticleDataSuccess(ArticleContentBean bean) {
        etTitle.setText(bean.getTitle());
        if (bean.getContent() != null) {
            // Only text blocks are used; if there are several, the last one wins.
            for (ArticleContentBean.ContentBean block : bean.getContent()) {
                if (block.getType() == HyperEditData.TYPE_TEXT) {
                    etContent.setText(block.getContent());
                }
            }
        }
        if (bean.getCovers() != null) {
            for (String cover : bean.getCovers()) {
                // Covers go in before the add cell while it is still last; once the list holds
                // nine pictures and the add cell, later covers are skipped and the add cell is
                // then removed.
                if (pics.size() <= MAX_PICS && pics.get(pics.size() - 1).getItemType() == 1) {
                    PostPicBean pic = new PostPicBean(0);
                    pic.setUrl(cover);
                    pics.add(pics.size() - 1, pic);
                }
            }
            if (pics.size() > MAX_PICS) {
                pics.remove(pics.size() - 1);
            }
            mAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(bean.getTopic_name())) {
            topicId = bean.getTopic_id();
            topicName = bean.getTopic_name();
            tvTopic.setText(topicName);
        }
    }

    @Override
    public void getArticleDataFailure(String message) {
        BaseToast.showRoundRectToast(message);
    }

    @Override
    public void saveArticleDraftSuccess(boolean draft) {
        // Event 53 with "mes_success" goes out for both drafts and publishes before the screen
        // closes.
        EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());
        if (draft) {
            // A new post saved as a draft opens the draft list; a draft that was being edited just
            // closes.
            if (!isDraft) {
                ARouter.getInstance().build("/my/draft").navigation();
            }
        } else {
            BaseToast.showRoundRectToast("发布成功，正在审核中");
        }
        finish();
    }

    @Override
    public void saveArticleDraftFail(String message) {
        BaseToast.showRoundRectToast(message);
    }

    @Override
    public void saveArticleDraftFail2(String message) {
    }

    @Override
    public void publishSingleImageSuccess(int position, String url) {
        // The cell must still exist and still be a picture; otherwise the URL is dropped.
        if (position < pics.size() && pics.get(position).getItemType() == 0) {
            pics.get(position).setUrl(url);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void publishSingleImageError(String message) {
        BaseToast.showRoundRectToast(message);
    }

    @Override
    public void showTopicListSuccess(TopicBean bean) {
        mTopicDialog = new TopicListDialog(this, bean);
        // A picked topic replaces any earlier one and is sent with the next save.
        mTopicDialog.setTopicCallBack(topic -> {
            topicId = topic.getId();
            topicName = topic.getName();
            tvTopic.setText(topicName);
        });
    }
}
