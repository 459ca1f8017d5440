/*
 * Bottom sheet that collects a phone number, an optional name and, when asked for, a verification
 * code for a price inquiry, and passes them to an OnCallBackListener. onCreate inflates the
 * layout, initView reads the login state once to choose between a prefilled phone and the consent
 * text, and initListener wires the controls. setData writes into the inflated views, so it works
 * only after onCreate has run; it keeps uid, psid and psName for the routes in onClick and adds
 * shop rows. The listener's judgeVerifyCodeRequired and sendCode calls pair with showCodeLayout,
 * startCountDown and cancelCountDown, which share one CountDownTimer.
 */
package com.lanvitor.apps.roadc.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.AdvisoryBean;
import com.lanvitor.apps.roadc.bean.ShopDynamicBean;
import com.lanvitor.apps.roadc.newlogin.data.dto.ShopTempDTO;
import com.lanvitor.apps.roadc.view.ClearableEditText;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AskPriceDialog extends DialogFromBottom implements View.OnClickListener {


    /**
     * Values for type. onClick acts on 1, 2, PRIVATE_ORDER_CHECK_02 and PRIVATE_ORDER_CHECK_04 and
     * ignores any other value; submit can overwrite type with 0 or 1 from the radio group, which
     * also changes any later onClick route.
     */
    public static final int PUBLIC_ORDER_CHECK = 0;
    public static final int PUBLIC_ORDER_UNCHECK = 1;
    public static final int PRIVATE_ORDER_CHECK_02 = 4;
    public static final int PRIVATE_ORDER_CHECK_03 = 5;
    public static final int PRIVATE_ORDER_CHECK_04 = 6;


    private Context mContext;
    private TextView mTvMore;
    private View mTvLine;
    private LinearLayout mLlMore;
    private CheckBox mPrivacyCheckBox;
    private LinearLayout mLlMultiShop;
    private LinearLayout mLlSingleShop;
    /**
     * type picks the onClick route and is the last argument of onCallBack; mType holds the order
     * type from the four-argument constructor and stays -1 with the two-argument one.
     */
    private int type, mType = -1;
    private ProgressBar mProgressBar;
    private String uid;
    private String psid;
    private String psName;
    private OnCallBackListener onCallBackListener;
    /**
     * Set only by the two-argument setData and passed on only by the PRIVATE_ORDER_CHECK_04 route;
     * null until then.
     */
    private ArrayList<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> related_cars = null;
    /**
     * Read once in initView; submit uses this snapshot, so a login during the dialog's life is not
     * seen.
     */
    private boolean isLogined = false;
    /**
     * Shops from the four-argument constructor; null otherwise, in which case setData adds no shop
     * rows.
     */
    private List<ShopTempDTO> shoplist;
    private RadioGroup groupRadio;
    private ClearableEditText clearableEditText;
    private View codeLayout;
    private EditText codeEdit;
    private TextView getCodeTv;

    public AskPriceDialog(Context context, int type) {
        super(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        mContext = context;
        this.type = type;
    }

    public AskPriceDialog(Context context, int type, int orderType, List<ShopTempDTO> shoplist) {
        super(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        mContext = context;
        this.type = type;
        mType = orderType;
        this.shoplist = shoplist;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_ask_price_layout);
        initView();
        initListener();
    }

    private void initView() {
        // Login state decides the layout: logged-in users get the phone from the session and no
        // code row, consent text, get-code button or divider; others get the clickable consent
        // text.
        isLogined = AppSession.getInstance().getUser().isLogined();
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mLlMore = (LinearLayout) findViewById(R.id.ll_more);
        mItName = (EditText) findViewById(R.id.it_name);
        mLlMultiShop = (LinearLayout) findViewById(R.id.ll_multishop);
        mLlSingleShop = (LinearLayout) findViewById(R.id.ll_singleshop);
        mTvLine = (View) findViewById(R.id.tv_split);
        mPrivacyCheckBox = findViewById(R.id.privacy_checkbox);
        groupRadio = findViewById(R.id.group_radio);
        clearableEditText = findViewById(R.id.phone_et);
        codeLayout = findViewById(R.id.code_layout);
        codeEdit = findViewById(R.id.code_et);
        getCodeTv = findViewById(R.id.get_code_tv);
        mProgressBar = findViewById(R.id.progressbar);
        if (isLogined) {
            codeLayout.setVisibility(View.GONE);
            mLlMore.setVisibility(View.GONE);
            getCodeTv.setVisibility(View.GONE);
            mTvLine.setVisibility(View.GONE);

            String phone = AppSession.getInstance().getUser().getPhone();
            clearableEditText.setText(phone);
        } else {
            initIntimacy();

        }
    }

    /**
     * The null check lets the host call this before onCreate has found the views; it then does
     * nothing.
     */
    public void setProgressBarVisibility(int visibility) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by type through ARouter: type 1 and PRIVATE_ORDER_CHECK_02 send uid, psid and
        // psName, type 2 sends only uid, and PRIVATE_ORDER_CHECK_04 sends only related_cars, so
        // the ids are null unless setData has run with data.
        switch (type) {
            case 1:
                //选择车型
                ARouter.getInstance()
                        .build("/dialog/short_video_bao_jia_public_order_choose_model")
                        .withString("uid", uid)
                        .withString("psid", psid)
                        .withString("psName", psName)
                        .navigation();
                break;
            case 2:
                ARouter.getInstance()
                        .build("/dialog/short_video_bao_jia_private_order_choose_pbrand")
                        .withString("uid", this.uid)
                        .navigation();
                break;
            case PRIVATE_ORDER_CHECK_02:
                ARouter.getInstance()
                        .build("/dialog/short_video_bao_jia_private_order_choose_pbrand_series_model")
                        .withString("uid", this.uid)
                        .withString("psid", this.psid)
                        .withString("psName", this.psName)
                        .navigation();
                break;
            case PRIVATE_ORDER_CHECK_04:
                ARouter.getInstance()
                        .build("/dialog/short_video_bao_jia_private_order_choose_pbrand_series_model")
                        .withSerializable("related_cars", related_cars)
                        .navigation();
                break;
        }
    }

    /**
     * Needs onCreate to have run, since it writes the phone field and the shop containers. A
     * non-empty user phone from data replaces the prefilled session phone. Each call appends new
     * shop rows without removing earlier ones.
     */
    public void setData(AdvisoryBean data) {
        if (data != null) {

            uid = data.getUid();
            psid = data.getPsid();
            psName = data.getPsname();
            String price;
            if (TextUtils.isEmpty(data.getPrice())) {
                price = mType == 1 ? "商家报价：暂无报价" : "商家报价：暂无报价";
            } else {
                price = "商家报价：" + data.getPrice() + "万";
            }
            SpannableString spannableString = new SpannableString(price);
            int start = price.indexOf("：") + 1;
            int end = price.length();
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.base_primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.2f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(data.getUser_phone())) {
                clearableEditText.setText(data.getUser_phone());
            }
        }


        // Multi-shop row: each name is followed by a 10 by 20 pixel spacer unless it is the list's
        // last entry. The break is checked after adding, so indexes 0 to 6 are shown; with 10
        // shops, seven names appear and the seventh still gets a spacer.
        if (shoplist != null && shoplist.size() > 0) {
            for (int i = 0; i < shoplist.size(); i++) {
                ShopTempDTO bjListBean = shoplist.get(i);
                TextView textView = new TextView(mContext);
                textView.setText(bjListBean.shopName);
                textView.setTextColor(mContext.getResources().getColor(R.color.base_text_title));
                mLlMultiShop.addView(textView);
                if (i < shoplist.size() - 1) {
                    View view = new View(mContext);
                    view.setLayoutParams(new LinearLayout.LayoutParams(10, 20));
                    mLlMultiShop.addView(view);
                }

                if (i > 5) {
                    break;
                }
            }
            // The single-shop row shows only the first shop; the radio listener toggles which of
            // the two rows is visible.
            ShopTempDTO bjListBean = shoplist.get(0);
            TextView textView = new TextView(mContext);
            textView.setText(bjListBean.shopName);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_text_title));

            mLlSingleShop.addView(textView);
        }
    }

    /**
     * Stores related_cars before delegating so the PRIVATE_ORDER_CHECK_04 route can send them.
     */
    public void setData(AdvisoryBean data, ArrayList<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> related_cars) {
        this.related_cars = related_cars;
        setData(data);

    }

    private void initListener() {
        setCanceledOnTouchOutside(true);
        this.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The car row opens the choice that onClick picks by type.
        this.findViewById(R.id.tv_choose_model).setOnClickListener(this);
        clearableEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires when the text is exactly 11 characters, the same length submit and
                // get-code require. Typing past 11 or deleting below it does not call again, but
                // coming back to 11 does.
                if (s != null && s.toString().length() == 11) {
                    if (onCallBackListener != null) {
                        onCallBackListener.judgeVerifyCodeRequired(s.toString());
                    }
                }
            }
        });
        /**
         * 提交询价信息，校验后回调
         */
        this.findViewById(R.id.submit_tv).setOnClickListener(v -> {
            // Checks run in this order and the first failure shows a toast and stops: consent
            // (guests only), phone length, then code when its row is visible. Example: a logged-in
            // user with an 11-character phone and the code row hidden submits with code "".
            if (!isLogined && !mPrivacyCheckBox.isChecked()) {
                BaseToast.showRoundRectToast("请先勾选协议");
                return;
            }

            if (TextUtils.isEmpty(mItName.getText())) {
                mItName.setText("");

            }

            // Only length is checked, so any 11 characters pass; the null test comes first so
            // toString is never called on a null Editable.
            if (clearableEditText.getText() == null || TextUtils.isEmpty(clearableEditText.getText().toString()) || clearableEditText.getText().toString().length() != 11) {
                BaseToast.showRoundRectToast("请输入正确的手机号");
                return;
            }

            // When shown, the radio group overrides type: excellent_radio_1 gives 0,
            // excellent_radio_4 gives 1, and any other checked id keeps the current type.
            if (groupRadio.getVisibility() == View.VISIBLE) {
                if (groupRadio.getCheckedRadioButtonId() == R.id.excellent_radio_1) {
                    type = 0;
                } else if (groupRadio.getCheckedRadioButtonId() == R.id.excellent_radio_4) {
                    type = 1;
                }
            }
            String code = "";
            // A code is required only while showCodeLayout(true) has the row visible; otherwise
            // the empty code is sent.
            if (codeLayout.getVisibility() == View.VISIBLE) {
                if (codeEdit.getText() == null || TextUtils.isEmpty(codeEdit.getText().toString())) {
                    BaseToast.showRoundRectToast("请输入验证码");
                    return;
                }
                code = codeEdit.getText().toString();
            }
            if (onCallBackListener != null) {
                onCallBackListener.onCallBack(clearableEditText.getText().toString(), code, mItName.getText().toString(), type);
            }
        });
        // Same phone check as submit before asking the listener to send a code; the countdown
        // starts only when startCountDown is called.
        findViewById(R.id.get_code_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearableEditText.getText() == null || TextUtils.isEmpty(clearableEditText.getText().toString()) || clearableEditText.getText().toString().length() != 11) {
                    BaseToast.showRoundRectToast("请输入正确的手机号");
                    return;
                }
                if (onCallBackListener != null) {
                    onCallBackListener.sendCode(clearableEditText.getText().toString());
                }

            }
        });
        // excellent_radio_4 shows the multi-shop row and any other selection the single-shop row,
        // matching the type submit derives from the same ids.
        groupRadio.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.excellent_radio_4) {
                mLlMultiShop.setVisibility(View.VISIBLE);
                mLlSingleShop.setVisibility(View.GONE);

            } else {
                mLlMultiShop.setVisibility(View.GONE);
                mLlSingleShop.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Submit, code sending and the 11-character check each skip the call while this is null.
     */
    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }


    /**
     * The null check covers calls before onCreate. Every call, showing or hiding, stops the
     * countdown, restores and re-enables the get-code label and clears the code input, so an
     * earlier count does not carry over.
     */
    public void showCodeLayout(boolean isShow) {
        if (codeLayout != null) {
            codeLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (timer != null) {
                timer.cancel();
            }
            getCodeTv.setText("发送验证码");
            getCodeTv.setEnabled(true);
            codeEdit.setText("");
        }

    }

    /**
     * Counts 60 seconds in 1-second ticks; each tick shows the remaining whole seconds and keeps
     * the get-code button disabled, e.g. 59000 ms left shows "59s". onFinish re-enables it with a
     * retry label.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            getCodeTv.setText((l / 1000) + "s");
            getCodeTv.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getCodeTv.setText("重新获取");
            getCodeTv.setEnabled(true);
        }
    };

    public void startCountDown() {
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Stops the count and drops the timer, so afterwards startCountDown and showCodeLayout have no
     * timer to touch.
     */
    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    private void initIntimacy() {
        // Span offsets are character positions in the joined text: the lead-in is 6 characters,
        // the first bracketed title spans 6 to 16, the joining character sits at 16 and the second
        // title spans 17 to 23, the end.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("已阅读及同意");
        builder.append("《个人信息使用声明》与");
        builder.append("《隐私政策》");

        builder.setSpan(new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.progress)), 6, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the first title opens its web page through IntellijCall with isShowNav 1;
        // updateDrawState keeps the link colour and drops the underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                //去掉文字点击后的背景色
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                IntellijCall.create("webv", "open")
                        .put("url", "https://docs.example/1920lke12ttid.html")
                        .put("isShowNav", 1).call(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppUtils.getApp().getResources().getColor(R.color.progress));
                ds.setUnderlineText(false);
            }
        }, 6, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.progress)), 17, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                //去掉文字点击后的背景色
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                IntellijCall.create("webv", "open")
                        .put("url", "https://docs.example/18yuypkaogwea.html")
                        .put("isShowNav", 1).call(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppUtils.getApp().getResources().getColor(R.color.progress));
                ds.setUnderlineText(false);
            }
        }, 17, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        mTvMore.setText(builder);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the titles are plain
        // text.
        mTvMore.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * onCallBack gets the validated submit values, judgeVerifyCodeRequired an 11-character phone,
     * and sendCode a validated phone from the get-code button.
     */
    public interface OnCallBackListener {
        void onCallBack(String phone, String code, String name, int type);

        void judgeVerifyCodeRequired(String phone);

        void sendCode(String phone);

    }

    /**
     * Name input found in initView; its text goes out as the name argument of onCallBack and may
     * be empty.
     */
    private EditText mItName;
}
