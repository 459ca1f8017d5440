/*
 * Copies the "type" int extra and the "id" string extra from the launching intent into a
 * ReportActivity when inject is called. A missing type keeps the field's current value; a missing
 * id becomes null.
 */
package com.lanvitor.apps.roadc.activity.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportActivity substitute = (ReportActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
