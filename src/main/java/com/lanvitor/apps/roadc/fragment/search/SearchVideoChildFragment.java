/*
 * Shows the video results for one search keyword as a two-column grid that pages in more results
 * as the user scrolls. The keyword comes from the fragment arguments or from setDataChange, and
 * the presenter reads it back through getCateCode. The presenter also reads page and getPageSize,
 * and it returns results through indexRecommendSuccessfully. Those results are appended to
 * listBeans, which the adapter shares. The page field carries the server's next-page number
 * between calls. Setting it to 1 makes the next response replace the list, and a next page of 0
 * turns off load-more.
 */
package com.lanvitor.apps.roadc.fragment.search;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.common.VideoPubuAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.interfaces.contract.SearchVideoChildFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.SearchVideoChldFragmentPresenterImpl;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.itemLine.SpaceViewItemLine;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SearchVideoChildFragment extends BaseStateMVPFragment<SearchVideoChildFragmentContainer.IVideoChildFragmentView,
        SearchVideoChldFragmentPresenterImpl> implements SearchVideoChildFragmentContainer.IVideoChildFragmentView<ShortVideoDetailBean> {

    /**
     * recyclerview 自定义的一个包含下刷新上拉加载recyclerview
     */
    private BoCaiRecyclerView videos_recycler_view;

    /**
     * This one list object is handed to the adapter and to the video detail screen. Every change
     * to it must be followed by a matching adapter notify call, or the grid and the data drift
     * apart.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> listBeans = new ArrayList<>();

    private VideoPubuAdapter videoPubuAdapter;

    /**
     * Holds the page number the presenter requests next. It starts at 1, is reset to 1 for a fresh
     * load, and is then overwritten with the response's next page. The value 0 means the last page
     * has been reached.
     */
    private int page = 1;

    public static final int PAGE_SIZE = 10;

    /**
     * Set from the arguments or from setDataChange, and handed to the presenter through
     * getCateCode.
     */
    private String keyword;

    /**
     * Stores the keyword in the arguments bundle, so setArguments below can pick it up and it can
     * be read back from the arguments later.
     */
    public static SearchVideoChildFragment getInstance(String keyword) {
        SearchVideoChildFragment fragment = new SearchVideoChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            keyword = args.getString("keyword");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_child_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    protected SearchVideoChldFragmentPresenterImpl createPresenter() {
        return new SearchVideoChldFragmentPresenterImpl(new WeakReference<SearchVideoChildFragmentContainer.IVideoChildFragmentView>(this));
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_new;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first search runs only when the fragment is lazily initialised, not when it is
        // created.
        requestApi();
    }

    @Override
    protected void requestApi() {
        // Resetting to 1 makes indexRecommendSuccessfully clear the list instead of appending to
        // it.
        page = 1;
        mPresenter.handleIndexRecommend();
    }

    @Override
    public void initView(View view) {

        videos_recycler_view = view.findViewById(R.id.videos_recycler_view);
        videos_recycler_view.getmBaseRefreshLayout().setBackgroundColor(getResources().getColor(R.color.transparent));
        videos_recycler_view.addItemDecoration(new SpaceViewItemLine(SysUtils.Dp2Px(activity, 0), SysUtils.Dp2Px(activity, 0.5f), SysUtils.Dp2Px(activity, 1.0f), true));
        // The video cards are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        videos_recycler_view.getRecyclerView().setLayoutManager(gridLayoutManager);
        initAdapter();
    }

    private void initAdapter() {
        videoPubuAdapter = new VideoPubuAdapter(R.layout.video_pubu_recycler_item, listBeans);
        videoPubuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Skips clicks on positions the list no longer holds, for example after a refresh
                // has cleared it.
                if (position < listBeans.size()) {
                    // Passes the shared list, the tapped index and the current next-page value,
                    // together with source tags, to the detail screen.
                    SkipToActivityUitls.skipToVideoDetail(listBeans.get(position).getId(), "search_page", keyword, listBeans, position, page, "search/yiluVideo");
                }
            }
        });
        videos_recycler_view.setAdapter(videoPubuAdapter);
    }

    @Override
    public void initListener() {

        videos_recycler_view.getmBaseRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through requestApi, so page is reset first.
                requestApi();
            }
        });
        videos_recycler_view.getmBaseRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves page alone, so it asks for the next page stored by the last
                // response.
                mPresenter.handleIndexRecommend();
            }
        });
        videos_recycler_view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both branches pause image loading while the list moves and resume it when
                // scrolling stops. They differ only in that the first also requires the fragment
                // not to be detached before calling Glide.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!isDetached() && activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //滑动停止
                            Glide.with(SearchVideoChildFragment.this).resumeRequests();
                        } else {
                            Glide.with(SearchVideoChildFragment.this).pauseRequests();
                        }
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //滑动停止
                            Glide.with(SearchVideoChildFragment.this).resumeRequests();
                        } else {
                            Glide.with(SearchVideoChildFragment.this).pauseRequests();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Both indicators are closed because the same callback ends pull-to-refresh and load-more
        // requests.
        videos_recycler_view.getmBaseRefreshLayout().finishRefresh();
        videos_recycler_view.getmBaseRefreshLayout().finishLoadMore();
    }

    @Override
    public void indexRecommendSuccessfully(ShortVideoDetailBean bean) {
        if (bean != null) {
            if (bean.getList() != null) {
                // A page of 1 or 0 means this response starts a fresh list. The old items are
                // dropped and the adapter is told before the new ones are added. Example: with
                // page 1 and 10 results, curSize is 0 and newSize is 10, so items 0 to 9 are
                // inserted; if nextPage is 2, the next load-more appends at index 10.
                if ((page == 1) || (page == 0)) {
                    listBeans.clear();
                    videoPubuAdapter.notifyDataSetChanged();
                }
                int curSize = listBeans.size();
                if (bean.getList() != null) {
                    listBeans.addAll(bean.getList());
                }
                int newSize = listBeans.size();
                // Items are announced only when some were actually added, and only as the newly
                // appended range.
                if (curSize < newSize) {
                    videoPubuAdapter.notifyItemRangeInserted(curSize, newSize - curSize);
                }
                // The empty view appears only when nothing at all is held, not merely when this
                // page came back empty.
                if (listBeans.size() == 0) {
                    setEmptyView();
                } else {
                    statusLayoutManager.showContent();
                }
            }
            if (bean.getPage() != null) {
                // If the response has no page info, page keeps its old value, and the next
                // load-more asks for the same page again.
                page = bean.getPage().getNextPage();
                if (bean.getPage().getNextPage() == 0) {
                    // A next page of 0 ends paging, and the footer stops offering load-more.
                    videos_recycler_view.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    // Re-enables load-more in case an earlier response had turned it off.
                    videos_recycler_view.getmBaseRefreshLayout().setNoMoreData(false);
                }
            }
        }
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
    public void setEmptyView() {
        // The state layout may not exist yet, so each call that switches state checks for null
        // first.
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void setErrorView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public String getCateCode() {
        return keyword;
    }

    public void setDataChange(String keyword) {
        // When offline, nothing changes: the old keyword, the list and the page all stay as they
        // were.
        if (NetworkUtils.isConnected()) {
            this.keyword = keyword;
            // A new keyword restarts paging, so the next response replaces the old results.
            page = 1;
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
            }
            // The presenter may not be created yet if the view has not been initialised.
            if (mPresenter != null) {
                mPresenter.handleIndexRecommend();
            }
        }
    }
}
