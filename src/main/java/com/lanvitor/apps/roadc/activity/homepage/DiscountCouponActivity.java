/*
 * Shows one shop's coupon and lets the user claim it with a phone number. The three public id
 * fields come from the launching Intent through the companion injector. initView binds every view,
 * pre-fills the phone field from the "USER" preferences, then asks the presenter for the coupon
 * details using those ids. The presenter answers through getCouponInfoSuc, which fills the page
 * and attaches the claim handler. A claim goes back to the presenter with the same ids plus the
 * phone number, and success ends in getCouponSuc. Loading, empty and error states go through the
 * inherited statusLayoutManager.
 */
package com.lanvitor.apps.roadc.activity.homepage;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.CouponInfoBean;
import com.lanvitor.apps.roadc.interfaces.contract.DiscountCouponContract;
import com.lanvitor.apps.roadc.interfaces.presenter.DiscountCouponPresenterImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

import java.lang.ref.WeakReference;

/**
 * 领取优惠券Activity
 */
public class DiscountCouponActivity extends BaseMVPActivity<DiscountCouponContract.IDiscountCouponView, DiscountCouponPresenterImpl> implements DiscountCouponContract.IDiscountCouponView<CouponInfoBean> {

    /**
     * Public so the injector can assign them. All three are passed unchanged to both presenter
     * calls, and any missing extra arrives as null.
     */
    public String shopCode;
    public String conId;
    public String sellerId;

    private TextView mTitleTv;
    private TextView mAddressTv;
    private TextView mMobileTv;
    private TextView mMoneyTv;
    private TextView mCouponTitleTv;
    private TextView mCouponDateTv;
    private EditText mPhoneNumEdit;
    private TextView mCarModelTitleTv;
    private TextView mCarModelContentTv;
    private TextView mRegulationTitleTv;
    private TextView mRegulationContentTv;
    private TextView mGetCouponTv;
    private TextView mShopTv;

    /**
     * Both error kinds use the same layout resource, so the two branches of
     * showNetWorkFailedStatus share one look.
     */
    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page_coupon_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View rootView) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("微店");
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setBackgroundResource(R.drawable.icon_car_detail_back_black);

        //标题
        mTitleTv = findViewById(R.id.tv_title);
        //地址
        mAddressTv = findViewById(R.id.tv_address);
        //电话
        mMobileTv = findViewById(R.id.tv_mobile);
        //优惠券金额
        mMoneyTv = findViewById(R.id.tv_youhuiquan_money);
        //优惠券标题
        mCouponTitleTv = findViewById(R.id.tv_youhuiquan_title);
        //优惠券时间
        mCouponDateTv = findViewById(R.id.tv_youhuiquan_date);
        //手机号
        mPhoneNumEdit = findViewById(R.id.input_et);
        // The saved number and the cursor at its end are set only when a non-empty number is
        // stored. Otherwise the field keeps its layout content.
        String phoneNumber = SPUtils.getInstance("USER").getString("USER_PHONE");
        if (!TextUtils.isEmpty(phoneNumber)) {
            mPhoneNumEdit.setText(phoneNumber);
            mPhoneNumEdit.setSelection(phoneNumber.length());
        }
        //相关车型标题
        mCarModelTitleTv = findViewById(R.id.tv_car_title);
        //相关车型
        mCarModelContentTv = findViewById(R.id.tv_car_model_content);
        //使用规则标题
        mRegulationTitleTv = findViewById(R.id.tv_regulation_title);
        //使用规则内容
        mRegulationContentTv = findViewById(R.id.tv_regulation_content);
        //领取按钮
        mGetCouponTv = findViewById(R.id.tv_get);
        //底部信息
        mShopTv = findViewById(R.id.tv_shop);
        // The fetch starts only after every view is bound, because getCouponInfoSuc writes
        // straight into these fields.
        loadData();
    }

    /**
     * With no presenter nothing is requested, and the page stays in whatever state the base class
     * set.
     */
    private void loadData() {
        if (mPresenter != null) {
            mPresenter.getCouponInfo(shopCode, conId, sellerId);
        }
    }

    @Override
    public void getCouponInfoSuc(CouponInfoBean model) {
        // A null model changes nothing: content is not shown and this method attaches no click
        // handler to the claim button.
        if (model != null) {
            showContentView();
            mTitleTv.setText(model.getConame());
            mAddressTv.setText("地址：" + model.getAddress());
            mMobileTv.setText("电话：" + model.getMobile());
            mMoneyTv.setText(model.getMoney());
            mCouponTitleTv.setText(model.getTitle());
            mCouponDateTv.setText(AppUtils.getString(model.getBegin_time()) + "~" + AppUtils.getString(model.getEnd_time()));
            // The related-car title and list are hidden when the list is null or empty.
            if (model.getRelatedCar() == null || model.getRelatedCar().size() == 0) {
                mCarModelTitleTv.setVisibility(View.GONE);
                mCarModelContentTv.setVisibility(View.GONE);
            } else {
                mCarModelTitleTv.setVisibility(View.VISIBLE);
                mCarModelContentTv.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                //相关车型
                for (int i = 0; i < model.getRelatedCar().size(); i++) {
                    // Every entry except the first starts on a new line. For cars A and B the text
                    // becomes "1、A；", a line break, then "2、B；".
                    if (i > 0) {
                        sb.append("\n");
                    }
                    sb.append((i + 1)).append("、");
                    sb.append(model.getRelatedCar().get(i).getMname());
                    sb.append("；");
                }
                mCarModelContentTv.setText(sb);
            }
            mRegulationContentTv.setText(model.getDesc());
            // The handler is attached only once data has arrived, and each later success replaces
            // it.
            mGetCouponTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phoneNum = mPhoneNumEdit.getText().toString().trim();
                    // Only the trimmed length is checked, not the characters. A 10-digit entry
                    // shows the toast, while any 11-character entry is sent.
                    if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
                        BaseToast.showRoundRectToast("请输入正确的手机号码");
                    } else {
                        mPresenter.getCoupon(shopCode, conId, sellerId, phoneNum);
                    }
                }
            });
            mShopTv.setText("本活动解释权归" + model.getConame() + "所有");
        }
    }

    @Override
    public void getCouponSuc() {
        BaseToast.showRoundRectToast("成功领取，请凭借手机号到店享受优惠");
    }

    public void showContentView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public DiscountCouponPresenterImpl createPresenter() {
        // The presenter gets the view through a WeakReference.
        return new DiscountCouponPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            // The empty state uses a no-data icon, the text "暂无内容" and an empty second line.
            statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无内容", "");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMessage) {
        if (statusLayoutManager != null) {
            // The connectivity check is made when the failure is reported. If the device is
            // connected the generic error layout is shown, otherwise the network-error layout.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

}
