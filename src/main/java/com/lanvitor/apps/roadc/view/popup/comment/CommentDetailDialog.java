/*
 * Shows a comment at the top of a paged list of its replies and keeps likes and the reply count in
 * step with the server. The setters must run before show, because onCreate reads the header
 * comment, content id and type. requestReplyList loads page 1 first, and each load-more asks for
 * the page the server last named as next. Replies typed on the screen come back through
 * addComment, which posts them and reloads from page 1. On dismiss, the header's like state and
 * the latest reply count go back to the listener as JSON.
 */
package com.lanvitor.apps.roadc.view.popup.comment;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.CommentListAdapter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.Marquee;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One comment with its replies, paged from the server. The input bar asks the screen for a reply
 * (input type 1); the screen hands the typed text to addComment. When it closes, the listener's
 * dismiss gets JSON with the comment's id, like state (is_like 1 liked) and reply count.
 */
public class CommentDetailDialog extends BottomPopupView {

    /**
     * Replies requested per page.
     */
    private static final int PAGE_SIZE = 10;
    /** The input type that asks the screen for a reply. */
    public static final int INPUT_REPLY = 1;

    /**
     * Kept for the adapter and the request subscribers.
     */
    private final Context context;
    /**
     * Row 0 is the header comment; the replies follow in server order, appended page by page.
     */
    private final List<Marquee.ListBean> mData = new ArrayList<>();
    private Marquee.ListBean headerComment;
    private String content_id;
    private int content_type;
    private CommentListDialog.OnInputListener onInputListener;
    private TextView titleTv;
    private BoCaiRecyclerView recyclerView;
    private CommentListAdapter mAdapter;
    /**
     * Page to request next. Refresh and a posted reply reset it to 1; otherwise it comes from the
     * server's next value, where 0 means no more pages.
     */
    private int page = 1;
    /**
     * Starts at the header's own count and is replaced by the server's total after each load. The
     * title and the dismiss JSON both read it.
     */
    private int replyCount;

    /**
     * @param layoutType where it is opened: 0 from the content page, 2 from the comment list; both
     *                   show the same layout
     */
    public CommentDetailDialog(@NonNull Context context, int layoutType) {
        super(context);
        this.context = context;
    }

    public CommentDetailDialog setHeaderComment(Marquee.ListBean headerComment) {
        this.headerComment = headerComment;
        // A null comment leaves replyCount as it was, and the list and reply requests then do
        // nothing.
        if (headerComment != null) {
            replyCount = headerComment.getReplyCount();
        }
        return this;
    }

    public CommentDetailDialog setContent_id(String content_id) {
        this.content_id = content_id;
        return this;
    }

    public CommentDetailDialog setContent_type(int content_type) {
        this.content_type = content_type;
        return this;
    }

