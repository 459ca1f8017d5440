package com.lanvitor.android.sdk.location;

/**
 * Why a location request failed. AMAP_SDK_ERROR takes the AMap error code and message of the
 * failure at hand.
 */
public enum SCLocationError {
    NOT_INIT(-1, "定位未初始化"),
    PERMISSION_ACCESS_FINE_LOCATION(-2, "没有精确定位权限"),
    PERMISSION_ACCESS_COARSE_LOCATION(-3, "没有大致定位权限"),
    AMAP_SDK_ERROR(-4, "定位失败");

    private int code;
    private String msg;

    SCLocationError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
