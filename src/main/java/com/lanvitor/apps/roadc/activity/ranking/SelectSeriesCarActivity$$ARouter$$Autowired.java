/*
 * Copies the "pbid", "type" and "title" string extras from the launching intent into the matching
 * fields of a SelectSeriesCarActivity when inject is called. Any extra that is missing leaves its
 * field null.
 */
package com.lanvitor.apps.roadc.activity.ranking;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectSeriesCarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SelectSeriesCarActivity, or this cast throws ClassCastException.
    SelectSeriesCarActivity substitute = (SelectSeriesCarActivity)target;
    substitute.pbid = substitute.getIntent().getStringExtra("pbid");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
