/*
 * Shows a paged list of likes on the user's comments, fetched through the presenter built in
 * createPresenter. Each request sends the current page number. setSuccessDataView replaces the
 * list when page is 0 or 1 and appends to it otherwise, then stores the response's next page,
 * where 0 means no pages remain. Refresh resets page to 1, while load-more reuses the stored page.
 * The adapter shares dataList, and tapping a row whose content type is 1 opens an article page
 * built from a local HTML asset.
 */
package com.lanvitor.apps.roadc.fragment.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.MessageLikesBean;
import com.lanvitor.apps.roadc.interfaces.contract.MessageLikesContract;
import com.lanvitor.apps.roadc.interfaces.presenter.MessageLikesPresenterImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 赞我的
 */
public class MessageLikesFragment extends BaseStateMVPFragment<MessageLikesContract.IMessageLikesView, MessageLikesPresenterImpl>
        implements MessageLikesContract.IMessageLikesView<MessageLikesBean> {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Shared with the adapter from construction onward, so it has to be created in initData before
     * initRecyclerView; all changes are made in place on this one instance.
     */
    private List<MessageLikesBean.ListBean> dataList;
    /**
     * Next page to request: 1 at start and after refresh or requestApi, then whatever next value
     * the last successful response carried, with 0 meaning the final page has been loaded.
     */
    private int page = 1;

    /**
     * The empty Bundle makes getArguments() non-null for this fragment.
     */
    public static MessageLikesFragment newInstance() {
        Bundle bundle = new Bundle();
        MessageLikesFragment fragment = new MessageLikesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    protected MessageLikesPresenterImpl createPresenter() {
        // Only a WeakReference to this view is given to the presenter, so the presenter alone does
        // not keep the fragment reachable.
        return new MessageLikesPresenterImpl(new WeakReference<MessageLikesContract.IMessageLikesView>(this));
    }

    @Override
    protected void requestApi() {
        // Puts the screen into its loading state and starts over at page 1, so the result replaces
        // the list instead of being appended.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }


    @Override
    public void initData() {
        dataList = new ArrayList<>();

    }

    @Override
    public void initView(View view) {
        initFindViewById(view);//初始化控件
        initRefreshView();
        initRecyclerView();//初始化RecyclerView列表

        initGlideOptimize();
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");

        // Sends a request for the current page, which is 1 unless a response has already changed
        // it.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }


    @Override
    public void initListener() {

    }

    private void initFindViewById(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

    }

    private void initRefreshView() {



        // Without a connection the header is closed after 500 ms and nothing else changes; with
        // one, page is set back to 1 before requesting so the list gets replaced.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新逻辑
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多逻辑
            if (NetworkUtils.isConnected()) {

                // The footer stays until the response arrives, so no second load more is sent
                // meanwhile. The request uses the page stored from the last response.
                getData();

            } else {
                // Closes the footer after 500 ms when offline and clears the no-more-data flag so
                // the user can try loading more again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });

    }

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        mAdapter = new BaseQuickAdapter<MessageLikesBean.ListBean, BaseViewHolder>(R.layout.message_zan_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, MessageLikesBean.ListBean data) {

                ImageView iv = helper.getView(R.id.mImageView);
                // Loads the liker's avatar as a round image, passing the user placeholder image
                // for both placeholder arguments.
                GlideImageUtils.loadImageRound(mContext, data.getLikeAvatar(), iv, GlideImageUtils.getPlaceholderUserImage(), GlideImageUtils.getPlaceholderUserImage());

                TextView tvName = helper.getView(R.id.mNameTextView);
                TextView tvTime = helper.getView(R.id.tv_time);
                tvName.setText(StringNullUtils.getString(data.getLikeUserName()));
                tvTime.setText(StringNullUtils.getString(data.getDate()));
                TextView tv1 = helper.getView(R.id.mTextViewInfo1);
                // The action line is always the same fixed text for every row; only the name, time
                // and quoted comment vary.
                tv1.setText("赞了你的评论");

                TextView tv2 = helper.getView(R.id.mTextViewInfo2);
                // Quotes the liked comment as "@:" followed by the comment author's name and the
                // comment text, with no separator between the two.
                tv2.setText("@:" + data.getCommentUserName() + data.getComment());

                TextView itemInfo = helper.getView(R.id.itemInfo);
                ImageView itemImgInfo = helper.getView(R.id.itemImgInfo);

                // When the liked item has a non-empty cover the image is shown and the title
                // hidden; a null or empty cover shows the title text instead.
                if (!TextUtils.isEmpty(data.getCover())) {//有图时，显示图片
                    itemImgInfo.setVisibility(View.VISIBLE);
                    itemInfo.setVisibility(View.GONE);
                    GlideImageUtils.loadImageCorner(mContext, data.getCover(), itemImgInfo, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
                } else {
                    itemImgInfo.setVisibility(View.GONE);
                    itemInfo.setVisibility(View.VISIBLE);
                    itemInfo.setText(data.getTitle());
                }

            }

        };


        mRecyclerView.setAdapter(mAdapter);

        //分割线，
        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(activity, 0, 1,
                activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(recycleViewItemLine);

        // Clicks outside the current list bounds are ignored. Only content type 1 navigates: it
        // builds the article URL from the local news page with newId set to the content id, and
        // also passes that id as "id"; rows of any other type do nothing on click.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (dataList.size() > position && position >= 0) {
                // 1 文章
                MessageLikesBean.ListBean MessageLikesBean = dataList.get(position);
                int type = MessageLikesBean.getContentType();
                int contentType = MessageLikesBean.getVideo_type();
                if (type == 1) {
                    Bundle bundle = new Bundle();

                    Map<String, String> paramsMap = new HashMap();
                    paramsMap.put("newId", MessageLikesBean.getContentID() + "");
                    bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", paramsMap));
                    bundle.putString("id", MessageLikesBean.getContentID() + "");
                    ARouterUtils.navigation("/index/activity_article", bundle);
                }
            }
        });
    }

    @Override
    public void dismissLoading() {

        // Ends loading in the base class, hides the status loading view, and closes both the
        // refresh header and the load-more footer, since either may have started the request; the
        // null checks allow calls before the views are found.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }


    private void getData() {

        if (mPresenter != null) {
            Map<String, String> params = new HashMap<>();

            // Sends the page as a decimal string, for example "2" after a response whose next page
            // was 2.
            params.put("page", page + "");
            mPresenter.myCommentLikeList(params);
        }
    }


    @Override
    public void setSuccessDataView(MessageLikesBean data) {

        // Page 0 or 1 means the request started from the top: the list is replaced, and setting
        // the adapter again makes RecyclerView rebind every row, so no notify call is needed.
        if (page == 0 || page == 1) {

            dataList.clear();
            dataList.addAll(data.getList());

            mRecyclerView.setAdapter(mAdapter);

            if (dataList.size() == 0) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无消息");
            } else {
                statusLayoutManager.showContent();

            }
        } else {

            // With 15 rows held and 15 more received, startPosition is 15 and curSize 30, giving
            // notifyItemRangeInserted(15, 15); if nothing arrives both stay at 15 and
            // notifyDataSetChanged runs instead.
            int startPosition = dataList.size();
            dataList.addAll(data.getList());

            int curSize = dataList.size();
            if (startPosition < curSize) {
                Log.d("刷新数据", "----" + startPosition + "------" + curSize);
                mAdapter.notifyItemRangeInserted(startPosition, curSize - startPosition);
            } else {
                mAdapter.notifyDataSetChanged();
            }

        }


        // The stored next page drives the next load-more request; when it is 0 the footer switches
        // to its no-more-data state, otherwise that state is cleared so pulling up fetches the
        // stored page.
        this.page = data.getPage().getNext();

        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {

        // Only failures while on page 0 or 1 are handled: the error view is shown when
        // statusLayoutManager exists, otherwise a toast; a failure on a later page changes nothing
        // here.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            } else {
                BaseToast.showRoundRectToast("网络加载错误~");
            }
        }
    }

    private void initGlideOptimize() {

    }


}
