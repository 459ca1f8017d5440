/*
 * Shows the paged comment list for one content item as a bottom popup, and lets the user like
 * comments, open a comment's detail popup and post new comments. The first page is requested when
 * the popup is created; pull-to-refresh and load-more request pages through requestCommentList,
 * whose success callback fills the shared mData list and updates the title count. Like toggles and
 * detail-popup results change mData in place and redraw single rows. When the popup closes, the
 * comment count parsed from the title is handed to OnInputListener.dismiss so the caller can show
 * it elsewhere.
 */
package com.lanvitor.apps.roadc.view.popup.comment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.CommentListAdapter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CommentDetailBackBean;
import com.lanvitor.apps.roadc.bean.Marquee;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//局部评论列表显示页面
public class CommentListDialog extends BottomPopupView {
    private Context context;
    private TextView titleTv;
    private BoCaiRecyclerView commentRecyclerView;
    CommentListAdapter mAdapter;
    /**
     * The most recent detail popup opened from a row; addCommentForDetail forwards text to it only
     * while it is showing.
     */
    private CommentDetailDialog commentDetailDialog;

    private String content_id;
    private String reply_id;
    /**
     * Defaults to 2 unless setContent_type is called before the popup is created; passed to the
     * adapter and the list and add-comment requests.
     */
    private int content_type = 2;

    /**
     * The same list object is handed to the adapter in initView, so every clear, addAll and field
     * change here is what the adapter draws after a notify call.
     */
    List<Marquee.ListBean> mData = new ArrayList<>();

    /**
     * Next page to request: 1 means start over, and after each successful load it holds the
     * server's "next" value, which is 0 once the last page has arrived.
     */
    private int page = 1;
    private static final int PAGE_SIZE = 10;
    int totalCommentCount = 0;//评论总数

    OnInputListener mOnInputListener;

    public CommentListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * content_id and content_type must be set before the popup is created, because initView uses
     * them for the first list request and to build the adapter.
     */
    public CommentListDialog setContent_id(String content_id) {
        this.content_id = content_id;
        return this;
    }

    public CommentListDialog setContent_type(int content_type) {
        this.content_type = content_type;
        return this;
    }


    @Override
    protected void onCreate() {
        // initView must run before initListener, which uses commentRecyclerView and mAdapter
        // created in initView.
        super.onCreate();
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onDismiss() {
        // Passes the count back by reading the title rather than totalCommentCount, taking the
        // text before "条"; with no title, an empty title, or "条" missing or first, an empty string
        // is sent.
        if (mOnInputListener != null) {
            String titleString = "";
            if (titleTv != null) {
                String str = titleTv.getText().toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    if (str.contains("条")) {
                        int index = str.indexOf("条");
                        if (index > 0) {
                            // For a title "12条评论", index is 2 and titleString becomes "12".
                            titleString = str.substring(0, index);
                        }
                    }
                }
            }
            mOnInputListener.dismiss(titleString);
        }
    }

    private void initView() {
        titleTv = findViewById(R.id.title_tv);
        commentRecyclerView = findViewById(R.id.comment_recycler_view);

        commentRecyclerView.setLinearLayout();
        // The adapter gets the live mData list and the content type, so later list changes only
        // need a notify call.
        mAdapter = new CommentListAdapter(context, mData, content_type);
        mAdapter
                .setEmptyView(R.layout.shortvideo_detail_notice_list_item_default, commentRecyclerView);
        commentRecyclerView.setAdapter(mAdapter);

        // Loads page 1 straight away; the same call is reused by refresh and load-more.
        requestCommentList(content_id, content_type, page, PAGE_SIZE);

    }

    final void initTitle() {
        if (titleTv != null) {
            // The count can go below zero after the reply-count adjustment in the detail-popup
            // callback, so it is clamped before display.
            if (totalCommentCount < 0) {
                totalCommentCount = 0;
            }
            titleTv.setText(totalCommentCount + "条评论");
        }
    }

