/*
 * Builds and shows a message dialog with a title, a message, confirm and cancel buttons and an
 * optional close icon. Callers configure a Builder, whose build() creates the dialog through the
 * private constructor, copies each stored value onto the views and attaches the listeners. The
 * caller then calls show() or showConfirmOnly(). Both buttons dismiss the dialog before calling
 * their listener, while the close icon and the back key only dismiss it.
 */
package com.lanvitor.apps.roadc.utils.location;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;

public class MsgDialog extends Dialog {

    private ImageView iv_dialog_close;
    private TextView tv_dialog_title;
    private TextView et_dialog_input;
    private TextView tv_dialog_cancle;
    private TextView tv_dialog_confirm;
    private View line_middle;

    /**
     * Optional callbacks; when one is null, its button only dismisses the dialog.
     */
    private OnConfirmClickLisener onConfirmClickLisener;
    private OnNegativeClickLisener onNegativeClickLisener;

    /**
     * Returns this so calls can chain; build() uses it to pass on the Builder's listener, which
     * may be null.
     */
    public MsgDialog setOnConfirmClickLisener(OnConfirmClickLisener onConfirmClickLisener) {
        this.onConfirmClickLisener = onConfirmClickLisener;
        return this;
    }

    public MsgDialog setOnNegativeClickLisener(OnNegativeClickLisener onNegativeClickLisener) {
        this.onNegativeClickLisener = onNegativeClickLisener;
        return this;
    }

    /**
     * Private, so instances come only from Builder.build(); the views are inflated and wired here
     * before any setter runs, because the setters write straight into those views.
     */
    private MsgDialog(Context context) {
        super(context, R.style.hd_dialog_anim);
        initDialog();
    }

    private void initDialog() {
        // Lets the back key dismiss the dialog; neither listener is called in that case.
        setCancelable(true);

        View view = getLayoutInflater().inflate(R.layout.common_dialog_msg, null);
        iv_dialog_close = (ImageView) view.findViewById(R.id.iv_dialog_close);
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        et_dialog_input = (TextView) view.findViewById(R.id.et_dialog_input);
        tv_dialog_cancle = (TextView) view.findViewById(R.id.tv_dialog_cancle);
        tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        // Divider between the two buttons, hidden together with the cancel button by
        // showConfirmOnly().
        line_middle = view.findViewById(R.id.line_middle);

        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the listener always receives a dialog
                // that is already dismissed.
                dismiss();
                if (null != onNegativeClickLisener) {
                    onNegativeClickLisener.onNegativeClick(MsgDialog.this);
                }
            }
        });

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != onConfirmClickLisener) {
                    onConfirmClickLisener.onConfirmClick(MsgDialog.this);
                }
            }
        });
        setContentView(view);
    }

    /**
     * Private String overloads; only build() calls them, with values that may be null if the
     * Builder setter was never used.
     */
    private void setTitle(String title) {
        tv_dialog_title.setText(title);
    }

    private void setMsg(String msg) {
        et_dialog_input.setText(msg);
    }

    private void setPositiveStr(String str) {
        // A null or empty label falls back to a fixed default text, so a Builder without
        // setPositiveStr() still shows a labelled confirm button.
        tv_dialog_confirm.setText(TextUtils.isEmpty(str) ? "确定" : str);
    }

    private void setNegativeStr(String str) {
        tv_dialog_cancle.setText(TextUtils.isEmpty(str) ? "取消" : str);
    }

    /**
     * The Builder flag defaults to false, so the close icon is gone unless
     * setRightTopCloseVisible(true) was called.
     */
    public void setRightTopCloseVisible(boolean visible) {
        iv_dialog_close.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the cancel button and its divider for the rest of this instance's life, then shows; a
     * plain show() keeps both buttons.
     */
    public void showConfirmOnly() {
        tv_dialog_cancle.setVisibility(View.GONE);
        line_middle.setVisibility(View.GONE);
        this.show();
    }

    /**
     * Called with the dialog after it has been dismissed.
     */
    public interface OnConfirmClickLisener {
        void onConfirmClick(Dialog dialog);
    }

    public interface OnNegativeClickLisener {
        void onNegativeClick(Dialog dialog);
    }

    /**
     * Collects settings without needing a Context; every field left unset reaches the dialog as
     * null or false.
     */
    public static class Builder {

        private String title;
        private String message;
        private String positiveStr;
        private String negativeStr;
        private boolean rightTopCloseVisible;

        private OnConfirmClickLisener onConfirmClickLisener;
        private OnNegativeClickLisener onNegativeClickLisener;

        public Builder setOnConfirmClickLisener(OnConfirmClickLisener onConfirmClickLisener) {
            this.onConfirmClickLisener = onConfirmClickLisener;
            return this;
        }

        public Builder setOnNegativeClickLisener(OnNegativeClickLisener onNegativeClickLisener) {
            this.onNegativeClickLisener = onNegativeClickLisener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveStr(String positiveStr) {
            this.positiveStr = positiveStr;
            return this;
        }

        public Builder setNegativeStr(String negativeStr) {
            this.negativeStr = negativeStr;
            return this;
        }

        public Builder setRightTopCloseVisible(boolean rightTopCloseVisible) {
            this.rightTopCloseVisible = rightTopCloseVisible;
            return this;
        }

        /**
         * Each call creates a new dialog, so one Builder can produce several independent dialogs;
         * the result is not shown yet.
         */
        public MsgDialog build(Context context) {

            MsgDialog msgDialog = new MsgDialog(context);
            msgDialog.setTitle(title);
            msgDialog.setMsg(message);
            msgDialog.setPositiveStr(positiveStr);
            msgDialog.setNegativeStr(negativeStr);
            msgDialog.setOnConfirmClickLisener(onConfirmClickLisener);
            msgDialog.setOnNegativeClickLisener(onNegativeClickLisener);
            msgDialog.setRightTopCloseVisible(rightTopCloseVisible);
            return msgDialog;
        }
    }

}
