/*
 * Shows the stored unread message count on a title bar button. A tap on the button opens the
 * message type screen. The count is read from prefs when the view is created and read again each
 * time an event with code 37 arrives.
 */
package com.lanvitor.apps.roadc.msg.ui.segment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.android.supportfragment.SupportFragment;
import com.lanvitor.apps.databinding.MsgFragmentMsgBarBinding;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.msg.ui.MsgTypeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message button of a title bar: shows the unread count that MsgRouteReceiver stores
 * ("NOTICE_COUNT" in the "USER" prefs, announced with event 37) and opens the message centre.
 */
public class MsgBarFragment extends SupportFragment {

    private MsgFragmentMsgBarBinding mBinding;

    public static MsgBarFragment newInstance() {
        return new MsgBarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = MsgFragmentMsgBarBinding.inflate(inflater, container, false);
        mBinding.areaBtnMsg.setOnClickListener(v -> startActivity(MsgTypeActivity.newIntent(getActivity())));
        // Registration starts in onCreateView and ends in onDestroyView, so events only reach the
        // fragment while mBinding's views exist.
        EventBus.getDefault().register(this);
        // Reads the stored count at once, so the badge is right before any event arrives.
        showCount();
        return mBinding.getRoot();
    }

    /**
     * MAIN delivery keeps the view updates on the UI thread even when the event is posted from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message != null && message.getCode() == 37) {
            showCount();
        }
    }

    private void showCount() {
        int count = SPUtils.getInstance("USER").getInt("NOTICE_COUNT", 0);
        mBinding.tvMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // For example, 120 shows "99+". Zero or a negative count hides the badge; its text is
        // still set.
        mBinding.tvMsgCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
