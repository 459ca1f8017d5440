/*
 * Copies the "psid" and "psName" string extras from the launching intent into the same-named
 * fields of the CompareSelectMidActivity passed to inject, so the activity has the series id and
 * name before it uses them.
 */
package com.lanvitor.apps.roadc.activity.compare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompareSelectMidActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompareSelectMidActivity substitute = (CompareSelectMidActivity)target;
    // getStringExtra returns null for a missing extra, which replaces the field's "" default.
    substitute.psid = substitute.getIntent().getStringExtra("psid");
    substitute.psName = substitute.getIntent().getStringExtra("psName");
  }
}
