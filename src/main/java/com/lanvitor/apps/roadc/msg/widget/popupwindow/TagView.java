/*
 * Wraps one inflated tag item for an option and shows option.label in tv_tag. The dropdown adds
 * getCompleteView to a row and attaches touch handling, selection and text sizing to
 * getEffectView. The option must be non-null, because its label is read during construction.
 */
package com.lanvitor.apps.roadc.msg.widget.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;

public class TagView {

    private View view;
    private TextView tv_tag;

    private Context mContext;
    private TagSelectDropdownWindow.Option option;

    public TagView(Context mContext, TagSelectDropdownWindow.Option option) {
        this.mContext = mContext;
        this.option = option;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout params come from the addView call that places it
        // in a row.
        view = LayoutInflater.from(mContext).inflate(R.layout.msg_item_tag_filter, null);
        tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        tv_tag.setText(option.label);
    }

    public TagSelectDropdownWindow.Option getOption() {
        return option;
    }

    public String getLabel() {
        return option.label;
    }

    public View getCompleteView() {
        return view;
    }

    public TextView getEffectView() {
        return tv_tag;
    }

}
