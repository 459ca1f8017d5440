package com.lanvitor.apps.roadc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.lanvitor.apps.databinding.DialogShopinfoBinding;
import com.lanvitor.apps.roadc.R;

/**
 * Shows the shop that a phone number found and asks whether to bind it: "绑定" closes the dialog
 * and tells the listener, "返回" only closes it.
 */
public class ShopInfoDialog extends Dialog {

    private final DialogShopinfoBinding binding;
    private BindShopListener bindListener;

    public ShopInfoDialog(Context context) {
        super(context, R.style.Loading);
        binding = DialogShopinfoBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.dialogShopinfoBack.setOnClickListener(v -> dismiss());
        binding.loginDialogLimitConfirmTxt.setOnClickListener(v -> {
            dismiss();
            if (bindListener != null) {
                bindListener.onClick();
            }
        });
    }

    public void setOnBindListener(BindShopListener listener) {
        this.bindListener = listener;
    }

    /** The shop's details. */
    public void setText(CharSequence text) {
        binding.loginDialogLimitContentTxt.setText(text);
    }

    public interface BindShopListener {
        void onClick();
    }
}
