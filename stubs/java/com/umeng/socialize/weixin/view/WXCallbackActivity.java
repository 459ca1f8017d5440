// Stand-in for Umeng share's WXCallbackActivity (not served): the plain Activity base of the app's WXEntryActivity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
