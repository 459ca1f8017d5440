package com.lanvitor.fengche.sdk.scjpush;

import cn.jpush.android.service.JCommonService;

/**
 * Description: 极光Service源生化处理 <br>
 */
public class SCJPushService extends JCommonService {

}
