/*
 * Builds and shows the comment list popup and the comment detail popup with XPopup, setting their
 * content id, type and listener before show so their creation code can use them, and returns each
 * popup so callers can keep feeding it comments.
 */
package com.lanvitor.apps.roadc.view.popup.comment;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lanvitor.apps.roadc.bean.Marquee;

public class CommentManagerUtils {

    /**
     * popHeight caps the popup height; the returned dialog is the handle for addComment and
     * addCommentForDetail.
     */
    public static CommentListDialog showCommentListDialog(Context context, int popHeight, String content_id, int content_type, CommentListDialog.OnInputListener onInputListener) {

        CommentListDialog customPopupView = new CommentListDialog(context).
                setContent_id(content_id).
                setContent_type(content_type).
                setOnInputListener(onInputListener);

        new XPopup.Builder(context)
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .maxHeight(popHeight)
                .asCustom(customPopupView)
                .show();
        return customPopupView;
    }

    /**
     * layoutType is passed to the detail dialog's constructor; the list dialog passes 2, and
     * popupAnimation lets it slide the detail in from the right.
     */
    public static CommentDetailDialog showCommentDetailDialog(Context context, int layoutType, int popHeight, Marquee.ListBean currentComment, String content_id, int content_type, PopupAnimation popupAnimation, CommentListDialog.OnInputListener onInputListener) {

        CommentDetailDialog customPopupView =
                new CommentDetailDialog(context, layoutType).setHeaderComment(currentComment).
                        setContent_id(content_id).
                        setContent_type(content_type).
                        setOnInputListener(onInputListener);
        new XPopup.Builder(context)
                .maxHeight(popHeight)
                .popupAnimation(popupAnimation)
                .asCustom(customPopupView)
                .show();
        return customPopupView;
    }
}
