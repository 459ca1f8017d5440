// Stand-in for XPopup's com.lxj.xpopup.impl.ConfirmPopupView: title, content, cancel and confirm
// buttons. A layout given to bindLayout() holds TextViews with the ids tv_title, tv_content,
// tv_cancel and tv_confirm (looked up by name in the app's package); any of them may be left out.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    private int bindLayoutId;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    public ConfirmPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // With no layout bound this gives 0, and initPopupContent builds the dialog in code with
        // tagged TextViews; XPopup instead falls back to a confirm layout of its own.
        return bindLayoutId;
    }

    @Override
    protected void initPopupContent() {
        View root;
        if (bindLayoutId != 0) {
            root = LayoutInflater.from(getContext()).inflate(bindLayoutId, getImplFrame(), false);
        } else {
            root = buildDefaultLayout();
        }
        getImplFrame().addView(root);
        TextView tvTitle = find(root, "tv_title");
        TextView tvContent = find(root, "tv_content");
        TextView tvCancel = find(root, "tv_cancel");
        TextView tvConfirm = find(root, "tv_confirm");
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (tvContent != null) {
            tvContent.setText(content);
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                tvConfirm.setText(confirmText);
            }
            tvConfirm.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            });
        }
    }

    private TextView find(View root, String name) {
        if (bindLayoutId == 0) {
            return root.findViewWithTag(name);
        }
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    /** Used when no layout is bound: the four texts, tagged with the names of the ids above. */
    private View buildDefaultLayout() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(padding * 16);
        box.addView(newText("tv_title", null, padding));
        box.addView(newText("tv_content", null, padding));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        buttons.addView(newText("tv_cancel", "取消", padding));
        buttons.addView(newText("tv_confirm", "确定", padding));
        box.addView(buttons);
        return box;
    }

    private TextView newText(String tag, String text, int padding) {
        TextView view = new TextView(getContext());
        view.setTag(tag);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setPadding(0, padding / 2, padding, padding / 2);
        return view;
    }
}
