/*
 * Runs two presenters against one view: the main one from createPresenter loads the level tags,
 * and a second one, made in initData, loads the ranking for a level. setSuccessDataView tells
 * their answers apart by type. A TopSalesParamsBean rebuilds the tags and triggers loadRanking,
 * and any other answer is read as a TopSalesBean and replaces the rows. The loading state shown in
 * initView stays until a ranking arrives. Picking a tag makes it the only selected one and reloads
 * the ranking.
 */
package com.lanvitor.apps.roadc.activity.ranking;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.ranking.SalesRankingAdapter;
import com.lanvitor.apps.roadc.adapter.ranking.SalesRankingTagAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.ranking.TopSalesBean;
import com.lanvitor.apps.roadc.bean.ranking.TopSalesParamsBean;
import com.lanvitor.apps.roadc.interfaces.contract.SaleMainContract;
import com.lanvitor.apps.roadc.interfaces.contract.SaleRankingContract;
import com.lanvitor.apps.roadc.interfaces.presenter.SaleMainPresenterImpl;
import com.lanvitor.apps.roadc.interfaces.presenter.SaleRankingPresenterImpl;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sales ranking ("/index/activity_sales_ranking", 销量排行 of the home menu): the level tags
 * that SaleMainPresenterImpl loads, and for the chosen tag the series by their sales, which
 * SaleRankingPresenterImpl loads. A series' ask-price button opens the ask-price form. Both
 * contracts' views have the same methods, so this one class is the view of both presenters.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SalesRankingActivity extends BaseMVPActivity<SaleMainContract.ISaleRankingView, SaleMainPresenterImpl>
        implements SaleMainContract.ISaleRankingView, SaleRankingContract.ISaleRankingView {

    // The second presenter, for the ranking request; its answers come back through the same view
    // methods.
    private SaleRankingPresenterImpl rankingPresenter;
    // The children of every level, flattened in the order the levels arrive; the select flag on
    // each decides which ranking is loaded.
    private final List<TopSalesParamsBean.LevelsBean.ChildBean> tags = new ArrayList<>();
    // Backs mAdapter; it is cleared and refilled on each ranking answer, so the empty view shows
    // when a level has no rows.
    private final List<TopSalesBean.ListBean> list = new ArrayList<>();
    private SalesRankingTagAdapter tagAdapter;
    private SalesRankingAdapter mAdapter;

    @Override
    public SaleMainPresenterImpl createPresenter() {
        return new SaleMainPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_ranking;
    }

    @Override
    public void initData() {
        rankingPresenter = new SaleRankingPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("销量排行");
        RecyclerView tagRecyclerView = findViewById(R.id.rv_tags);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new SalesRankingTagAdapter(R.layout.item_help_select_car_tag, tags);
        tagRecyclerView.setAdapter(tagAdapter);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SalesRankingAdapter(R.layout.item_sales_ranking, list);
        mAdapter.setEmptyView(R.layout.view_custom_empty_data, recyclerView);
        recyclerView.setAdapter(mAdapter);
        statusLayoutManager.showLoading();
        mPresenter.getTopSalesParams();
    }

    @Override
    public void initListener() {
        tagAdapter.setOnItemClickListener((adapter, v, position) -> {
            for (TopSalesParamsBean.LevelsBean.ChildBean tag : tags) {
                // Comparing by identity with the clicked item clears every other flag, so exactly
                // one tag is selected when loadRanking runs.
                tag.setSelect(tag == tags.get(position));
            }
            tagAdapter.notifyDataSetChanged();
            loadRanking();
        });
        // The row's psid opens the ask-price form from this page.
        mAdapter.setOnItemChildClickListener((adapter, v, position) ->
                AskPriceActivityActionStartUtils.fromIndexTopSalePage(list.get(position).getPsid()));
    }

    /**
     * The ranking of the chosen tag.
     */
    private void loadRanking() {
        // The first selected tag wins. If none is selected, as when a fresh tag list carries no
        // flags, the first tag is selected and requested. With no tags at all, nothing is
        // requested.
        for (TopSalesParamsBean.LevelsBean.ChildBean tag : tags) {
            if (tag.isSelect()) {
                rankingPresenter.getTopSales(Collections.singletonMap("level", tag.getName()));
                return;
            }
        }
        if (!tags.isEmpty()) {
            tags.get(0).setSelect(true);
            tagAdapter.notifyDataSetChanged();
            rankingPresenter.getTopSales(Collections.singletonMap("level", tags.get(0).getName()));
        }
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // A retry starts again from the tags, so the selection comes from the freshly loaded
        // flags.
        statusLayoutManager.showLoading();
        mPresenter.getTopSalesParams();
    }

    /**
     * The tags (TopSalesParamsBean), then the ranking of the chosen one (TopSalesBean).
     */
    @Override
    public void setSuccessDataView(Object model) {
        if (model instanceof TopSalesParamsBean) {
            tags.clear();
            if (((TopSalesParamsBean) model).getLevels() != null) {
                for (TopSalesParamsBean.LevelsBean level : ((TopSalesParamsBean) model).getLevels()) {
                    // Each level's children are appended; the level itself does not become a tag.
                    tags.addAll(level.getChild());
                }
            }
            tagAdapter.notifyDataSetChanged();
            loadRanking();
            return;
        }
        // Any answer that is not a tag answer is cast to TopSalesBean; a null model or a null list
        // leaves the rows empty.
        list.clear();
        if (model != null && ((TopSalesBean) model).getList() != null) {
            list.addAll(((TopSalesBean) model).getList());
        }
        mAdapter.notifyDataSetChanged();
        // Content shows only after a ranking answer; a tag answer on its own keeps the loading
        // state.
        statusLayoutManager.showContent();
    }

    @Override
    public void setEmptyView() {
        statusLayoutManager.showEmptyData();
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // The message is not shown; the error layout takes the content's place.
        statusLayoutManager.showError();
    }

    @Override
    public void dismissLoading() {
        // The null check guards against a call that arrives before statusLayoutManager is set.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
