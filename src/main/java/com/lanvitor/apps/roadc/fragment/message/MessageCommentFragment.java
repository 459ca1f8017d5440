/*
 * Shows a paged list of replies to the user's comments, fetched through the presenter built in
 * createPresenter. Each request sends only the current page number. setSuccessDataView replaces
 * the list when page is 0 or 1 and appends to it otherwise, then stores the response's next page,
 * where 0 marks the last page. Pull-to-refresh resets page to 1, while load-more reuses the stored
 * page. dismissLoading ends both the header and footer animations, and dataList is the one list
 * shared with the adapter and changed in place.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.MessageCommentBean;
import com.lanvitor.apps.roadc.interfaces.contract.MessageCommentContract;
import com.lanvitor.apps.roadc.interfaces.presenter.MessageCommentPresenterImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCommentFragment extends BaseStateMVPFragment<MessageCommentContract.IMessageCommentView, MessageCommentPresenterImpl>
        implements MessageCommentContract.IMessageCommentView<MessageCommentBean> {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Backing list handed to the adapter when it is built, so it must be created in initData
     * before initRecyclerView runs; it is cleared and refilled in place and never replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<MessageCommentBean.ListBean> dataList;
    /**
     * Page to request next: starts at 1, is reset to 1 by refresh and requestApi, and is otherwise
     * overwritten with the next page from each successful response, 0 once the last page has
     * arrived.
     */
    private int page = 1;

    /**
     * Attaches an empty Bundle, so getArguments() on this fragment returns a Bundle rather than
     * null.
     */
    public static MessageCommentFragment newInstance() {
        Bundle bundle = new Bundle();
        MessageCommentFragment fragment = new MessageCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    protected MessageCommentPresenterImpl createPresenter() {
        // The presenter holds the view only through a WeakReference, so it does not by itself keep
        // the fragment reachable.
        return new MessageCommentPresenterImpl(new WeakReference<MessageCommentContract.IMessageCommentView>(this));
    }

    @Override
    protected void requestApi() {
        // Shows the full-screen loading state and restarts from page 1, so the response takes the
        // replace branch of setSuccessDataView.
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

        // Requests whatever page currently holds, which is 1 on a freshly created fragment.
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



        // Offline, the header closes after 500 ms and the list and page are left unchanged;
        // online, page goes back to 1 so the response replaces the whole list.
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
                // Offline, the footer closes after 500 ms and the no-more-data flag is cleared, so
                // the user can pull up again to retry.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });

    }

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        // Binds one reply: avatar, the creator's name directly followed by the date, the reply
        // text, and the replied-to comment prefixed with "@:" and its author's name.
        mAdapter = new BaseQuickAdapter<MessageCommentBean.ListBean, BaseViewHolder>(R.layout.message_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, MessageCommentBean.ListBean data) {

                ImageView iv = helper.getView(R.id.mImageView);
                GlideImageUtils.loadImageRound(mContext, data.getCreator().getHeadPic(), iv);

                TextView tv = helper.getView(R.id.mNameTextView);
                tv.setText(data.getCreator().getName() + data.getDate());

                TextView tv1 = helper.getView(R.id.mTextViewInfo1);
                tv1.setText(data.getComment());

                TextView tv2 = helper.getView(R.id.mTextViewInfo2);
                tv2.setText("@:" + data.getReplyTo().getCreator().getName() + data.getReplyTo().getComment());

                TextView itemInfo = helper.getView(R.id.itemInfo);
                ImageView itemImgInfo = helper.getView(R.id.itemImgInfo);

                // A non-empty cover on the replied-to content shows that image and hides the
                // title; a null or empty cover hides the image and shows the content's title
                // instead.
                if (!TextUtils.isEmpty(data.getReplyTo().getContent().getCover())) {//有图时，显示图片
                    itemImgInfo.setVisibility(View.VISIBLE);
                    itemInfo.setVisibility(View.GONE);
                    GlideImageUtils.loadImageCorner(mContext, data.getReplyTo().getContent().getCover(), itemImgInfo);
                } else {
                    itemImgInfo.setVisibility(View.GONE);
                    itemInfo.setVisibility(View.VISIBLE);
                    itemInfo.setText(data.getReplyTo().getContent().getTitle());
                }

            }

        };


        mRecyclerView.setAdapter(mAdapter);

        //分割线，
        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(activity, 0, 1,
                activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(recycleViewItemLine);

        // The bounds check ignores clicks whose position no longer indexes dataList. Author type
        // "1" opens the author main page with the item id as authorId; any other value, null
        // included, opens the seller page with that same id as sellerId.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (dataList.size() > position && position >= 0) {
                String id = dataList.get(position).getId();
                if ("1".equals(dataList.get(position).getAuthor_type())) {//作者 authorId
                    ARouter.getInstance()
                            .build("/my/mainpage")
                            .withString("authorId", id)//作者 authorId
                            .navigation(activity);
                } else {//sellerId
                    ARouter.getInstance()
                            .build("/baojia/sale")
                            .withString("sellerId", id)//sellerId
                            .navigation(activity);
                }
            }
        });
    }

    @Override
    public void dismissLoading() {

        // Besides the base behaviour, hides the loading view and ends both the header and footer
        // animations, whichever one started the request; the null checks cover calls made before
        // the views are found.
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
            // The only parameter is the page as a decimal string, for example "3" when page holds
            // 3.
            Map<String, String> params = new HashMap<>();

            params.put("page", page + "");
            mPresenter.myCommentsReplies(params);
        }
    }


    @Override
    public void setSuccessDataView(MessageCommentBean data) {

        // Page 0 or 1 means the request started from the top, so the list is replaced. Setting the
        // adapter again makes RecyclerView rebind every row from dataList, so no notify call is
        // needed on this branch.
        if (page == 0 || page == 1) {

            dataList.clear();
            dataList.addAll(data.getList());

            mRecyclerView.setAdapter(mAdapter);

            if (dataList.size() == 0) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无评论回复");
            } else {
                statusLayoutManager.showContent();

            }
        } else {

            // Appending: with 20 rows held and 10 received, startPosition is 20, curSize is 30 and
            // notifyItemRangeInserted(20, 10) runs; an empty page leaves both at 20 and falls back
            // to notifyDataSetChanged.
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


        // Stores the next page for the following load-more request. A next of 0 switches the
        // footer to its no-more-data state, so no further load-more is offered; any other value
        // clears that state.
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

        // A failure while on page 0 or 1 replaces the screen with the error view; a failed later
        // page keeps the loaded rows and only shows a toast.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        } else {
            BaseToast.showRoundRectToast("网络加载错误~");
        }
    }

    private void initGlideOptimize() {

    }


}
