/*
 * Lets the user report content: it loads report reasons as selectable tags, collects a phone
 * number and a free-text description, and submits them through the presenter. initView sets up the
 * views and requests the reason categories. otherReportCategorySuc then refills the tags list that
 * the tag adapter draws from and that getReason indexes into. The phone field shows a masked copy
 * of the stored number, and getPhone swaps masked text back for the stored number. A successful
 * report closes this screen and opens ReportSucActivity.
 */
package com.lanvitor.apps.roadc.activity.report;

import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.OtherReportCategoryBean;
import com.lanvitor.apps.roadc.interfaces.contract.ReportContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.ReportPresenterImpl;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.tablayout.FlowLayout;
import com.lanvitor.apps.roadc.view.tablayout.TagAdapter;
import com.lanvitor.apps.roadc.view.tablayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ReportActivity extends BaseMVPActivity<ReportContainer.ReportView, ReportPresenterImpl> implements ReportContainer.ReportView<OtherReportCategoryBean> {

    /**
     * Appears only as the denominator of the counter text; nothing here limits typing to this
     * length.
     */
    private int MAX_INPUT_LENGTH = 500;
    /**
     * Assigned from the "type" int extra by the injector. It stays 0 when the extra is missing,
     * because the injector falls back to the field's current value.
     */
    int type;
    String id;

    private EditText phone_input_et;
    private EditText description_edit;
    private TagFlowLayout mTagFlowLayout;
    private TextView counterText;
    private TagAdapter<String> mTagAdapter;


    /**
     * Refilled in place rather than replaced. getReason maps the selected tag positions back into
     * this list, so its order must match what the adapter shows.
     */
    private List<String> tags = new ArrayList<>();

    @Override
    public ReportPresenterImpl createPresenter() {
        return new ReportPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View mContentView) {
        createTitleLayout("举报内容问题");
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        mTagFlowLayout = findViewById(R.id.tag_flow_layout);
        mTagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(ReportActivity.this).inflate(R.layout.item_report_textview_layout, null);
                tv.setText(o);
                return tv;
            }
        };
        mTagFlowLayout.setAdapter(mTagAdapter);
        phone_input_et = (EditText) findViewById(R.id.phone_input_et);
        description_edit = findViewById(R.id.description_edit);
        counterText = findViewById(R.id.counter_text);
        // Shows "0/500" before any text change fires.
        counterText.setText("0/" + MAX_INPUT_LENGTH);
        // Fills the phone field with the masked stored number when the screen opens.
        setInputText(1);
        // The first load and the retry share one path: the loading state plus the category
        // request.
        reLoadNetWorkData();

    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        if (statusLayoutManager != null)
            statusLayoutManager.showLoading();
        mPresenter.handleOtherReportCategory();
    }

    /**
     * 手机号码设置
     *
     * @param sta 0显示完整手机号,1显示脱敏的手机号
     */
    private void setInputText(int sta) {
        // Mode 0 acts only when the field holds an 11-character value containing "*", which is the
        // masked form. Empty or typed text is left untouched.
        if (sta == 0) {
            if (TextUtils.isEmpty(phone_input_et.getText().toString()) || phone_input_et.getText().toString().length() != 11 || !phone_input_et.getText().toString().contains("*")) {
                return;
            }
        }

        // The stored number comes from the "USER" preferences under "USER_PHONE". If it is missing
        // or not 11 characters, the field is left unchanged in both modes.
        String phone = SPUtils.getInstance("USER").getString("USER_PHONE");
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return;
        }

        if (sta == 1) {
            //脱敏手机号
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        phone_input_et.setText(phone);
        phone_input_et.setSelection(phone.length());
    }

    @Override
    public void initListener() {
        // Gaining focus swaps the masked number for the full stored one, so the user edits real
        // digits.
        phone_input_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setInputText(0);
                }
            }
        });
        description_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.i("TAG", s.toString());
                String editable = s.toString();
                // Counts the characters of the whole text after every change.
                counterText.setText(editable.length() + "/" + MAX_INPUT_LENGTH);

            }
        });

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: a reason is chosen, a phone is present, the phone has
                // 11 characters. The first failure shows a toast and stops the submit.
                if (TextUtils.isEmpty(getReason())) {
                    BaseToast.showRoundRectToast("请选择举报理由");
                    return;
                }

                if (TextUtils.isEmpty(getPhone())) {
                    BaseToast.showRoundRectToast("请输入手机号");
                    return;
                }

                // getPhone returns the stored number while the field contains "*", so this may
                // check the stored number's length rather than the visible text.
                if (getPhone().length() != 11) {
                    BaseToast.showRoundRectToast("请输入正确的手机号");
                    return;
                }
                mPresenter.handleOtherReport();
                // The dialog is shown after the request starts; dismissLoading closes it.
                ViewLoading.show(ReportActivity.this, "正在提交", true);
            }
        });


    }

    @Override
    public void dismissLoading() {
        // Handles both the submit dialog and the page loading view in one call.
        super.dismissLoading();
        ViewLoading.dismiss(this);
        if (isUserStateLayoutManager() && statusLayoutManager != null)
            statusLayoutManager.goneLoading();

    }

    @Override
    public String getType() {
        // A missing extra gives "0".
        return type + "";
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPhone() {
        String mPhone = phone_input_et.getText().toString().trim();
        // A "*" anywhere in the trimmed text means the field still holds the masked form, so the
        // stored number is returned instead.
        if (!TextUtils.isEmpty(mPhone) && mPhone.contains("*")) {
            mPhone = SPUtils.getInstance("USER").getString("USER_PHONE");
        }
        return mPhone;
    }

    @Override
    public String getReason() {
        // Joins the tag texts at the selected positions with commas, in the order the set
        // iterates. Example: positions {0, 2} over ["A", "B", "C"] give "A,C"; no selection gives
        // "".
        Set<Integer> selectedList = mTagFlowLayout.getSelectedList();
        StringBuilder sb = new StringBuilder();
        if (selectedList != null)
            for (int index : selectedList) {
                sb.append(tags.get(index)).append(",");
            }
        String tp = sb.toString();
        // Drops the trailing comma. Strings of length 0 or 1 are returned unchanged.
        return tp.length() > 1 ? tp.substring(0, tp.length() - 1) : tp;
    }

    @Override
    public String getDescription() {
        return description_edit.getText().toString();
    }

    @Override
    public void otherReportCategorySuc(OtherReportCategoryBean o) {
        // A null response changes neither the tags nor the layout state.
        if (o != null) {
            if (statusLayoutManager != null)
                statusLayoutManager.showContent();
            // Clears and refills the same list, then asks the adapter to redraw the tags.
            if (!tags.isEmpty())
                tags.clear();

            if (o.getList() != null) {
                tags.addAll(o.getList());
            }
            if (mTagAdapter != null) {
                mTagAdapter.notifyDataChanged();
            }
        }

    }

    @Override
    public void showNetWorkFailedStatus(String ss) {
        if (statusLayoutManager != null) {
            // Shows the error view with a fixed icon and the message passed in.
            statusLayoutManager.showError(R.mipmap.icon_search_no_data, ss);
        }
    }

    @Override
    public void otherReportSuc() {
        finish();
        startActivity(new Intent(this, ReportSucActivity.class));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down events are checked, and every event still goes on to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isShouldHideKeyboard returns false when v is null, so v is non-null whenever its
            // token is read here.
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            // Example: a field at left 0, top 100, 300 wide and 50 high keeps the keyboard for a
            // touch at (150, 120) and hides it for (150, 200).
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager, 隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null)
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected Boolean isUserStateLayoutManager() {
        // dismissLoading tests this value before touching statusLayoutManager.
        return true;
    }
}
