/*
 * Injects a boolean into MySettingActivity.isLogin from the launching intent's "isLogin" extra,
 * keeping the field's current value when the extra is missing.
 */
package com.lanvitor.apps.roadc.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MySettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MySettingActivity substitute = (MySettingActivity)target;
    substitute.isLogin = substitute.getIntent().getBooleanExtra("isLogin", substitute.isLogin);
  }
}
