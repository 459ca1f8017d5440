/*
 * Copies the "id" string extra of the launching Intent into the id field of the
 * ArticleWebViewActivity2 passed to inject. Before that it looks up the SerializationService
 * through ARouter.
 */
package com.lanvitor.apps.roadc.activity.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticleWebViewActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("ConstantConditions")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticleWebViewActivity2 substitute = (ArticleWebViewActivity2)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
