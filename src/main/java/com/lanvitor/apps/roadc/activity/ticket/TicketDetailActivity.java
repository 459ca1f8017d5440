/*
 * Shows a TicketDetailFragment for ticket_id under a title bar and asks for confirmation before
 * leaving when the fragment reports unfilled edits would be lost. Both the system back press and
 * the title's left button look the fragment up by TICKET_DETAIL_FRAGMENT_TAG. The dialog appears
 * only when that lookup returns a TicketDetailFragment whose isEditSomeThing is true. In every
 * other case the activity leaves at once.
 */
package com.lanvitor.apps.roadc.activity.ticket;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.fragment.ticket.TicketDetailFragment;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;

public class TicketDetailActivity extends BaseActivity {

    /**
     * The tag initView adds the fragment under; both back handlers find it by this value, so they
     * must match.
     */
    public static final String TICKET_DETAIL_FRAGMENT_TAG = "TicketDetailFragment";
    /**
     * Package-private; the injector in this package writes it from the Intent extra, and initView
     * passes it to the fragment.
     */
    String ticket_id;

    @Override
    public void onBackPressedSupport() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TICKET_DETAIL_FRAGMENT_TAG);
        if(fragment instanceof TicketDetailFragment){
            if(((TicketDetailFragment) fragment).isEditSomeThing()){
                DialogUtils.showNormalDialog(TicketDetailActivity.this,
                            "提示",
                            "返回后已填写的信息将不会保存确定返回吗？",
                        "取消",
                        "我知道了",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Calls the base back handling rather than this override,
                                    // which would otherwise open the dialog again.
                                    TicketDetailActivity.super.onBackPressedSupport();
                                }
                            }, null, false);
            }else{
                super.onBackPressedSupport();
            }
        }else{
            super.onBackPressedSupport();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("申请提现");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TICKET_DETAIL_FRAGMENT_TAG);
                if(fragment instanceof TicketDetailFragment){
                    if(((TicketDetailFragment) fragment).isEditSomeThing()){
                        DialogUtils.showNormalDialog(TicketDetailActivity.this,
                                "提示",
                                "返回后已填写的信息将不会保存确定返回吗？",
                                "取消",
                                "我知道了",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The left button finishes the activity directly instead
                                        // of going through back handling.
                                        finish();
                                    }
                                }, null, false);
                    }else{
                        finish();
                    }
                }else{
                    finish();
                }
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Added with the tag the back handlers search for, so the edit check can find this
        // instance.
        ft.add(R.id.content, TicketDetailFragment.getInstance(ticket_id), TICKET_DETAIL_FRAGMENT_TAG);
        ft.commitNow();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_list_layout;
    }

    @Override
    public void initData() {
    }

}
