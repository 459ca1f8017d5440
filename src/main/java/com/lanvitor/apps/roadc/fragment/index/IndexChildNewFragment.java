package com.lanvitor.apps.roadc.fragment.index;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.index.IndexChildTagNewAdapter;
import com.lanvitor.apps.roadc.adapter.index.IndexFallAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.base.SendListener;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.interfaces.contract.IndexChildContract;
import com.lanvitor.apps.roadc.interfaces.presenter.IndexChildPresenterImpl;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.activity.GoCreateUtils;
import com.lanvitor.apps.roadc.view.MyLoadMoreView;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of the home feed pager: the category's (cateCode) articles and videos as a two-column
 * waterfall, paged by hasNextPage, under the row of its child tags. Scrolling away from the top
 * tells the listener, so the home tab button can turn into "back to top".
 */
public class IndexChildNewFragment extends BaseStateMVPFragment<IndexChildContract.IIndexChildView, IndexChildPresenterImpl>
        implements IndexChildContract.IIndexChildView<IndexIndexNewBean> {

    private String cateCode = "";
    private int page = 1;
    private int hasNextPage = 0;
    private SendListener listener;
    private RecyclerView tagRecyclerView;
    private BoCaiRecyclerView mRecyclerView;
    private IndexChildTagNewAdapter tagAdapter;
    private IndexFallAdapter mAdapter;
    private final List<IndexIndexNewBean.ChildCateBean> tagList = new ArrayList<>();
    private final List<IndexIndexNewBean.ListBean> listData = new ArrayList<>();

    public static IndexChildNewFragment newInstance(String cateCode) {
        IndexChildNewFragment fragment = new IndexChildNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateCode", cateCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @Override
    protected IndexChildPresenterImpl createPresenter() {
        return new IndexChildPresenterImpl(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("cateCode") != null) {
            cateCode = bundle.getString("cateCode");
        }
    }

    @Override
    public void initView(View view) {
        tagRecyclerView = view.findViewById(R.id.rv_child_tag);
        LinearLayoutManager tagManager = new LinearLayoutManager(getContext());
        tagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(tagManager);
        tagAdapter = new IndexChildTagNewAdapter(tagList, this);
        tagRecyclerView.setAdapter(tagAdapter);

        mRecyclerView = view.findViewById(R.id.rv_child_feed);
        mRecyclerView.getmBaseRefreshLayout().setEnableLoadMore(false);
        mRecyclerView.getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayout.VERTICAL));
        mAdapter = new IndexFallAdapter(listData, cateCode);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> {
            if (hasNextPage == 1) {
                page++;
                mPresenter.getIndexChildData(cateCode, page);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView.getRecyclerView());
    }

    @Override
    public void initListener() {
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.getIndexChildData(cateCode, page);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < listData.size()) {
                open(listData.get(position));
            }
        });
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listener == null) {
                    return;
                }
                if (recyclerView.canScrollVertically(-1)) {
                    listener.changeToTop();
                } else {
                    listener.changeToIndex();
                }
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        page = 1;
        mPresenter.getIndexChildData(cateCode, page);
    }

    /**
     * Opens a feed item the way the waterfall feeds do: articles, posts and videos in their
     * readers, topics in the topic list, a series on its page, ads on their web page.
     */
    private void open(IndexIndexNewBean.ListBean bean) {
        switch (bean.getItemType()) {
            case 1001:
                GoCreateUtils.goEditActivity(bean, GoCreateUtils.TYPE.ARTICLE, false, 0, getActivity());
                break;
            case 1002:
                GoCreateUtils.goEditActivity(bean, GoCreateUtils.TYPE.POST, false, 0, getActivity());
                break;
            case 1003:
                GoCreateUtils.goEditActivity(bean, GoCreateUtils.TYPE.LONGVIDEO, false, 0, getActivity());
                break;
            case 2001:
                // As IndexFallChildFragment opens a video: the item as the feed's list, then the category's next videos.
                List<ShortVideoDetailBean.ListBean> videos = new ArrayList<>();
                IndexFallChildFragment.currentShorVideoBeansToDetail(videos, Collections.singletonList(bean));
                ARouter.getInstance().build("/video/short_video_detail")
                        .withString("id", bean.getId())
                        .withString("content_card", "index_video")
                        .withString("category_id", cateCode)
                        .withString("list", new Gson().toJson(videos))
                        .withInt("currentIndex", 0)
                        .withInt("currentPage", page)
                        .withString("path", "video/index")
                        .navigation();
                break;
            case 9001:
                SkipToActivityUitls.skipToChoose2(bean.getId(), bean.getImport());
                break;
            case 9010:
                ARouter.getInstance().build("/index/talk_list").navigation();
                break;
            case 9000:
            case 1101:
            case 1102:
                String url = bean.getItemType() == 9000 ? bean.getOutUrl() : bean.getLinkUrl();
                IntellijCall.create("webv", "open").put("url", url).call(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void setSuccessDataView(IndexIndexNewBean data) {
        if (data == null) {
            setEmptyView();
            return;
        }
        hasNextPage = data.getHasNextPage();
        if (page == 1) {
            tagList.clear();
            if (data.getChildCate() != null) {
                tagList.addAll(data.getChildCate());
            }
            tagAdapter.notifyDataSetChanged();
            tagRecyclerView.setVisibility(tagList.isEmpty() ? View.GONE : View.VISIBLE);
            listData.clear();
        }
        if (data.getList() != null) {
            listData.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (hasNextPage == 1) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        if (listData.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void setSuccessDataView(IndexBigVBean data) {
    }

    @Override
    public void setEmptyView() {
        if (page == 1 && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无数据");
        }
    }

    @Override
    public void showNetWorkFailedStatus() {
        if (page != 1) {
            page--;
            BaseToast.showRoundRectToast("加载失败");
        } else if (statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void focusFinish(FocusBean data) {
    }

    @Override
    public void delFinish() {
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mRecyclerView != null) {
            mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_child_new;
    }
}
