package com.lanvitor.apps.roadc.view.share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitor.apps.databinding.CommonShareDialogBinding;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.view.dialog.DialogFromBottom;

import java.util.ArrayList;
import java.util.List;

/**
 * The share board that the share dialogs show (common_share_dialog): a title, up to four targets in
 * the first row, up to four actions in the second row and a cancel button. Subclasses add their
 * items before the dialog shows; a tap runs the item's action.
 */
public class ShareBoardDialog extends DialogFromBottom {

    protected final Activity activity;
    private final List<Item> firstRow = new ArrayList<>();
    private final List<Item> secondRow = new ArrayList<>();
    private String boardTitle = "分享到";
    private CommonShareDialogBinding binding;

    public ShareBoardDialog(Context context) {
        super(context, R.style.Loading);
        this.activity = findActivity(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommonShareDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.cancelTv.setOnClickListener(v -> dismiss());
        bindItems();
    }

    /** Null hides the title. */
    protected void setBoardTitle(String title) {
        boardTitle = title;
        bindItems();
    }

    protected void clearItems() {
        firstRow.clear();
        secondRow.clear();
    }

    /** A share target in the first row. */
    protected void addTarget(String label, int icon, View.OnClickListener action) {
        firstRow.add(new Item(label, icon, action));
    }

    /** An action in the second row. */
    protected void addAction(String label, int icon, View.OnClickListener action) {
        secondRow.add(new Item(label, icon, action));
    }

    /** Shows the items again after they changed while the dialog is open. */
    protected void bindItems() {
        if (binding == null) {
            return;
        }
        binding.itemTitle.setText(boardTitle);
        binding.itemTitle.setVisibility(boardTitle == null ? View.GONE : View.VISIBLE);
        bindRow(firstRow, binding.item0, binding.item1, binding.item2, binding.item3);
        bindRow(secondRow, binding.item10, binding.item11, binding.item12, binding.item13);
        binding.secondRow.setVisibility(secondRow.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void bindRow(List<Item> items, TextView... cells) {
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.share_board_icon_size);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            if (i >= items.size()) {
                // An empty cell keeps its place so that the columns stay aligned.
                cell.setText("");
                cell.setCompoundDrawables(null, null, null, null);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            Item item = items.get(i);
            cell.setText(item.label);
            Drawable icon = ContextCompat.getDrawable(getContext(), item.icon);
            if (icon != null) {
                icon.setBounds(0, 0, size, size);
            }
            cell.setCompoundDrawables(null, icon, null, null);
            cell.setOnClickListener(item.action);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static class Item {
        final String label;
        final int icon;
        final View.OnClickListener action;

        Item(String label, int icon, View.OnClickListener action) {
            this.label = label;
            this.icon = icon;
            this.action = action;
        }
    }
}
