/*
 * Shows a drop-down list of {id, name} pairs that a subclass supplies; a tap closes the list and
 * reports the pair. show refills the shared options list from options() and, once the view exists,
 * the adapter too, while onCreate fills the adapter from whatever options holds. Whichever of the
 * two runs later leaves row i showing options.get(i)[1], so a tap's position maps to the right
 * pair.
 */
package com.lanvitor.apps.roadc.view.popup.car;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.lanvitor.apps.roadc.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices under the bar of the car picture page; a tap reports the choice's id and name
 * and closes the list. The choices are read again each time it opens.
 */
public abstract class PictureOptionsPopup extends PartShadowPopupView {

    private final OnSelectListener listener;
    /**
     * Shared by the adapter fill and the click handler. Row position i shows options.get(i)[1] and
     * reports options.get(i).
     */
    private final List<String[]> options = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    PictureOptionsPopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** The choices as {id, name}. */
    abstract List<String[]> options();

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_picture_options;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ListView listView = findViewById(R.id.lv_options);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        for (String[] option : options) {
            adapter.add(option[1]);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Guards against a tap on a row that has no pair behind it after options was refilled.
            if (position < options.size()) {
                String[] option = options.get(position);
                dismiss();
                if (listener != null) {
                    listener.onSelect(option[0], option[1]);
                }
            }
        });
    }

    @Override
    public BasePopupView show() {
        // The refill comes after super.show(). If onCreate has already made the adapter, it is
        // cleared and refilled here; otherwise onCreate fills it from options later.
        BasePopupView popup = super.show();
        options.clear();
        options.addAll(options());
        if (adapter != null) {
            adapter.clear();
            for (String[] option : options) {
                adapter.add(option[1]);
            }
        }
        return popup;
    }

    public interface OnSelectListener {
        void onSelect(String id, String name);
    }
}
