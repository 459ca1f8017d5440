/*
 * Loads the anchor attributes as soon as the view is built, turns each into a radio button, and
 * submits the checked one's id as "attribute_id". The presenter answers the two requests through
 * openLiveSuc and sumitLiveSuc, and a successful application closes the screen.
 */
package com.lanvitor.apps.roadc.activity.live;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.live.AttributesBean;
import com.lanvitor.apps.roadc.bean.live.SumitOpenLiveBean;
import com.lanvitor.apps.roadc.interfaces.contract.OpenLiveContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.OpenLivePresenterImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Description 开通直播预告权限 (/my/openlive): the anchor attributes to choose from, and the application
 * with the chosen one.
 */
public class OpenLiveActivity extends BaseMVPActivity<OpenLiveContainer.IOpenLiveView, OpenLivePresenterImpl>
        implements OpenLiveContainer.IOpenLiveView<AttributesBean, SumitOpenLiveBean> {

    private RadioGroup mAttributesRg;

    @Override
    public OpenLivePresenterImpl createPresenter() {
        return new OpenLivePresenterImpl(new WeakReference<OpenLiveContainer.IOpenLiveView>(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_live_layout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("开通直播预告");
        mAttributesRg = findViewById(R.id.rg_attributes);
        // The list is requested once per view creation, and its answer arrives in openLiveSuc.
        mPresenter.handleOpenLive(new HashMap<>());
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // With nothing checked, getCheckedRadioButtonId gives View.NO_ID (-1) and the lookup
            // returns null, which the next check catches.
            View checked = mAttributesRg.findViewById(mAttributesRg.getCheckedRadioButtonId());
            if (checked == null) {
                BaseToast.showRoundRectToast("请选择主播身份");
                return;
            }
            Map<String, String> params = new HashMap<>();
            // The tag holds the attribute id set in openLiveSuc, and the cast needs it to be a
            // String.
            params.put("attribute_id", (String) checked.getTag());
            mPresenter.handleOpenSumitLive(params);
        });
    }

    @Override
    public void openLiveSuc(AttributesBean bean) {
        // The group is cleared first, so a repeated answer replaces the buttons instead of adding
        // a second set; a null bean or null list leaves the group empty.
        mAttributesRg.removeAllViews();
        if (bean == null || bean.getList() == null) {
            return;
        }
        for (AttributesBean.ListBean attribute : bean.getList()) {
            RadioButton button = new RadioButton(this);
            // A generated id lets the group track which button is checked, which the submit
            // handler reads back.
            button.setId(View.generateViewId());
            button.setText(attribute.getName());
            button.setTag(attribute.getId());
            mAttributesRg.addView(button);
        }
    }

    @Override
    public void sumitLiveSuc(SumitOpenLiveBean bean) {
        BaseToast.showRoundRectToast("申请已提交");
        finish();
    }

    // The presenter has shown the failure; the choice stays for another try.
    @Override
    public void showNetWorkFailedStatus(String message) {
    }
}
