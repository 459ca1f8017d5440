/*
 * Shows a live preview detail page whose title action and content fragment depend on the
 * "pageType" extra. Type 1 adds a report icon and a user detail fragment loaded by id. Type 2 adds
 * an edit action and an author fragment loaded by id, which is kept for refreshes. Any other value
 * shows an author fragment built from the serialized "bean" extra. Sticky EventBus events on the
 * main thread close the page (code 47) or refresh the kept fragment (code 44), each only with the
 * flag "mes_success".
 */
package com.lanvitor.apps.roadc.activity.live;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.fragment.live.AuthorLiveDetailFragment;
import com.lanvitor.apps.roadc.fragment.live.UserLiveDetailFragment;
import com.lanvitor.apps.roadc.utils.activity.ReportStartActionUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.share.BaseShareDialog;
import com.lanvitor.apps.roadc.view.share.ShareHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 直播详情
 */
public class LiveDetailActivity extends BaseActivity {

    /**
     * Defaults to 3 when the extra is missing, which selects the bean-based fragment.
     */
    private int pageType = 3;//1 可举报  2 可编辑  其他 展示传入的bean
    private String detailId;
    private LiveListBean mBean;
    /**
     * Set only when pageType is 2, so a code 44 event refreshes nothing on other page types.
     */
    private AuthorLiveDetailFragment authorLiveDetailFragment;

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("pageType", 3);
            detailId = getIntent().getStringExtra("detailId");
            mBean = (LiveListBean) getIntent().getSerializableExtra("bean");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_detail_layout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("直播预告详情");//页面标题
        // The report icon replaces the right-hand text; shielding from the dialog does nothing
        // here, and only report is handled.
        if (pageType == 1 && layout_right != null) {
            layout_right.setVisibility(View.VISIBLE);
            ImageView rightImg = findViewById(R.id.rightImg);
            rightImg.setImageResource(R.drawable.icon_report_black);
            rightImg.setVisibility(View.VISIBLE);
            findViewById(R.id.rightText).setVisibility(View.GONE);
            rightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BaseShareDialog(LiveDetailActivity.this , ShareHelper.TYPE_LIVE , detailId , 3).setOnShidldReportListener(new BaseShareDialog.OnShidldReportListener() {
                        @Override
                        public void shield(boolean isCancelShield) {

                        }

                        @Override
                        public void report() {
                            // Passes the detail id through, so the report targets this live
                            // preview.
                            ReportStartActionUtils.actionStart(12 , detailId);
                        }
                    }).show();
                }
            });
        } else if (pageType == 2 && layout_right != null) {
            // Edit reopens the create-live route for this id, with isEditPublish "1" marking it as
            // an edit.
            setRight("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", detailId);
                    bundle.putString("isEditPublish", "1");
                    ARouterUtils.navigation("/create/live", bundle);
                }
            });
        }

        FragmentTransaction fragmentMission = getSupportFragmentManager().beginTransaction();
        if (pageType == 1) {
            fragmentMission.replace(R.id.content, UserLiveDetailFragment.getInstance(detailId));
        } else if (pageType == 2) {
            authorLiveDetailFragment = AuthorLiveDetailFragment.getInstance(detailId);
            fragmentMission.replace(R.id.content, authorLiveDetailFragment);
        } else {
            // Only this branch uses mBean; detailId is ignored, and the bean is passed on even if
            // the extra was absent.
            fragmentMission.replace(R.id.content, AuthorLiveDetailFragment.getInstance(mBean));
        }

        // commitNow attaches the fragment synchronously, so authorLiveDetailFragment is in place
        // before events can ask it to refresh.
        fragmentMission.commitNow();
    }

    /**
     * Being sticky, this also receives the most recent EventMessage posted before this page
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage mEvent) {
        if (mEvent.getCode() == 47) {//关闭页面
            if (TextUtils.equals(mEvent.getFlag(), "mes_success")) {
                finish();
                return;
            }
        } else if (mEvent.getCode() == 44) {//刷新详情
            if (TextUtils.equals(mEvent.getFlag(), "mes_success")) {
                if (authorLiveDetailFragment != null)
                    authorLiveDetailFragment.resh();
                return;
            }
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Opts into the base class EventBus registration that onMainThreadLoginSuccess depends on.
        return true;
    }


}
