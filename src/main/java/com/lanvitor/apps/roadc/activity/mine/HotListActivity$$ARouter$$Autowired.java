/*
 * Injects routing arguments into a HotListActivity. It fetches ARouter's SerializationService,
 * casts the target, and copies the intent's "buid" string extra into its buid field.
 */
package com.lanvitor.apps.roadc.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotListActivity substitute = (HotListActivity)target;
    substitute.buid = substitute.getIntent().getStringExtra("buid");
  }
}
