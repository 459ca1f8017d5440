/*
 * Sets SelectChapterActivity's type field from the int extra "type" on its launching intent, after
 * fetching the router's serialization service into a field.
 */
package com.lanvitor.apps.roadc.activity.chapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectChapterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectChapterActivity substitute = (SelectChapterActivity)target;
    // The field's own value is the fallback. An unset field is 0, so a missing extra leaves type
    // at 0.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
