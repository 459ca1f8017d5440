package com.lanvitor.apps.roadc.activity.askprice;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChooseModelBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.ShopDynamicBean;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePrivateOrderChooseModelContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.AskPricePrivateOrderChooseModelPresenterImpl;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The ask-price form's model choice at one dealer
 * (/dialog/short_video_bao_jia_private_order_choose_pbrand_series_model, "uid", "psid"): the
 * series' models that the dealer quotes, or the cars of a dealer's post ("related_cars"); the
 * model picked goes to AskPriceActivity as event 17.
 */
public class AskPricePrivateOrderChooseModelActivity extends BaseMVPActivity<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView, AskPricePrivateOrderChooseModelPresenterImpl>
        implements AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView<AskPricePrivateOrderChooseModelBean> {

    private final List<AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean> models = new ArrayList<>();
    /** The engine group of each model, at the same index. */
    private final List<String> groups = new ArrayList<>();
    private BaseQuickAdapter<AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public AskPricePrivateOrderChooseModelPresenterImpl createPresenter() {
        return new AskPricePrivateOrderChooseModelPresenterImpl(new WeakReference<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView>(this));
    }

    @Override
    public void initData() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(View view) {
        createTitleLayout("选择车型");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_compare_brand, models) {
            @Override
            protected void convert(BaseViewHolder helper, AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean item) {
                int position = models.indexOf(item);
                helper.setText(R.id.tv_letter, groups.get(position));
                helper.setGone(R.id.tv_letter, position == 0 || !groups.get(position).equals(groups.get(position - 1)));
                helper.setText(R.id.tv_name, item.getMname() + (TextUtils.isEmpty(item.getPrice()) ? "  暂无报价" : "  报价 " + item.getPrice() + "万"));
            }
        };
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            EventBusUtils.post(new EventMessage.Builder().setCode(17).setFlag("mes_success").setEvent(models.get(position)).create());
            finish();
        });
        recyclerView.setAdapter(adapter);
        List<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> relatedCars =
                (List<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean>) getIntent().getSerializableExtra("related_cars");
        if (relatedCars == null) {
            mPresenter.handleLeadGetPrivateModes();
            return;
        }
        for (ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean car : relatedCars) {
            AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean model = new AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean();
            model.setMid(car.getMid());
            model.setMname(car.getMname());
            model.setInfoid(car.getInfoid());
            model.setPrice(car.getPrice());
            model.setLeadPic(car.getCover());
            models.add(model);
            groups.add("");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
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
        models.clear();
        groups.clear();
        if (bean != null && bean.getList() != null) {
            for (AskPricePrivateOrderChooseModelBean.ListBeanX group : bean.getList()) {
                for (AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean model : group.getList()) {
                    models.add(model);
                    groups.add(group.getTitle());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        showError(msg);
    }
}
