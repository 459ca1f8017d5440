/*
 * Offers three ways out of an unfinished publication. Save and discard each close the popup and
 * then report their code to the listener. Cancel only closes it, and the listener is called only
 * from the save and discard taps.
 */
package com.lanvitor.apps.roadc.view.popup.article;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanvitor.apps.roadc.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asked when leaving an unfinished publication: RESULT_SAVE keeps it as a draft, RESULT_DISCARD
 * leaves without saving; "取消" only closes the popup.
 */
public class ArticleBackPopupView extends CenterPopupView {

    public static final int RESULT_SAVE = 1;
    public static final int RESULT_DISCARD = 2;

    private final OnResultListener listener;

    public ArticleBackPopupView(@NonNull Context context, OnResultListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_article_back;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_back_save).setOnClickListener(v -> result(RESULT_SAVE));
        findViewById(R.id.tv_back_discard).setOnClickListener(v -> result(RESULT_DISCARD));
        findViewById(R.id.tv_back_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Dismisses before reporting, so the listener runs while the popup is already closing. A null
     * listener turns save and discard into a plain close.
     */
    private void result(int result) {
        dismiss();
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public interface OnResultListener {
        void onResult(int result);
    }
}
