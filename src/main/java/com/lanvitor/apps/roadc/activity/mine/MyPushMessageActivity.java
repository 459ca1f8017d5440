package com.lanvitor.apps.roadc.activity.mine;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.fragment.history.MyPushMessageFragment;
import com.lanvitor.apps.roadc.fragment.history.MyPushNotifyFragment;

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
 * Host of /my/pushmessage: the interactions pushed to the user (MyPushMessageFragment) and the
 * notices beside them (MyPushNotifyFragment), one tab each.
 */
public class MyPushMessageActivity extends BaseActivity {

    private final List<String> mTitleList = Arrays.asList("互动", "通知");

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        createTitleLayout("消息通知");
        ViewPager viewPager = findViewById(R.id.view_pager);
        List<Fragment> fragments = Arrays.asList(MyPushMessageFragment.newInstance(), MyPushNotifyFragment.newInstance());
        viewPager.setAdapter(new BaseFragmentPageAdapter(getSupportFragmentManager(), fragments, mTitleList));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(mTitleList.get(index));
                title.setNormalColor(getResources().getColor(R.color.base_text_caption));
                title.setSelectedColor(getResources().getColor(R.color.base_text_title));
                title.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_index;
    }
}
