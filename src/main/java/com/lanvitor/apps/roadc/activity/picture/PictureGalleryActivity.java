/*
 * Shows a car picture gallery as a row of tab titles bound to a swipeable pager that holds one
 * ImageGalleryFragment per tab. initData reads ids and the starting tab from the intent. initView
 * then either builds the pages at once from a passed tab list or asks the presenter for the tabs;
 * the presenter's answer arrives in setSuccessDataView and builds the same pages. initFragment
 * must fill mFragmentList and mTitleList before initCommonNavigator binds them to the pager and
 * indicator. The download button takes the image URL from the fragment at index, loads it with
 * Glide and writes it to storage after a permission check.
 */
package com.lanvitor.apps.roadc.activity.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.picture.ChooseCarPictureBean;
import com.lanvitor.apps.roadc.fragment.picture.ImageGalleryFragment;
import com.lanvitor.apps.roadc.interfaces.contract.PictureGalleryContract;
import com.lanvitor.apps.roadc.interfaces.presenter.PictureGalleryPresenterImpl;
import com.lanvitor.apps.roadc.utils.glide.utils.FileSaveUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.gallery.GalleryViewPager;
import com.lanvitor.apps.roadc.view.tablayout.HXLinePagerIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 图片库
 */
public class PictureGalleryActivity extends BaseMVPActivity<PictureGalleryContract.IPictureGalleryView, PictureGalleryPresenterImpl> implements PictureGalleryContract.IPictureGalleryView<ChooseCarPictureBean> {
    /**
     * 在列表中小标
     */
    public int index = 0;
    public LinearLayout ll_bar;
    /**
     * Filled from the "adDicBean" intent extra by the generated ARouter injector when injection
     * runs, which is why it is package-visible; initFragment hands it to every page it builds.
     */
    ShortVideoDetailBean.ListBean.AdDicBean adDicBean;
    /**
     * Fragment 列表
     */
    private List<Fragment> mFragmentList;
    private MagicIndicator mMagicIndicator;
    private GalleryViewPager mViewPager;
    private List<String> mTitleList;
    /**
     * Item position handed only to the page at index; every other page gets 0. It is read from the
     * "pos" extra and stays 0 when that extra is absent.
     */
    private int pos = 0;
    /**
     * 车系的id
     */
    private String psid;
    /**
     * 颜色的id
     */
    private String color_id;
    /**
     * Passed unchanged to each page initFragment builds, whichever branch is taken.
     */
    private String pcid;
    /**
     * 从哪个地方点进来的
     */
    private int from;
    /**
     * Model id; it is sent as the "mid" request parameter only when from is 2, but it is passed to
     * every page.
     */
    private String mid;
    /**
     * Tabs handed in through the "tabs" extra; when they are present, initView skips the network
     * request. setSuccessDataView works on its own local list and leaves this field as read from
     * the intent.
     */
    private List<ChooseCarPictureBean.TabsBean> tabsBeanList;
    private TextView tvTitle;
    private FrameLayout flBack;
    private FrameLayout flDownload;

