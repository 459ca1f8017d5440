/*
 * Copies the "sellerId" string extra from the launching Intent into the sellerId field of the
 * HaggleWebViewActivity passed to inject; the field becomes null when the extra is absent.
 */
package com.lanvitor.apps.roadc.activity.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HaggleWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HaggleWebViewActivity substitute = (HaggleWebViewActivity)target;
    substitute.sellerId = substitute.getIntent().getStringExtra("sellerId");
  }
}
