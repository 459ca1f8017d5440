package com.lanvitor.apps.roadc.activity.history;

import androidx.fragment.app.Fragment;

import com.lanvitor.apps.roadc.base.BaseTabsActivity;
import com.lanvitor.apps.roadc.fragment.star.StarContentFragment;
import com.lanvitor.apps.roadc.fragment.star.StarSmallVideoFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的点赞 (/my/starnew): the liked articles and short videos, a tab each, as CollectActivity
 * shows the collected ones.
 */
public class StarActivity extends BaseTabsActivity {

    public StarActivity() {
        super("我的点赞", Arrays.asList("文章", "小视频"));
    }

    @Override
    protected List<Fragment> createFragments() {
        return Arrays.asList(StarContentFragment.newInstance(), StarSmallVideoFragment.newInstance());
    }
}
