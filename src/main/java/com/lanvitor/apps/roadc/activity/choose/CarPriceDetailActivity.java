/*
 * Loads a model's price at one dealer and shows it with the dealer's name and address. initView
 * shows the loading state and sends "id" and "sellerId" to the presenter. The presenter answers
 * through setSuccessDataView on success or showNetWorkFailedStatus on failure. The loaded bean is
 * kept in car so the ask-price button can pass its shop code and model id. Until a bean arrives
 * the button does nothing.
 */
package com.lanvitor.apps.roadc.activity.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.CarDetailBean;
import com.lanvitor.apps.roadc.interfaces.contract.CarPriceDetailContract;
import com.lanvitor.apps.roadc.interfaces.presenter.CarPriceDetailPresenterImpl;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The car price page (/baojia/carpricedetail, "id" the model, "sellerId" the dealer): the model as
 * the dealer prices it, with the dealer; 询底价 opens the ask-price form at that dealer.
 */
public class CarPriceDetailActivity extends BaseMVPActivity<CarPriceDetailContract.ICarPriceDetailView, CarPriceDetailPresenterImpl>
        implements CarPriceDetailContract.ICarPriceDetailView<CarDetailBean> {

    /**
     * This stays null until a non-null bean loads; the ask-price click checks it.
     */
    private CarDetailBean car;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_price_detail;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public CarPriceDetailPresenterImpl createPresenter() {
        return new CarPriceDetailPresenterImpl(new WeakReference<CarPriceDetailContract.ICarPriceDetailView>(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        createTitleLayout("车款报价");
        // Loading is shown before the request is sent; dismissLoading hides it.
        statusLayoutManager.showLoading();
        Map<String, String> params = new HashMap<>();
        // Both extras pass through StringNullUtils, so the request map holds converted strings
        // even when an extra is missing.
        params.put("id", StringNullUtils.getString(getIntent().getStringExtra("id")));
        params.put("sellerId", StringNullUtils.getString(getIntent().getStringExtra("sellerId")));
        mPresenter.getCarPriceInfo(params);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_ask_price).setOnClickListener(v -> {
            if (car != null) {
                // The shop code and model id come from the loaded bean, not from the intent.
                AskPriceActivityActionStartUtils.fromModelShopPage(car.getShopCode(), car.getMid());
            }
        });
    }

    @Override
    public void setSuccessDataView(CarDetailBean bean) {
        // With a null bean the empty state shows and car stays null, so the ask-price button stays
        // inert.
        if (bean == null) {
            statusLayoutManager.showEmptyData();
            return;
        }
        car = bean;
        statusLayoutManager.showContent();
        // The price line shows "暂无报价" when the price is null or empty. Otherwise it reads, for
        // example, "报价：18.5万" for price "18.5".
        GlideImageUtils.loadImageNet(this, bean.getLeadPic(), (ImageView) findViewById(R.id.iv_car_image));
        ((TextView) findViewById(R.id.tv_car_name)).setText(StringNullUtils.getString(bean.getPsname()) + " " + StringNullUtils.getString(bean.getMname()));
        ((TextView) findViewById(R.id.tv_car_price)).setText(bean.getPrice() == null || bean.getPrice().isEmpty() ? "暂无报价" : "报价：" + bean.getPrice() + "万");
        ((TextView) findViewById(R.id.tv_car_direct_price)).setText("指导价：" + StringNullUtils.getString(bean.getGuide_price()) + "万");
        ((TextView) findViewById(R.id.tv_shop_name)).setText(StringNullUtils.getString(bean.getShopName()));
        ((TextView) findViewById(R.id.tv_shop_address)).setText(StringNullUtils.getString(bean.getShopAddress()));
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Any failure switches to the error state; the message is not shown.
        statusLayoutManager.showError();
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