    private void initListener() {
        findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.input_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnInputListener != null) {
                    // Type 0 tells the listener the input bar of the list itself was tapped, as
                    // opposed to events forwarded from a detail popup.
                    mOnInputListener.input(0, null);
                }
            }
        });
        commentRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(refreshLayout -> {
            // Resetting the no-more-data flag and page to 1 before the request makes the success
            // handler clear mData and allows load-more again.
            commentRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
            page = 1;
            requestCommentList(content_id, content_type, page, PAGE_SIZE);
        });
        commentRecyclerView.getmBaseRefreshLayout().setOnLoadMoreListener(refreshLayout -> {
            // Load-more sends whatever page the last response stored, so it depends on a previous
            // successful load.
            requestCommentList(content_id, content_type, page, PAGE_SIZE);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against a row click arriving after mData has been shrunk by a refresh.
            if (position < mData.size()) {
                Marquee.ListBean bean = mData.get(position);
                switch (view.getId()) {
                    case R.id.like_tv://点赞
                        // Updates the row before the server answers: a liked comment (canLike
                        // false) with likeNum 5 becomes canLike true and 4; tapping again returns
                        // it to false and 5.
                        bean.setCanLike(!bean.isCanLike());
                        if (bean.isCanLike()) {
                            bean.setLikeNum(bean.getLikeNum() - 1);
                        } else {
                            bean.setLikeNum(bean.getLikeNum() + 1);
                        }
                        if (position < mData.size()) {
                            mAdapter.notifyItemChanged(position);
                        }
                        // The server result of the like is not applied to the row; only the local
                        // toggle above is shown.
                        requestLikeComment(bean.getId(), bean.getContentType());
                        break;
                    case R.id.report_tv://评论详情

                        // Detail popup takes 75% of the screen height; the cast requires the
                        // dialog's context to be an Activity.
                        int popHeight = (int) (SysUtils.getScreenHeight((Activity) context) * .75f);
                        // The detail popup is given the tapped comment as its header and layout
                        // type 2; its input events are passed up unchanged to this dialog's
                        // listener.
                        commentDetailDialog = CommentManagerUtils.showCommentDetailDialog(context, 2, popHeight, bean,
                                content_id, bean.getContentType(), PopupAnimation.TranslateFromRight, new OnInputListener() {
                                            @Override
                                            public void input(int type, String text) {
                                                if (mOnInputListener != null) {
                                                    mOnInputListener.input(type, text);
                                                }
                                            }

                                            @Override
                                            public void dismiss(String text) {
                                                // The detail popup reports its final state as JSON;
                                                // an empty string means nothing to merge.
                                                if (!TextUtils.isEmpty(text)) {
                                                    CommentDetailBackBean commentDetailBackBean = new Gson().fromJson(text, CommentDetailBackBean.class);
                                                    int count = 0;
                                                    for (int i = 0; i < mData.size(); i++) {
                                                        if (TextUtils.equals(commentDetailBackBean.getCommentId(), mData.get(i).getId())) {
                                                            // is_like 1 marks the row liked and 0 unliked; any
                                                            // other value leaves the row's like state as it was.
                                                            if (commentDetailBackBean.getIs_like() == 1) {
                                                                mData.get(i).setCanLike(false);
                                                            } else if (commentDetailBackBean.getIs_like() == 0) {
                                                                mData.get(i).setCanLike(true);
                                                            }

                                                            try {
                                                                // If replyCount is missing or not a number, count
                                                                // stays 0 and the row's replies are treated as zero.
                                                                count = Integer.parseInt(commentDetailBackBean.getReplyCount());
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            // Replaces this row's old reply count in the total
                                                            // with the new one: total 20, old 3, new 5 gives 22.
                                                            totalCommentCount = totalCommentCount - mData.get(i).getReplyCount() + count;
                                                            initTitle();


                                                            mData.get(i).setReplyCount(count);
                                                            mAdapter.notifyItemChanged(i);
                                                            break;
                                                        }
                                                    }


                                                }
                                            }
                                        }
                        );

                        break;
                }
            }

        });
    }

    /**
     * 评论列表
     */
    private void requestCommentList(String content_id, int content_type, int pageCode, int pageSize) {
        // All values are sent as strings; page and page_size come from the arguments, but the
        // success handler reads the page field, not pageCode.
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        map.put("content_type", content_type + "");
        map.put("page", pageCode + "");
        map.put("page_size", pageSize + "");
        NetWorkUtils.getInstance().
                requestApi().commentList(map)
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程 处理请求结果
                .subscribe(new MVCResponseSubscriber<BaseResponse<Marquee>>(context) {
                    @Override
                    protected void dismissLoading() {
                        // Stops both the refresh and the load-more indicators, whichever of them
                        // started this request.
                        if (commentRecyclerView != null) {
                            commentRecyclerView.getmBaseRefreshLayout().finishRefresh();
                            commentRecyclerView.getmBaseRefreshLayout().finishLoadMore();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse<Marquee> entity) {
                        if (entity.getData() != null) {
                            Marquee data = entity.getData();
                            //----判断是从第一页还是指定页面开始-----
                            if (page == 0 || page == 1) {
                                mData.clear();
                            }
                            if (data.getList() != null) {
                                mData.addAll(data.getList());
                            }
                            //--------设置分页-----------
                            if (data.getPage() != null) {//更新总记录数
                                // A next value of 0 means no further pages, so load-more is shut
                                // off; otherwise it is re-enabled.
                                if (data.getPage().getNext() == 0) {
                                    if (commentRecyclerView != null) {
                                        commentRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
                                    }

                                } else {
                                    if (commentRecyclerView != null) {
                                        commentRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
                                    }
                                }
                                page = data.getPage().getNext();
                                // The total comes from the server on every page that carries page
                                // info, overwriting any local adjustments.
                                totalCommentCount = data.getPage().getTotal();
                            }

                            initTitle();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                });
    }

    public void addCommentForDetail(String text) {
        // Text is dropped when no detail popup is showing.
        if (commentDetailDialog != null && commentDetailDialog.isShow()) {
            commentDetailDialog.addComment(text);
        }
    }

    public void addComment(String text) {
        // An empty reply_id posts a top-level comment on the content rather than a reply.
        requestAddComment(content_id, content_type, "", text);
    }

    /**
     * 发表评论
     *
     * @param text
     */
    private void requestAddComment(String content_id, int content_type, String reply_id, String text) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        map.put("content_type", content_type + "");
        map.put("reply_id", reply_id);
        map.put("content", text);
        NetWorkUtils.getInstance().
                requestApi().addComment(map)
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程 处理请求结果
                .subscribe(new MVCResponseSubscriber<BaseResponse>(context) {
                    @Override
                    protected void onSuccess(BaseResponse entity) {
                        // Shows the first list element of data if it is a String, otherwise the
                        // default success text; the try guards the unchecked list access.
                        String msg = "";
                        if (entity.getData() != null) {
                            Object object = entity.getData();
                            try {
                                if (object instanceof List) {
                                    List tempList = (List) object;
                                    if (tempList.size() > 0 && tempList.get(0) instanceof String) {
                                        msg = (String) tempList.get(0);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (TextUtils.isEmpty(msg)) {
                            BaseToast.showRoundRectToast("评论成功");
                        } else {
                            BaseToast.showRoundRectToast(msg);
                        }
                        if (commentRecyclerView != null) {
                            // Scrolling to the top and starting a refresh reloads page 1, so the
                            // new comment and updated total are fetched from the server.
                            commentRecyclerView.getLayoutManager().scrollToPosition(0);
                            commentRecyclerView.getmBaseRefreshLayout().autoRefresh();
                        }
                    }
                });

    }

    /**
     * 评论点赞
     */
    private void requestLikeComment(String id, int contentType) {
        // Uses the comment's own content type from the row, not the dialog's content_type.
        Map<String, String> map = new HashMap<>();
        map.put("comment_id", id);
        map.put("content_type", contentType + "");
        NetWorkUtils.getInstance().
                requestApi().commentLike(map)
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程 处理请求结果
                .subscribe(new MVCResponseSubscriber(context));
    }

    private void initData() {

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment_list_notice_layout;
    }


    public CommentListDialog setOnInputListener(OnInputListener onInputListener) {
        this.mOnInputListener = onInputListener;
        return this;
    }

    /**
     * input carries clicks from the list's input bar (type 0) or events forwarded from a detail
     * popup; dismiss receives the count string from this dialog or JSON from a detail popup.
     */
    public interface OnInputListener {
        /**
         * @param type  0 点击回调，其他为评论详情里点击事件回调
         * @param value 对应的type返回的数据
         */
        void input(int type, String value);

        void dismiss(String value);
    }
}
