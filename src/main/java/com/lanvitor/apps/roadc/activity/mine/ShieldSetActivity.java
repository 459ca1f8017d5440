/*
 * Lists the users the signed-in user shields and lets each one be unshielded. The presenter
 * delivers the list to setSuccessDataView or to setEmptyView. A successful unshield re-requests
 * the whole list instead of removing the row locally.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.UserShieldBean;
import com.lanvitor.apps.roadc.interfaces.contract.ShieldSetContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ShieldSetPresenterImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 屏蔽设置 (/my/shield): the users the signed-in user shields, each with a button that lifts it.
 */
public class ShieldSetActivity extends BaseMVPActivity<ShieldSetContract.IShieldSetView, ShieldSetPresenterImpl>
        implements ShieldSetContract.IShieldSetView<UserShieldBean> {

    private TextView mEmptyView;
    /**
     * Starts empty; its rows are replaced as a whole each time the list arrives.
     */
    private BaseQuickAdapter<UserShieldBean.ListBean, BaseViewHolder> mAdapter;

    @Override
    public ShieldSetPresenterImpl createPresenter() {
        return new ShieldSetPresenterImpl(new WeakReference<ShieldSetContract.IShieldSetView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shield_set;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("屏蔽设置");
        mEmptyView = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<UserShieldBean.ListBean, BaseViewHolder>(R.layout.item_shield, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, UserShieldBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getNickname());
                // Only the unshield button is registered, so any child click the adapter reports
                // comes from it.
                helper.addOnClickListener(R.id.tv_unshield);
            }
        };
        // The row's id goes to the delete request; the list is not touched until the presenter
        // confirms.
        mAdapter.setOnItemChildClickListener((adapter, v, position) ->
                mPresenter.userShieldDel(mAdapter.getItem(position).getId()));
        recyclerView.setAdapter(mAdapter);
        mPresenter.userShieldList(new HashMap<>());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void setEmptyView() {
        // Clears the rows as well, so lifting the last shield leaves no stale row behind the empty
        // text.
        mAdapter.setNewData(new ArrayList<>());
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetWorkFailedStatus(String hideViewFlag) {
        // The failure message is shown as it is, and the current rows stay.
        BaseToast.showRoundRectToast(hideViewFlag);
    }

    @Override
    public void setSuccessDataView(UserShieldBean mBean) {
        // A null bean, a null list and an empty list all take the empty path.
        if (mBean == null || mBean.getList() == null || mBean.getList().isEmpty()) {
            setEmptyView();
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mAdapter.setNewData(mBean.getList());
    }

    @Override
    public void userShieldDelSuccess() {
        BaseToast.showRoundRectToast("已取消屏蔽");
        // Reloading instead of removing the row keeps the positions matching the server's list.
        mPresenter.userShieldList(new HashMap<>());
    }
}
