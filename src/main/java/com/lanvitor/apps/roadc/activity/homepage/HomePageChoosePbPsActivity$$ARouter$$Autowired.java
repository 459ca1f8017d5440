/*
 * Copies the uid string extra and the fromType int extra from the launching Intent into a
 * HomePageChoosePbPsActivity's fields when inject is called with it.
 */
package com.lanvitor.apps.roadc.activity.homepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomePageChoosePbPsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomePageChoosePbPsActivity substitute = (HomePageChoosePbPsActivity)target;
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    // Without the extra, fromType keeps its current value, which starts at 0, the business mode.
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
  }
}
