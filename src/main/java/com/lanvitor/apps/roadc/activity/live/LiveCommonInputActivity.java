/*
 * Full-screen text entry page that returns the trimmed text to its caller. initData reads hint,
 * prefilled content and length bounds from intent extras, and initView applies them and requests
 * the keyboard 200 ms later. Confirming checks that the trimmed text is non-empty and within
 * sizeMin..sizeMax, then returns it under the extra "comment" with RESULT_OK. Tapping the
 * background or cancel finishes without setting a result. Every exit goes through the overridden
 * finish(), which plays a slide-down animation.
 */
package com.lanvitor.apps.roadc.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

public class LiveCommonInputActivity extends BaseActivity {

    private String hint;
    private String content;
    /**
     * Latest trimmed text, kept by the TextWatcher; the confirm handler re-reads the field anyway
     * before validating.
     */
    private String comment;
    private int sizeMax;
    private int sizeMin;

    private EditText mCommentEditText;
    private TextView mSure;
    private TextView mCancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SysUtils.fullScreenAndTransparentStatusBar(this);
        // Keeps the screen on while this page is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        // Without an intent both bounds stay 0, so the length check rejects any non-empty text.
        if (getIntent() != null) {
            hint = getIntent().getStringExtra("hint");
            content = getIntent().getStringExtra("content");
            // Extras missing from the intent fall back to bounds of 1 and 100 characters.
            sizeMin = getIntent().getIntExtra("sizeMin", 1);
            sizeMax = getIntent().getIntExtra("sizeMax", 100);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_edt_comment;
    }

    @Override
    public void initView(View view) {
        // Tapping outside the input area closes the page like dismissing a popup.
        findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCommentEditText = (EditText) findViewById(R.id.mCommentEditText);

        if (!TextUtils.isEmpty(hint)) {
            mCommentEditText.setHint(hint);
        }

        if (!TextUtils.isEmpty(content)) {
            mCommentEditText.setText(content);
            // Places the cursor after the prefilled text so typing continues at the end.
            mCommentEditText.setSelection(content.length());
        }
        // The keyboard is requested after a 200 ms delay instead of immediately, so the EditText
        // has been laid out and can take focus first.
        firstNetRequestDelay(200, new Runnable() {
            @Override
            public void run() {
                showSoftInputFromWindow();
            }
        });
        mCommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                comment = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSure = (TextView) findViewById(R.id.tv_sure);
        mSure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reads the field directly at click time, so the check uses exactly what is
                // displayed.
                comment = mCommentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    BaseToast.showRoundRectToast("输入内容不能为空");
                    return;
                }
                // Length counts characters of the trimmed text; with defaults 1 and 100, a
                // 120-character entry is rejected and a 50-character one is accepted.
                if (comment.length() > sizeMax || comment.length() < sizeMin) {
                    BaseToast.showRoundRectToast("输入内容字数在" + sizeMin + "-" + sizeMax + "字内");
                    return;
                }
                // The caller reads the result from the "comment" extra of the returned intent.
                Intent intent = new Intent();
                intent.putExtra("comment", comment);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });


        mCancle = (TextView) findViewById(R.id.tv_cancle);
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void showSoftInputFromWindow() {
        // Focus must be granted and requested before showSoftInput, which targets the focused
        // view.
        mCommentEditText.setFocusable(true);
        mCommentEditText.setFocusableInTouchMode(true);
        mCommentEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        inputMethodManager.showSoftInput(mCommentEditText, 0);

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every close path (background, cancel, confirm), keeping the previous screen
        // still while this one slides down.
        overridePendingTransition(R.anim.hold, R.anim.push_bottom_out);
    }

}