    @Override
    public PictureGalleryPresenterImpl createPresenter() {
        // The presenter reaches the view through a WeakReference, so that reference alone does not
        // keep the activity alive.
        return new PictureGalleryPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Returning true opts into the base class's status layout manager, which this class drives
        // through statusLayoutManager.
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Shows the loading layout before refetching so the retry is visible; dismissLoading hides
        // it again.
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            psid = intent.getStringExtra("psid");
            pcid = intent.getStringExtra("pcid");
            // index picks the starting tab and later the page whose image the download button
            // saves; it defaults to the first tab.
            index = intent.getIntExtra("index", 0);
            pos = intent.getIntExtra("pos", pos);
            // When the extra is absent, from defaults to 2, the branch that requests by mid.
            from = intent.getIntExtra("from", 2);
            mid = intent.getStringExtra("mid");
            color_id = intent.getStringExtra("color_id");
            // Unchecked cast of the serialized tab list. It is null when the extra is missing,
            // which makes initView fetch the tabs instead.
            tabsBeanList = (List<ChooseCarPictureBean.TabsBean>) intent.getSerializableExtra("tabs");
        }
        // The lists are created here, after the extras, because initFragment appends to them and
        // initCommonNavigator hands them to the adapter.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        StateAppBar.translucentStatusBar(this, true);
        ll_bar = (LinearLayout) findViewById(R.id.ll_bar);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (GalleryViewPager) findViewById(R.id.view_pager);
        tvTitle = findViewById(R.id.tv_title);
        flBack = findViewById(R.id.fl_back);
        flDownload = findViewById(R.id.fl_download);
        // A passed tab list avoids any request. A non-empty list builds pages at once; an empty
        // one still shows content, but with no pages.
        if (tabsBeanList != null) {
            if (tabsBeanList.size() > 0) {
                initFragment(tabsBeanList);
                /**
                 * 初始化NavigationView
                 */
                initCommonNavigator();
            }
            statusLayoutManager.showContent();
        } else {
            // No tabs were passed, so they are fetched; the result lands in setSuccessDataView or
            // one of the failure views.
            getData();
        }
    }

    /**
     * Picks the request from the value of from: 1 and 3 send psid to the series and import-series
     * calls, and 2 sends mid to the model call. Any other value, or a null presenter, sends
     * nothing, so whatever layout is showing stays.
     */
    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            switch (from) {
                case 1:
                    map.put("psid", psid);
                    mPresenter.getPseriesModelPicBase(map);
                    break;
                case 2:
                    map.put("mid", mid);
                    mPresenter.getModelPicBase(map);
                    break;
                case 3:
                    map.put("psid", psid);
                    mPresenter.getImportPseriesModelPicBase(map);
                    break;
            }
        }
    }

    @Override
    public void initListener() {
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.fl_back:
                    finish();
                    break;
                case R.id.fl_download:
                    // Skips the save while the title reads "0/0" and otherwise asks the page at
                    // index for its current URL; only a non-empty URL reaches saveImage.
                    if (mFragmentList != null && !TextUtils.equals("0/0", tvTitle.getText().toString())) {
                        ImageGalleryFragment imageGalleryFragment = (ImageGalleryFragment) mFragmentList.get(index);
                        String url = imageGalleryFragment.getImageUrl();
                        if (null != url && url.length() > 0) {
                            saveImage(url);
                        } else {
                            BaseToast.showRoundRectToast("请稍后再试");
                        }
                    }
                    break;
                default:
                    break;
            }
        };
        flBack.setOnClickListener(onClickListener);
        flDownload.setOnClickListener(onClickListener);
    }

    /**
     * 保存图片到本地
     */
    private void saveImage(String imgUrl) {
        // Loads the full bitmap first and asks for write permission only once it is ready, so a
        // denied permission still costs the download. DiskCacheStrategy.DATA keeps the unmodified
        // source on disk, which lets a repeat save of the same URL skip the network.
        Glide.with(this)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(imgUrl)
                .placeholder(R.drawable.shape_bg_glide_load)
                .error(R.drawable.shape_bg_glide_load)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        PermissionUtils.checkWritePermissionsRequest(PictureGalleryActivity.this, new PermissionCallBack() {
                            @Override
                            public void onPermissionGranted(Context context) {
                                // saveBitmap returns the path of the written file; a null or empty
                                // result is treated as a failed save.
                                String path = FileSaveUtils.saveBitmap(PictureGalleryActivity.this, resource, true);
                                if (null != path && path.length() > 0) {
                                    BaseToast.showRoundRectToast("已经保存至相册");
                                } else {
                                    BaseToast.showRoundRectToast("稍后再试");
                                }
                            }

                            // A denial is silent: no toast and no retry.
                            @Override
                            public void onPermissionDenied(Context context, int deniedCount) {

                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        BaseToast.showRoundRectToast("请稍后再试");
                    }
                });
    }

    /**
     * Builds one page and one title per tab, in tab order, so both lists share indexes with the
     * indicator and the pager. Only the page at index receives pos: for example, index 1, pos 5
     * and three tabs give start positions 0, 5, 0. Branches 1 and 3 pass psid, branch 2 passes an
     * empty psid, and any other value of from adds nothing.
     */
    private void initFragment(List<ChooseCarPictureBean.TabsBean> stringList) {
        switch (from) {
            case 1:
            case 3:
                for (int i = 0; i < stringList.size(); i++) {
                    if (i == index) {
                        mFragmentList.add(ImageGalleryFragment.newInstance(psid, pcid, mid, stringList.get(i).getValue(), from, color_id, pos, i, adDicBean));
                        mTitleList.add(stringList.get(i).getText());
                    } else {
                        mFragmentList.add(ImageGalleryFragment.newInstance(psid, pcid, mid, stringList.get(i).getValue(), from, color_id, 0, i, adDicBean));
                        mTitleList.add(stringList.get(i).getText());
                    }
                }
                break;
            case 2:
                for (int i = 0; i < stringList.size(); i++) {
                    if (i == index) {
                        mFragmentList.add(ImageGalleryFragment.newInstance("", pcid, mid, stringList.get(i).getValue(), from, color_id, pos, i, adDicBean));
                        mTitleList.add(stringList.get(i).getText());
                    } else {
                        mFragmentList.add(ImageGalleryFragment.newInstance("", pcid, mid, stringList.get(i).getValue(), from, color_id, 0, i, adDicBean));
                        mTitleList.add(stringList.get(i).getText());
                    }
                }
                break;
        }
    }

    private void initCommonNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts titles, which initFragment keeps the same length as the fragment list.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                // Unselected titles are translucent white; the selected title takes the tab
                // indicator colour.
                simplePagerTitleView.setNormalColor(Color.parseColor("#99FFFFFF"));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                // The click uses this title's own position, checked against the list size, to
                // switch the pager page.
                simplePagerTitleView.setOnClickListener(v -> {
                    if (mTitleList.size() > index) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // Draws a rounded line, 25dp wide and 3dp high, under the selected title; the two
                // interpolators make its ends move at different speeds while sliding between tabs.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // A limit equal to the page count keeps every page attached, so no fragment's view is torn
        // down when the user swipes away from it.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter baseFragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(baseFragmentPageAdapter);
        // Binding before setCurrentItem lets the indicator follow the jump to the starting tab.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            // Hides only the loading overlay; the content, empty or error layout is chosen by the
            // other callbacks.
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setSuccessDataView(ChooseCarPictureBean pictureBean) {
        if (null != pictureBean) {
            List<ChooseCarPictureBean.TabsBean> tabsBeanList = pictureBean.getTabs();
            if (null != tabsBeanList) {
                if (tabsBeanList.size() > 0) {
                    initFragment(tabsBeanList);
                    /**
                     * 初始化NavigationView
                     */
                    initCommonNavigator();
                }
            }
            statusLayoutManager.showContent();
        } else {
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if (statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    /**
     * Ignores null or empty titles, so the text keeps its last value; the download button compares
     * this text with "0/0".
     */
    public void setTvTitle(String title) {
        if (null != title && title.length() > 0) {
            tvTitle.setText(title);
        }
    }

    /**
     * These four getters give the status manager gallery-specific empty, error, loading and
     * network-error screens.
     */
    @Override
    protected int getEmptyDataView() {
        return R.layout.view_gallery_empty_data;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_gallery_data_error;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_gallery;
    }

    @Override
    protected int getLoadingView() {
        return R.layout.view_gallery_loading_data;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_gallery_network_error;
    }
}
