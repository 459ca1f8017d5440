/*
 * Collects a non-empty comment text and passes it, with the article id and type given at
 * construction, to the listener set through setmOnItemistener. Blank input only shows a toast and
 * keeps the popup open.
 */
package com.lanvitor.apps.roadc.view.popup.web;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * The comment input of an article: "发送" hands the article id, its type and the text to the
 * listener and closes the input.
 */
public class CommentPopupView extends BottomPopupView {

    private final String articleId;
    private final String type;
    private OnItemistener mOnItemistener;

    public CommentPopupView(@NonNull Context context, String articleId, String type) {
        super(context);
        this.articleId = articleId;
        this.type = type;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public CommentPopupView setmOnItemistener(OnItemistener listener) {
        this.mOnItemistener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_comment_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final EditText input = findViewById(R.id.et_comment);
        findViewById(R.id.tv_comment_send).setOnClickListener(v -> {
            // Trimmed, so input made only of spaces counts as empty.
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                BaseToast.showRoundRectToast("请输入评论内容");
                return;
            }
            // Closes before the callback and clears the field after it, so the field is blank if
            // this popup is shown again.
            dismiss();
            // Without a listener the text is dropped, though the popup still closes.
            if (mOnItemistener != null) {
                mOnItemistener.onClick(articleId, type, text);
            }
            input.setText("");
        });
    }

    public interface OnItemistener {
        void onClick(String article_id, String type, String text);
    }
}
