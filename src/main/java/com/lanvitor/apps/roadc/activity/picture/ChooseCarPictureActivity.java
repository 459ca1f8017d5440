/*
 * Screen that shows car pictures in tabbed pages, requested by series id (psid) or model id (mid)
 * according to the int extra "from". initData reads the extras and initView builds the header and
 * calls getNetData, which picks one of three presenter requests by from. The presenter replies
 * through setSuccessDataView, which fills the model and color lists, sets the title, and builds
 * one CarPictureFragment per tab plus the MagicIndicator tab bar bound to the ViewPager. The model
 * and color popups change mid and color_id, and each dismissal posts event code 11. Public getters
 * expose mid, color_id, the last response and the selected tab index.
 */
package com.lanvitor.apps.roadc.activity.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.picture.ChooseCarPictureBean;
import com.lanvitor.apps.roadc.fragment.picture.CarPictureFragment;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseCarPictureContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ChooseCarPicturePresenterImpl;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.view.popup.car.CarPictureColorPopup;
import com.lanvitor.apps.roadc.view.popup.car.CarPictureTypePopup;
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
 * <pre>
 *     desc   : 选车
 * </pre>
 */

public class ChooseCarPictureActivity extends BaseMVPActivity<ChooseCarPictureContract.ICarPictureView,
        ChooseCarPicturePresenterImpl> implements ChooseCarPictureContract.ICarPictureView<ChooseCarPictureBean> {

    /**
     * 按车系 psid 请求
     */
    public static final int PSERIESMODELPICLIST = 1;
    /**
     * 按车型 mid 请求
     */
    public static final int MODELPICLIST = 2;
    /**
     * 按导入车系 psid 请求
     */
    public static final int IMPORT_PS_ERIES_MODEL_PIC_LIST = 3;


    /**
     * 车系编码
     * from : 1、3对应该值
     */
    private String psid;
    /**
     * 页面类型，取上面三个常量之一
     */
    private int from;
    /**
     * 车型编码
     * from : 2对应该值
     */
    private String mid;
    /**
     * Extra sent with every request and passed to every fragment; initData turns a missing value
     * into an empty string.
     */
    private String pcid;

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * One fragment per tab, kept in the same order as mTitleList; initFragment is the only place
     * that fills either list.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    private TextView tvTitle;
    private TextView tvRightText;
    private FrameLayout flBack;
    /**
     * 当前选中的子页
     */
    private int mIndex;
    /**
     * 车型弹窗
     */
    private BasePopupView carPopupView;
    /**
     * 颜色弹窗
     */
    private BasePopupView colorPopupView;

    /**
     * Cleared and refilled whenever a response carries a non-null list; the model popup is built
     * with this same list object.
     */
    private List<ChooseCarPictureBean.ModelsBean> modelList;
    /**
     * Cleared and refilled whenever a response carries a non-null list; the color popup is built
     * with this same list object.
     */
    private List<ChooseCarPictureBean.ColorsBean> colorList;
    /**
     * Set by the color popup callback; null until a color is chosen.
     */
    private String color_id;
    /**
     * Last response passed to setSuccessDataView, stored even when it is null.
     */
    private ChooseCarPictureBean data;
    /**
     * Series name taken from psBaseInfo in the two psid modes.
     */
    private String mPsName;


    @Override
    public ChooseCarPicturePresenterImpl createPresenter() {
        // The presenter reaches the view only through a WeakReference, so it does not keep the
        // activity alive once the activity is gone.
        return new ChooseCarPicturePresenterImpl(new WeakReference<ChooseCarPictureContract.ICarPictureView>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Turns on the base class's statusLayoutManager, which this screen uses for its loading,
        // empty and error states.
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Shows the loading state before repeating the request; in MODELPICLIST mode the retry
        // uses the current mid, which may be one picked in the model popup.
        statusLayoutManager.showLoading();
        getNetData();
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            psid = intent.getStringExtra("psid");
            // from falls back to 1 (PSERIESMODELPICLIST) when the extra is absent; psid and mid
            // may stay null.
            from = intent.getIntExtra("from", 1);
            mid = intent.getStringExtra("mid");
            pcid = intent.getStringExtra("pcid");
            // After this pcid is never null, so it can go straight into request maps and fragment
            // arguments.
            if (pcid == null) {
                pcid = "";
            }
        }
        // The lists are created here, before initView calls getNetData, so the response callback
        // always has lists to fill.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        modelList = new ArrayList<>();
        colorList = new ArrayList<>();
    }


    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
        tvTitle = findViewById(R.id.tv_title);
        flBack = findViewById(R.id.fl_back);
        tvRightText = findViewById(R.id.tv_right_text);
        tvTitle.setText("全部车型");
        tvRightText.setText("颜色");
        // The color entry starts hidden.
        tvRightText.setVisibility(View.GONE);
        // The title starts with the closed-arrow drawable.
        setChecked(false, tvTitle);
        getNetData();
    }

    /**
     * 获取网络请求数据
     */
    private void getNetData() {
        // Nothing is requested until the presenter exists.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            // Each mode sends its own id plus pcid to a different presenter method. For example,
            // from 2 builds a map of mid and pcid for getModelPicBase. A from value other than 1,
            // 2 or 3 sends no request.
            switch (from) {
                case PSERIESMODELPICLIST:
                    //车系
                    map.put("psid", psid);
                    map.put("pcid", pcid);
                    mPresenter.getPseriesModelPicBase(map);
                    break;
                case MODELPICLIST:
                    //车型
                    map.put("mid", mid);
                    map.put("pcid", pcid);
                    mPresenter.getModelPicBase(map);
                    break;
                case IMPORT_PS_ERIES_MODEL_PIC_LIST:
                    //导入车系 psid
                    map.put("psid", psid);
                    map.put("pcid", pcid);
                    mPresenter.getImportPseriesModelPicBase(map);
                    break;

            }

        }
    }


    /**
     * Marks a title as open or closed by swapping its right-hand drawable and its text color; the
     * popups call it with true in onShow and false in onDismiss.
     */
    public void setChecked(boolean isChecked, TextView textView) {
        Drawable nav_up;
        if (isChecked) {
            nav_up = getResources().getDrawable(R.drawable.redio_select);
            textView.setTextColor(getResources().getColor(R.color.base_primary));
        } else {
            nav_up = getResources().getDrawable(R.drawable.redio_uselect);
            textView.setTextColor(getResources().getColor(R.color.base_text_title));
        }
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
    }

    @Override
    public void initListener() {
        //更多车型
        tvTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // No popup opens until a response has supplied at least one model.
                if (modelList == null || modelList.size() == 0) {
                    return;
                }
                // The popup is built on the first click and reused afterwards, keeping the list
                // and callback it was created with.
                if (carPopupView == null) {
                    carPopupView = new XPopup.Builder(ChooseCarPictureActivity.this)
                            .atView(tvTitle)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onShow() {
                                    setChecked(true, tvTitle);
                                }

                                @Override
                                public void onDismiss() {
                                    // Every dismissal posts the refresh event, whether or not a
                                    // different model was picked.
                                    setChecked(false, tvTitle);
                                    //更新网络数据
                                    updateNetData();
                                }

                                @Override
                                public boolean onBackPressed() {
                                    return false;
                                }

                                @Override
                                public void onCreated() {

                                }
                            })
                            .asCustom(new CarPictureTypePopup(ChooseCarPictureActivity.this, from,modelList,
                                    (id, name) -> {
                                        // An empty id means no specific model. The title is reset
                                        // only when the entry is 全部车型, and mid goes back to the
                                        // intent's value.
                                        if (id == null || id.length() <= 0) {
                                            //未选具体车型时恢复 intent 里的 mid
                                            if ("全部车型".equals(name)) {
                                                tvTitle.setText(name);
                                            }
                                            if (getIntent() != null) {
                                                mid = getIntent().getStringExtra("mid");
                                            }
                                            return;
                                        }
                                        // A chosen model replaces mid, and the title shows its
                                        // name through StringNullUtils.getString.
                                        mid = id;
                                        tvTitle.setText(StringNullUtils.getString(name));
                                    }));
                }

                // The same click opens the popup or closes it if it is already showing.
                if (!carPopupView.isShow()) {
                    carPopupView.show();
                } else {
                    carPopupView.dismiss();
                }

            }
        });

        flBack.setOnClickListener(v -> finish());

        tvRightText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // No popup opens until a response has supplied at least one color.
                if (colorList == null || colorList.size() == 0) {
                    return;
                }
                if (colorPopupView == null) {
                    // Built once and reused like the model popup; its dismissal also posts the
                    // refresh event.
                    colorPopupView = new XPopup.Builder(ChooseCarPictureActivity.this)
                            .atView(tvTitle)
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onShow() {
                                    setChecked(true, tvTitle);
                                }

                                @Override
                                public void onDismiss() {
                                    setChecked(false, tvTitle);
                                    //更新网络数据
                                    updateNetData();
                                }

                                @Override
                                public boolean onBackPressed() {
                                    return false;
                                }

                                @Override
                                public void onCreated() {

                                }
                            })
                            .asCustom(new CarPictureColorPopup(ChooseCarPictureActivity.this, colorList, (id, name) -> {
                                // color_id takes whatever id the popup reports, with no empty
                                // check.
                                color_id = id;
                                tvRightText.setText(StringNullUtils.getString(name));
                            }));
                }

                if (!colorPopupView.isShow()) {
                    colorPopupView.show();
                } else {
                    colorPopupView.dismiss();
                }

            }
        });
    }

    /**
     * 通知子更新页面
     */
    private void updateNetData() {
        // Notifies any subscriber that matches code 11 and flag mes_success; this class sends no
        // new request of its own here.
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(11)
                .setFlag("mes_success")
                .create());
    }


    /**
     * Builds one CarPictureFragment per tab and appends the tab's text as its title. The id passed
     * is mid in MODELPICLIST mode and psid in the two psid modes, together with the tab's value,
     * from, the ad entry and pcid. Any other from adds no pages.
     */
    private void initFragment(List<ChooseCarPictureBean.TabsBean> tabs, ShortVideoDetailBean.ListBean.AdDicBean adDicBean) {
            switch (from) {
                case MODELPICLIST:
                    //车型
                    //必带mid
                    for (int i = 0; i < tabs.size(); i++) {
                        CarPictureFragment fragment = CarPictureFragment.newInstance(mid, tabs.get(i).getValue(), from, adDicBean, pcid);
                        mFragmentList.add(fragment);
                        mTitleList.add(tabs.get(i).getText());
                    }
                    break;
                case PSERIESMODELPICLIST:
                case IMPORT_PS_ERIES_MODEL_PIC_LIST:
                    //带psid
                    for (int i = 0; i < tabs.size(); i++) {
                        CarPictureFragment fragment = CarPictureFragment.newInstance(psid, tabs.get(i).getValue(), from, adDicBean, pcid);
                        mFragmentList.add(fragment);
                        mTitleList.add(tabs.get(i).getText());
                    }
                    break;

            }
    }


    private void initCommonNavigator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the available width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);//是否适应

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero when the title list is null.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(v -> {
                    // Switches page only if the index is still inside the title list.
                    if (mTitleList.size() > index) {
                        //让其选中
                        mIndex = index;
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));//线的高度
                indicator.setLineWidth(UIUtil.dip2px(context, 25));//线的宽度
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));//圆角 半径
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        //开始缓存
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter pagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(),
                mFragmentList, mTitleList);
        mViewPager.setAdapter(pagerAdapter);

        // Binds the indicator to pager scrolling so the underline follows swipes as well as
        // clicks.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mIndex in step with swipes, because the title click handler only covers
                // taps.
                mIndex = position;
            }
        });

        // Always opens on the first tab.
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void setSuccessDataView(ChooseCarPictureBean bean) {
        // data is set before the null check, so getData returns null after a null response.
        data = bean;
        if (bean != null) {
            //颜色
            List<ChooseCarPictureBean.ColorsBean> colors = bean.getColors();
            // A missing list keeps the previous contents, while an empty list clears them.
            if (colors != null){
                colorList.clear();
                colorList.addAll(colors);
            }
            //型号
            List<ChooseCarPictureBean.ModelsBean> models = bean.getModels();
            if (models != null){
                modelList.clear();
                modelList.addAll(models);
            }

            switch (from) {
                case MODELPICLIST:
                    //车型
                    //必带mid
                    ChooseCarPictureBean.ModelBaseInfoBean modelBaseInfo = bean.getModelBaseInfo();
                    if (modelBaseInfo != null) {
                        String name = modelBaseInfo.getName();
                        // A blank model name hides the title, and with it the only way to open the
                        // model popup.
                        if (name != null && name.length() > 0) {
                            tvTitle.setText(name);
                            tvTitle.setVisibility(View.VISIBLE);
                        } else {
                            tvTitle.setVisibility(View.GONE);
                        }
                        // In model mode the arrow drawable is removed from the title.
                        tvTitle.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                case PSERIESMODELPICLIST:
                case IMPORT_PS_ERIES_MODEL_PIC_LIST:
                    //带psid
                    ChooseCarPictureBean.PsBaseInfoBean psBaseInfo = bean.getPsBaseInfo();
                    if (psBaseInfo != null) {
                        mPsName = psBaseInfo.getName();
                    }
                    break;
            }

            List<ChooseCarPictureBean.TabsBean> tabs = bean.getTabs();
            // Pages and the tab bar are built only when there is at least one tab; otherwise the
            // content state is still shown, without any pages.
            if (tabs != null && tabs.size() > 0) {
                initFragment(tabs, bean.getAd());
                initCommonNavigator();
            }
            statusLayoutManager.showContent();
        }else{
            // A null response shows the empty-data state.
            setEmptyView();
        }
    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            // Only hides the loading view; the content, empty or error state comes from the other
            // callbacks.
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String string) {
        if (statusLayoutManager != null) {
            // When the device is online the failure shows the general error view, and when it is
            // offline it shows the network error view; the message string is not used.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    /**
     * Returns the intent's mid, or the model last chosen in the popup.
     */
    public String getMid() {
        return mid;
    }

    /**
     * Returns null until a color has been picked.
     */
    public String getColor_id() {
        return color_id;
    }

    public ChooseCarPictureBean getData() {
        return data;
    }

    /**
     * Index of the selected tab; it starts at 0 and changes on tab clicks and swipes.
     */
    public int getIndex() {
        return mIndex;
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies the magic_indicator, view_pager, tv_title, fl_back and
        // tv_right_text views.
        return R.layout.activity_car_picture;
    }





}
