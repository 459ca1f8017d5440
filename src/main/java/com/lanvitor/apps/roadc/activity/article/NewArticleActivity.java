/*
 * Collects a title, one plain text body and a list of uploaded picture URLs. When an id is passed,
 * it first loads that article through the presenter, from the web or the app endpoint depending on
 * isWeb. checkInput writes the text and then the pictures as HyperEditData blocks into the shared
 * ModelStorage list, which both the draft save and the next screen depend on. Picked pictures are
 * scaled, encoded as JPEG and uploaded one at a time. Each successful upload adds a URL to images
 * and a preview row.
 */
package com.lanvitor.apps.roadc.activity.article;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.bean.article.PublishArticleBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.interfaces.contract.NewArticleContract;
import com.lanvitor.apps.roadc.interfaces.presenter.NewArticlePresenterImpl;
import com.lanvitor.apps.roadc.utils.ModelStorage;
import com.lanvitor.apps.roadc.utils.glide.utils.FileSaveUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.hyper.model.HyperEditData;
import com.lanvitor.apps.roadc.view.hyper.utils.HyperLibUtils;
import com.lanvitor.photo.Matisse;
import com.lanvitor.photo.MimeType;
import com.lanvitor.photo.MyGlideEngine;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The article editor (/article/new): title and body, pictures put into the body, an article that
 * is edited (id, from the drafts or the works) loaded first. 下一步 hands the body on through
 * ModelStorage to ArticleInfoActivity (cover, column, series, topic, publish), which closes this
 * screen (event 50) when the article is saved or published.
 */
