/*
 * Collects feedback text and posts it to the server, closing the screen after a successful submit.
 * The submit button's style follows whether the input is empty, both in a text watcher and once at
 * setup. Tapping it with blank input shows a prompt instead of sending. dispatchTouchEvent hides
 * the soft keyboard when a touch lands outside the focused EditText.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.graphics.Color;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseJson;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
    }

    private EditText mEditText;
    private  TextView submitButton;

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("意见反馈");

        mEditText = (EditText) findViewById(R.id.mEditText);
        // The watcher uses submitButton, which is looked up a few lines below in this same method,
        // before any typing can fire it.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The style test uses the raw text, so spaces alone give the active style, while
                // the click handler trims before checking.
                if(!TextUtils.isEmpty(s.toString())){
                    submitButton.setBackgroundResource(R.drawable.shape_btn_orange_round);
                    submitButton.setTextColor(getResources().getColor(R.color.base_font_white));
                }else {
                    submitButton.setBackgroundResource(R.drawable.shape_bg_label_round);
                    submitButton.setTextColor(getResources().getColor(R.color.base_tab_indicator1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submitButton = (TextView) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(v -> {
            String content = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                BaseToast.showRoundRectToast("请输入反馈意见~");
            } else {
                postFeedBack(content);
            }
        });
        // Applies the same style once at setup, because the watcher only runs on later changes.
        if(!TextUtils.isEmpty(mEditText.getText().toString() )){
            submitButton.setBackgroundResource(R.drawable.shape_btn_orange_round);
            submitButton.setTextColor(getResources().getColor(R.color.base_font_white));
        }else {
            submitButton.setBackgroundResource(R.drawable.shape_bg_label_round);
            submitButton.setTextColor(getResources().getColor(R.color.base_tab_indicator1));
        }
    }

    @Override
    public void initListener() {

    }

    private void postFeedBack(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // The request runs on the io scheduler and delivers on the main thread, so the toast and
        // finish run on the UI thread. Outcomes other than success are left to
        // MVCResponseSubscriber.
        NetWorkUtils.getInstance().requestApi().addFeedBack(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber(this) {
                    @Override
                    protected void onSuccess(ResponseJson response) {
                        super.onSuccess(response);
                        BaseToast.showRoundRectToast("提交成功~");
                        FeedbackActivity.this.finish();
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the touch point with the view's window bounds using strict tests, so a touch
     * exactly on an edge counts as outside. Example: a 300x48 view at (32, 200) has right 332 and
     * bottom 248. A touch at (100, 220) is inside, giving false, and one at (100, 260) is below
     * it, giving true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // No focused view, or a focused view that is not an EditText, keeps the keyboard.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view without a window token has nothing to hide the keyboard from.
        if (token != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
