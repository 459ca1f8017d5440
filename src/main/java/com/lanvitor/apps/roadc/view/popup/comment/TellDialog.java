/*
 * Bottom sheet that lists the given strings in a vertical RecyclerView and returns the tapped one
 * to a CallPhoneListener. Each row shows its string as text with the phone icon hidden. Tapping a
 * row calls listener.type with that string and then closes the dialog, while the cancel button
 * just closes it.
 */
package com.lanvitor.apps.roadc.view.popup.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.view.dialog.DialogFromBottom;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;

import java.util.List;

public class TellDialog extends DialogFromBottom {

    private Context context;
    private List<String> lists;
    private CallPhoneListener listener;
    private RecyclerView recyclerView;

    /**
     * The list is given to the adapter when the dialog is created, so it should be filled before
     * the dialog is first shown.
     */
    public TellDialog(@NonNull Context context, List<String> lists, CallPhoneListener listener) {
        super(context, R.style.Loading);
        this.context = context;
        this.lists = lists;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_phone_layout);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayout ll_warp = findViewById(R.id.ll_warp);
        TextView tv_cancle = findViewById(R.id.btn_canle);
        tv_cancle.setOnClickListener(v -> {
            dismiss();
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new BaseAdapter<String>(context, R.layout.common_phone_item, lists) {
            @Override
            protected void convert(ViewHolder holder, String s) {
                View view = holder.getView(R.id.phone_item_view);
                // Both branches set a background because rows are recycled. Without the else
                // branch, a holder reused from position 0 would keep the rounded header shape at a
                // later position.
                if (holder.getAdapterPosition() == 0) {
                    view.setBackground(ContextCompat.getDrawable(TellDialog.this.context, R.drawable.shape_header_banner_white_line_16));
                } else {
                    view.setBackground(ContextCompat.getDrawable(TellDialog.this.context, R.color.white));
                }
                TextView tv_phone = holder.getView(R.id.tv_phone);
                ImageView iv_phone = holder.getView(R.id.iv_phone);
                // The icon is hidden on every row, leaving only the text.
                iv_phone.setVisibility(View.GONE);
                tv_phone.setText(s);
                View ll = holder.getView(R.id.ll);
                ll.setOnClickListener(v -> {
                    // Dismissal sits inside the null check, so without a listener a tap leaves the
                    // dialog open.
                    if (listener != null) {
                        listener.type(s);
                        dismiss();
                    }
                });
            }
        });
    }

    public interface CallPhoneListener {
        void type(String type);
    }
}
