package com.lanvitor.apps.roadc.activity.askprice;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.AskPricePublicOrderChooseModelBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePublicOrderChooseModelContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.AskPricePublicOrderChooseModelPresenterImpl;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The ask-price form's model choice (/dialog/short_video_bao_jia_public_order_choose_model,
 * "psid"): the series' models by engine with their lowest quote; the model picked goes to
 * AskPriceActivity as event 13.
 */
public class AskPricePublicOrderChooseModelActivity extends BaseMVPActivity<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView, AskPricePublicOrderChooseModelPresenterImpl>
        implements AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView<AskPricePublicOrderChooseModelBean> {

    private final List<AskPricePublicOrderChooseModelBean.ListBeanX.ListBean> models = new ArrayList<>();
    /** The engine group of each model, at the same index. */
    private final List<String> groups = new ArrayList<>();
    private BaseQuickAdapter<AskPricePublicOrderChooseModelBean.ListBeanX.ListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public AskPricePublicOrderChooseModelPresenterImpl createPresenter() {
        return new AskPricePublicOrderChooseModelPresenterImpl(new WeakReference<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView>(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        createTitleLayout(getIntent().getStringExtra("psName"));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AskPricePublicOrderChooseModelBean.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_compare_brand, models) {
            @Override
            protected void convert(BaseViewHolder helper, AskPricePublicOrderChooseModelBean.ListBeanX.ListBean item) {
                int position = models.indexOf(item);
                helper.setText(R.id.tv_letter, groups.get(position));
                helper.setGone(R.id.tv_letter, position == 0 || !groups.get(position).equals(groups.get(position - 1)));
                helper.setText(R.id.tv_name, item.getMname() + (TextUtils.isEmpty(item.getPrice()) ? "  暂无报价" : "  报价 " + item.getPrice() + "万"));
            }
        };
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            EventBusUtils.post(new EventMessage.Builder().setCode(13).setFlag("mes_success").setEvent(models.get(position)).create());
            finish();
        });
        recyclerView.setAdapter(adapter);
        mPresenter.handleLeadGetModelsInPseriesModes();
    }

    @Override
    public void initListener() {
    }

    @Override
    public String getPsid() {
        return getIntent().getStringExtra("psid");
    }

    @Override
    public void leadGetModelsInPseriesSuc(AskPricePublicOrderChooseModelBean bean) {
        models.clear();
        groups.clear();
        if (bean != null && bean.getList() != null) {
            for (AskPricePublicOrderChooseModelBean.ListBeanX group : bean.getList()) {
                for (AskPricePublicOrderChooseModelBean.ListBeanX.ListBean model : group.getList()) {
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
