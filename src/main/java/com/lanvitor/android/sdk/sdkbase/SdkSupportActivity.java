package com.lanvitor.android.sdk.sdkbase;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the SDKs' activities.
 */
public class SdkSupportActivity extends AppCompatActivity {
}
