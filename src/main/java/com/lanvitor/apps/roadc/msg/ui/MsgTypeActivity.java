/*
 * A plain host for the message-category screen: newIntent adds no extras, and onCreate only sets
 * the layout.
 */
package com.lanvitor.apps.roadc.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.apps.roadc.R;

public class MsgTypeActivity extends SdkSupportActivity {
    public static Intent newIntent(Context context) {
        Intent i = new Intent(context, MsgTypeActivity.class);
        return i;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_activity_type_msg);
    }
}
