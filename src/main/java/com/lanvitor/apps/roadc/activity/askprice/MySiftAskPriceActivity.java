/*
 * Collects a phone number, and an SMS code when one is required, for a dealer's quote and submits
 * it as a lead. On start the presenter loads the quoted car from getLeadGetModelBaseParams, and
 * leadGetModelBaseSuc fills the header. Typing an 11-character number asks the server whether a
 * code is needed, and judgeVerifyCodeRequiredSuc shows or hides codeLayout. The submit button then
 * uses that visibility to decide whether a code is mandatory. Submission goes through the
 * presenter, which reads getLeadAddParams, and leadAddSuc closes the screen.
 */
package com.lanvitor.apps.roadc.activity.askprice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.JudgeResult;
import com.lanvitor.apps.roadc.bean.NewVerifyBean;
import com.lanvitor.apps.roadc.bean.my.MySiftBean;
import com.lanvitor.apps.roadc.interfaces.contract.MySiftAskPriceActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.MySiftAskPricePresenterImpl;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The ask-price form of a dealer's quote (/dialog/short_video_bao_jia_mesift, "quoteId", "buid"
 * the salesperson, "mid" or "psid", "refer"): the quoted car, then a phone number (and the SMS code when the
 * server asks for one) sent as a clue to the salesperson.
 */
public class MySiftAskPriceActivity extends BaseMVPActivity<MySiftAskPriceActivityContainer.IAskPriceActivityView, MySiftAskPricePresenterImpl>
        implements MySiftAskPriceActivityContainer.IAskPriceActivityView<MySiftBean.QuoteListBean, Object, NewVerifyBean.LBean, JudgeResult> {

    private EditText phoneEdit;
    private EditText codeEdit;
    /**
     * Its visibility is the only record of the server's verdict; the submit check reads it back.
     */
    private View codeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sift_ask_price;
    }

    @Override
    public MySiftAskPricePresenterImpl createPresenter() {
        return new MySiftAskPricePresenterImpl(new WeakReference<MySiftAskPriceActivityContainer.IAskPriceActivityView>(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        createTitleLayout("询底价");
        phoneEdit = findViewById(R.id.phone_et);
        codeEdit = findViewById(R.id.code_et);
        codeLayout = findViewById(R.id.code_layout);
        // The quoted car is requested as soon as the views are bound.
        mPresenter.handleLeadGetModelBase();
    }

    @Override
    public void initListener() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires each time the text ends at exactly 11 characters, so editing back to
                // 11 asks again. Only the length is checked, not the digits.
                if (s.length() == 11) {
                    mPresenter.judgeVerifyCodeRequired(s.toString());
                }
            }
        });
        findViewById(R.id.get_code_tv).setOnClickListener(v -> {
            // The same 11-character rule as submit. The code request passes two empty strings and
            // the intent's "mid".
            if (phone().length() != 11) {
                BaseToast.showRoundRectToast("请输入正确的手机号");
                return;
            }
            mPresenter.sendAskPriceVerifyCode(phone(), "", "", extra("mid"));
        });
        findViewById(R.id.submit_tv).setOnClickListener(v -> {
            if (phone().length() != 11) {
                BaseToast.showRoundRectToast("请输入正确的手机号");
                return;
            }
            // A code is demanded only while codeLayout is visible. If the required-check has not
            // answered yet, the layout's initial visibility decides.
            if (codeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(codeEdit.getText())) {
                BaseToast.showRoundRectToast("请输入验证码");
                return;
            }
            mPresenter.handleLeadAdd();
        });
    }

    /**
     * The text is used as typed, with no trimming, so spaces count toward the 11 characters.
     */
    private String phone() {
        return phoneEdit.getText().toString();
    }

    /**
     * Extras are read as Serializable, so a launcher may pass a number or a string, and
     * StringNullUtils turns it into a String.
     */
    private String extra(String name) {
        return StringNullUtils.getString(getIntent().getSerializableExtra(name));
    }

    @Override
    public Map<String, String> getLeadGetModelBaseParams() {
        Map<String, String> params = new HashMap<>();
        // The quote id is sent as "id". Both "mid" and "psid" are sent, whichever one the launcher
        // supplied.
        params.put("id", extra("quoteId"));
        params.put("mid", extra("mid"));
        params.put("psid", extra("psid"));
        return params;
    }

    @Override
    public void leadGetModelBaseSuc(MySiftBean.QuoteListBean quote) {
        // A null quote leaves the header as the layout defines it.
        if (quote == null) {
            return;
        }
        GlideImageUtils.loadImageNet(this, quote.getCover(), (ImageView) findViewById(R.id.iv_car_image));
        ((TextView) findViewById(R.id.tv_car_name)).setText(StringNullUtils.getString(quote.getSeries_name()) + " " + StringNullUtils.getString(quote.getModel_name_format()));
        ((TextView) findViewById(R.id.tv_car_price)).setText("报价：" + StringNullUtils.getString(quote.getPrice()) + "万");
    }

    @Override
    public Map<String, String> getLeadAddParams() {
        Map<String, String> params = new HashMap<>();
        params.put("buid", extra("buid"));
        params.put("mobile", phone());
        params.put("about_id", extra("quoteId"));
        params.put("http_refer", extra("refer"));
        // The captcha is sent even while the code field is hidden, as whatever text the field
        // holds.
        params.put("captcha", codeEdit.getText().toString());
        return params;
    }

    @Override
    public void leadAddSuc(Object leadAddBean) {
        BaseToast.showRoundRectToast("提交成功");
        // The form closes once the lead is accepted.
        finish();
    }

    @Override
    public void sendAskPriceVerifyCodeSuc() {
        BaseToast.showRoundRectToast("验证码已发送");
    }

    /** false: the server asks for an SMS code. */
    @Override
    public void judgeVerifyCodeRequiredSuc(JudgeResult result) {
        // A null result leaves the code field's visibility as it was.
        if (result != null) {
            codeLayout.setVisibility(result.isRes() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void getNewVerifySuc(NewVerifyBean.LBean bean) {
        // Opens /my/safetyweb with the url, appkey, scene and token from the presenter's verify
        // data.
        ARouter.getInstance().build("/my/safetyweb")
                .withString("url", bean.getUrl())
                .withString("appkey", bean.getAppkey())
                .withString("scene", bean.getScene())
                .withString("token", bean.getToken())
                .navigation(this);
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Failures are only toasted, so the form stays open and can be resubmitted.
        BaseToast.showRoundRectToast(message);
    }
}