    public CommentDetailDialog setOnInputListener(CommentListDialog.OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment_list_notice_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleTv = findViewById(R.id.title_tv);
        recyclerView = findViewById(R.id.comment_recycler_view);
        recyclerView.setLinearLayout();
        // The header shows at once, before the first page of replies arrives.
        if (headerComment != null) {
            mData.add(headerComment);
        }
        mAdapter = new CommentListAdapter(context, mData, content_type);
        recyclerView.setAdapter(mAdapter);
        initTitle();

        findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
        // Passes null as the second argument; the typed text reaches this dialog only when the
        // screen calls addComment.
        findViewById(R.id.input_tv).setOnClickListener(v -> {
            if (onInputListener != null) {
                onInputListener.input(INPUT_REPLY, null);
            }
        });
        recyclerView.getmBaseRefreshLayout().setOnRefreshListener(refreshLayout -> {
            // Clears the no-more flag that a last page set, so load-more works again after a
            // refresh.
            recyclerView.getmBaseRefreshLayout().setNoMoreData(false);
            page = 1;
            requestReplyList();
        });
        // Load-more asks for the page that the last response named as next.
        recyclerView.getmBaseRefreshLayout().setOnLoadMoreListener(refreshLayout -> requestReplyList());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the like view of a row that exists in mData count.
            if (position < mData.size() && view.getId() == R.id.like_tv) {
                // canLike true means not liked yet; the count follows the flag at once.
                Marquee.ListBean bean = mData.get(position);
                bean.setCanLike(!bean.isCanLike());
                // Example: an unliked comment with 5 likes (canLike true) becomes canLike false
                // with 6 likes; a second tap gives canLike true with 5. Row 0 is the headerComment
                // object itself, so liking it here also changes the is_like sent on dismiss.
                bean.setLikeNum(bean.getLikeNum() + (bean.isCanLike() ? -1 : 1));
                mAdapter.notifyItemChanged(position);
                requestLikeComment(bean.getId());
            }
        });
        requestReplyList();
    }

    @Override
    protected void onDismiss() {
        // Nothing is reported unless there is both a listener and a header comment. is_like is the
        // inverse of canLike, so canLike true gives 0. replyCount goes as a string.
        if (onInputListener != null && headerComment != null) {
            Map<String, Object> back = new HashMap<>();
            back.put("commentId", headerComment.getId());
            back.put("is_like", headerComment.isCanLike() ? 0 : 1);
            back.put("replyCount", String.valueOf(replyCount));
            onInputListener.dismiss(new Gson().toJson(back));
        }
    }

    /**
     * Posts the text as a reply to the comment and shows the replies again.
     */
    public void addComment(String text) {
        // Without a header there is no comment to reply to, so nothing is sent.
        if (headerComment == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        map.put("content_type", content_type + "");
        // reply_id is the header comment's id, which ties the new text to that comment.
        map.put("reply_id", headerComment.getId());
        map.put("content", text);
        NetWorkUtils.getInstance().requestApi().addComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(context) {
                    @Override
                    protected void onSuccess(BaseResponse entity) {
                        BaseToast.showRoundRectToast("回复成功");
                        // The new reply may land on any page, so the list restarts from page 1
                        // with the no-more flag cleared.
                        recyclerView.getmBaseRefreshLayout().setNoMoreData(false);
                        page = 1;
                        requestReplyList();
                    }
                });
    }

    private void initTitle() {
        if (titleTv != null) {
            // A negative count shows as 0.
            titleTv.setText(Math.max(0, replyCount) + "条回复");
        }
    }

    private void requestReplyList() {
        if (headerComment == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("comment_id", headerComment.getId());
        map.put("content_id", content_id);
        map.put("content_type", content_type + "");
        map.put("page", page + "");
        map.put("page_size", PAGE_SIZE + "");
        NetWorkUtils.getInstance().requestApi().commentReplyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<Marquee>>(context) {
                    @Override
                    protected void dismissLoading() {
                        if (recyclerView != null) {
                            recyclerView.getmBaseRefreshLayout().finishRefresh();
                            recyclerView.getmBaseRefreshLayout().finishLoadMore();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse<Marquee> entity) {
                        Marquee data = entity.getData();
                        // A response without data leaves the list, page and count unchanged.
                        if (data == null) {
                            return;
                        }
                        // The comment itself stays at the top, above its replies.
                        if (page <= 1) {
                            mData.clear();
                            mData.add(headerComment);
                        }
                        if (data.getList() != null) {
                            mData.addAll(data.getList());
                        }
                        // Example: a response with next 2 and total 23 makes the next load-more
                        // ask for page 2 and the title read 23条回复. With next 0, load-more is
                        // closed off and page stays 0 until a refresh or a reply sets it back to
                        // 1.
                        if (data.getPage() != null) {
                            if (data.getPage().getNext() == 0) {
                                recyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
                            }
                            page = data.getPage().getNext();
                            replyCount = data.getPage().getTotal();
                        }
                        initTitle();
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sends only the comment id and content type, not the new state. The response is not read
     * here, so the flip made on tap stands.
     */
    private void requestLikeComment(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("comment_id", id);
        map.put("content_type", content_type + "");
        NetWorkUtils.getInstance().requestApi().commentLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(context));
    }
}
