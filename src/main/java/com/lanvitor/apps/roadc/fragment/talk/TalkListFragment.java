/*
 * Shows all topics in a refreshable list that pages by the server's nextPage. requestApi shows the
 * loading state and asks for page 1, pull-to-refresh also resets to page 1, and load-more asks for
 * the stored page. setSuccessDataView clears the list only when page is 1, appends the new topics
 * and stores nextPage, where 0 stops further loading. Tapping a row opens that topic's page
 * through the router with its id.
 */
package com.lanvitor.apps.roadc.fragment.talk;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.talk.TalkBean;
import com.lanvitor.apps.roadc.interfaces.contract.TalkContract;
import com.lanvitor.apps.roadc.interfaces.presenter.TalkPresenterImpl;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All topics, paged by the server's nextPage; a tap opens the topic's page.
 */
public class TalkListFragment extends BaseStateMVPFragment<TalkContract.ITalkView, TalkPresenterImpl>
        implements TalkContract.ITalkView<TalkBean> {

    /**
     * Page to request next: 1 replaces the list, and 0 means the server reported no more pages.
     */
    private int page = 1;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter<TalkBean.TalkListBean, BaseViewHolder> mAdapter;
    private final List<TalkBean.TalkListBean> list = new ArrayList<>();

    public static TalkListFragment newInstance() {
        return new TalkListFragment();
    }

    @Override
    protected TalkPresenterImpl createPresenter() {
        // The presenter receives the fragment itself.
        return new TalkPresenterImpl(this);
    }

    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        page = 1;
        mPresenter.getTalkList(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_talk_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // The back icon closes the hosting activity when there is one.
        view.findViewById(R.id.iv_talk_back).setOnClickListener(v -> {
            if (activity != null) {
                activity.finish();
            }
        });
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<TalkBean.TalkListBean, BaseViewHolder>(R.layout.layout_item_talk_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, TalkBean.TalkListBean item) {
                ImageView img = helper.getView(R.id.img);
                GlideImageUtils.loadImageCorner(mContext, item.getCover(), img, 4);
                helper.setText(R.id.title, "#" + (item.getName() == null ? "" : item.getName()));
                // For example, 120 followers and 30 participants show "120人关注 · 30人参与".
                helper.setText(R.id.content, item.getFollowers() + "人关注 · " + item.getParticipants() + "人参与");
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Loads the first page as soon as the view is built.
        requestApi();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions outside the list are ignored.
            if (position >= 0 && position < list.size()) {
                ARouter.getInstance().build("/index/talk_one_list")
                        .withInt("topicId", list.get(position).getId())
                        .navigation();
            }
        });
        // A refresh resets to page 1 but, unlike requestApi, does not show the loading overlay.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.getTalkList(page);
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // At page 0 no request is made; the footer only closes in its no-more state.
            if (page != 0) {
                mPresenter.getTalkList(page);
            } else {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    public void setSuccessDataView(TalkBean bean) {
        statusLayoutManager.goneLoading();
        mSwipeRefreshLayout.finishRefresh();
        // Checked before page is updated, so it reflects the request just answered.
        if (page == 1) {
            list.clear();
        }
        if (bean != null && bean.getList() != null) {
            list.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
        // A null response or missing page info counts as the end; for example, a nextPage of 3
        // makes the next load-more ask for page 3.
        page = bean == null || bean.getPage() == null ? 0 : bean.getPage().getNextPage();
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setEmptyView() {
        statusLayoutManager.showEmptyData();
    }

    @Override
    public void showNetWorkFailedStatus(String hideViewFlag) {
        statusLayoutManager.showError();
    }

    @Override
    public void attentionTopicSuccess() {
    }

    @Override
    public void cancleAttentionTopicSuccess() {
    }

    @Override
    public void dismissLoading() {
        // Each indicator is closed only when its view exists.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadMore();
        }
    }
}
