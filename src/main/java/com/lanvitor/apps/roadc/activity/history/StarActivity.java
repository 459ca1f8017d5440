package com.lanvitor.apps.roadc.activity.history;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.fragment.star.StarContentFragment;
import com.lanvitor.apps.roadc.fragment.star.StarSmallVideoFragment;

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
 * 我的点赞 (/my/starnew): the liked articles and short videos, a tab each, as CollectActivity
 * shows the collected ones.
 */
public class StarActivity extends BaseActivity {

    private final List<String> mTitleList = Arrays.asList("文章", "小视频");

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        createTitleLayout("我的点赞");
        List<Fragment> fragments = Arrays.asList(StarContentFragment.newInstance(), StarSmallVideoFragment.newInstance());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentPageAdapter(getSupportFragmentManager(), fragments, mTitleList));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(mTitleList.get(index));
                titleView.setTextSize(16);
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
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_index;
    }
}
