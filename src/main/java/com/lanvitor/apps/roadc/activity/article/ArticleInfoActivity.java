/*
 * Collects the publishing details for an article whose body was edited earlier: cover image,
 * column, related car series, topic and location. It then sends them through the presenter either
 * as a local draft or for publication. initData reads intent extras, snapshots the shared
 * HyperEditData list as JSON and asks for the topic list. initView fills the views from those
 * fields. A picked cover is compressed and uploaded, and the returned URL becomes bigImageUrl,
 * which publishing requires. Car series live in pSeries, which chip taps and sticky EventBus
 * messages change, and every change goes through the tag adapter's notifyDataChanged.
 */
package com.lanvitor.apps.roadc.activity.article;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.SelectChapterRealBean;
import com.lanvitor.apps.roadc.bean.SelectPseriesSeriesBean;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.bean.article.ArticleInfoBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.ArticleInfoContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ArticleInfoPresenterImpl;
import com.lanvitor.apps.roadc.utils.ModelStorage;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.FileSaveUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.location.GDLocationUtil;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;
import com.lanvitor.apps.roadc.view.hyper.model.HyperEditData;
import com.lanvitor.apps.roadc.view.hyper.utils.HyperLibUtils;
import com.lanvitor.apps.roadc.view.hyper.utils.HyperLogUtils;
import com.lanvitor.apps.roadc.view.popup.comment.TopicListDialog;
import com.lanvitor.apps.roadc.view.tablayout.FlowLayout;
import com.lanvitor.apps.roadc.view.tablayout.TagAdapter;
import com.lanvitor.apps.roadc.view.tablayout.TagFlowLayout;
import com.lanvitor.photo.Matisse;
import com.lanvitor.photo.MimeType;
import com.lanvitor.photo.MyGlideEngine;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the view side of the ArticleInfo contract; the presenter reports back through the
 * Success/Failure methods below.
 */
public class ArticleInfoActivity extends BaseMVPActivity<ArticleInfoContract.IArticleInfoView, ArticleInfoPresenterImpl> implements ArticleInfoContract.IArticleInfoView<ArticleInfoBean> {

    private LinearLayout mLlColumn;
    private LinearLayout mLlCar;
    private SuperTextView mTvSave;
    private SuperTextView mTvPublish;
    private TagFlowLayout tagFlowView;
    private TextView tvColumnTag;
    private View viewTagLine;
    /**
     * Series chips shown in tagFlowView: real series have select type 0, and notifySeriesAdd keeps
     * at most one trailing placeholder of select type 1 that renders as the add chip.
     */
    private List<SelectPseriesSeriesBean.ListBean> pSeries = new ArrayList<>();
    private TagAdapter<SelectPseriesSeriesBean.ListBean> mTagAdapter;
    private ImageView ivImg;
    private LinearLayout llAdd;
    private TextView tvChange;
    /**
     * Start from intent extras and are replaced when a topic is picked in the dialog; topicId is
     * what publishing sends as topic_id.
     */
    private String topicId, topicName;
    private TopicListDialog mTopicDialog;
    private TextView tvTopic;
    private LinearLayout llTopic;
    private String address;
    private TextView tvLocation;
    private LinearLayout llLocation;
    /**
     * Series already linked to the article, from the "series" extra; copied into pSeries once by
     * initTagFlowLayout.
     */
    private List<ArticleContentBean.SeriesBean> seriesList;
    /**
     * Cached in initView and used as the decode bounds when preparing an upload in
     * insertImagesSyncNet.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    public ArticleInfoPresenterImpl createPresenter() {
        // The presenter holds this view only through a WeakReference.
        return new ArticleInfoPresenterImpl(new WeakReference<ArticleInfoContract.IArticleInfoView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_info;
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Chapter id from the last chapter-selection result, handed back to /select/chapter together
     * with the current column id.
     */
    private String cid;
    /**
     * Column id, first from the intent and then from chapter selection; startPublishArticle sends
     * it as tag_ids.
     */
    private String category_id;
    private String category_name;
    private String tag_ids;
    private String series_ids;
    /**
     * Set to "1" again in initData when the extra is missing; startPublishArticle sends "1"
     * regardless of this value.
     */
    private String view_type = "1";
    /**
     * Cover URL used for publishing; set from the first intent cover or from an upload response,
     * and publishing is refused while it is empty.
     */
    private String bigImageUrl;
    private String covers;
    private String id;
    private String title;
    /**
     * JSON of the HyperEditData list as it was when initData ran; later changes in ModelStorage
     * are not picked up.
     */
    private String content;

