/*
 * Binds WebView console records to a single-layout list. Each row shows the formatted time, a
 * bracketed level tag colored by severity, the source line and file, and the message text.
 */
package com.lanvitor.android.appcenter.hybridplugin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.appcenter.hybridplugin.R;
import com.lanvitor.android.appcenter.hybridplugin.data.HybridLogConsole;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HybridLogConsoleAdapter extends BaseQuickAdapter<HybridLogConsole, BaseViewHolder> {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public HybridLogConsoleAdapter(List<HybridLogConsole> data) {
        super(R.layout.item_hybrid_console, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HybridLogConsole item) {
        // The record keeps its time as a decimal string of epoch milliseconds, so it is parsed
        // back before formatting; a non-numeric string would throw NumberFormatException here.
        helper.setText(R.id.hybrid_item_timestamp_tv, sdf.format(new Date(Long.parseLong(item.getTimeStamp()))));
        TextView tag_tv = (TextView) helper.getView(R.id.hybrid_item_tag_tv);
        // Levels are matched by their labels: ERROR and WARNING get their own colors, and every
        // other level, including DEFAULT, uses the param color.
        if (item.getLevel().toString().equals(HybridLogConsole.ConsoleLevel.ERROR.toString())) {
            tag_tv.setTextColor(tag_tv.getResources().getColor(R.color.hybridLog_console_error));
        } else if (item.getLevel().toString().equals(HybridLogConsole.ConsoleLevel.WARNING.toString())) {
            tag_tv.setTextColor(tag_tv.getResources().getColor(R.color.hybridLog_console_warning));
        } else {
            tag_tv.setTextColor(tag_tv.getResources().getColor(R.color.hybridLog_param));
        }
        String levelStr = String.valueOf(item.getLevel());
        // The tag shows the level label in brackets, such as "[WARNING]", or "[Default]" for
        // DEFAULT.
        helper.setText(R.id.hybrid_item_tag_tv, "[" + levelStr + "]");
        String lineNumber = item.getmLineNumber();
        String sourceId = item.getmSourceId();
        helper.setText(R.id.hybrid_item_source_tv, "LineNumber:" + lineNumber + " at " + sourceId);
        helper.setText(R.id.hybrid_item_console_tv, item.getmMessage());
    }
}
