/*
 * Bottom popup offering three publish choices, each reachable by its icon or its row. Any tap
 * dismisses the popup first and then, after a delay, reports 0, 1 or 2 to the registered callback.
 * With no callback set, taps still close the popup.
 */
package com.lanvitor.apps.roadc.view.popup.comment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.view.gcssloop.RCRelativeLayout;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

public class CreateCenterPublishDialog extends BasePopupView implements View.OnClickListener {

    private Context context;

    public CreateCenterPublishDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Rounds only the top two corners, 20 dp each converted to pixels for this context.
     */
    private void initView() {
        RCRelativeLayout rcRelativeLayout = findViewById(R.id.rc_relative_layout);
        rcRelativeLayout.setTopLeftRadius(SysUtils.Dp2Px(context, 20));
        rcRelativeLayout.setTopRightRadius(SysUtils.Dp2Px(context, 20));

        findViewById(R.id.closed_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.icon_01).setOnClickListener(this);
        findViewById(R.id.layout_1).setOnClickListener(this);
        findViewById(R.id.icon_02).setOnClickListener(this);
        findViewById(R.id.layout_2).setOnClickListener(this);
        findViewById(R.id.icon_03).setOnClickListener(this);
        findViewById(R.id.layout_3).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Dismissal starts at once, and the callback runs 290 ms later from a posted Runnable, so
        // the next screen opens after the popup has begun closing.
        dismiss();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                actionStart(v);
            }
        }, 290);
    }

    /**
     * Icon and row of the same option report the same number: 1 for the first pair, 2 for the
     * second, 3 for the third gives 0, 1 and 2.
     */
    private void actionStart(View v) {
        switch (v.getId()) {
            case R.id.icon_01://文章
            case R.id.layout_1:
                if (callBackClickListener != null) {
                    callBackClickListener.callBack(0);
                }
                break;
            case R.id.icon_02:
            case R.id.layout_2:
                if (callBackClickListener != null) {
                    callBackClickListener.callBack(1);
                }

                break;
            case R.id.icon_03:
            case R.id.layout_3:
                if (callBackClickListener != null) {
                    callBackClickListener.callBack(2);
                }
                break;
        }
    }

    public CreateCenterPublishDialog setCallBackClickListener(CallBackClickListener callBackClickListener) {
        this.callBackClickListener = callBackClickListener;
        return this;
    }

    private CallBackClickListener callBackClickListener;

    public interface CallBackClickListener {
        void callBack(int type);
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.dialog_create_center_publish_dialog;
    }
}
