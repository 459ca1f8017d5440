/*
 * Sets SelectPseriesBrandActivity's psIds field from the string extra "psIds" on its launching
 * intent, after fetching the router's serialization service into a field.
 */
package com.lanvitor.apps.roadc.activity.chapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectPseriesBrandActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectPseriesBrandActivity substitute = (SelectPseriesBrandActivity)target;
    // A missing extra makes getStringExtra return null, so psIds becomes null.
    substitute.psIds = substitute.getIntent().getStringExtra("psIds");
  }
}
