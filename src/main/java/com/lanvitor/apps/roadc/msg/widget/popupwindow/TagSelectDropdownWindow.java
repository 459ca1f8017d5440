/*
 * A full-screen popup that lays out label/value options as a grid of tag text views, NUM_PER_LINE
 * per row, and reports the touched option to a listener before dismissing. The constructor makes
 * the first option current. initView then inflates the layout, and initTags builds the rows and
 * collects the tag views in itemViews, which onTouch and unifyTextSize both walk. Selection is
 * tracked twice: in curOption, matched by label, and in each view's selected flag. Text sizes are
 * set to the smallest tag's size 100 ms after building and again on each showAsDropDown.
 */
package com.lanvitor.apps.roadc.msg.widget.popupwindow;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于文案不同， 背景颜色不同状态下选择
 **/

public class TagSelectDropdownWindow extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

    private Activity activity;
    private OnSelectListener onSelectListener;

    /**
     * Must not be null: initTags calls size() on it without a check.
     */
    private List<Option> options;
    /**
     * Holds the TextViews from TagView.getEffectView in option order; unifyTextSize casts each one
     * to TextView.
     */
    private List<View> itemViews = new ArrayList<>();
    private Option curOption = null;//默认选中第一个

    /**
     * Must be greater than 0, because initTags uses it as a divisor and as the row length.
     */
    private final int NUM_PER_LINE;//每行展示数量
    private LinearLayout ll_tags;

    /**
     * label is displayed and also identifies the current option; value is only passed on to the
     * listener.
     */
    public static class Option {
        public String label;
        public String value;
    }

    public interface OnSelectListener {
        void onSeclect(String label, String value);
    }

    public TagSelectDropdownWindow(Activity activity, List<Option> options, int NUM_PER_LINE) {
        this.activity = activity;
        this.options = options;
        this.NUM_PER_LINE = NUM_PER_LINE;
        if (options != null && options.size() > 0) {
            this.curOption = options.get(0);//默认选中第一个
        }
        initView();
    }

    protected void initView() {
        View popView = LayoutInflater.from(activity).inflate(R.layout.msg_layout_filter_window, null);
        setContentView(popView);
        ll_tags = (LinearLayout) popView.findViewById(R.id.ll_tags);
        // Touches on the backdrop container reach onClick, which dismisses the popup.
        popView.findViewById(R.id.window_layout).setOnClickListener(this);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(activity.getResources().getDrawable(R.color.msg_bg_transparent));
        setFocusable(true);
        setTouchable(true);
        // With a background drawable set, a touch outside the popup also dismisses it.
        setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.msg_DropDownAnimationForPopupWindow);
        initTags();
    }

    protected void initTags() {
        // Rows get zero height and weight 1, so they divide the height of ll_tags by weight.
        LinearLayout.LayoutParams layoutParams_s = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams_s.weight = 1;
        // Cells get zero width and weight 1, so every cell in a row has the same width.
        LinearLayout.LayoutParams layoutParams_i = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_i.weight = 1;
        int size = options.size();
        // Rounds the cell count up to a whole number of rows so the last row is padded with empty
        // cells and keeps its columns aligned. For example, 7 options at 3 per line gives 7 % 3 =
        // 1, so size becomes 9: three rows, with the last holding one tag and two empty layouts.
        if (size % NUM_PER_LINE != 0) {
            size += NUM_PER_LINE - size % NUM_PER_LINE;
        }
        LinearLayout layout_s = null;
        for (int j = 0; j < size; j++) {
            if (layout_s == null) {
                layout_s = new LinearLayout(activity);
                layout_s.setOrientation(LinearLayout.HORIZONTAL);
                ll_tags.addView(layout_s, layoutParams_s);
            }

            if (j < options.size()) {
                TagView itemView = new TagView(activity, options.get(j));
                layout_s.addView(itemView.getCompleteView(), layoutParams_i);
                // The Option is stored as the view's tag so onTouch can recover it from the
                // touched view.
                itemView.getEffectView().setTag(options.get(j));
                itemView.getEffectView().setOnTouchListener(this);
                itemView.getEffectView().postInvalidate();
                itemViews.add(itemView.getEffectView());
            } else {
                layout_s.addView(new LinearLayout(activity), layoutParams_i);
            }
            // Closes the row after its last cell (j = 2, 5, 8 for 3 per line), so the next
            // iteration starts a new row.
            if (j % NUM_PER_LINE == NUM_PER_LINE - 1) {
                layout_s = null;
            }
        }
        if (itemViews.size() > 0) {
            // This matches curOption, which the constructor set to the first option.
            itemViews.get(0).setSelected(true); //默认第一个选中
        }
        // Handler() binds to the calling thread's Looper, so initTags must run on a thread that
        // has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                unifyTextSize();
            }
        }, 100);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, the height is set explicitly to the screen height minus the anchor's
        // visible bottom. For example, a 1920 px screen with the anchor bottom at 300 gives 1620.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.showAsDropDown(anchor);
        } else {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels
                    - visibleFrame.bottom;
            setHeight(height);
            super.showAsDropDown(anchor);
        }
        unifyTextSize();
    }

    public void unifyTextSize() {
        // Starts from a large sentinel and keeps the smallest pixel size. The size is reapplied in
        // PX units because getTextSize returns pixels. With no item views, neither loop changes
        // anything.
        float minSize = 9999f;
        for (View item : itemViews) {
            float textSize = ((TextView) item).getTextSize();
            if (textSize < minSize) {
                minSize = textSize;
            }
        }
        for (View item : itemViews) {
            ((TextView) item).setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.window_layout) {
            dismiss();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Touching the current option returns false, so the event is not consumed and nothing changes.
     * ACTION_DOWN highlights the touched view and clears the first view whose label matches
     * curOption. ACTION_UP notifies the listener with the touched option, makes it current and
     * dismisses. Returning true for other touches keeps the gesture here, so the ACTION_UP
     * arrives.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Option tag = (Option) v.getTag();
        // Options are compared by label, so two options sharing a label count as the same one.
        if (tag != null && curOption != null && tag.label.equals(curOption.label)) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setSelected(true);
            for (View item : itemViews) {
                Option tag1 = (Option) item.getTag();
                if (tag1 != null && curOption != null && tag1.label.equals(curOption.label)) {
                    item.setSelected(false);
                    break;
                }
            }
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            v.setSelected(true);
            Option option = (Option) v.getTag();
            String label = "";
            String value = "";
            if (option != null) {
                label = option.label;
                value = option.value;
                if (onSelectListener != null) {
                    onSelectListener.onSeclect(label, value);
                }
            }
            curOption = option;
            dismiss();
        }

        return true;
    }
}
