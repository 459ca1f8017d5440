/*
 * Shows a series' models, grouped under the server's titles, so the user can pick one for an
 * ask-price order. initView sets up the list with the series name as its title and asks the
 * presenter to load. The presenter reads getPsid and answers through leadGetModelsInPseriesSuc,
 * which rebuilds the list.
 */
package com.lanvitor.apps.roadc.activity.askprice;

import android.view.View;

import com.lanvitor.apps.roadc.bean.AskPricePublicOrderChooseModelBean;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePublicOrderChooseModelContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.AskPricePublicOrderChooseModelPresenterImpl;

import java.lang.ref.WeakReference;

/**
 * The ask-price form's model choice (/dialog/short_video_bao_jia_public_order_choose_model,
 * "psid", "psName"): the series' models with their lowest quote; the model picked goes to
 * AskPriceActivity as event 13.
 */
public class AskPricePublicOrderChooseModelActivity extends AskPriceChooseModelActivity<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView,
        AskPricePublicOrderChooseModelPresenterImpl, AskPricePublicOrderChooseModelBean.ListBeanX.ListBean>
        implements AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView<AskPricePublicOrderChooseModelBean> {

    @Override
    public AskPricePublicOrderChooseModelPresenterImpl createPresenter() {
        return new AskPricePublicOrderChooseModelPresenterImpl(new WeakReference<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView>(this));
    }

    @Override
    public void initView(View view) {
        // The "psName" extra becomes the list title, and 13 is the event code handed to the base
        // list.
        initList(getIntent().getStringExtra("psName"), 13);
        mPresenter.handleLeadGetModelsInPseriesModes();
    }

    @Override
    protected String[] nameAndPrice(AskPricePublicOrderChooseModelBean.ListBeanX.ListBean model) {
        return new String[]{model.getMname(), model.getPrice()};
    }

    @Override
    public String getPsid() {
        return getIntent().getStringExtra("psid");
    }

    @Override
    public void leadGetModelsInPseriesSuc(AskPricePublicOrderChooseModelBean bean) {
        // Clearing first makes each answer replace the rows. A null bean or null list still
        // reaches show, with an empty list.
        clear();
        if (bean != null && bean.getList() != null) {
            for (AskPricePublicOrderChooseModelBean.ListBeanX group : bean.getList()) {
                add(group.getTitle(), group.getList());
            }
        }
        show();
    }
}
