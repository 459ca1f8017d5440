/*
 * Shows a shop's coupons and articles together in one paged RecyclerView, loading data through
 * ExerciseListPresenterImpl.getArticleList(page, uid, smid). Requests start from requestApi, lazy
 * init, pull-to-refresh and load-more, and responses come back to setSuccessDataView. That method
 * flattens coupons and articles into wrapperList, the list given to the adapter, and tags each row
 * with a numeric item type. The page field is shared state: 0 or 1 means a first page, which
 * rebuilds the list, and any other value appends to it. After each response, page is overwritten
 * with the server's next page. Item clicks read the row's type and payload to pick a destination
 * screen or show a toast.
 */
package com.lanvitor.apps.roadc.fragment.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.homepage.ExerciseListAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ExerciseListBean;
import com.lanvitor.apps.roadc.bean.ExerciseListWrapperBean;
import com.lanvitor.apps.roadc.bean.HomePageForShopBean;
import com.lanvitor.apps.roadc.interfaces.contract.ExerciseListContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ExerciseListPresenterImpl;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺主页 -> 历史活动/新闻  fragment
 */
public class ExerciseListFragment extends BaseStateMVPFragment<ExerciseListContract.IExerciseListView, ExerciseListPresenterImpl> implements ExerciseListContract.IExerciseListView<ExerciseListBean> {


    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private ExerciseListAdapter mAdapter;
    /**
     * Page number sent with the next request. Refresh and requestApi reset it to 1, and each
     * response that carries page info replaces it with the server's nextPage, where 0 means no
     * more pages. Both 0 and 1 count as a first page in setSuccessDataView, setEmptyView and
     * showNetWorkFailedStatus.
     */
    private int page = 1;
    private String uid;
    private String smid;
    /**
     * Flattened rows shown by the adapter. initData creates it, a first-page response clears and
     * rebuilds it, and later pages append to it in place.
     */
    private List<ExerciseListWrapperBean> wrapperList;


