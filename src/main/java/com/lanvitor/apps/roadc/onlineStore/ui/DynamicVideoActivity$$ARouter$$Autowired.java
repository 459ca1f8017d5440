/*
 * Fills a DynamicVideoActivity's fields from its launching Intent. Three string extras keyed
 * "url", "id" and "buid" are copied as-is, and the serializable extra "quote" is cast to the quote
 * bean.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.onlineStore.bean.DynamicBeanResult;

public class DynamicVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicVideoActivity substitute = (DynamicVideoActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.buid = substitute.getIntent().getStringExtra("buid");
    // A missing "quote" extra leaves the field null, and showViewSuccess then skips the price bar.
    substitute.quote = (DynamicBeanResult.ListBean.QuoteInfoBean)substitute.getIntent().getSerializableExtra("quote");
  }
}