    private ArrayList<String> coverList;

    /**
     * Index into the first group's column list of the chapter-selection result.
     */
    private int subItemIndex;
    private SelectChapterRealBean selectChapterRealBean;
    /**
     * Lets the current topicId be preselected only on the first tap of llTopic; cleared after that
     * tap even if the dialog was not ready yet.
     */
    private boolean firstShowTopicDialog = true;
    /**
     * When true, a successful publish also posts an event with code 57.
     */
    private boolean isWeb;

    /**
     * Request codes for onActivityResult; any code other than these two and
     * REQUEST_CODE_FOR_SELECT_CHAPTER is handled as the gallery result.
     */
    int POISEARCH_CODE = 1002;
    int PIC_CODE = 1003;
    private final int REQUEST_CODE_FOR_SELECT_CHAPTER = 8;

    /**
     * Reads everything initView later shows (covers, category name, topic, address, series) and
     * starts the topic request.
     */
    @Override
    public void initData() {

        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("title");
            isDraft = getIntent().getBooleanExtra("isDraft", false);

            // The body comes from shared storage, not from the intent, so it must be filled before
            // this screen opens.
            List<HyperEditData> hyperEditData = ModelStorage.getInstance().getHyperEditData();

            content = new Gson().toJson(hyperEditData);
            HyperLogUtils.d("文章内容----" + content);

            view_type = getIntent().getStringExtra("view_type");
            // Unchecked cast: the "covers" extra must be an ArrayList of strings or null, or a
            // ClassCastException follows.
            coverList = (ArrayList<String>) getIntent().getSerializableExtra("covers");
            category_id = getIntent().getStringExtra("category_id");
            category_name = getIntent().getStringExtra("category_name");
            isWeb = getIntent().getBooleanExtra("isWeb", false);

            topicId = getIntent().getStringExtra("topicId");
            topicName = getIntent().getStringExtra("topicName");

            address = getIntent().getStringExtra("address");

            seriesList = (List<ArticleContentBean.SeriesBean>) getIntent().getSerializableExtra("series");

        }

        if (view_type == null) {
            view_type = "1";
        }

