/*
 * Builds a multi-select grid for each sieve item and edits a working copy of the choices, so the
 * items change only on confirm. show rebuilds that copy, choice, from each item's stored selected
 * flags. onCreate builds a label and rows of COLUMNS option views per item, kept in optionViews
 * with the same indexing, and showChoice paints the views from choice. Confirm writes copies of
 * the flags back into each item, closes, and passes a new list of the items to the listener. Reset
 * clears only the working copy.
 */
package com.lanvitor.apps.roadc.view.popup.compare;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.OfferCarModelConfigsBean;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter of the compare table: one group of options per sieve item (year, displacement,
 * transmission, emission standard), several selectable in each. "确定" stores the choice in the
 * items and hands them to the listener; closing without it leaves them as they were.
 */
public class CompareFilterPopup extends BottomPopupView {

    /**
     * Options per row; the last row is padded with blank cells up to this count.
     */
    private static final int COLUMNS = 3;

    private final OfferCarModelConfigsBean.SieveDataBean sieveData;
    private final CompareFilterListener listener;
    /** The choice being made, per item and option. */
    private final List<List<Boolean>> choice = new ArrayList<>();
    /**
     * Option views per item, in the same order as choice and items(), so one group and index
     * address both.
     */
    private final List<List<TextView>> optionViews = new ArrayList<>();

    public CompareFilterPopup(@NonNull Context context, OfferCarModelConfigsBean.SieveDataBean sieveData, CompareFilterListener listener) {
        super(context);
        this.sieveData = sieveData;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_compare_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout groups = findViewById(R.id.ll_filter_groups);
        for (final OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean item : items()) {
            TextView label = new TextView(getContext());
            label.setText(label(item.getCode()));
            label.setTextColor(Color.parseColor("#222222"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            label.setPadding(0, dp(16), 0, dp(8));
            groups.addView(label);
            final List<TextView> views = new ArrayList<>();
            LinearLayout row = null;
            // A null options list gives a label with no rows.
            List<String> options = item.getItems() == null ? new ArrayList<>() : item.getItems();
            for (int i = 0; i < options.size(); i++) {
                // Every COLUMNS-th option starts a new row. Example: 7 options make rows of 3, 3
                // and 1.
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    groups.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                TextView option = new TextView(getContext());
                option.setText(options.get(i));
                option.setGravity(Gravity.CENTER);
                option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                option.setBackgroundResource(R.drawable.bg_filter_option);
                option.setPadding(dp(4), dp(8), dp(4), dp(8));
                // Zero width with weight 1 splits each row into equal columns.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(dp(4), dp(4), dp(4), dp(4));
                // Read before this group's views are added to optionViews, so it equals the item's
                // position in items().
                final int group = optionViews.size();
                final int index = i;
                option.setOnClickListener(v -> {
                    // Toggles only the working copy, which show has built with one flag per
                    // option.
                    choice.get(group).set(index, !choice.get(group).get(index));
                    showChoice();
                });
                row.addView(option, params);
                views.add(option);
            }
            // Empty cells keep the last row's columns as wide as the others.
            for (int i = options.size(); row != null && i % COLUMNS != 0; i++) {
                // Example: 7 options leave i at 7, so two blank cells fill the last row out to 9.
                // With no options, row is null and nothing is added.
                row.addView(new TextView(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
            }
            optionViews.add(views);
        }
        findViewById(R.id.tv_filter_reset).setOnClickListener(v -> {
            // Reset touches only the working copy; the items keep their stored choice unless
            // confirm follows.
            for (List<Boolean> flags : choice) {
                for (int i = 0; i < flags.size(); i++) {
                    flags.set(i, false);
                }
            }
            showChoice();
        });
        findViewById(R.id.tv_filter_ok).setOnClickListener(v -> {
            List<OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean> items = items();
            for (int i = 0; i < items.size(); i++) {
                // Each item gets its own copy of the flags, so later toggles don't reach what is
                // stored. choice has one entry per item because show builds it from the same
                // items().
                items.get(i).setSelected(new ArrayList<>(choice.get(i)));
            }
            dismiss();
            if (listener != null) {
                // A list of its own: the caller empties the items' list before adding these.
                listener.ok(new ArrayList<>(items));
            }
        });
        showChoice();
    }

    @Override
    public BasePopupView show() {
        // Each opening starts from the stored choice.
        choice.clear();
        // The flags follow the item's option count. A stored list that is missing or shorter, or
        // that holds null, counts those options as unselected, and extra stored flags are dropped.
        // Example: 4 options with selected [true, null] give [true, false, false, false].
        for (OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean item : items()) {
            int size = item.getItems() == null ? 0 : item.getItems().size();
            List<Boolean> flags = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                flags.add(item.getSelected() != null && i < item.getSelected().size() && Boolean.TRUE.equals(item.getSelected().get(i)));
            }
            choice.add(flags);
        }
        // choice is rebuilt before super.show(), so onCreate and the click handlers find it ready;
        // showChoice repaints any views already built.
        BasePopupView popup = super.show();
        showChoice();
        return popup;
    }

    private void showChoice() {
        // Bounding by both lists lets this run before onCreate has built any views, or when the
        // two lists differ in size.
        for (int group = 0; group < optionViews.size() && group < choice.size(); group++) {
            List<TextView> views = optionViews.get(group);
            for (int i = 0; i < views.size() && i < choice.get(group).size(); i++) {
                boolean selected = choice.get(group).get(i);
                views.get(i).setSelected(selected);
                views.get(i).setTextColor(Color.parseColor(selected ? "#FF434F" : "#333333"));
            }
        }
    }

    /**
     * Returns the bean's own list, so setSelected on confirm writes into the shared items. A
     * missing list gives a new empty one.
     */
    private List<OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean> items() {
        if (sieveData == null || sieveData.getSieveItems() == null) {
            return new ArrayList<>();
        }
        return sieveData.getSieveItems();
    }

    /**
     * An unknown code shows as the code itself.
     */
    private static String label(String code) {
        if ("year".equals(code)) {
            return "年款";
        } else if ("displacement".equals(code)) {
            return "排量";
        } else if ("transmission".equals(code)) {
            return "变速箱";
        } else if ("ep".equals(code)) {
            return "环保标准";
        }
        return code;
    }

    /**
     * Converts dp to pixels for this display, dropping the fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface CompareFilterListener {
        void ok(List<OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean> sieveItemsBeans);
    }
}
