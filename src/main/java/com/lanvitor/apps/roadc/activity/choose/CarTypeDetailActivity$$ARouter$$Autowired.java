/*
 * Fills CarTypeDetailActivity's mid from the "mid" string extra of its starting intent, null when
 * absent, and type from the "type" int extra, which falls back to the field's current value. It
 * first looks up ARouter's SerializationService into a field.
 */
package com.lanvitor.apps.roadc.activity.choose;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarTypeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarTypeDetailActivity substitute = (CarTypeDetailActivity)target;
    substitute.mid = substitute.getIntent().getStringExtra("mid");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
