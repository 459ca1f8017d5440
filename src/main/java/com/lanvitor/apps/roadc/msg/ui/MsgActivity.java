/*
 * Hosts the message-list screen. newIntent stores the channel title, code and public flag as
 * extras, and MsgFragment reads them back from this activity's intent.
 */
package com.lanvitor.apps.roadc.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.apps.roadc.R;

public class MsgActivity extends SdkSupportActivity {
    public static final String INTENT_CODE = "code";
    public static final String INTENT_TYPE = "type";
    public static final String INTENT_TITLE = "title";


    /**
     * type is true for a public channel, which makes MsgFragment skip marking single messages as
     * clicked.
     */
    public static Intent newIntent(Context context, String title, String code, boolean type) {
        Intent intent = new Intent(context, MsgActivity.class);
        intent.putExtra(INTENT_CODE, code);
        intent.putExtra(INTENT_TYPE, type);
        intent.putExtra(INTENT_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_activity_msg);
    }
}
