/*
 * Shows a pull-to-refresh, paged list of market articles and opens a detail screen for the article
 * the user taps. initData creates dataList, and initView builds the adapter on that same list,
 * wires refresh and load-more to the presenter and asks for page 1. The presenter answers through
 * getMarketArticleSuccessfully, showNetWorkFailedStatus and dismissLoading. The page field is the
 * shared cursor: refresh and reLoadNetWorkData reset it to 1, each success replaces it with the
 * server's next page, and 0 marks the end.
 */
package com.lanvitor.apps.roadc.activity.ranking;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.ranking.MarketArticleBean;
import com.lanvitor.apps.roadc.interfaces.contract.MarketArticleListContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.MarketArticleListPresenterImpl;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 行情
 */
public class MarketArticleListActivity extends BaseMVPActivity<MarketArticleListContainer.IMarketArticleListView, MarketArticleListPresenterImpl> implements MarketArticleListContainer.IMarketArticleListView<MarketArticleBean> {

    private BoCaiRecyclerView mBocaiRecyclerView;
    private BaseQuickAdapter<MarketArticleBean.DataBean, BaseViewHolder> mAdapter; //适配器
    private List<MarketArticleBean.DataBean> dataList; //数据源
    /**
     * Page to request next. It starts at 1, is set from the response after each success, and
     * becomes 0 once no pages remain. Both 0 and 1 are handled as a first-page load when results
     * or errors arrive.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("促销行情");
        mBocaiRecyclerView=(BoCaiRecyclerView)findViewById(R.id.mBoCaiRecyclerView);
        mBocaiRecyclerView.setLinearLayout();
        // Pull-down resets the cursor to 1, so the success handler replaces the list instead of
        // appending to it.
        mBocaiRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(refreshlayout -> {
            page=1;
            mPresenter.handleGetMarketArticle(page);
        });
        // Load-more sends the cursor unchanged, which the last successful response already set to
        // its next page.
        mBocaiRecyclerView.getmBaseRefreshLayout().setOnLoadMoreListener(refreshlayout -> {
            mPresenter.handleGetMarketArticle(page);
        });
        // The adapter is built on dataList itself, so items added to dataList appear once the
        // notify calls in getMarketArticleSuccessfully run.
        mAdapter=new BaseQuickAdapter<MarketArticleBean.DataBean, BaseViewHolder>(R.layout.market_article_list_item,dataList) {
            @Override
            protected void convert(BaseViewHolder helper, MarketArticleBean.DataBean item) {
                RelativeLayout mLayout1=(RelativeLayout)helper.getView(R.id.mLayout1);
                RelativeLayout mLayout2=(RelativeLayout)helper.getView(R.id.mLayout2);
                TextView mTitleTextView=(TextView) helper.getView(R.id.mTitleTextView);
                mTitleTextView.setText(item.getTitle());
                ImageView mBgImageView=(ImageView) helper.getView(R.id.mBgImageView);
                GlideImageUtils.loadImageCorner(mContext, item.getCover(), mBgImageView, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(),4);
                // The promotion badge is shown only when is_activity is 1. Setting GONE in the
                // other case also clears a badge left on a recycled row.
                ImageView mCuXiaoView=(ImageView) helper.getView(R.id.mCuXiaoView);
                //1.活动详情 2.资讯详情 3.砍价详情 4.行情详情
                if(item.getIs_activity()==1){
                    mCuXiaoView.setVisibility(View.VISIBLE);
                }else {
                    mCuXiaoView.setVisibility(View.GONE);
                }
                // The line count is read in a posted task because the TextView's Layout exists
                // only after layout; while it is still null, the row takes the two-line branch.
                // Titles longer than two lines get three lines and the second meta row (the views
                // ending in 2). Other titles get two lines and the first row. Both branches set
                // every visibility, so a recycled row never keeps the previous item's arrangement.
                mTitleTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTitleTextView.getLayout() != null && mTitleTextView.getLayout().getLineCount() > 2) { //可能会返回空
                            mTitleTextView.setMaxLines(3);
                            mLayout1.setVisibility(View.GONE);
                            mLayout2.setVisibility(View.VISIBLE);
                            TextView mCompanyTextView = (TextView) helper.getView(R.id.mCompanyTextView2);
                            TextView mDateTextView = (TextView) helper.getView(R.id.mDateTextView2);
                            mCompanyTextView.setText(item.getShopname());
                            mDateTextView.setText(item.getCreate_time());
                        } else {
                            mTitleTextView.setMaxLines(2);
                            mLayout1.setVisibility(View.VISIBLE);
                            mLayout2.setVisibility(View.GONE);
                            TextView mCompanyTextView = (TextView) helper.getView(R.id.mCompanyTextView);
                            TextView mDateTextView = (TextView) helper.getView(R.id.mDateTextView);
                            mCompanyTextView.setText(item.getShopname());
                            mDateTextView.setText(item.getCreate_time());
                        }
                    }
                });
            }
        };
        mBocaiRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps whose position falls outside dataList.
                if (dataList.size() > position && position  >= 0) {
                    // is_activity picks the target. A value of 1 opens the activity route with aid
                    // and type "1" as extras. Values 2 and 3 load the same haggleorNews asset
                    // page, with aid and type added by HtmlUtils.getHtmlUrl, in the information or
                    // haggle screen. Any other value loads the index asset page in the hangqing
                    // screen.
                    if(dataList.get(position).getIs_activity() == 1){
                        String buid = dataList.get(position).getAid();
                        String type = dataList.get(position).getIs_activity()+"";
                        ARouter.getInstance()
                                .build("/index/activity_activity")
                                .withString("aid", buid)
                                .withString("type", type)
                                .navigation();
                    }else if(dataList.get(position).getIs_activity() == 2){
                        Map<String, String> map = new HashMap<>();
                        map.put("aid", dataList.get(position).getAid());
                        map.put("type", dataList.get(position).getIs_activity()+"");
                        Bundle bundle = new Bundle();
                        bundle.putString("url",HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html",map));
                        ARouterUtils.navigation("/index/activity_information",bundle);
                    }else if(dataList.get(position).getIs_activity() == 3){
                        Map<String, String> map = new HashMap<>();
                        map.put("aid", dataList.get(position).getAid());
                        map.put("type", dataList.get(position).getIs_activity()+"");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html",map));
                        ARouterUtils.navigation("/index/activity_haggle",bundle);
                    }else{
                        Map<String, String> map = new HashMap<>();
                        map.put("aid",dataList.get(position).getAid());
                        map.put("type", dataList.get(position).getIs_activity()+"");
                        Bundle bundle = new Bundle();
                        bundle.putString("url",HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html",map));
                        ARouterUtils.navigation("/index/activity_hangqing",bundle);
                    }
                }
            }
        });
        //请求行情数据
        mPresenter.handleGetMarketArticle(page);
    }

    @Override
    public void initData() {
        // Must run before initView, because the adapter is constructed with this list.
        dataList = new ArrayList<> ();
    }

    @Override
    public void initListener() {

    }

    @Override
    public MarketArticleListPresenterImpl createPresenter() {
        // The presenter gets only a WeakReference to this activity, so it does not keep the
        // activity alive on its own.
        return new MarketArticleListPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Returning true lets showNetWorkFailedStatus pass its isUserStateLayoutManager() check
        // and show the error view.
        return true;
    }

    /***
    分页：
     next非0有下一页
     最后页没有下一页
     根据next的值，请求下一页
     */
    @Override
    public void getMarketArticleSuccessfully(MarketArticleBean data) {
        // Stops the pull-down spinner whether this response answered a refresh or a load-more.
        mBocaiRecyclerView.getmBaseRefreshLayout().finishRefresh();
        // Page 0 or 1 means a first load. The list is replaced and the adapter reattached so every
        // row is rebuilt, and the status layout switches to the list.
        if(page==0 || page==1){
            dataList.clear();
            dataList.addAll(data.getData());
            mBocaiRecyclerView.setAdapter(mAdapter);
            statusLayoutManager.showContent();
        }else {
            // Append path: with 10 items held and 10 returned, startIndex 10 and endIndex 20 give
            // notifyItemRangeInserted(10, 10). An empty page leaves the two equal and falls back
            // to notifyDataSetChanged.
            int startIndex = dataList.size();
            dataList.addAll(data.getData());
            int endIndex = dataList.size();
            if (startIndex < endIndex) {
                Log.d("刷新数据","----"+startIndex+"------"+endIndex);
                mAdapter.notifyItemRangeInserted(startIndex,endIndex - startIndex);
            }else {
                mAdapter.notifyDataSetChanged();
            }
        }
        // Without a page object the cursor keeps its old value, so the next load-more requests the
        // same page number again.
        if(data.getPage()!=null){
            // For example, nextPage 2 makes the next load-more fetch page 2, while nextPage 0
            // turns load-more off. The else branch turns it back on after a refresh whose response
            // still has further pages.
            page=data.getPage().getNextPage();
            if(page==0){
                mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData(); //第一页也执行了无更多操作？？？
            }else{
                mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMore();
                mBocaiRecyclerView.getmBaseRefreshLayout().setNoMoreData(false); //恢复上拉状态
            }
        }
    }

    @Override
    protected void reLoadNetWorkData() {
        // A retry always starts over from page 1.
        page=1;
        mPresenter.handleGetMarketArticle(page);
    }

    @Override
    public void showNetWorkFailedStatus(String error) {
        // A failure with the cursor at 1, or at 0 after the last page, switches to the error view.
        // A failure on a later page keeps the list on screen and shows a toast.
        if (page == 0 || page == 1) {
            //初始化或刷新失败
            if (isUserStateLayoutManager() && statusLayoutManager != null) {
                statusLayoutManager.showError(); //无数据加载失败
            }
        } else {
            BaseToast.showRoundRectToast("网络加载错误~");
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading(); //清除加载框
        }
        // Ends both the refresh and the load-more animation, since this can follow either kind of
        // request.
        mBocaiRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mBocaiRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }

}
