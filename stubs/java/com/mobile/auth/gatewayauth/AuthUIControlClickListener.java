// Stand-in for the one-tap number authentication SDK's AuthUIControlClickListener (not served): taps on the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
