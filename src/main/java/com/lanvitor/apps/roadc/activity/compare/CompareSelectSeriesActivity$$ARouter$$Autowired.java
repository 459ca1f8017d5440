/*
 * Copies the "pbid", "type" and "title" string extras from the launching intent into the
 * same-named fields of the CompareSelectSeriesActivity passed to inject; an extra that is absent
 * leaves its field null.
 */
package com.lanvitor.apps.roadc.activity.compare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompareSelectSeriesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompareSelectSeriesActivity substitute = (CompareSelectSeriesActivity)target;
    substitute.pbid = substitute.getIntent().getStringExtra("pbid");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