public class NewArticleActivity extends BaseMVPActivity<NewArticleContract.INewArticleView, NewArticlePresenterImpl>
        implements NewArticleContract.INewArticleView<ArticleContentBean> {

    private static final int PIC_CODE = 1004;

    private EditText etTitle;
    private EditText etContent;
    private LinearLayout llImages;
    /** The pictures of the body, in order, as their uploaded URLs. */
    private final List<String> images = new ArrayList<>();

    /**
     * Null for a new article. When set, initView loads that article, and both the draft save and
     * the next step pass the id on.
     */
    private String id;
    private boolean isDraft;
    private boolean isWeb;
    private String topicId;
    private String topicName;
    /**
     * Null until a loaded article arrives. Its category, series and covers are forwarded by the
     * next step.
     */
    private ArticleContentBean article;

    @Override
    public NewArticlePresenterImpl createPresenter() {
        return new NewArticlePresenterImpl(new WeakReference<NewArticleContract.INewArticleView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_article;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        isDraft = getIntent().getBooleanExtra("isDraft", false);
        isWeb = getIntent().getBooleanExtra("isWeb", false);
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("写文章");
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        llImages = findViewById(R.id.ll_images);
        if (!TextUtils.isEmpty(id)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            if (isWeb) {
                // isWeb picks the presenter call, and either one answers through
                // getArticleDataSuccess.
                mPresenter.getArticleDataWeb(map);
            } else {
                mPresenter.getArticleData(map);
            }
        }
    }

    @Override
    public void initListener() {
        // Each pick allows up to 9 images and no camera. onActivityResult appends, so repeated
        // picks add to the pictures already there.
        findViewById(R.id.tv_add_image).setOnClickListener(v -> Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(false)
                .countable(true)
                .maxSelectable(9)
                .gridExpectedSize(ScreenUtils.getScreenWidth() / 4)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new MyGlideEngine())
                .forResult(PIC_CODE));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (checkInput()) {
                Map<String, String> params = new HashMap<>();
                // The id is sent only when editing, so a new article saves without one.
                if (!TextUtils.isEmpty(id)) {
                    params.put("id", id);
                }
                params.put("title", etTitle.getText().toString());
                // The JSON of the blocks that checkInput has just written, so the text and
                // pictures saved are the ones on screen.
                params.put("content", new Gson().toJson(ModelStorage.getInstance().getHyperEditData()));
                params.put("view_type", "1");
                params.put("is_draft", "1");
                // view_type "1" and is_draft "1" are sent as strings, and 0 is passed as the
                // article id.
                mPresenter.saveArticleDraft(0, params);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            if (!checkInput()) {
                return;
            }
            Intent intent = new Intent(this, ArticleInfoActivity.class)
                    .putExtra("id", id)
                    .putExtra("title", etTitle.getText().toString())
                    .putExtra("isDraft", isDraft)
                    .putExtra("isWeb", isWeb)
                    .putExtra("topicId", topicId)
                    .putExtra("topicName", topicName);
            // Series and covers are copied into ArrayLists before being put into the intent.
            if (article != null) {
                intent.putExtra("category_id", article.getCategory_id())
                        .putExtra("category_name", article.getCategory_name())
                        .putExtra("series", article.getSeries() == null ? null : new ArrayList<>(article.getSeries()));
                if (article.getCovers() != null && !article.getCovers().isEmpty()) {
                    intent.putExtra("covers", new ArrayList<>(article.getCovers()));
                }
            }
            // Cover fallback: if no covers came from a loaded article, the first body picture
            // becomes the only cover. For example, images [a, b] give covers [a], and no pictures
            // give no covers extra.
            if (!intent.hasExtra("covers") && !images.isEmpty()) {
                intent.putExtra("covers", new ArrayList<>(images.subList(0, 1)));
            }
            startActivity(intent);
        });
    }

    /**
     * A title and a body are needed; the body (its text, then its pictures) goes into ModelStorage
     * for the preview and publish screens.
     */
    private boolean checkInput() {
        // The title is checked first, then the body. The body passes with non-blank text or at
        // least one picture.
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            BaseToast.showRoundRectToast("请输入标题");
            return false;
        }
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && images.isEmpty()) {
            BaseToast.showRoundRectToast("请输入正文");
            return false;
        }
        List<HyperEditData> content = ModelStorage.getInstance().getHyperEditData();
        // Cleared only after both checks pass, so a failed check leaves the earlier blocks in the
        // shared list.
        content.clear();
        if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
            HyperEditData text = new HyperEditData();
            text.setType(HyperEditData.TYPE_TEXT);
            // The untrimmed text is stored, because trimming is used only for the emptiness check.
            text.setContent(etContent.getText().toString());
            content.add(text);
        }
        for (String url : images) {
            HyperEditData image = new HyperEditData();
            image.setType(HyperEditData.TYPE_IMAGE);
            image.setPath(url);
            content.add(image);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than an OK result for this request, or one without paths, is ignored.
        if (requestCode != PIC_CODE || resultCode != RESULT_OK || data == null || Matisse.obtainPathResult(data) == null) {
            return;
        }
        for (String path : Matisse.obtainPathResult(data)) {
            // Pictures that cannot be decoded are skipped without a message. The others are scaled
            // with the screen's size as the bound and uploaded in form field "filedata" under a
            // random ".jpg" name.
            Bitmap bitmap = HyperLibUtils.getSmallBitmap(path, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
            if (bitmap == null) {
                continue;
            }
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), HyperLibUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG));
            mPresenter.publishSingleImage(path, MultipartBody.Part.createFormData("filedata",
                    FileSaveUtils.generateRandomName() + ".jpg", body));
        }
    }

    private void addImage(String url) {
        // Pictures are listed in the order their success callbacks arrive.
        images.add(url);
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        // Each preview row is as wide as the list and half the screen width high.
        llImages.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth() / 2));
        GlideImageUtils.loadImageNet(this, url, image);
    }

    @Override
    public void getArticleDataSuccess(ArticleContentBean bean) {
        article = bean;
        etTitle.setText(bean.getTitle());
        StringBuilder text = new StringBuilder();
        if (bean.getContent() != null) {
            for (ArticleContentBean.ContentBean block : bean.getContent()) {
                if (block.getType() == HyperEditData.TYPE_TEXT) {
                    // Text blocks are joined with newlines into the one text field, and image
                    // blocks become preview rows after any pictures already added. For example,
                    // text A, image X, text B gives the text "A\nB" with X in the picture list.
                    text.append(text.length() > 0 ? "\n" : "").append(block.getContent());
                } else if (block.getType() == HyperEditData.TYPE_IMAGE) {
                    addImage(block.getPath());
                }
            }
        }
        etContent.setText(text);
        // The article's topic replaces the one passed in only when its name is non-empty.
        if (!TextUtils.isEmpty(bean.getTopic_name())) {
            topicId = bean.getTopic_id();
            topicName = bean.getTopic_name();
        }
    }

    @Override
    public void getArticleDataFailure(String message) {
        BaseToast.showRoundRectToast(message);
    }

    @Override
    public void saveArticleDraftSuccess(int articleId, PublishArticleBean bean) {
        BaseToast.showRoundRectToast("已保存至草稿箱");
        // A saved draft closes the editor.
        finish();
    }

    @Override
    public void saveArticleDraftFail(String message) {
        BaseToast.showRoundRectToast(message);
    }

    @Override
    public void publishSingleImageSuccess(String fileName, PushlishImageBean bean) {
        // The URL comes from the server's answer, and fileName is not used.
        addImage(bean.getUrl());
    }

    @Override
    public void publishSingleImageFailure(String message) {
        BaseToast.showRoundRectToast(message);
    }

    /** ArticleInfoActivity saved or published the article. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleDone(EventMessage message) {
        // Only code 50 with flag "mes_success" closes the screen. Other events are ignored.
        if (message.getCode() == 50 && TextUtils.equals(message.getFlag(), "mes_success")) {
            finish();
        }
    }
}
