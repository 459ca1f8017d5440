package com.lanvitor.fengche.sdk.scjpush;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义接收器
 */
public class SCJPushMessageReceiver extends JPushMessageReceiver {

}
