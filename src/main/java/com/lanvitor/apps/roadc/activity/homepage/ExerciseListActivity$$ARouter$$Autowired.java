/*
 * Copies the uid and smid string extras from the launching Intent into the package-private fields
 * of the ExerciseListActivity passed to inject.
 */
package com.lanvitor.apps.roadc.activity.homepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExerciseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExerciseListActivity substitute = (ExerciseListActivity)target;
    // An absent extra yields null, and that null is later handed on to the fragment.
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    substitute.smid = substitute.getIntent().getStringExtra("smid");
  }
}
