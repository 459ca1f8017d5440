/*
 * Copies the "uid" and "indexType" intent extras onto an OnlineStoreHomePageActivity's fields when
 * inject is called with that activity.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlineStoreHomePageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlineStoreHomePageActivity substitute = (OnlineStoreHomePageActivity)target;
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    // A missing extra yields null, which overwrites the activity's "home" default for indexType.
    substitute.indexType = substitute.getIntent().getStringExtra("indexType");
  }
}
