/*
 * Runs the publish screen for a short video. With no draft bean it uploads the picked video
 * through the media router; with a draft bean passed in the extras it restores that post into the
 * form. The user edits the title, cover, topic, location, a bound outer video and up to five
 * related series tags, then the presenter is asked to publish or save a draft using
 * getSaveVideoParams. Upload callbacks write shared fields such as progress, isVideoUploadSuccess,
 * cover and videoResultUrl, then post to MyHandler, which updates the views. Preview, play, draft
 * and publish all require isVideoUploadSuccess to be 1.
 */
package com.lanvitor.apps.roadc.activity.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanvitor.android.jarvis.webview.core.event.JarvisEventStation;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.android.sdk.media.router.MediaResultEntity;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.SelectPseriesSeriesBean;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.VideoAuthorBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.UploadShortVideoContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.UploadShortVideoPresenterImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.FileSaveUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.location.GDLocationUtil;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.utils.video.UploadShortVideoHelper;
import com.lanvitor.apps.roadc.utils.video.UploadVideoCoverHelper;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.hyper.utils.HyperLibUtils;
import com.lanvitor.apps.roadc.view.popup.article.ArticleBackPopupView;
import com.lanvitor.apps.roadc.view.popup.comment.TopicListDialog;
import com.lanvitor.apps.roadc.view.tablayout.FlowLayout;
import com.lanvitor.apps.roadc.view.tablayout.TagAdapter;
import com.lanvitor.apps.roadc.view.tablayout.TagFlowLayout;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomPicker;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;
import com.lanvitor.photo.internal.utils.PathUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter talks back through the view interface: the get*Params and getBody methods supply
 * request data, and the *Suc methods receive results.
 */
public class UploadShortVideoActivity extends BaseMVPActivity<UploadShortVideoContainer.IUploadShortVideoView, UploadShortVideoPresenterImpl> implements UploadShortVideoContainer.IUploadShortVideoView<VideoAuthorBean, PushlishImageBean, VideoAuthorBean> {
    private int MAX_INPUT_LENGTH = 20;
    private ImageView video_img_iv;
    private TextView progressbar_tv;
    private ImageView play_iv;
    private EditText edit_content_edit;
    private TextView edit_content_tv;
    private TextView change_cover_tv;
    private Uri uri;
    private TagFlowLayout mTagFlowLayout;
    private TagAdapter mTagAdapter;
    /**
     * Holds the selected related series shown as tags and is also the tag adapter's own data. It
     * also carries the selectType 1 add placeholder that pSeriesAdd appends, so every reader of
     * real entries skips selectType 1.
     */
    private List<SelectPseriesSeriesBean.ListBean> pSeries = new ArrayList<>();
    /**
     * Upload percentage shown by setProgressbar_tv; the VOD failure callback sets it to -1.
     */
    private long progress;
    /**
     * Server video id. A draft restores it from source_id, and it is sent as videoId when upload
     * auth is refreshed.
     */
    private String video_id;
    /**
     * Cover value sent as "cover" for a new post. When editing a post that has a pid, cover_url is
     * sent instead.
     */
    private String cover;

    String videoUri;
    //如果从我发布的过来进草稿箱，这里就是非空
    ShortVideoDetailBean.ListBean videoBean;


    private int isVideoUploadSuccess = 0;//0代表没有上传完成或者失败    1 代表上传完成

    //话题
    String topicName;
    String topicId;
    //位置
    private TextView tvLocation;
    private TextView tvTopic;

    /**
     * Makes sure topicId is preselected only the first time the topic dialog opens, so later opens
     * keep whatever the dialog itself selected.
     */
    private boolean mfirstTopicShowDialog = true;

    private BasePopupView basePopupView;
    private TopicListDialog mTopicDialog;

    private LinearLayout llLocation;
    private LinearLayout llTopic;
    /**
     * Request code that onActivityResult matches to read the address picked on the POI search
     * screen.
     */
    int POISEARCH_CODE = 1002;
    private String mLocationAddress = "";

    /**
     * URL of the uploaded video, sent as videoUrl when saving.
     */
    private String videoResultUrl = "";
    // 绑定的视频名称
    private TextView tv_video_bind_name;
    private String mBindName = "";

    /**
     * Injected from the extras. When true, a successful draft save does not navigate to /my/draft.
     */
    boolean isDraft;
    private String cover_url;
    private String relationOuterVideoTitle="";
    private String titleTxt;
    String series_ids;
    private String psids;
    /**
     * Id of the bound outer video. It is filled from the web bind event or from the draft bean and
     * sent only when non-empty.
     */
    private String relationOuterVideo="";

