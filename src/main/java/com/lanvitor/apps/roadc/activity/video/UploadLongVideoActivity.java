/*
 * Uploads a long video and publishes it, or saves it as a draft, as an article with view_type 2. A
 * picked video starts uploading at once through UploadShortVideoHelper. Its callbacks update the
 * progress text and store the resulting video id in videoUrl, and an expired upload token is
 * renewed through the presenter and passed back to the helper. Meanwhile the user sets the cover
 * (uploaded through the same helper), title, column and topic; when id is given, the existing
 * article is loaded to fill these in. Both buttons go through publish(), which sets saveAsDraft
 * before the presenter reads getPublishParams.
 */
package com.lanvitor.apps.roadc.activity.video;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.chapter.SelectChapterActivity;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.SelectChapterBean;
import com.lanvitor.apps.roadc.bean.SelectChapterRealBean;
import com.lanvitor.apps.roadc.bean.UploadLongVideoBean;
import com.lanvitor.apps.roadc.bean.VideoAuthorBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.interfaces.contract.UploadLongVideoActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.UploadLongVideoActivityPresenterImpl;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.video.UploadShortVideoHelper;
import com.lanvitor.apps.roadc.utils.video.UploadVideoCoverHelper;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.comment.TopicListDialog;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomPicker;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;

/**
 * The long video upload (/upload/long_video: videoUri, a video picked; id and isDraft, a video
 * that is edited; topicId, topicName): the video goes up through UploadShortVideoHelper while the
 * author gives a cover, a title, a column and a topic, then saves it as a draft or publishes it
 * (authorArticle/publish.json, view_type 2).
 */
