/*
 * Copies launch extras from the target activity's Intent into its package-private fields when
 * inject is called with an InputVerifyActivity as target.
 */
package com.lanvitor.apps.roadc.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InputVerifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InputVerifyActivity substitute = (InputVerifyActivity)target;
    substitute.authName = substitute.getIntent().getStringExtra("authName");
    substitute.avatarUrl = substitute.getIntent().getStringExtra("avatarUrl");
    substitute.unionId = substitute.getIntent().getStringExtra("unionId");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    // The int extras use the field's current value as their default, so a missing verifyType or
    // is_use leaves the field as it was.
    substitute.verifyType = substitute.getIntent().getIntExtra("verifyType", substitute.verifyType);
    substitute.is_use = substitute.getIntent().getIntExtra("is_use", substitute.is_use);
    // A missing isToAuthen extra writes null over the field's "0" initializer, and initView puts
    // "0" back in that case.
    substitute.isToAuthen = substitute.getIntent().getStringExtra("isToAuthen");
  }
}