    /**
     * The presenter holds the view only through a WeakReference, so it cannot keep a finished
     * activity reachable.
     */
    @Override
    public UploadShortVideoPresenterImpl createPresenter() {
        return new UploadShortVideoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_short_video_layout;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void dismissLoading() {
        ViewLoading.dismiss(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the POI search request that carries data updates the
        // location. An empty address leaves the current text unchanged.
        if (resultCode == RESULT_OK && requestCode == POISEARCH_CODE && data != null) {
            String str = data.getStringExtra("address");
            if (!TextUtils.isEmpty(str)) {
                tvLocation.setText(str);
            }
        }
    }


    /**
     * Syncs the current form into videoBean and opens the preview route with type 1. Creating
     * videoBean here means later saves see a non-null bean. Because a new bean has no pid,
     * getSaveVideoParams still takes the new-post branch.
     */
    private void previewAction() {
        if (isVideoUploadSuccess != 1) {
            BaseToast.showRoundRectToast("视频暂未上传完成");
            return;
        }

        YiLuEvent.onEvent("YILU_APP_FB_YL_C");

        // For a new upload the bean is created on the first preview and reused by later previews.
        if (videoBean == null) {
            videoBean = new ShortVideoDetailBean.ListBean();
            if (uri != null) {
                // Stores the local file path resolved from the content uri as the bean's video
                // source.
                videoBean.setVideo_src(PathUtils.getPath(this, uri));
            }
        }

        if (!TextUtils.equals(edit_content_edit.getText().toString(), videoBean.getTitle())) {
            videoBean.setTitle(edit_content_edit.getText().toString());
        }

        if (!TextUtils.equals(cover, videoBean.getCover())) {
            videoBean.setCover(cover);
        }

        // The bean's series list is replaced only when pSeries has entries; an empty pSeries
        // leaves the bean's existing series untouched.
        if (!pSeries.isEmpty()) {
            if (videoBean.getPseries() != null && !videoBean.getPseries().isEmpty()) {
                videoBean.getPseries().clear();
            }
            List<ShortVideoDetailBean.ListBean.PseriesBean> list = new ArrayList<>();
            for (SelectPseriesSeriesBean.ListBean pSeriesItem : pSeries) {
                ShortVideoDetailBean.ListBean.PseriesBean item = new ShortVideoDetailBean.ListBean.PseriesBean();
                // Skips the add placeholder so that only real series reach the preview.
                if (pSeriesItem.getSelectType() == 1) {
                    continue;
                } else {
                    // A non-numeric pseries_type falls back to 0 instead of aborting the preview.
                    int itemInt = 0;
                    try {
                        //这里捕获一下转换异常
                        itemInt = Integer.parseInt(pSeriesItem.getPseries_type());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item.setPseries_type(itemInt);
                    item.setPsid(pSeriesItem.getPsid());
                    item.setPsname(pSeriesItem.getPsname());
                    list.add(item);
                }
            }
            videoBean.setPseries(list);
        }

        ARouter.getInstance().build("/preview/short_video").withSerializable("bean", videoBean).withInt("type", 1).navigation();
    }

    /**
     * Sticky subscription, so a selection posted before this activity registered is still
     * delivered. Codes 19 and 23 both append the chosen series and then call notifyDataChanged,
     * which moves the add placeholder back to the end. Nothing here filters out a series that is
     * already present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThreadLoginSuccess(EventMessage eventMessage) {
        //根据实际逻辑来取对应的event
        if (TextUtils.equals(eventMessage.getFlag(), "mes_success")) {
            if (eventMessage.getCode() == 19) {
                if (eventMessage.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean listBean = (SelectPseriesSeriesBean.ListBean) eventMessage.getEvent();
                    pSeries.add(listBean);
                    mTagAdapter.notifyDataChanged();
                }
            } else if (eventMessage.getCode() == 23) {
                if (eventMessage.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean listBean = (SelectPseriesSeriesBean.ListBean) eventMessage.getEvent();
                    pSeries.add(listBean);
                    mTagAdapter.notifyDataChanged();
                }
            }
        }
    }

    @Override
    public void initView(View view) {
        createTitleLayout("发布");


        YiLuEvent.onEvent("YILU_APP_FB_XSP_P");
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        //右侧按钮显示为预览
        if (layout_right != null) {
            // layout_right comes from the base activity. Its image is hidden and its text slot
            // becomes the preview button, whose click is wired in initListener.
            layout_right.setVisibility(View.VISIBLE);
            findViewById(R.id.rightImg).setVisibility(View.GONE);
            TextView rightTextView = findViewById(R.id.rightText);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText("预览");
            rightTextView.setTextColor(getResources().getColor(R.color.base_primary));
        }

        llTopic = findViewById(R.id.llTopic);
        tvTopic = findViewById(R.id.tvTopic);
        tv_video_bind_name = findViewById(R.id.tv_video_bind_name);
        // A topic name passed in the extras is shown at once; topicId keeps its injected value.
        if (!TextUtils.isEmpty(topicName)) {
            tvTopic.setText(topicName);
        }
        llLocation = findViewById(R.id.llLocation);
        tvLocation = findViewById(R.id.tvLocation);

        edit_content_edit = findViewById(R.id.edit_content_edit);
        edit_content_tv = findViewById(R.id.edit_content_tv);
        mTagFlowLayout = findViewById(R.id.tag_flow_layout);
        // The adapter is built over pSeries itself, so list edits appear after notifyDataChanged.
        mTagAdapter = new TagAdapter<SelectPseriesSeriesBean.ListBean>(pSeries) {

            // Reshapes the list before the base redraw. It re-seats the placeholder, hides the tag
            // row when only the placeholder remains, and enables the series picker row only while
            // a slot is free.
            @Override
            public void notifyDataChanged() {
                pSeriesAdd();
                if (pSeries.isEmpty()) {
                    mTagFlowLayout.setVisibility(View.GONE);
                } else {
                    // A single entry of selectType 1 is just the placeholder, so there is nothing
                    // to show.
                    if (pSeries.size() == 1 && pSeries.get(0).getSelectType() == 1) {
                        mTagFlowLayout.setVisibility(View.GONE);
                    } else {
                        mTagFlowLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Example: four real series plus the placeholder give size 5, with index 4 of
                // selectType 1, so the picker stays enabled. Five real series leave no
                // placeholder, so index 4 is selectType 0 and the picker is disabled. Event
                // appends can push the size above 5, which also disables it.
                if (pSeries.size() > 5) {
                    //多于5个的时候，直接禁用功能
                    setChooseSPeriesListener(1);
                } else if (pSeries.size() == 5) {
                    if (pSeries.get(4).getSelectType() == 0) {
                        setChooseSPeriesListener(1);
                    } else {
                        setChooseSPeriesListener(0);
                    }
                } else {
                    setChooseSPeriesListener(0);
                }
                // The base redraw runs only after the list has been reshaped.
                super.notifyDataChanged();
            }

            @Override
            public View getView(FlowLayout parent, int position, SelectPseriesSeriesBean.ListBean listBean) {
                View view = LayoutInflater.from(UploadShortVideoActivity.this).inflate(R.layout.item_upload_short_video_pseries_select_layout, null);
                TextView contentTv = view.findViewById(R.id.content_tv);
                TextView addTv = view.findViewById(R.id.add_tv);
                // A real series shows its name and hides the add label. The placeholder shows the
                // add label, and its name view stays visible with no text set here.
                if (listBean.getSelectType() == 0) {
                    contentTv.setVisibility(View.VISIBLE);
                    contentTv.setText(listBean.getPsname());
                    addTv.setVisibility(View.GONE);
                } else {
                    addTv.setVisibility(View.VISIBLE);
                    contentTv.setVisibility(View.VISIBLE);
                }
                // Tapping a name removes every entry whose psid equals this one, so a series added
                // twice is removed in one tap. notifyDataChanged then restores the placeholder.
                contentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Iterator<SelectPseriesSeriesBean.ListBean> it = pSeries.iterator();
                        while (it.hasNext()) {
                            SelectPseriesSeriesBean.ListBean item = it.next();
                            if (TextUtils.equals(item.getPsid(), listBean.getPsid())) {
                                it.remove();
                            }
                        }
                        mTagAdapter.notifyDataChanged();
                    }
                });
                addTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YiLuEvent.onEvent("YILU_APP_FB_GLCX_C");
                        // Passes the comma-joined ids of the real series as psIds.
                        ARouter.getInstance().build("/select/pseries").withString("psIds", createPsIds()).navigation();
                    }
                });
                return view;
            }
        };
        mTagFlowLayout.setAdapter(mTagAdapter);

        video_img_iv = findViewById(R.id.video_img_iv);
        // The thumbnail is a quarter of the screen wide and four thirds of that tall, a 3:4 frame.
        // For example, a 1080 px screen gives 270×360. The variable named height holds the width.
        int height = SysUtils.getScreenWidth(this) / 4;
        video_img_iv.getLayoutParams().width = height;
        video_img_iv.getLayoutParams().height = height * 4 / 3;
        progressbar_tv = findViewById(R.id.progressbar_tv);
        play_iv = findViewById(R.id.play_iv);
        change_cover_tv = findViewById(R.id.change_cover_tv);

        Glide.with(this)
                .load(uri)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_gallery)
                        .error(R.drawable.img_error)
                )
                .into(video_img_iv);

        // Runs once during setup so the add placeholder is inserted and the tag row visibility is
        // set before any series is chosen.
        if (mTagAdapter != null) {
            mTagAdapter.notifyDataChanged();
        }
    }

    /**
     * Called only from initData's draft branch. It marks the upload as done in the UI, then
     * restores the cover, title, address, topic, bound video title and series tags from videoBean.
     */
    private void setViews() {
        setProgressbar_tv(1);
        setPlay_iv(1);
        if (!TextUtils.isEmpty(videoBean.getCover())) {
            cover = videoBean.getCover();
            cover_url = videoBean.getCover_url();
            setVideo_img_iv(videoBean.getCover());
        }
        setChange_cover_tv(1);

        if (edit_content_edit != null && !TextUtils.isEmpty(videoBean.getTitle())) {
            edit_content_edit.setText(videoBean.getTitle());
            //光标移到标题末尾
            edit_content_edit.setSelection(videoBean.getTitle().length());
        }

        if (!TextUtils.isEmpty(videoBean.getAddress())) {
            tvLocation.setText(videoBean.getAddress());
        } else {
            // With no stored address, the current location is looked up instead.
            initAddress();
        }

        if (!TextUtils.isEmpty(videoBean.getTopic_name())) {
            tvTopic.setText(videoBean.getTopic_name());
            topicId = videoBean.getTopic_id();
        }

        if (!TextUtils.isEmpty(relationOuterVideoTitle)) {
            tv_video_bind_name.setText(relationOuterVideoTitle);
        }

        // Rebuilds the tags from the bean and turns the numeric pseries_type into a string.
        // notifyDataChanged then appends the placeholder.
        if (pSeries != null) {
            pSeries.clear();
            if (videoBean.getPseries() != null) {
                for (ShortVideoDetailBean.ListBean.PseriesBean pseriesBean : videoBean.getPseries()) {
                    SelectPseriesSeriesBean.ListBean listBean = new SelectPseriesSeriesBean.ListBean();
                    listBean.setPseries_type(pseriesBean.getPseries_type() + "");
                    listBean.setPsid(pseriesBean.getPsid());
                    listBean.setPsname(pseriesBean.getPsname());
                    pSeries.add(listBean);
                }
            }
            if (mTagAdapter != null) {
                mTagAdapter.notifyDataChanged();
            }
        }
    }


    /**
     * Has two start paths. With no draft bean it parses videoUri, creates MyHandler and starts the
     * upload at once. With a bean the video already exists, so the fields are copied from the bean
     * and the upload counts as done only when source_id is non-empty.
     */
    @Override
    public void initData() {
        //草稿的这里还不一样，他会带个bean过来。
        MobUtils.getInstance().onEvent(this, "MINE_VIDEO_PUBLISHING_UPLOAD_CLICK");
        if (videoBean == null) {
            if (!TextUtils.isEmpty(videoUri)) {
                uri = Uri.parse(videoUri);
            }
            // Must exist before uploadVideo runs, because its callbacks post progress messages to
            // it.
            myHandler = new MyHandler(this);
            uploadVideo();

            firstNetRequestDelay(200, new Runnable() {
                @Override
                public void run() {
                    initAddress();
                }
            });
        } else {
            video_id = videoBean.getSource_id();
            videoResultUrl = videoBean.getVideo_src();
            relationOuterVideoTitle=videoBean.getRelationOuterVideoTitle();
            relationOuterVideo=videoBean.getRelationOuterVideo();
            // A draft without a source id stays "not uploaded", which blocks preview, play, draft
            // and publish.
            if (!TextUtils.isEmpty(video_id)) {
                isVideoUploadSuccess = 1;
            }
            firstNetRequestDelay(200, new Runnable() {
                @Override
                public void run() {
                    setViews();
                }
            });
        }


    }

    /**
     * Fills the location text from the current fix. A longitude that prints as "0.0" is treated as
     * no fix and leaves the text unchanged; errors are ignored.
     */
    private void initAddress() {
        GDLocationUtil.getLocation(this, new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                String longit = location.getLongitude() + "";
                if (!longit.equals("0.0")) {
                    tvLocation.setText(location.getAddress());
                }
            }

            @Override
            public void erro() {
            }
        });
    }

    @Override
    public void initListener() {
        // 抖音
        JarvisEventStation.getInstance().registerObserver("jarvis_event", new JarvisEventStation.Observer() {
            @Override
            public void onEvent(String s, Map<String, Object> map) {
                // The web bind page's event carries a Gson LinkedTreeMap under "data", from which
                // only "title" and "vid" are read.
                LinkedTreeMap data = (LinkedTreeMap) map.get("data");
                mBindName = (String) data.get("title");
                relationOuterVideo = (String) data.get("vid");
                if (!TextUtils.isEmpty(mBindName)) {
                    tv_video_bind_name.setText(mBindName);
                }
            }
        });

        // The title bar's back button takes the same route as the system back key.
        findViewById(R.id.leftButton).setOnClickListener(v -> showSavedDialog());

        // 预览: the video as it will be published
        findViewById(R.id.rightText).setOnClickListener(v -> previewAction());

        findViewById(R.id.play_iv).setOnClickListener(v -> {
            openLocalVideo();
        });

        // The outer-video bind entry is shown only when the session user reports isBindMedia.
        findViewById(R.id.action_dy_layout).setVisibility(AppSession.getInstance().getUser().isBindMedia() ? View.VISIBLE : View.GONE);

        findViewById(R.id.action_dy_layout).setOnClickListener(v -> {
            MobUtils.getInstance().onEvent(this, "MINE_VIDEO_PUBLISHING_DOUYIN_CLICK");
            // Opens the H5 search page in a web view and registers jarvis_event as the
            // notification name, which the observer above receives.
            IntellijCall.create("webv", "open").put("url", HostHelper.INSTANCE.getH5Host() + "/pages/connect-search/connect-search")
                    .put("notificationNames", Collections.singletonList("jarvis_event"))
                    .call(UploadShortVideoActivity.this);
        });

        findViewById(R.id.llTopic).setOnClickListener(v -> {
            YiLuEvent.onEvent("YILU_APP_FB_CYHT_C");
            // The dialog exists only after showTopicListSuccess has delivered topics; until then
            // the tap does nothing.
            if (mTopicDialog == null) {
                return;
            }
            mTopicDialog.show();
            // Preselects the injected or restored topic only on the first open.
            if (!TextUtils.isEmpty(topicId) && mfirstTopicShowDialog) {
                mTopicDialog.setSelect(topicId);
            }
            mfirstTopicShowDialog = false;
        });

        findViewById(R.id.llLocation).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                MobUtils.getInstance().onEvent(UploadShortVideoActivity.this, "MINE_VIDEO_PUBLISHING_LOCATION_CLICK");
                GDLocationUtil.getLocation(UploadShortVideoActivity.this, new GDLocationUtil.MyLocationListener() {
                    @Override
                    public void result(AMapLocation location) {
                        String longit = location.getLongitude() + "";
                        String latit = location.getLatitude() + "";
                        // A longitude that prints as "0.0" means no usable fix, so a permission
                        // toast is shown instead of opening the search.
                        if (longit.equals("0.0")) {
                            //无法获取经纬度
                            ToastUtils.showShort("权限未开启，请前往设置打开～");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("lng", longit);
                            bundle.putString("lat", latit);
                            // Opens POI search with the fix's coordinates and a slide-in
                            // animation. The result comes back under POISEARCH_CODE.
                            ARouterUtils.navigation("/poi/search", bundle, UploadShortVideoActivity.this, POISEARCH_CODE, R.anim.slide_in_bottom, R.anim.hold);
                        }
                    }

                    @Override
                    public void erro() {
                        ToastUtils.showShort("权限未开启，请前往设置打开～");
                    }
                });
            }
        });


        findViewById(R.id.save_draft_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobUtils.getInstance().onEvent(UploadShortVideoActivity.this, "MINE_VIDEO_PUBLISHING_DRAFT_CLICK");
                // The draft is saved only after the user confirms; cancelling does nothing.
                DialogUtils.showNormalDialog(UploadShortVideoActivity.this, "提示", "确认保存至本地草稿箱？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        saveDraft();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                }, false);
            }
        });

        findViewById(R.id.submit_btn).setOnClickListener(v -> {
            MobUtils.getInstance().onEvent(UploadShortVideoActivity.this, "MINE_VIDEO_PUBLISHING_RELEASE_CLICK");
            // Publishing needs a finished upload and then a title check.
            if (isVideoUploadSuccess != 1) {
                BaseToast.showRoundRectToast("视频暂未上传完成");
                return;
            }
            titleTxt = edit_content_edit.getText().toString();
            // The title must be 8 to 55 characters as counted by String.length. For example, a
            // 7-character title is rejected with the range toast.
            if (TextUtils.isEmpty(titleTxt) || titleTxt.length() < 8 || titleTxt.length() > 55) {
                BaseToast.showRoundRectToast("标题为 8-55 字");
                return;
            }
            psids = createPsIds();
            // Status 0 marks a publish. getSaveVideoParams sends it and saveVideoSuc branches on
            // it, so it must be set before handleSaveVideo is called.
            status = 0;
            ViewLoading.show(this);
            mPresenter.handleSaveVideo();
        });

        change_cover_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_FB_XSP_GHFM_C");
                showPic();
            }
        });

        // Focuses the title and opens the keyboard on a post delayed by 200 ms, rather than
        // immediately.
        edit_content_edit.postDelayed(() -> {
            MobUtils.getInstance().onEvent(UploadShortVideoActivity.this, "MINE_VIDEO_PUBLISHING_TITLE_CLICK");
            edit_content_edit.requestFocus();
            HyperLibUtils.openSoftInput(this);
        }, 200);
    }

    /**
     * Works out a playable path: the content uri's file path for a new upload, or video_src for a
     * draft. If resolution returned null, the raw uri path is used. An empty path does nothing.
     */
    private void openLocalVideo() {
        if (isVideoUploadSuccess != 1) {
            BaseToast.showRoundRectToast("视频暂未上传完成");
            return;
        }
        String path = "";
        if (videoBean == null) {
            if (uri != null) {
                path = PathUtils.getPath(this, uri);
            }
        } else {
            path = videoBean.getVideo_src();
        }

        // Falls back to the uri path only when the result is null, not when it is an empty string.
        if (path == null && uri != null) {
            path = uri.getPath();
        }
        if (!TextUtils.isEmpty(path)) {
            ARouter.getInstance().build("/baojia/videourlplay").withString("url", path).navigation();
        }
    }

    /**
     * Takes the same steps as publish, but with status 1 and no title length check.
     */
    private void saveDraft() {
        //点击保存至本地草稿箱。
        if (isVideoUploadSuccess != 1) {
            BaseToast.showRoundRectToast("视频暂未上传完成");
            return;
        }
        titleTxt = edit_content_edit.getText().toString();
        psids = createPsIds();
        status = 1;
        ViewLoading.show(this);
        mPresenter.handleSaveVideo();
    }

    /**
     * Sends the prepared multipart cover through the presenter, which reads it back through
     * getBody, so body must already be set.
     */
    private void uploadCover() {
        if (mPresenter != null && body != null) {
            mPresenter.handlePublishUpload();
        }
    }


    /**
     * Receives cover upload results from UploadShortVideoHelper. Both branches dismiss the loading
     * dialog. On success, cover and cover_url both take the returned basename and the thumbnail
     * loads the returned URL.
     */
    private UploadVideoCoverHelper.VODCoverUploadCallbackListener vodCoverUploadCallbackListener = new UploadVideoCoverHelper.VODCoverUploadCallbackListener() {
        @Override
        public void publishUploadImgSuc(PushlishImageBean bean) {
            ViewLoading.dismiss(UploadShortVideoActivity.this);
            if (bean != null) {
                cover = bean.getBasename();
                cover_url = bean.getBasename();
                if (!TextUtils.isEmpty(cover)) {
                    setVideo_img_iv(bean.getUrl());
                }
            }
        }

        @Override
        public void publishUploadImgFal(String s) {
            ViewLoading.dismiss(UploadShortVideoActivity.this);
        }
    };


    /**
     * Multipart cover image built by createPart and read by the presenter through getBody.
     */
    private MultipartBody.Part body;

    /**
     * Type 1 decodes a local file, scaled to the screen size, on a new worker thread; other types
     * let Glide fetch the bitmap at original size. Both paths compress to JPEG under a random
     * ".jpg" name in form field "filedata" and post message -1, which runs uploadCover on the
     * handler.
     */
    private void createPart(final int type, Uri uri) {
        if (type == 1) {
            final String imageURL = uri.getPath();
            ViewLoading.show(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = HyperLibUtils.getSmallBitmap(imageURL, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());

                    byte[] datas = HyperLibUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), datas);
                    String random = FileSaveUtils.generateRandomName() + ".jpg";

                    // body is written on the worker thread before message -1 is sent, and it is
                    // read when that message is handled.
                    body = MultipartBody.Part.createFormData("filedata", random, requestFile);
                    myHandler.sendEmptyMessage(-1);
                }
            }).start();
        } else {
            //如果不是本地的
            Glide.with(this).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    byte[] datas = HyperLibUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), datas);
                    String random = FileSaveUtils.generateRandomName() + ".jpg";

                    body = MultipartBody.Part.createFormData("filedata", random, requestFile);
                    myHandler.sendEmptyMessage(-1);
                }
            });
        }
    }


    /**
     * A count of 0 shows the uploading text with the percentage, for example 42 gives "42%"; any
     * other value hides it.
     */
    private void setProgressbar_tv(int count) {
        if (progressbar_tv != null) {
            if (count == 0) {
                progressbar_tv.setVisibility(View.VISIBLE);
                progressbar_tv.setText("正在上传" + String.valueOf(progress) + "%");
            } else {
                progressbar_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The play button is hidden while uploading (0) and shown otherwise.
     */
    private void setPlay_iv(int count) {
        if (play_iv != null) {
            if (count == 0) {
                play_iv.setVisibility(View.GONE);
            } else {
                play_iv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null or empty url falls back to cover_url, which the upload callbacks set.
     */
    private void setVideo_img_iv(String url) {
        if (TextUtils.isEmpty(url)) {
            url = cover_url;
        }
        if (video_img_iv != null) {
            GlideImageUtils.loadImageNet(this, url, video_img_iv);
        }
    }

    /**
     * Change-cover is hidden while uploading (0) and shown otherwise.
     */
    private void setChange_cover_tv(int count) {
        if (change_cover_tv != null) {
            if (count == 0) {
                change_cover_tv.setVisibility(View.GONE);
            } else {
                change_cover_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the activity weakly, so queued messages do nothing once it has been collected. Message
     * -1 means the cover part is ready, 0 means the upload is in progress, and 1 means it is done.
     */
    private static class MyHandler extends Handler {

        WeakReference<UploadShortVideoActivity> mWeakReference;

        public MyHandler(UploadShortVideoActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UploadShortVideoActivity activity = mWeakReference.get();
            if (activity != null) {
                if (msg.what == -1) {
                    ViewLoading.dismiss(activity);
                    activity.uploadCover();
                } else if (msg.what == 0) {
                    //没完成上传
                    activity.setProgressbar_tv(msg.what);
                    activity.setPlay_iv(msg.what);
                    activity.setChange_cover_tv(msg.what);
                } else if (msg.what == 1) {
                    //上传完成
                    activity.setProgressbar_tv(msg.what);
                    activity.setPlay_iv(msg.what);
                    activity.setChange_cover_tv(msg.what);
                    // Null makes setVideo_img_iv load cover_url, the cover returned by the upload.
                    activity.setVideo_img_iv(null);
                }
            }
        }
    }

    private MyHandler myHandler;

    /**
     * Builds the topic dialog from the presenter's list. Choosing a topic changes the row
     * background and label and stores the id as a string in topicId.
     */
    @Override
    public void showTopicListSuccess(TopicBean mBean) {

        mTopicDialog = new TopicListDialog(this, mBean);
        mTopicDialog.setTopicCallBack(new TopicListDialog.TopicCallBack() {
            @Override
            public void callBack(TopicBean.ListBean bean) {
                llTopic.setBackgroundColor(getResources().getColor(R.color.base_background_block));
                ((TextView) findViewById(R.id.tvTopic)).setText(bean.getName() + "");
                topicId = bean.getId() + "";

                //数据埋点
                YiLuEvent.onEvent("YILU_APP_FB_CYHT_C_XZHT");
            }
        });

    }

    /**
     * Bottom picker limited to one image, with the preview count effectively unlimited; the chosen
     * uri goes to cropPic.
     */
    private void showPic() {
        TedBottomPicker.with(this)
                .setPeekHeight(ScreenUtils.getScreenHeight())
                .showTitle(false)
                .showCustomizeTitle(true)
                .showCameraTile(false)
                .showGalleryTile(false)
                .setTitle("图片")
                .setSelectMaxCount(1)
                .setSpanCount(4)
                .setPreviewMaxCount(Integer.MAX_VALUE)
                .show(this::cropPic);
    }

    /**
     * 上传选中的图片作为封面
     */
    private void cropPic(Uri uri) {
        // Dismissed by vodCoverUploadCallbackListener on either success or failure.
        ViewLoading.show(this);
        // Uploads the chosen image through the helper with type 1, reporting to the shared cover
        // callback.
        UploadShortVideoHelper.getInstance(UploadShortVideoActivity.this).createPart(1, uri, vodCoverUploadCallbackListener);
    }


    /**
     * Removes every placeholder, then appends one at the end if fewer than five entries remain.
     * For example, 3 real series give 4 entries, and 5 real series give 5 entries with no
     * placeholder.
     */
    private void pSeriesAdd() {
        if (pSeries != null) {
            Iterator<SelectPseriesSeriesBean.ListBean> iterator = pSeries.iterator();
            while (iterator.hasNext()) {
                SelectPseriesSeriesBean.ListBean firstAdd = iterator.next();
                if (firstAdd.getSelectType() == 1) {
                    iterator.remove();
                }
            }

            if (pSeries.size() < 5) {
                SelectPseriesSeriesBean.ListBean item = new SelectPseriesSeriesBean.ListBean();
                item.setSelectType(1);
                if (pSeries.size() > 0) {
                    pSeries.add(pSeries.size(), item);
                } else {
                    pSeries.add(item);
                }
            }
        }
    }

    /**
     * Type 0 makes the series row open the picker with the current ids; any other value clears its
     * click listener.
     */
    private void setChooseSPeriesListener(int type) {
        if (type == 0) {
            findViewById(R.id.action_line_layout).setOnClickListener(v -> {
                MobUtils.getInstance().onEvent(UploadShortVideoActivity.this, "MINE_VIDEO_PUBLISHING_RELATION_CLICK");
                ARouter.getInstance().build("/select/pseries").withString("psIds", createPsIds()).navigation();
            });
        } else {
            findViewById(R.id.action_line_layout).setOnClickListener(null);
        }
    }

    /**
     * Joins the real psids with commas and skips placeholders. For example, ids 12 and 34 give
     * "12,34".
     */
    private String createPsIds() {
        StringBuilder psIdsStr = new StringBuilder();
        for (SelectPseriesSeriesBean.ListBean listBean : pSeries) {
            if (listBean.getSelectType() == 1) {
                continue;
            }
            psIdsStr.append(listBean.getPsid());
            psIdsStr.append(",");
        }
        String psIdsStrPath = psIdsStr.toString();
        int index = psIdsStrPath.lastIndexOf(",");
        // index > 0 means a comma follows at least one character, so the trailing separator is
        // cut. With no real series the result is "".
        if (index > 0) {
            psIdsStrPath = psIdsStrPath.substring(0, index);
        }
        return psIdsStrPath;
    }

    @Override
    public void onBackPressedSupport() {
        // Back first closes an open keyboard; only a back press with no keyboard shows the
        // save-or-leave dialog.
        if (HyperLibUtils.isSoftInputVisible(this)) {
            HyperLibUtils.hideSoftInput(this);
        } else {
            showSavedDialog();
        }
    }

    private void showSavedDialog() {
        if (HyperLibUtils.isSoftInputVisible(this)) {
            HyperLibUtils.hideSoftInput(this);
        } else {
            // The popup is built once and reused. Result 1 saves a draft, 2 closes without saving,
            // and any other value does nothing.
            if (basePopupView == null) {
                basePopupView = new XPopup.Builder(this)
                        .asCustom(new ArticleBackPopupView(this, result -> {
                            switch (result) {
                                case 1:
                                    saveDraft();
                                    break;
                                case 2:
                                    finish();
                                    break;
                            }
                        }));
            }
            if (!basePopupView.isShow()) {
                basePopupView.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls stop on the helper instance when the screen is destroyed.
        UploadShortVideoHelper.getInstance(this).stop();
    }

    //-----------------------------------------------关键信息上传------------------------------------
    private void uploadVideo() {

        // The media router takes a JSON array with one video entry, built with Gson from uri's
        // path. uri must already be parsed, which initData does only when videoUri is non-empty.
        List<MediaResultEntity> resultEntities = new ArrayList<>();
        MediaResultEntity entity = new MediaResultEntity();
        entity.setMediaType("video");
        entity.setPath(uri.getPath());
        resultEntities.add(entity);

        Gson gson = new Gson();
        String json = gson.toJson(resultEntities);

        IntellijCall call = IntellijCall.create("uploadMedia", "open").put("medias", json);
        call.call(UploadShortVideoActivity.this, new com.lanvitor.android.router.core.Callback() {
            @Override
            public void onResult(Map<String, Object> map) {
                // Every callback whose option is not "onSuccess" is treated as progress.
                String option = (String) map.get("option");
                if (!"onSuccess".equals(option)) {
                    //获取进度
                    float percent = ((Float) map.get("percent"));//百分比

                    // percent is scaled by 100 and truncated; for example, 0.375 becomes 37.
                    progress = (long) (percent * 100);
                    isVideoUploadSuccess = 0;
                    myHandler.sendEmptyMessage(0);

                } else {
                    //上传完毕
                    videoResultUrl = (String) map.get("mediaUrl");

                    // cover_url mirrors the returned cover, so setVideo_img_iv(null) in message 1
                    // can load it.
                    cover = (String) map.get("cover");
                    cover_url = cover;
                    isVideoUploadSuccess = 1;
                    myHandler.sendEmptyMessage(1);
                }

            }
        });
    }


    /**
     * Upload path through the VOD client, started by getVideoAuthorSuc once the server returns a
     * video id. It reports progress, success and failure through the same fields and handler
     * messages, and asks the presenter for fresh auth when the token expires.
     */
    private void handleVideoAuth() {

        UploadShortVideoHelper.getInstance(UploadShortVideoActivity.this).initVODUploadClient(uri, vodCoverUploadCallbackListener).setVodUploadCallbackListener(new UploadShortVideoHelper.VODUploadCallbackListener() {
            @Override
            public void onUploadSucceed(String publishVideoId, UploadFileInfo uploadFileInfo) {
                //上传完毕
                progress = 100;
                isVideoUploadSuccess = 1;
                video_id = publishVideoId;
                myHandler.sendEmptyMessage(1);
            }

            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                // -1 marks a failed upload.
                progress = -1;
                isVideoUploadSuccess = 0;
                myHandler.sendEmptyMessage(0);
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                // Integer percent of bytes sent; for example, 3 MB of 12 MB gives 25. A totalSize
                // of 0 throws an ArithmeticException in this long division.
                progress = (uploadedSize * 100) / totalSize;
                isVideoUploadSuccess = 0;
                myHandler.sendEmptyMessage(0);
            }

            @Override
            public void onUploadTokenExpired() {
                isVideoUploadSuccess = 0;
                if (mPresenter != null) {
                    // The refresh sends the saved video_id through getRefreshVideoAuthParams;
                    // refreshVideoAuthParamsSuc then resumes with the new auth.
                    mPresenter.handleRefreshVideoAuth();
                }
            }

            @Override
            public void onUploadRetry(String code, String message) {
                isVideoUploadSuccess = 0;
            }

            @Override
            public void onUploadRetryResume() {
                isVideoUploadSuccess = 0;
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                isVideoUploadSuccess = 0;
            }
        });

    }

    /**
     * The auth request is sent with no parameters.
     */
    @Override
    public HashMap<String, String> getVideoAuthorParams() {
        return new HashMap<>();
    }

    @Override
    public void getVideoAuthorSuc(VideoAuthorBean bean) {
        // A null bean leaves the VOD upload unstarted.
        if (bean != null) {
            //保存
            video_id = bean.getVideoId();
            LogUtils.i("TAGffff", "1 = " + bean.getVideoId());
            //真正开始上传
            handleVideoAuth();
        }
    }


    @Override
    public HashMap<String, String> getRefreshVideoAuthParams() {
        HashMap<String, String> map = new HashMap<>();
        // Uses the id saved in getVideoAuthorSuc, or restored from a draft.
        map.put("videoId", video_id);
        return map;
    }

    @Override
    public void refreshVideoAuthParamsSuc(VideoAuthorBean bean) {
        if (bean != null) {
            // Hands the refreshed upload auth to the helper so the upload can continue.
            UploadShortVideoHelper.getInstance(UploadShortVideoActivity.this).resumeWithAuth(bean.getUploadAuth());
        }
    }

    @Override
    public MultipartBody.Part getBody() {
        return body;
    }

    /**
     * Unlike the helper's cover callback, this updates only cover and leaves cover_url as it was.
     */
    @Override
    public void publishUploadSuc(PushlishImageBean bean) {
        if (bean != null) {
            cover = bean.getBasename();
            if (!TextUtils.isEmpty(cover)) {
                setVideo_img_iv(bean.getUrl());
            }
        }

    }

    private int status = 0;//0代表发布 1代表草稿

    @Override
    public void saveVideoSuc() {
        // Both branches post event code 53 with flag mes_success. A publish also shows the review
        // toast, while a draft save opens the draft list unless the screen was launched with
        // isDraft.
        if (status == 0) {
            EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());
            BaseToast.showRoundRectToast("发布成功，正在审核中");
        } else {
            EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());
            if (!isDraft) {
                ARouter.getInstance().build("/my/draft").navigation();
            }
        }
        finish();
    }

    /**
     * videoUrl, the location preferences and status are always sent; the optional fields are sent
     * only when non-empty. series_ids and psids hold the same comma-joined ids, psids computed at
     * submit time and series_ids computed here.
     */
    @Override
    public HashMap<String, String> getSaveVideoParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("videoUrl", videoResultUrl);
        if (!TextUtils.isEmpty(titleTxt)) {
            map.put("title", titleTxt);
        }
        if (!TextUtils.isEmpty(psids)) {
            map.put("psids", psids);
        }
        if (!TextUtils.isEmpty(topicId)) {
            map.put("topic_id", topicId);
        }
        if (!TextUtils.isEmpty(relationOuterVideo)) {
            map.put("relationOuterVideo", relationOuterVideo);
        }
        if (!TextUtils.isEmpty(relationOuterVideoTitle)) {
            map.put("relationOuterVideoTitle", relationOuterVideoTitle);
        }
        if (!TextUtils.isEmpty(tvLocation.getText().toString())) {
            map.put("address", tvLocation.getText().toString());
        }
        series_ids = createPsIds();
        if (series_ids != null && series_ids.length() > 0) {
            map.put("series_ids", series_ids);
        }

        // A bean with a pid means editing an existing post, so its id is sent and cover_url is
        // used as the cover; otherwise the cover value is sent.
        if (videoBean == null || TextUtils.isEmpty(videoBean.getPid())) {
            if (!TextUtils.isEmpty(cover)) {
                map.put("cover", cover);
            }
        } else {
            map.put("id", videoBean.getPid());
            if (!TextUtils.isEmpty(cover_url)) {
                map.put("cover", cover_url);
            }
        }
        // Province, city and coordinates come from stored location preferences, not from the
        // address text.
        map.put("provinceCode", LocationPrefrencesUtlis.getProId(this));
        map.put("provinceName", LocationPrefrencesUtlis.getProName(this));
        map.put("cityCode", LocationPrefrencesUtlis.getCityCode(this));
        map.put("cityName", LocationPrefrencesUtlis.getCityName(this));
        map.put("lat", LocationPrefrencesUtlis.getLat(this));
        map.put("lng", LocationPrefrencesUtlis.getLng(this));
        map.put("status", status + "");
        return map;
    }
}