public class UploadLongVideoActivity extends BaseMVPActivity<UploadLongVideoActivityContainer.IUploadLongVideoActivityView, UploadLongVideoActivityPresenterImpl>
        implements UploadLongVideoActivityContainer.IUploadLongVideoActivityView<VideoAuthorBean, UploadLongVideoBean> {

    /**
     * Request code that links the /select/chapter launch to onActivityResult.
     */
    private static final int REQUEST_CODE_FOR_SELECT_CHAPTER = 8;

    private ImageView ivCover;
    private TextView tvProgress;
    private EditText etTitle;
    private TextView tvColumn;
    private TextView tvTopic;
    private TopicListDialog mTopicDialog;

    /**
     * A non-empty id means an existing article is being edited: its data is loaded on start, and
     * id is sent back with the publish.
     */
    private String id;
    /**
     * True when the opened article is already a draft; saving it as a draft then does not open the
     * draft list.
     */
    private boolean isDraft;
    /**
     * Set by publish() just before the presenter call and read by getPublishParams and
     * authorArticlePublishSuc, so both act on the button that was pressed.
     */
    private boolean saveAsDraft;
    private String topicId;
    /**
     * Holds the uploaded video's id from onUploadSucceed, or the videoSrc of a loaded article;
     * publish is refused while it is empty.
     */
    private String videoUrl;
    private String coverUrl;
    private String categoryId;

    @Override
    public UploadLongVideoActivityPresenterImpl createPresenter() {
        return new UploadLongVideoActivityPresenterImpl(new WeakReference<UploadLongVideoActivityContainer.IUploadLongVideoActivityView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_long_video;
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        isDraft = getIntent().getBooleanExtra("isDraft", false);
        topicId = getIntent().getStringExtra("topicId");
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("发布视频");
        ivCover = findViewById(R.id.iv_cover);
        tvProgress = findViewById(R.id.tv_progress);
        etTitle = findViewById(R.id.et_title);
        tvColumn = findViewById(R.id.tv_column);
        tvTopic = findViewById(R.id.tvTopic);
        // Topic label preset from the intent; topicId was already read in initData.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("topicName"))) {
            tvTopic.setText(getIntent().getStringExtra("topicName"));
        }
        String videoUri = getIntent().getStringExtra("videoUri");
        if (!TextUtils.isEmpty(videoUri)) {
            // The upload starts only for a picked video. When an article is edited, videoUrl comes
            // from the loaded data instead.
            UploadShortVideoHelper.getInstance(this).initVODUploadClient(Uri.parse(videoUri), coverListener)
                    .setVodUploadCallbackListener(uploadListener);
        }
        if (!TextUtils.isEmpty(id)) {
            mPresenter.handleAuthorArticleArticleData();
        }
        // The topic list is fetched every time; the topic row does nothing until the reply arrives
        // and builds mTopicDialog.
        mPresenter.showTopicList();
    }

    @Override
    public void initListener() {
        // One image from the picker is uploaded through the helper's createPart with
        // coverListener; coverUrl is set only when that upload succeeds.
        findViewById(R.id.tv_change_cover).setOnClickListener(v -> TedBottomPicker.with(this)
                .setPeekHeight(ScreenUtils.getScreenHeight())
                .showTitle(false)
                .showCustomizeTitle(true)
                .showCameraTile(false)
                .showGalleryTile(false)
                .setTitle("图片")
                .setSelectMaxCount(1)
                .setSpanCount(4)
                .setPreviewMaxCount(Integer.MAX_VALUE)
                .show(uri -> UploadShortVideoHelper.getInstance(this).createPart(1, uri, coverListener)));
        // The chosen column comes back to onActivityResult under REQUEST_CODE_FOR_SELECT_CHAPTER.
        findViewById(R.id.ll_column).setOnClickListener(v -> ARouter.getInstance().build("/select/chapter")
                .withInt("type", SelectChapterActivity.FROM_LONG_VIDEO)
                .navigation(this, REQUEST_CODE_FOR_SELECT_CHAPTER));
        findViewById(R.id.llTopic).setOnClickListener(v -> {
            if (mTopicDialog != null) {
                mTopicDialog.show();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> publish(true));
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish(false));
    }

    private void publish(boolean draft) {
        // The video must be uploaded or loaded, and the title must not be blank. The title is
        // trimmed only for this check and is sent as typed.
        if (TextUtils.isEmpty(videoUrl)) {
            BaseToast.showRoundRectToast("视频暂未上传完成");
            return;
        }
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            BaseToast.showRoundRectToast("请输入标题");
            return;
        }
        saveAsDraft = draft;
        mPresenter.handleAuthorArticlePublish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Ignores other request codes, cancelled picks and results without an intent.
        if (requestCode != REQUEST_CODE_FOR_SELECT_CHAPTER || resultCode != RESULT_OK || intent == null) {
            return;
        }
        SelectChapterRealBean chapter = (SelectChapterRealBean) intent.getSerializableExtra("selectChapterRealBean");
        if (chapter != null && chapter.getList() != null && !chapter.getList().isEmpty()) {
            // Takes the column at subItemIndex (0 when absent) in the first group. The label joins
            // the chapter title and the column name, so title A and column B show as A-B.
            SelectChapterBean.ListBean column = chapter.getList().get(0).getList().get(intent.getIntExtra("subItemIndex", 0));
            categoryId = column.getColumnId();
            tvColumn.setText(chapter.getTitle() + "-" + column.getColumnName());
        }
    }

    private final UploadShortVideoHelper.VODUploadCallbackListener uploadListener = new UploadShortVideoHelper.VODUploadCallbackListener() {
        @Override
        public void onUploadSucceed(String videoId, UploadFileInfo uploadFileInfo) {
            videoUrl = videoId;
            tvProgress.setText("上传完成");
        }

        @Override
        public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
            tvProgress.setText("上传失败");
        }

        @Override
        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
            // Whole percent: for example, 5,242,880 of 20,971,520 bytes gives 25. A totalSize of 0
            // shows 0 rather than dividing by zero.
            tvProgress.setText("上传中 " + (totalSize > 0 ? uploadedSize * 100 / totalSize : 0) + "%");
        }

        @Override
        public void onUploadTokenExpired() {
            // Asks the presenter for new upload auth; refreshVideoAuthParamsSuc then gives it to
            // the helper so the upload resumes.
            mPresenter.handleRefreshVideoAuth();
        }

        @Override
        public void onUploadRetry(String code, String message) {
        }

        @Override
        public void onUploadRetryResume() {
        }

        @Override
        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
            tvProgress.setText("上传中 0%");
        }
    };

    private final UploadVideoCoverHelper.VODCoverUploadCallbackListener coverListener = new UploadVideoCoverHelper.VODCoverUploadCallbackListener() {
        @Override
        public void publishUploadImgSuc(PushlishImageBean bean) {
            // The cover that is shown and sent is the URL the server returned for the uploaded
            // image.
            coverUrl = bean.getUrl();
            GlideImageUtils.loadImageNet(UploadLongVideoActivity.this, coverUrl, ivCover);
        }

        @Override
        public void publishUploadImgFal(String message) {
            BaseToast.showRoundRectToast(message);
        }
    };

    /**
     * Optional keys are left out when empty, so a publish with no cover, column or topic sends
     * none of them. covers is a JSON array holding the single cover URL. view_type is fixed at 2,
     * and is_draft is 1 or 0 following saveAsDraft.
     */
    @Override
    public HashMap<String, String> getPublishParams() {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("title", etTitle.getText().toString());
        map.put("videoUrl", videoUrl);
        if (!TextUtils.isEmpty(coverUrl)) {
            map.put("covers", new Gson().toJson(Collections.singletonList(coverUrl)));
        }
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("tag_ids", categoryId);
        }
        if (!TextUtils.isEmpty(topicId)) {
            map.put("topic_id", topicId);
        }
        map.put("view_type", "2");
        map.put("is_draft", saveAsDraft ? "1" : "0");
        return map;
    }

    /**
     * Before any upload has succeeded videoUrl is null, so videoId goes out as an empty string.
     */
    @Override
    public HashMap<String, String> getRefreshVideoAuthParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("videoId", videoUrl == null ? "" : videoUrl);
        return map;
    }

    @Override
    public HashMap<String, String> getAuthorArticleArticleDataParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        return map;
    }

    /**
     * resumeWithAuth is called only when the reply carries a bean.
     */
    @Override
    public void refreshVideoAuthParamsSuc(VideoAuthorBean bean) {
        if (bean != null) {
            UploadShortVideoHelper.getInstance(this).resumeWithAuth(bean.getUploadAuth());
        }
    }

    @Override
    public void authorArticlePublishSuc() {
        // Posts event code 53 with flag mes_success to EventBus subscribers before the screen
        // closes.
        EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());
        // A draft save opens the draft list only when the article was not already a draft; a
        // publish shows the under-review toast instead. The screen closes in every case.
        if (saveAsDraft) {
            if (!isDraft) {
                ARouter.getInstance().build("/my/draft").navigation();
            }
        } else {
            BaseToast.showRoundRectToast("发布成功，正在审核中");
        }
        finish();
    }

    @Override
    public void authorArticleArticleDataSuc(UploadLongVideoBean bean) {
        if (bean == null) {
            return;
        }
        // Only non-empty fields overwrite the screen. For example, a topic from the intent stays
        // if the loaded article has none.
        etTitle.setText(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getVideoSrc())) {
            videoUrl = bean.getVideoSrc();
            tvProgress.setText("上传完成");
        }
        if (!TextUtils.isEmpty(bean.getCover())) {
            coverUrl = bean.getCover();
            GlideImageUtils.loadImageNet(this, coverUrl, ivCover);
        }
        if (!TextUtils.isEmpty(bean.getCategory_id())) {
            categoryId = bean.getCategory_id();
            tvColumn.setText(bean.getCategory_name());
        }
        // Whether there is a topic is judged by topic_name, and topic_id is taken along with it.
        if (!TextUtils.isEmpty(bean.getTopic_name())) {
            topicId = bean.getTopic_id();
            tvTopic.setText(bean.getTopic_name());
        }
    }

    @Override
    public void showTopicListSuccess(TopicBean bean) {
        // Each topic-list reply builds a new dialog. Picking a topic overrides the topic from the
        // intent or from the loaded article.
        mTopicDialog = new TopicListDialog(this, bean);
        mTopicDialog.setTopicCallBack(topic -> {
            topicId = topic.getId();
            tvTopic.setText(topic.getName());
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the helper when the screen is destroyed.
        UploadShortVideoHelper.getInstance(this).stop();
    }
}
