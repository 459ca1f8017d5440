package com.lanvitor.apps.roadc.activity.mine;

import androidx.fragment.app.Fragment;

import com.lanvitor.apps.roadc.base.BaseTabsActivity;
import com.lanvitor.apps.roadc.fragment.history.MyPushMessageFragment;
import com.lanvitor.apps.roadc.fragment.history.MyPushNotifyFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Host of /my/pushmessage: the interactions pushed to the user (MyPushMessageFragment) and the
 * notices beside them (MyPushNotifyFragment), a tab each.
 */
public class MyPushMessageActivity extends BaseTabsActivity {

    public MyPushMessageActivity() {
        super("消息通知", Arrays.asList("互动", "通知"));
    }

    @Override
    protected List<Fragment> createFragments() {
        return Arrays.asList(MyPushMessageFragment.newInstance(), MyPushNotifyFragment.newInstance());
    }
}
