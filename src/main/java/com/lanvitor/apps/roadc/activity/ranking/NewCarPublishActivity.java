/*
 * Shows new-car listings split into month tabs. Loading starts in initView through
 * reLoadNetWorkData, which shows the loading state and asks the presenter for the month
 * parameters. On success each month becomes one tab title in mTitles and one NewCarPublishFragment
 * in mFragments at the same index, and initFragment then builds the ViewPager adapter and the
 * MagicIndicator navigator from those two lists. The indicator and pager are bound so swipes move
 * the tab highlight and tab taps move the pager. Failure and loading callbacks only switch the
 * status layout.
 */
package com.lanvitor.apps.roadc.activity.ranking;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.quotedprice.NewCarPublishFragmentPageAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.NewCarPublishMonthBean;
import com.lanvitor.apps.roadc.fragment.quotedprice.NewCarPublishFragment;
import com.lanvitor.apps.roadc.interfaces.contract.NewCarPublishActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.NewCarPublishActivityPresenterImpl;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class NewCarPublishActivity extends BaseMVPActivity<NewCarPublishActivityContainer.INewCarPublishActivityView, NewCarPublishActivityPresenterImpl>
        implements NewCarPublishActivityContainer.INewCarPublishActivityView<NewCarPublishMonthBean> {

    private MagicIndicator newCarMonthTabsMagicIndicator;
    private ViewPager newCarFragmentPagesViewPager;
    /**
     * Month entries used as tab titles; index-aligned with mFragments, and read by both the pager
     * adapter and the navigator adapter.
     */
    private List<NewCarPublishMonthBean.MonthBean> mTitles = new ArrayList<>();
    /**
     * One fragment per month, in the same order as mTitles.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public NewCarPublishActivityPresenterImpl createPresenter() {
        return new NewCarPublishActivityPresenterImpl(new WeakReference(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_car_publish_layout;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void reLoadNetWorkData() {
        statusLayoutManager.showLoading();
        // The same call serves the first load from initView and any retry, so both go through
        // loading then the presenter request.
        mPresenter.handlePriceReduceNewPublisParams();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // The colour argument -1 is the int value of opaque white.
        StateAppBar.setStatusBarLightMode(this, -1);
        createTitleLayout("新车上市");
        newCarMonthTabsMagicIndicator = findViewById(R.id.new_car_month_tabs_magic_indicator);
        newCarFragmentPagesViewPager = findViewById(R.id.new_car_fragment_pages_view_pager);
        reLoadNetWorkData();

    }

    @Override
    public void priceReduceNewPublisParamsSuc(NewCarPublishMonthBean params) {
        // A null bean or a null month list shows the empty state and builds no tabs or pages.
        if (params == null || params.getMonth() == null){
            if (statusLayoutManager != null){
                statusLayoutManager.showEmptyData();
            }
            return;
        }

        if (statusLayoutManager != null){
            statusLayoutManager.showContent();
        }

        // Each month adds a title and a fragment built from its value, keeping the two lists the
        // same length; e.g. three months give three tabs and three pages.
        for (NewCarPublishMonthBean.MonthBean item : params.getMonth()){
            mTitles.add(item);
            mFragments.add(NewCarPublishFragment.getInstance(item.getValue(), ""));
        }

        // Runs only after both lists are filled, because the pager adapter and the navigator count
        // are taken from them.
        initFragment();
    }

    @Override
    public void showNetWorkFailedStatus(String title) {
        if (isUserStateLayoutManager()&& statusLayoutManager != null){
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null){
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    /**
     * 初始化碎片视图及顶部标题
     */
    private void initFragment() {
        initViewPager();
        initMagicIndicator();
    }

    /**
     * 碎片视图添加
     */
    private void initViewPager() {
        // The off-screen limit equals the page count, so with six months all six pages are kept
        // once created instead of being torn down when far from the current tab.
        newCarFragmentPagesViewPager.setOffscreenPageLimit(mFragments.size());
        NewCarPublishFragmentPageAdapter adapter = new NewCarPublishFragmentPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        newCarFragmentPagesViewPager.setAdapter(adapter);
        //设置viewpager默认页
        if (mFragments.size() > 0) {
            // Page 0 is selected only when at least one fragment exists.
            newCarFragmentPagesViewPager.setCurrentItem(0);
        }

    }


    /**
     * 初始化顶部标题
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the navigator share its width among the titles rather than scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(SysUtils.Dp2Px(this, 16.0f));
        commonNavigator.setRightPadding(SysUtils.Dp2Px(this, 16.0f));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Count is read from mTitles, so the number of tabs matches the number of pages
                // built from the same months.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {


                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);


                // Each tab inflates its own title layout holding a year and a month text view.
                View titleIndicatorView = LayoutInflater.from(context).inflate(R.layout.new_car_publish_pager_title_layout, null);


                final TextView mYear = titleIndicatorView.findViewById(R.id.id_year);
                final TextView mMonth = titleIndicatorView.findViewById(R.id.id_month);

                mYear.setText(mTitles.get(index).getYear());
                // The month label goes through setTextStyle to get the custom font; the year label
                // keeps the default typeface.
                setTextStyle(mMonth, mTitles.get(index).getMonth());

                commonPagerTitleView.setContentView(titleIndicatorView);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab's texts turn to base_bg_white, with the change passed
                        // to firstNetRequestDelay along with 200.
                        firstNetRequestDelay(200, new Runnable() {
                            @Override
                            public void run() {
                                mYear.setTextColor(getResources().getColor(R.color.base_bg_white));
                                mMonth.setTextColor(getResources().getColor(R.color.base_bg_white));
                            }
                        });
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Deselected tabs go back to base_text_body through the same delayed call,
                        // so colours flip only after the highlight has moved.
                        firstNetRequestDelay(200, new Runnable() {
                            @Override
                            public void run() {
                                mYear.setTextColor(getResources().getColor(R.color.base_text_body));
                                mMonth.setTextColor(getResources().getColor(R.color.base_text_body));
                            }
                        });

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap selects the page at that tab's index; the bind call below
                        // keeps the tabs in step when the user swipes instead.
                        newCarFragmentPagesViewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator mWrapPagerIndicator = new WrapPagerIndicator(context);
                mWrapPagerIndicator.setFillColor(getResources().getColor(R.color.base_tab_indicator));
                // A negative horizontal padding draws the rounded fill 5 dp inside each title's
                // edges rather than around them.
                mWrapPagerIndicator.setHorizontalPadding(-SysUtils.Dp2Px(NewCarPublishActivity.this, 5));//减小一些距离
                mWrapPagerIndicator.setVerticalPadding(0);
                // A 25 dp radius gives the fill fully rounded ends at this tab height.
                mWrapPagerIndicator.setRoundRadius(SysUtils.Dp2Px(NewCarPublishActivity.this, 25));
                return mWrapPagerIndicator;
            }
        });

        newCarMonthTabsMagicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets page changes drive the selected and deselected callbacks
        // above.
        ViewPagerHelper.bind(newCarMonthTabsMagicIndicator, newCarFragmentPagesViewPager);
    }

    /**
     * 设置字体样式
     *
     * @param textView 需要设置的TextView
     */
    private void setTextStyle(TextView textView, String text) {
        // Text is set in both branches, so a font that fails to load still leaves the month label
        // visible in the default typeface.
        try {
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "ranking.otf"));
            textView.setText(text);
        } catch (Exception e) {
            // The failure is only logged; no retry or fallback font is tried.
            LogUtils.e("TAG", String.format("Error occured when trying to apply %s font for %s view", "ranking.otf", textView));
            e.printStackTrace();
            textView.setText(text);
        }
    }

}
