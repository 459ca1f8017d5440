/*
 * Lists the models a user can pick for an ask-price order at one dealer. The rows come either from
 * the cars passed in the launching intent or, when none were passed, from a presenter request.
 * initView decides which source is used. In the request case the presenter reads getUid and
 * getPsid and answers through leadGetPrivateModesSuc, which rebuilds the list. The base list's
 * helpers are called as add for each group, then show, with clear first on the request path.
 */
package com.lanvitor.apps.roadc.activity.askprice;

import android.view.View;

import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChooseModelBean;
import com.lanvitor.apps.roadc.bean.ShopDynamicBean;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePrivateOrderChooseModelContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.AskPricePrivateOrderChooseModelPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The ask-price form's model choice at one dealer
 * (/dialog/short_video_bao_jia_private_order_choose_pbrand_series_model, "uid", "psid"): the
 * series' models that the dealer quotes, or the cars of a dealer's post ("related_cars"); the
 * model picked goes to AskPriceActivity as event 17.
 */
public class AskPricePrivateOrderChooseModelActivity extends AskPriceChooseModelActivity<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView,
        AskPricePrivateOrderChooseModelPresenterImpl, AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean>
        implements AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView<AskPricePrivateOrderChooseModelBean> {

    @Override
    public AskPricePrivateOrderChooseModelPresenterImpl createPresenter() {
        // The presenter holds this view through a WeakReference, so a pending request does not
        // keep the activity strongly reachable.
        return new AskPricePrivateOrderChooseModelPresenterImpl(new WeakReference<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView>(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(View view) {
        // The title and event code 17 go to the base list before any rows are added, since both
        // paths below add rows.
        initList("选择车型", 17);
        // The extra is only Serializable, so this cast is unchecked. A list of another element
        // type would only fail with a ClassCastException when the loop reads an element.
        List<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> relatedCars =
                (List<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean>) getIntent().getSerializableExtra("related_cars");
        // With no "related_cars" extra the rows come from the server, so return here and let the
        // callback call show once data arrives.
        if (relatedCars == null) {
            mPresenter.handleLeadGetPrivateModes();
            return;
        }
        List<AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean> models = new ArrayList<>();
        for (ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean car : relatedCars) {
            // Each related car is copied into the row type the base list draws, with the car's
            // cover mapped to leadPic.
            AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean model = new AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean();
            model.setMid(car.getMid());
            model.setMname(car.getMname());
            model.setInfoid(car.getInfoid());
            model.setPrice(car.getPrice());
            model.setLeadPic(car.getCover());
            models.add(model);
        }
        // The post's cars are not grouped, so they go in as one group with an empty title.
        add("", models);
        show();
    }

    @Override
    protected String[] nameAndPrice(AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean model) {
        // Index 0 is the name and index 1 the price; the base class reads this pair for each row.
        return new String[]{model.getMname(), model.getPrice()};
    }

    @Override
    public String getPsid() {
        return getIntent().getStringExtra("psid");
    }

    @Override
    public String getUid() {
        return getIntent().getStringExtra("uid");
    }

    @Override
    public void leadGetPrivateModesSuc(AskPricePrivateOrderChooseModelBean bean) {
        // Clearing first keeps a repeated callback from adding its groups twice. A null bean or
        // null list still reaches show, with an empty list.
        clear();
        if (bean != null && bean.getList() != null) {
            for (AskPricePrivateOrderChooseModelBean.ListBeanX group : bean.getList()) {
                add(group.getTitle(), group.getList());
            }
        }
        show();
    }
}
