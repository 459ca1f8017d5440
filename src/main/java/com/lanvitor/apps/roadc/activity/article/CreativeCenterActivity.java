package com.lanvitor.apps.roadc.activity.article;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.CreativeCenterBean;
import com.lanvitor.apps.roadc.fragment.article.WorksContentFragment;
import com.lanvitor.apps.roadc.fragment.article.WorksSmallVideoFragment;
import com.lanvitor.apps.roadc.fragment.article.WorksVideoFragment;
import com.lanvitor.apps.roadc.interfaces.contract.CreativeCenterctivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.CreativeCenterctivityPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The creator centre (/my/creavicecenter): the signed-in author's published articles, videos and
 * short videos (the works mode of the drafts' lists: edit and delete on each row), and the way to
 * the drafts.
 */
public class CreativeCenterActivity extends BaseMVPActivity<CreativeCenterctivityContainer.ICreativeCenterctivityView, CreativeCenterctivityPresenterImpl>
        implements CreativeCenterctivityContainer.ICreativeCenterctivityView<CreativeCenterBean> {

    private final List<String> mTitleList = Arrays.asList("文章", "视频", "小视频");

    @Override
    public CreativeCenterctivityPresenterImpl createPresenter() {
        return new CreativeCenterctivityPresenterImpl(new WeakReference<CreativeCenterctivityContainer.ICreativeCenterctivityView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_index;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("创作中心");
        setRight("草稿箱", v -> ARouter.getInstance().build("/my/draft").navigation());
        mPresenter.handelMyWorksCenter();
    }

    @Override
    public void initListener() {
    }

    /** The works' tabs, once the centre answered that the user may see it. */
    @Override
    public void myWorksCenterSuc(CreativeCenterBean bean) {
        List<Fragment> fragments = Arrays.asList(WorksContentFragment.newInstance(DraftManagementActivity.WORKS),
                WorksVideoFragment.newInstance(DraftManagementActivity.WORKS),
                WorksSmallVideoFragment.newInstance(DraftManagementActivity.WORKS));
        ViewPager viewPager = findViewById(R.id.view_pager);
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(mTitleList.get(index));
                titleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        indicator.setNavigator(navigator);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentPageAdapter(getSupportFragmentManager(), fragments, mTitleList));
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
