/*
 * A centred XPopup CenterPopupView. getImplLayoutId supplies the layout, and onCreate fills the
 * statement text with two tappable links and wires the agree and refuse buttons. A link tap opens
 * its page through an IntellijCall built with "webv" and "open" and the page's url. The result
 * goes to the listener passed to the constructor.
 */
package com.lanvitor.apps.roadc.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.utils.IntimacyUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The privacy statement shown on first start. Agreeing is stored (IntimacyUtils) and reported as
 * true; refusing is reported as false and stores nothing, so the popup comes back next start.
 */
public class IntimacyPopup extends CenterPopupView {

    /**
     * The pages opened by the two links in the statement.
     */
    private static final String URL_AGREEMENT = "https://article-service.example/18yuyj0y74bpb.html";
    private static final String URL_PRIVACY = "https://article-service.example/18yuypkaogwea.html";

    private final OnResultListener listener;

    public IntimacyPopup(Context context, OnResultListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_intimacy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.tv_intimacy_content);
        // The text is built piece by piece so that each link's span can start at the builder's
        // length just before the link text is appended.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在您使用前，请仔细阅读");
        appendLink(builder, "《用户服务协议》", URL_AGREEMENT);
        builder.append("与");
        appendLink(builder, "《隐私政策》", URL_PRIVACY);
        builder.append("。我们会在您同意后，为您提供定位、资讯推荐等服务。");
        content.setText(builder);
        // ClickableSpan reacts to taps only when the TextView has LinkMovementMethod.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.tv_intimacy_agree).setOnClickListener(v -> {
            // Agreement is stored before dismissing and calling back, so a listener that checks
            // IntimacyUtils already sees it.
            IntimacyUtils.setAgree(true);
            dismiss();
            if (listener != null) {
                listener.onResult(true);
            }
        });
        // Refusing does not dismiss the popup; it stays until the listener closes it.
        findViewById(R.id.tv_intimacy_disagree).setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(false);
            }
        });
    }

    /**
     * Appends text as a link that opens url, coloured and not underlined.
     */
    private void appendLink(SpannableStringBuilder builder, String text, final String url) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntellijCall.create("webv", "open")
                        .put("url", url)
                        .put("isShowNav", 1)
                        .call(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look, which would use the theme's link colour and an
                // underline.
                ds.setColor(Color.parseColor("#FF434F"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnResultListener {
        /**
         * @param agree true when the user agreed
         */
        void onResult(boolean agree);
    }
}
