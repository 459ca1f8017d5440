/*
 * Copies the "selected_psids" string extra from the launching intent into the search activity's
 * field, after fetching the router's serialization service into a field.
 */
package com.lanvitor.apps.roadc.activity.chapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchPseriesSeriesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchPseriesSeriesActivity substitute = (SearchPseriesSeriesActivity)target;
    // If the intent has no such extra, getStringExtra returns null and the field becomes null.
    substitute.selected_psids = substitute.getIntent().getStringExtra("selected_psids");
  }
}
