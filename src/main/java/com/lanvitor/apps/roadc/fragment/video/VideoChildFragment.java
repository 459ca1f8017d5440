/*
 * Loads one category's short videos into a two-column grid page by page and opens the player on a
 * tap. Every request goes through handleIndexRecommend with the argument 0. The category, current
 * page and page size reach the presenter only through this view's contract getters, and page is
 * set to 1 for a fresh load. indexRecommendSuccessfully clears the list on page 1 and appends
 * otherwise, then stores the server's nextPage, where 0 means no more pages. Loading starts in
 * onLazyInitView, and refresh and load-more reuse the same call.
 */
package com.lanvitor.apps.roadc.fragment.video;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.common.VideoPubuAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.interfaces.contract.VideoChildFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.VideoChldFragmentPresenterImpl;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One video category (cateCode) as a two-column grid of short videos, paged by the server's
 * nextPage; a tap plays the video with the loaded list around it.
 */
public class VideoChildFragment extends BaseStateMVPFragment<VideoChildFragmentContainer.IVideoChildFragmentView, VideoChldFragmentPresenterImpl>
        implements VideoChildFragmentContainer.IVideoChildFragmentView<ShortVideoDetailBean> {

    /**
     * Reaches the request only through getPageSize.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Stays "" when the argument is missing or null, so getCateCode never returns null.
     */
    private String cateCode = "";
    /**
     * Next page to request: 1 for a first-page load that replaces the grid, 0 when the server
     * reported no next page.
     */
    private int page = 1;
    private BoCaiRecyclerView mRecyclerView;
    private VideoPubuAdapter mAdapter;
    private final ArrayList<ShortVideoDetailBean.ListBean> listBeans = new ArrayList<>();

    public static VideoChildFragment getInstance(String cateCode) {
        VideoChildFragment fragment = new VideoChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateCode", cateCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // A null value keeps the "" default rather than overwriting it.
        if (getArguments() != null && getArguments().getString("cateCode") != null) {
            cateCode = getArguments().getString("cateCode");
        }
    }

    @Override
    protected VideoChldFragmentPresenterImpl createPresenter() {
        return new VideoChldFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        page = 1;
        // page is reset before the call, so getPage returns 1 for this request.
        mPresenter.handleIndexRecommend(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_child_layout;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.videos_recycler_view);
        mRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter shares listBeans, so it shows whatever the success callback leaves in the
        // list.
        mAdapter = new VideoPubuAdapter(R.layout.video_pubu_recycler_item, listBeans);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The player gets the whole loaded list, the tapped position, the category and the
            // current next page.
            if (position >= 0 && position < listBeans.size()) {
                SkipToActivityUitls.skipToVideoDetail(listBeans.get(position).getId(), SkipToActivityUitls.contentCard.INDEX, cateCode,
                        listBeans, position, page, "video/index");
            }
        });
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(refreshLayout -> {
            // Resetting page to 1 makes the result replace the grid instead of appending to it.
            page = 1;
            mPresenter.handleIndexRecommend(0);
        });
        mRecyclerView.getmBaseRefreshLayout().setOnLoadMoreListener(refreshLayout -> {
            // A page of 0 ends load-more without a request.
            if (page != 0) {
                mPresenter.handleIndexRecommend(0);
            } else {
                mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    public void indexRecommendSuccessfully(ShortVideoDetailBean bean) {
        // Only a first-page result clears the grid, and later pages append.
        if (page == 1) {
            listBeans.clear();
        }
        if (bean != null && bean.getList() != null) {
            listBeans.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (listBeans.isEmpty()) {
            statusLayoutManager.showEmptyData();
        } else {
            statusLayoutManager.showContent();
        }
        // A null response or page info ends paging. For example, nextPage 4 makes the next
        // load-more run with getPage returning 4.
        page = bean == null || bean.getPage() == null ? 0 : bean.getPage().getNextPage();
        if (page == 0) {
            mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
        } else {
            mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
            // Turns load-more back on after an earlier end, as when a refresh follows the last
            // page.
            mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
        }
    }

    @Override
    public String getCateCode() {
        return cateCode;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void showNetWorkFailedStatus(String hideViewFlag) {
        // A failed later page keeps the loaded grid, and only a failed first page shows the error
        // view.
        if (page == 1 && statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Both indicators are finished after every request, whether it was a refresh or a
        // load-more.
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }
}