        // The topic dialog exists only after showTopicListSuccess, so tapping llTopic earlier
        // shows nothing.
        mPresenter.showTopicList();
    }

    /**
     * Views are looked up first because every following setup step writes to them.
     */
    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        //屏幕宽度
        screenWidth = ScreenUtils.getScreenWidth();
        //屏幕高度
        screenHeight = ScreenUtils.getScreenHeight();

        initFindViewById();
        initToolBar();
        setCoverImageType(coverList);
        setCategoryView();
        initTagFlowLayout();

        if (!TextUtils.isEmpty(topicName)) {
            tvTopic.setText(topicName);
        }

        // An address passed in wins; otherwise a location lookup may fill the label.
        if (!TextUtils.isEmpty(address)) {
            tvLocation.setText(address);
        } else {
            initAddress();
        }
    }

    /**
     * One-shot lookup that only sets the location label; a longitude of exactly 0 is treated as no
     * fix, as in the location click handler.
     */
    private void initAddress() {

        GDLocationUtil.getLocation(this,new GDLocationUtil.MyLocationListener(){
            @Override
            public void result(AMapLocation aMapLocation) {
                String lon=aMapLocation.getLongitude()+"";
                String lat=aMapLocation.getLatitude()+"";
                if (!lon.equals("0.0")&&!lon.equals("0.0")){
                    tvLocation.setText(aMapLocation.getAddress());
                }

            }

            // Lookup errors are ignored and the label keeps its layout text.
            @Override
            public void erro() {
            }
        });
    }


    /**
     * Sets the title bar and turns the right-side text into a preview button; it is only wired
     * when the base class provides layout_right.
     */
    private void initToolBar() {

        createTitleLayout("发布文章");
        if (layout_right != null) {
            layout_right.setVisibility(View.VISIBLE);
            TextView rightText = findViewById(R.id.rightText);
            rightText.setText("预览");
            rightText.setTextSize(14);
            rightText.setTextColor(getResources().getColor(R.color.base_primary));

            rightText.setOnClickListener(view -> {

                YiLuEvent.onEvent("YILU_APP_FB_YL_C");

                // The preview receives only the title and topicName in its bundle.
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("topicName", topicName);
                ARouterUtils.navigation("/article/preview", bundle);
            });
        }
    }

    private void initFindViewById() {
        ivImg = findViewById(R.id.ivImg);
        llAdd = findViewById(R.id.llAdd);
        tvChange = findViewById(R.id.tvChange);

        mLlColumn = findViewById(R.id.ll_column);
        mLlCar = findViewById(R.id.ll_car);
        mTvSave = findViewById(R.id.tv_save);
        mTvPublish = findViewById(R.id.tv_publish);

        tagFlowView = findViewById(R.id.tag_flow_view);
        tvColumnTag = findViewById(R.id.tv_column_tag);
        viewTagLine = findViewById(R.id.view_tag_line);

        tvTopic = findViewById(R.id.tvTopic);
        tvLocation = findViewById(R.id.tvLocation);

        llTopic = findViewById(R.id.llTopic);
        llLocation = findViewById(R.id.llLocation);
    }

    @Override
    public void initListener() {

        // One listener serves every clickable view and dispatches on the view id.
        View.OnClickListener onClick = view -> {
            switch (view.getId()) {
                case R.id.ivImg:
                case R.id.llAdd:
                case R.id.tvChange:

                    // All three cover views open the same single-image picker under PIC_CODE.
                    callGallery(PIC_CODE);
                    break;

                // The result comes back in onActivityResult under REQUEST_CODE_FOR_SELECT_CHAPTER;
                // cid and columnId let the picker show the current choice.
                case R.id.ll_column:

                    //选择栏目
                    ARouter.getInstance()
                            .build("/select/chapter")
                            .withInt("type", 0)
                            .withString("cid", cid)
                            .withString("columnId", category_id)
                            .navigation(this, REQUEST_CODE_FOR_SELECT_CHAPTER);
                    break;

                case R.id.ll_car:
                    //选择车系
                    YiLuEvent.onEvent("YILU_APP_FB_GLCX_C");
                    // The chosen series comes back as a sticky EventMessage, not through
                    // onActivityResult; setChooseSPeriesListener replaces this listener on mLlCar
                    // whenever the tag adapter refreshes.
                    ARouter.getInstance().build("/select/pseries").withString("psIds", createPsIds()).navigation();
                    break;

                case R.id.tv_publish:

                    //发布文章
                    if (TextUtils.isEmpty(bigImageUrl)) {
                        // Publishing needs a cover URL, either passed in or returned by a finished
                        // upload.
                        BaseToast.showRoundRectToast("封面图需上传一张大图");
                        return;
                    }

                    YiLuEvent.onEvent("YILU_APP_FB_FB_C");
                    startPublishArticle(false);
                    break;

                case R.id.tv_save:
                    //保存至草稿箱
                    YiLuEvent.onEvent("YILU_APP_FB_CCG_C");
                    // A draft is saved only after the user confirms; cancelling does nothing.
                    DialogUtils.showNormalDialog(ArticleInfoActivity.this, "提示", "确认保存至本地草稿箱？",
                            "取消", "确认", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    startPublishArticle(true);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, false);

                    break;

                case R.id.llTopic:
                    YiLuEvent.onEvent("YILU_APP_FB_CYHT_C");
                    // mTopicDialog stays null until the topic list has loaded.
                    if (mTopicDialog != null) {
                        mTopicDialog.show();

                        if (!TextUtils.isEmpty(topicId)&&firstShowTopicDialog)
                            mTopicDialog.setSelect(topicId);
                    }
                    firstShowTopicDialog = false;
                    break;

                case R.id.llLocation:
                    //定位并搜索附近位置
                    YiLuEvent.onEvent("YILU_APP_FB_DW_C");
                    // Fetches a fresh position and opens POI search with the coordinates as
                    // strings; the picked place comes back under POISEARCH_CODE.
                    GDLocationUtil.getLocation(this,new GDLocationUtil.MyLocationListener() {
                        @Override
                        public void result(AMapLocation aMapLocation) {
                            String lontudu=aMapLocation.getLongitude()+"";
                            String latitude=aMapLocation.getLatitude()+"";
                            if (!lontudu.equals("0.0")&&!lontudu.equals("0.0")){
                                Bundle bundle = new Bundle();
                                bundle.putString("lng",lontudu);
                                bundle.putString("lat",latitude);
                                ARouterUtils.navigation("/poi/search", bundle,ArticleInfoActivity.this,POISEARCH_CODE, R.anim.slide_in_bottom, R.anim.hold);
                            }else {
                                // A zero longitude is reported with the same message as a failed
                                // lookup.
                                ToastUtils.showShort("权限未开启，请前往设置打开～");
                            }
                        }

                        @Override
                        public void erro() {
                            ToastUtils.showShort("权限未开启，请前往设置打开～");
                        }
                    });
                    break;
                default:
                    break;
            }
        };

        llLocation.setOnClickListener(onClick);
        llTopic.setOnClickListener(onClick);

        llAdd.setOnClickListener(onClick);
        ivImg.setOnClickListener(onClick);
        tvChange.setOnClickListener(onClick);

        mLlColumn.setOnClickListener(onClick);
        mLlCar.setOnClickListener(onClick);
        mTvSave.setOnClickListener(onClick);
        mTvPublish.setOnClickListener(onClick);

    }

    /**
     * Only the first cover is used; a null or empty list leaves the add prompt visible and
     * bigImageUrl unset.
     */
    private void setCoverImageType(ArrayList<String> covers) {
        if (covers != null && covers.size() > 0) {

            GlideImageUtils.loadImageCorner(this, covers.get(0), ivImg,
                    GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 0);
            llAdd.setVisibility(View.GONE);
            tvChange.setVisibility(View.VISIBLE);

            bigImageUrl = covers.get(0);

        }
    }

    private void setCategoryView() {
        tvColumnTag.setText(StringNullUtils.getString(category_name));
    }

    /**
     * Opens a one-image gallery after the write-permission check; a denial does nothing. The grid
     * cell is a quarter of the screen width, for example 1080 px gives 270, and the pick returns
     * to onActivityResult with requestCode.
     */
    private void callGallery(final int requestCode) {
        PermissionUtils.checkWritePermissionsRequest(ArticleInfoActivity.this, new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context context) {
                int height = ScreenUtils.getScreenWidth();
                Matisse.from(ArticleInfoActivity.this)
                        .choose(MimeType.ofImage())
                        .capture(false)
                        .theme(R.style.common)
                        .countable(true)
                        .maxSelectable(1)
                        .gridExpectedSize(height / 4)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .setOnSelectedListener((uriList, pathList) -> LogUtils.e("onSelected", "onSelected: pathList=" + pathList))
                        .setOnCheckedListener(isChecked -> LogUtils.e("isChecked", "onCheck: isChecked=" + isChecked))
                        .thumbnailScale(0.85f)
                        .maxOriginalSize(2)
                        .originalEnable(false)
                        .theme(R.style.Matisse_Zhihu)
                        .imageEngine(new MyGlideEngine())
                        .forResult(requestCode);
            }

            @Override
            public void onPermissionDenied(Context context, int requestCode) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or empty results are dropped for every request code before any branch runs.
        if (resultCode != RESULT_OK || intent == null || intent.getExtras() == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_FOR_SELECT_CHAPTER) {
            selectChapterRealBean = (SelectChapterRealBean) intent.getSerializableExtra("selectChapterRealBean");
            subItemIndex = intent.getIntExtra("subItemIndex", 0);
            // Only the first group is read. For example, subItemIndex 2 takes the third column of
            // that group and the label becomes the chapter title, a dash and that column's name.
            // subItemIndex must be valid for that inner list.
            if (selectChapterRealBean != null && selectChapterRealBean.getList() != null && selectChapterRealBean.getList().size() > 0) {
                cid = selectChapterRealBean.getCid();
                category_id = selectChapterRealBean.getList().get(0).getList().get(subItemIndex).getColumnId();
                tvColumnTag.setText(selectChapterRealBean.getTitle() + "-" + selectChapterRealBean.getList().get(0).getList().get(subItemIndex).getColumnName());
            }
        } else if (requestCode == POISEARCH_CODE) {
            if (intent != null) {
                // The picked place only updates the label; startPublishArticle sends no address.
                String address = intent.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tvLocation.setText(address);
                }
            }

        } else {
            // Any other request code is treated as a gallery result, and only the first picked
            // path is used.
            List<String> pathList = Matisse.obtainPathResult(intent);
            if (pathList == null || pathList.size() <= 0) return;

            // Luban leaves images under its 100 KB threshold uncompressed, and the filter keeps
            // empty paths and GIFs out of compression; either callback then uploads a file and
            // shows the original path as the cover.
            Luban.with(ArticleInfoActivity.this)
                    .load(pathList.get(0))        // 传入要压缩的图片
                    .ignoreBy(100)                                  // 忽略不压缩图片的大小
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(
                                    ".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtils.v("压缩成功");

                            // The upload is asynchronous: bigImageUrl changes only in
                            // publishSingleImageSuccess, so until then publish uses the previous
                            // cover or is refused.
                            insertImagesSyncNet(file.getAbsolutePath());

                            GlideImageUtils.loadImageCorner(ArticleInfoActivity.this, pathList.get(0), ivImg,
                                    GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(),
                                    0);

                            llAdd.setVisibility(View.GONE);
                            tvChange.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.v("压缩失败__原图上传");

                            // If compression fails, the original is downsampled to screen size and
                            // saved as a new file, and that file is uploaded instead.
                            Bitmap smallBitmap = HyperLibUtils.getSmallBitmap(pathList.get(0), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                            String s = FileSaveUtils.saveBitmap(ArticleInfoActivity.this, smallBitmap,false);

                            insertImagesSyncNet(s);

                            GlideImageUtils.loadImageCorner(ArticleInfoActivity.this, pathList.get(0), ivImg,
                                    GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(),
                                    0);

                            llAdd.setVisibility(View.GONE);
                            tvChange.setVisibility(View.VISIBLE);
                        }
                    }).launch();    //启动压缩

        }
    }

    /**
     * Decodes the file within the screen bounds, re-encodes it as JPEG and wraps it as form field
     * "filedata" with a random .jpg name. Any exception shows a toast and skips the upload;
     * otherwise the presenter sends the part.
     */
    private void insertImagesSyncNet(String mCurrentPhotoPath) {

        MultipartBody.Part part;
        try {
            Bitmap smallBitmap = HyperLibUtils.getSmallBitmap(mCurrentPhotoPath, screenWidth, screenHeight);
            byte[] photoData = HyperLibUtils.bitmap2Bytes(smallBitmap, Bitmap.CompressFormat.JPEG);
            final RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), photoData);
            part = MultipartBody.Part.createFormData("filedata", FileSaveUtils.generateRandomName() + ".jpg",
                    requestBody);
            if (part == null) {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            BaseToast.showRoundRectToast("图片上传失败");
            return;
        }
        mPresenter.publishSingleImage(part);
    }

    /**
     * pSeries is replaced from seriesList only when that list is non-empty; otherwise it keeps its
     * current entries.
     */
    private void initTagFlowLayout() {

        //把文章已关联的车系转换成发布用的车系实体
        if (seriesList != null && seriesList.size() > 0) {
            pSeries.clear();

            for (int i = 0; i < seriesList.size(); i++) {
                SelectPseriesSeriesBean.ListBean listBean = new SelectPseriesSeriesBean.ListBean();
                listBean.setPbid(seriesList.get(i).getPbid());
                listBean.setPsid(seriesList.get(i).getPsid());
                listBean.setPsname(seriesList.get(i).getPsname());

                pSeries.add(listBean);
            }
        }

        // This adapter subclass overrides notifyDataChanged to normalise pSeries first, so every
        // list change must call it rather than refreshing the layout directly.
        mTagAdapter = new TagAdapter<SelectPseriesSeriesBean.ListBean>(pSeries) {
            @Override
            public View getView(FlowLayout parent, int position, SelectPseriesSeriesBean.ListBean listBean) {
                View tv = LayoutInflater.from(ArticleInfoActivity.this).inflate(R.layout.item_article_tag_layout, null);
                TextView tvValue = tv.findViewById(R.id.tv_value);
                TextView tvAdd = tv.findViewById(R.id.tv_add);
                // A select type of 0 shows the series name; anything else shows only the add chip.
                if (listBean.getSelectType() == 0) {
                    tvValue.setVisibility(View.VISIBLE);
                    tvValue.setText(StringNullUtils.getString(listBean.getPsname()));
                    tvAdd.setVisibility(View.GONE);
                } else {
                    tvAdd.setVisibility(View.VISIBLE);
                    tvValue.setVisibility(View.GONE);
                }
                // Tapping a name chip removes the first entry with the same psid, then refreshes,
                // which re-adds the placeholder if needed.
                tvValue.setOnClickListener(v -> {
                    Iterator<SelectPseriesSeriesBean.ListBean> iterator = pSeries.iterator();
                    while (iterator.hasNext()) {
                        if (TextUtils.equals(iterator.next().getPsid(), listBean.getPsid())) {
                            iterator.remove();
                            break;
                        }
                    }

                    mTagAdapter.notifyDataChanged();
                });
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add chip opens the picker only when at least one real series exists,
                        // since createPsIds skips the placeholder.
                        if (createPsIds() != null && createPsIds().length() > 0) {
                            ARouter.getInstance().build("/select/pseries").withString("psIds", createPsIds()).navigation();
                        }
                    }
                });
                return tv;
            }

            @Override
            public void notifyDataChanged() {
                notifySeriesAdd();

                if (pSeries.isEmpty()) {
                    tagFlowView.setVisibility(View.GONE);
                    viewTagLine.setVisibility(View.VISIBLE);
                } else if (pSeries.size() == 1 && pSeries.get(0).getSelectType() == 1) {
                    tagFlowView.setVisibility(View.GONE);
                    viewTagLine.setVisibility(View.VISIBLE);
                } else {
                    tagFlowView.setVisibility(View.VISIBLE);
                    viewTagLine.setVisibility(View.GONE);
                }
                if (pSeries.size() > 5) {
                    setChooseSPeriesListener(1);
                } else if ((pSeries.size() == 5) && (pSeries.get(4).getSelectType() == 0)) {
                    setChooseSPeriesListener(1);
                } else {
                    setChooseSPeriesListener(0);
                }
                // The base refresh runs last so the chips are built from the normalised list.
                super.notifyDataChanged();
            }
        };
        tagFlowView.setAdapter(mTagAdapter);
        mTagAdapter.notifyDataChanged();
    }

    /**
     * Type 0 makes mLlCar open the series picker; any other value removes its click listener.
     */
    private void setChooseSPeriesListener(int type) {
        if (type == 0) {
            //可以继续添加车系
            mLlCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/select/pseries").withString("psIds", createPsIds()).navigation();
                }
            });
        } else {
            //已满，点击失效
            mLlCar.setOnClickListener(null);
        }
    }

    /**
     * Removes every placeholder, then appends one at the end while there are fewer than five real
     * series; both add branches append to the end.
     */
    private void notifySeriesAdd() {

        if (pSeries != null) {
            Iterator<SelectPseriesSeriesBean.ListBean> iterator = pSeries.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getSelectType() == 1) {
                    iterator.remove();
                }
            }

            if (pSeries.size() < 5) {
                SelectPseriesSeriesBean.ListBean listBean = new SelectPseriesSeriesBean.ListBean();
                listBean.setSelectType(1);
                if (pSeries.size() > 0) {
                    pSeries.add(pSeries.size(), listBean);
                } else {
                    pSeries.add(listBean);
                }
            }
        }
    }

    /**
     * Builds a new dialog from each response; its callback updates the label and the topic fields
     * that publishing reads.
     */
    @Override
    public void showTopicListSuccess(TopicBean bean) {
        mTopicDialog = new TopicListDialog(ArticleInfoActivity.this,bean);
        mTopicDialog.setTopicCallBack(new TopicListDialog.TopicCallBack() {
            @Override
            public void callBack(TopicBean.ListBean bean) {
                TextView textView = findViewById(R.id.tvTopic);
                textView.setText(bean.getName()+"");

                topicId = bean.getId() + "";
                topicName = bean.getName() + "";

                YiLuEvent.onEvent("YILU_APP_FB_CYHT_C_XZHT");
            }
        });
    }

    /**
     * Sticky, so a series posted while this screen was not subscribed is still delivered on
     * registration. Codes 19 and 23 are handled the same way: the series is appended and the chips
     * refreshed. There is no psid check, so the same series can be added twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThreadLoginSuccess(EventMessage eventMessage) {
        if (TextUtils.equals(eventMessage.getFlag(), "mes_success")) {
            if (eventMessage.getCode() == 19) {
                if (eventMessage.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean listBean = (SelectPseriesSeriesBean.ListBean) eventMessage.getEvent();
                    // It lands after the placeholder; the refresh strips the placeholder and
                    // appends a new one at the end.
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

    /**
     * Builds the form map for the save request; the loading dialog shown here is closed by the
     * success or failure callback.
     */
    final void startPublishArticle(boolean isDraft) {

        DialogLoading.show(this);

        Map<String, String> params = new HashMap<>();

        // id is sent only when the intent supplied one.
        if (id != null && id.length() > 0) {
            params.put("id", id);
        }

        // The title is always put, even when the intent had none.
        params.put("title", title);
        // the column chosen on /select/chapter
        tag_ids = category_id;
        if (tag_ids != null && tag_ids.length() > 0) {
            params.put("tag_ids", tag_ids);
        }

        if (!TextUtils.isEmpty(topicId)) {
            params.put("topic_id", topicId);
        }

        // Example: pSeries holding psids 11 and 12 plus the placeholder gives "11,12".
        series_ids = createPsIds();
        if (series_ids != null && series_ids.length() > 0) {
            params.put("series_ids", series_ids);
        }

        // Always "1", whatever the view_type field holds.
        params.put("view_type", "1");

        // covers is a JSON array holding just the one big image, for example ["<url>"], and is
        // left out when no big image is set.
        ArrayList<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(bigImageUrl)) {
            strings.add(bigImageUrl);
        }
        covers = new Gson().toJson(strings);

        if (!strings.isEmpty() && covers != null && covers.length() > 0) {
            params.put("covers", covers);
        }

        // The body JSON snapshotted in initData.
        params.put("content", content);

        // This isDraft is the parameter, which hides the field of the same name.
        if (isDraft){
            params.put("is_draft", "1");
        }else {
            params.put("is_draft", "0");
        }

        // The same presenter call serves drafts and publishing; the outcome arrives in
        // saveArticleDraftSuccess or saveArticleDraftFailure.
        mPresenter.saveArticleDraft(isDraft, params);

    }

    /**
     * Also closes the DialogLoading shown by startPublishArticle.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogLoading.dismiss(this);
    }

    @Override
    public void publishSingleImageSuccess(PushlishImageBean pushlishImageBean) {
        // The cover URL changes only when the server answers, and the latest upload wins.
        bigImageUrl = pushlishImageBean.getUrl();
    }

    @Override
    public void publishSingleImageFailure(String message) {
        BaseToast.showRoundRectToast(message);
    }

    @Override
    public void saveArticleDraftFailure(String message) {
        // Closes the loading dialog so the user can edit and try again.
        DialogLoading.dismiss(this);

        BaseToast.showRoundRectToast(message);
    }

    /**
     * 是否从草稿箱打开
     */
    private boolean isDraft=false;
    /**
     * The parameter picks the branch, while the field this.isDraft (from the intent) decides
     * whether to open the draft list. Both branches post codes 53 and 50 and finish; finish does
     * not end this method, so the later posts still run.
     */
    @Override
    public void saveArticleDraftSuccess(boolean isDraft) {
        DialogLoading.dismiss(this);
        if (isDraft) {
            EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());
            //不是从草稿箱打开时跳转草稿箱
            if (!this.isDraft) {
                ARouter.getInstance().build("/my/draft").navigation();
            }
            finish();
            notifyToCloseNewArticleActivity();
        } else {
            EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());

            // Code 57 is posted only for screens opened with isWeb set.
            if (isWeb){
                EventBusUtils.post(new EventMessage.Builder().setCode(57).setFlag("mes_success").create());
            }
            BaseToast.showRoundRectToast("发布成功，正在审核中");
            finish();
            //发布成功，退出文章编辑界面
            notifyToCloseNewArticleActivity();
        }
    }

    /**
     * Posts an event with code 50 and flag "mes_success".
     */
    private void notifyToCloseNewArticleActivity() {
        //通知关闭文章编辑界面
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(50)
                .setFlag("mes_success")
                .create());
    }

    /**
     * Joins the psids of real series with commas and trims the trailing comma, for example
     * "11,12," becomes "11,12"; with no real series it returns an empty string.
     */
    private String createPsIds() {
        StringBuilder sb = new StringBuilder();
        for (SelectPseriesSeriesBean.ListBean listBean : pSeries) {
            if (listBean.getSelectType() == 1) {
                continue;
            }
            sb.append(listBean.getPsid());
            sb.append(",");
        }
        String psIds = sb.toString();
        int lastIndexOf = psIds.lastIndexOf(",");
        if (lastIndexOf > 0) {
            psIds = psIds.substring(0, lastIndexOf);
        }
        return psIds;
    }

}
