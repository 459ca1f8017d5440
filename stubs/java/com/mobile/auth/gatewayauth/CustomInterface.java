// Stand-in for the one-tap number authentication SDK's CustomInterface (not served): a tap on a view added to the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
