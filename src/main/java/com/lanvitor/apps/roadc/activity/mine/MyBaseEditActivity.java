/*
 * Edits either the nickname or the description, chosen by whether the "mDes" extra is present.
 * Saving trims the text and then either hands it back to the caller or sends it to the matching
 * update request. On success it posts event 55 with flag "nickname" or "desc" and the text, sets
 * RESULT_OK and closes.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.util.Collections;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Edits the nickname (/mybase/editname, extra mName) or the description (/mybase/editndes, extra
 * mDes). With isCallBack the text goes back to the caller as "content"; otherwise it is saved and
 * event 55 tells the open screens.
 */
public class MyBaseEditActivity extends BaseActivity {

    private EditText mEditText;
    /**
     * True unless the caller passed "mDes"; it picks the title, the hint, the prefilled extra, the
     * request and the event flag.
     */
    private boolean isName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybase_edit;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        isName = !getIntent().hasExtra("mDes");
        createTitleLayout(isName ? "修改昵称" : "修改简介");
        mEditText = findViewById(R.id.et_content);
        mEditText.setHint(isName ? "请输入昵称" : "介绍一下自己吧");
        mEditText.setText(getIntent().getStringExtra(isName ? "mName" : "mDes"));
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_save).setOnClickListener(v -> save(mEditText.getText().toString().trim()));
    }

    private void save(final String content) {
        // Only the nickname must be non-empty; an empty description is accepted and saved as an
        // empty string.
        if (isName && TextUtils.isEmpty(content)) {
            BaseToast.showRoundRectToast("请输入昵称");
            return;
        }
        // In callback mode nothing is sent to the server, and the caller gets the trimmed text in
        // "content".
        if (getIntent().getBooleanExtra("isCallBack", false)) {
            setResult(RESULT_OK, new Intent().putExtra("content", content));
            finish();
            return;
        }
        // The single key is "nickname" or "description", matching the request chosen below.
        Map<String, String> params = Collections.singletonMap(isName ? "nickname" : "description", content);
        Observable<BaseResponse> request = isName ? NetWorkUtils.getInstance().requestApi().updateNickname(params)
                : NetWorkUtils.getInstance().requestApi().updateDescription(params);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        BaseToast.showRoundRectToast("修改成功~");
                        // Screens listening for code 55 tell the field apart by the flag and read
                        // the new value from the event.
                        EventBusUtils.post(new EventMessage.Builder().setCode(55)
                                .setFlag(isName ? "nickname" : "desc").setEvent(content).create());
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