    /**
     * The keys "uid" and "smid" must match the ones onCreate reads back from the arguments.
     */
    public static ExerciseListFragment getInstance(String uid, String smid) {
        ExerciseListFragment fragment = new ExerciseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("smid", smid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle;
        bundle = getArguments();
        // Without arguments, uid and smid stay null and are passed to the presenter and routes as
        // null.
        if (bundle != null) {
            uid = bundle.getString("uid");
            smid = bundle.getString("smid");
        }
    }


    @Override
    protected ExerciseListPresenterImpl createPresenter() {
        return new ExerciseListPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Unlike onLazyInitView, this shows the full-screen loading state and forces page 1, so
        // the response rebuilds the list.
        statusLayoutManager.showLoading();
        page = 1;
        loadData();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Requests whatever page currently holds, without resetting it or showing the loading
        // state. On first creation page is still 1.
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        wrapperList = new ArrayList<>();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        // When online, refresh resets page to 1 so the response replaces the list. When offline,
        // it only closes the header after 500 ms.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                loadData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        // Load-more sends the current page, which already holds the nextPage from the last
        // response. When offline, it closes the footer after 500 ms and clears the no-more-data
        // flag so the user can try again.
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                loadData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ExerciseListAdapter(wrapperList);
        mRecyclerView.setAdapter(mAdapter);

        // Dispatches on the row's item type: 1004 article rows and 1001 coupon rows navigate, and
        // 1002 rows show a toast. Title rows (1000, 1003) match no branch, so clicking them does
        // nothing.
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // Guards against a click position outside the current list, which would otherwise
            // throw from get().
            if (wrapperList.size() > position && position >= 0) {
                ExerciseListWrapperBean wrapper = wrapperList.get(position);
                if (wrapper.getItemType() == 1004) {
                    //文章相关
                    if (wrapper.getT() instanceof ExerciseListBean.ListBean) {
                        ExerciseListBean.ListBean listBean = (ExerciseListBean.ListBean) wrapper.getT();

                        // The article's acid picks the route. 3 opens the information page with
                        // type "2", 14 opens the activity screen with type "1", 86 opens the
                        // haggle page with type "3", and 87 opens the market page built from
                        // index.html with type "0". Any other acid is ignored.
                        switch (listBean.getAcid()){
                            case 3:
                                Map<String, String> params1 = new HashMap<>();
                                params1.put("aid", listBean.getAid() + "");
                                params1.put("type", "2");
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", params1));
                                ARouterUtils.navigation("/index/activity_information", bundle1);
                                break;
                            case 14:
                                String aid =  listBean.getAid() + "";
                                ARouter.getInstance().build("/index/activity_activity")
                                        .withString("aid", aid)
                                        .withString("type","1")
                                        .withString("sellerId",smid)
                                        .navigation();
                                break;
                            case 86:
                                Map<String, String> paramsType14 = new HashMap<>();
                                paramsType14.put("aid", listBean.getAid() + "");
                                paramsType14.put("type", "3");
                                Bundle bundleType14 = new Bundle();
                                bundleType14.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", paramsType14));
                                // smid is passed as sellerId without a null fallback here, unlike
                                // the coupon route below.
                                bundleType14.putString("sellerId", smid);
                                ARouterUtils.navigation("/index/activity_haggle", bundleType14);
                                break;
                            case 87:
                                Map<String, String> paramsType85 = new HashMap<>();
                                paramsType85.put("aid", listBean.getAid() + "");
                                paramsType85.put("type", "0");

                                Bundle bundleType85 = new Bundle();
                                bundleType85.putString("sellerId", smid);
                                bundleType85.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", paramsType85));
                                ARouterUtils.navigation("/index/activity_hangqing", bundleType85);
                                break;
                            default:
                                break;



                        }


                    }
                } else if (wrapper.getItemType() == 1001) {
                    //领取优惠券
                    if (wrapper.getT() instanceof HomePageForShopBean.ArticleCoversBean.ListBean) {
                        HomePageForShopBean.ArticleCoversBean.ListBean listBean = (HomePageForShopBean.ArticleCoversBean.ListBean) wrapper.getT();

                        // Opens coupon detail with uid as shopCode and the coupon id as conId. A
                        // null smid is sent as an empty string.
                        ARouter.getInstance()
                                .build("/coupon/detail")
                                .withString("shopCode", uid)
                                .withString("conId", listBean.getId())
                                .withString("sellerId", null != smid ? smid : "")
                                .navigation();
                    }

                } else if (wrapper.getItemType() == 1002) {
                    //优惠券抢光
                    BaseToast.showRoundRectToast("优惠券抢光了，看看其他活动吧");
                }
            }
        });
    }

    protected void loadData() {
        if (mPresenter != null) {
            mPresenter.getArticleList(page, uid, smid);
        }
    }


    @Override
    public void dismissLoading() {
        // Closes both the refresh header and the load-more footer, so neither indicator stays open
        // whichever gesture started the request.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void setSuccessDataView(ExerciseListBean bean) {
        if (bean != null) {
            List<ExerciseListBean.ListBean> dataList = bean.getList();
            List<HomePageForShopBean.ArticleCoversBean.ListBean> couponList = bean.getCoupon();
            // Rebuild order is a coupon title (1000), then the coupons, then an article title
            // (1003), then the articles (1004); each title appears only if its list is non-empty.
            // Example: two coupons with amounts 5 and 0 plus three articles give seven rows typed
            // 1000, 1001, 1002, 1003, 1004, 1004, 1004.
            if (page == 1 || page == 0) {//刷新
                wrapperList.clear();
                if (couponList != null && couponList.size() > 0) {
                    ExerciseListWrapperBean titleWrapper = new ExerciseListWrapperBean();
                    titleWrapper.setItemType(1000);
                    titleWrapper.setT("店铺优惠");
                    wrapperList.add(titleWrapper);
                    for (int i = 0; i < couponList.size(); i++) {
                        ExerciseListWrapperBean wrapper = new ExerciseListWrapperBean();
                        HomePageForShopBean.ArticleCoversBean.ListBean listBean = couponList.get(i);
                        // A coupon with amount 0 becomes type 1002, whose click only shows the
                        // "grabbed" toast. Any other amount is type 1001 and opens the detail
                        // page.
                        if (listBean.getAmount() == 0) {
                            wrapper.setItemType(1002);
                        } else {
                            wrapper.setItemType(1001);
                        }
                        wrapper.setT(listBean);
                        wrapperList.add(wrapper);
                    }
                }
                if (dataList != null && dataList.size() > 0) {
                    ExerciseListWrapperBean titleWrapper = new ExerciseListWrapperBean();
                    titleWrapper.setItemType(1003);
                    titleWrapper.setT("活动资讯");
                    wrapperList.add(titleWrapper);
                    for (int i = 0; i < dataList.size(); i++) {
                        ExerciseListWrapperBean wrapper = new ExerciseListWrapperBean();
                        ExerciseListBean.ListBean listBean = dataList.get(i);
                        wrapper.setItemType(1004);
                        wrapper.setT(listBean);
                        wrapperList.add(wrapper);
                    }
                }
                // A full notify is needed because the list was cleared and rebuilt, not just
                // extended.
                mAdapter.notifyDataSetChanged();
            } else {
                //加载更多
                int start = wrapperList.size();
                // Later pages add only article rows and no title. Any coupons in the response are
                // ignored here.
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        ExerciseListWrapperBean wrapper = new ExerciseListWrapperBean();
                        ExerciseListBean.ListBean listBean = dataList.get(i);
                        wrapper.setItemType(1004);
                        wrapper.setT(listBean);
                        wrapperList.add(wrapper);
                    }
                }
                int end = wrapperList.size();
                // Only the appended range is announced. Example: with 7 rows already shown and 3
                // new articles, start = 7 and end = 10, giving notifyItemRangeInserted(7, 3). An
                // empty page notifies nothing.
                if (start < end) {
                    mAdapter.notifyItemRangeInserted(start, end - start);
                }
            }

            // page still holds the requested number at this point because it is updated below. So
            // setEmptyView shows the empty state only when a first page came back empty.
            if (wrapperList.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            //加载更多与没有更多的处理
            if (bean.getPage() != null) {
                // The server's nextPage becomes the page for the next load-more. A value of 0
                // shows the "all loaded" footer. If the response has no page info, page stays
                // unchanged.
                int nextPage = bean.getPage().getNextPage();
                page = nextPage;
                if (nextPage == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();//显示全部加载完毕
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            // A null response shows the empty state only when a first page was requested. On later
            // pages the existing rows stay visible.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }

    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Only first-page failures replace the screen with an error state: showError when the
        // device is connected, showNetWorkError when it is not. Later-page failures leave the
        // loaded rows in place.
        if (page == 0 || page == 1) {

            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

}
