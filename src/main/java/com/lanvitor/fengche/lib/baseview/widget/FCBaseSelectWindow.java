/*
 * A full-width popup that shows the names of DictModel entries as a single-choice list. On confirm
 * it reports the checked entry's position, code and name to one listener. setData fills the model
 * list and the adapter from the same data, so a position in the list is the same index in mData,
 * and setSelectedStr checks an entry by its name. Cancel and confirm both dismiss the window.
 */
package com.lanvitor.fengche.lib.baseview.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.fengche.lib.base.model.dict.DictModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up list of dictionary names with one choice; 确定 hands the chosen entry to the listener.
 */
public class FCBaseSelectWindow extends PopupWindow {

    public interface SelecWindowComfirmListner {
        void selectWindowComfirm(int position, String code, String name);
    }

    private final TextView mTitle;
    private final ListView mList;
    private final List<DictModel> mData = new ArrayList<>();
    private SelecWindowComfirmListner mListener;

    public FCBaseSelectWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.fc_base_select_window, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Focusable so that the list and the back key take input while the popup is shown.
        setFocusable(true);
        mTitle = view.findViewById(R.id.fc_select_title);
        mList = view.findViewById(R.id.fc_select_list);
        // Single choice mode keeps one checked position, which confirm reads back.
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        view.findViewById(R.id.fc_select_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.fc_select_confirm).setOnClickListener(v -> {
            // INVALID_POSITION means nothing is checked; then, as when no listener is set, confirm
            // only closes the window.
            int position = mList.getCheckedItemPosition();
            if (position != ListView.INVALID_POSITION && mListener != null) {
                DictModel model = mData.get(position);
                mListener.selectWindowComfirm(position, model.getCode(), model.getName());
            }
            dismiss();
        });
    }

    public void setComfirmListener(SelecWindowComfirmListner listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setData(List<DictModel> data) {
        // mData is filled before the adapter is built, so row i of the list is always
        // mData.get(i); null data gives an empty list.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        List<String> names = new ArrayList<>();
        for (DictModel model : mData) {
            names.add(model.getName());
        }
        // ListView.setAdapter clears the checked state, so setSelectedStr must come after setData.
        mList.setAdapter(new ArrayAdapter<>(mList.getContext(), android.R.layout.simple_list_item_single_choice, names));
    }

    /**
     * Checks the entry with this name.
     */
    public void setSelectedStr(String name) {
        for (int i = 0; i < mData.size(); i++) {
            // The first entry whose name equals the given one is checked; TextUtils.equals also
            // matches null with null, and no match leaves the check as it was.
            if (TextUtils.equals(mData.get(i).getName(), name)) {
                mList.setItemChecked(i, true);
                return;
            }
        }
    }
}
