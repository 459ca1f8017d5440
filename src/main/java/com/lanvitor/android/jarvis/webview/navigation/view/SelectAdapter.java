/*
 * A RecyclerView adapter that builds each row in code as a 44 dp TextView. It binds an option's
 * text in the highlight colour when the option is marked select, and in dark grey otherwise. A
 * click passes the row's position to one listener. The adapter never changes which option is
 * chosen itself.
 */
package com.lanvitor.android.jarvis.webview.navigation.view;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.jarvis.webview.navigation.parser.model.NavigationConfig;
import com.lanvitor.android.jarvis.webview.navigation.util.ScreenUtil;

import java.util.List;

/**
 * The options of the select title, the chosen one in the highlight colour.
 */
public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.Holder> {

    /**
     * The adapter keeps the caller's list itself, so setSelect calls on its options show once rows
     * are bound again.
     */
    private final List<NavigationConfig.CenterMode.Option> mOptions;
    private final int mHighlightColor;
    private OnItemClickListener mListener;

    public SelectAdapter(List<NavigationConfig.CenterMode.Option> options, int highlightColor) {
        mOptions = options;
        mHighlightColor = highlightColor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2pxInt(44)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        NavigationConfig.CenterMode.Option option = mOptions.get(position);
        holder.text.setText(option.getText());
        // The colour is set on every bind because rows are reused; a recycled row would otherwise
        // keep its previous colour.
        holder.text.setTextColor(option.isSelect() ? mHighlightColor : Color.parseColor("#333333"));
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time instead of captured at bind time, since
                    // items may move after binding. It can be NO_POSITION (-1) while the row is
                    // being removed.
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return mOptions == null ? 0 : mOptions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
