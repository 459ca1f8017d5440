package com.lanvitor.apps.roadc.activity.askprice;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The ask-price form's model choices: the models under their engine group, each with its quote; the
 * model picked goes to AskPriceActivity as the choice's event, and the choice closes.
 */
abstract class AskPriceChooseModelActivity<V extends IBaseView, P extends BasePresenter<V>, M> extends BaseMVPActivity<V, P> {

    private final List<M> models = new ArrayList<>();
    /** The engine group of each model, at the same index. */
    private final List<String> groups = new ArrayList<>();
    private BaseQuickAdapter<M, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    /** The model's name and its quote, "" when no dealer quotes it. */
    protected abstract String[] nameAndPrice(M model);

    /** Sets up the list, whose tap posts the model with the event code. */
    protected void initList(String title, final int eventCode) {
        createTitleLayout(title);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<M, BaseViewHolder>(R.layout.item_compare_brand, models) {
            @Override
            protected void convert(BaseViewHolder helper, M item) {
                int position = models.indexOf(item);
                String[] nameAndPrice = nameAndPrice(item);
                helper.setText(R.id.tv_letter, groups.get(position));
                helper.setGone(R.id.tv_letter, position == 0 || !groups.get(position).equals(groups.get(position - 1)));
                helper.setText(R.id.tv_name, nameAndPrice[0] + (TextUtils.isEmpty(nameAndPrice[1]) ? "  暂无报价" : "  报价 " + nameAndPrice[1] + "万"));
            }
        };
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            EventBusUtils.post(new EventMessage.Builder().setCode(eventCode).setFlag("mes_success").setEvent(models.get(position)).create());
            finish();
        });
        recyclerView.setAdapter(adapter);
    }

    /** Starts the list over. */
    protected void clear() {
        models.clear();
        groups.clear();
    }

    protected void add(String group, List<M> groupModels) {
        for (M model : groupModels) {
            models.add(model);
            groups.add(group);
        }
    }

    protected void show() {
        adapter.notifyDataSetChanged();
    }

    public void showNetWorkFailedStatus(String msg) {
        showError(msg);
    }
}
