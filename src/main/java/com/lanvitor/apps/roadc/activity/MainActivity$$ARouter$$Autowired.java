/*
 * Copies the launching intent's "position" and "indexType" extras into MainActivity's
 * package-visible fields; a missing position extra keeps the field's current value, while a
 * missing indexType leaves it null.
 */
package com.lanvitor.apps.roadc.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.indexType = substitute.getIntent().getStringExtra("indexType");
  }
}
