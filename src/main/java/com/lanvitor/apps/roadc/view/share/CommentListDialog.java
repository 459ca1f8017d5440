/*
 * Gives a comment two entries, copy then report, both in the first row, with the board title
 * hidden and no second row. Each tap dismisses and then calls the listener if one is set.
 */
package com.lanvitor.apps.roadc.view.share;

import android.content.Context;

import com.lanvitor.apps.roadc.R;

/**
 * Actions on one comment: copy its text or report it.
 */
public class CommentListDialog extends ShareBoardDialog {

    private OnCopyReportListener listener;

    public CommentListDialog(Context context) {
        super(context);
        setBoardTitle(null);
        addTarget("复制", R.drawable.share_icon_action, v -> {
            dismiss();
            if (listener != null) {
                listener.copy();
            }
        });
        addTarget("举报", R.drawable.share_icon_action, v -> {
            dismiss();
            if (listener != null) {
                listener.report();
            }
        });
    }

    /**
     * The listener is read at tap time, so setting it after construction still works.
     */
    public void setOnCopyReportListener(OnCopyReportListener listener) {
        this.listener = listener;
    }

    public interface OnCopyReportListener {
        void copy();

        void report();
    }
}
