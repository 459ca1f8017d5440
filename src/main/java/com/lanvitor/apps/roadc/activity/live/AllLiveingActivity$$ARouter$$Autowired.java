/*
 * Copies the city_id, psid and category_id string extras of the launching Intent into the matching
 * fields of the AllLiveingActivity passed to inject.
 */
package com.lanvitor.apps.roadc.activity.live;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllLiveingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is of any other type.
    AllLiveingActivity substitute = (AllLiveingActivity)target;
    // getStringExtra returns null for an absent extra, so a missing key leaves that field null.
    substitute.city_id = substitute.getIntent().getStringExtra("city_id");
    substitute.psid = substitute.getIntent().getStringExtra("psid");
    substitute.category_id = substitute.getIntent().getStringExtra("category_id");
  }
}
