/*
 * Copies the launching Intent's extras into AskPriceActivity's @Autowired fields when ARouter
 * injection runs. The int type keeps its current value when its extra is absent, but each string
 * field becomes null when its extra is missing.
 */
package com.lanvitor.apps.roadc.activity.askprice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class AskPriceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AskPriceActivity substitute = (AskPriceActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);

    substitute.shopCode = substitute.getIntent().getStringExtra("shopCode");

    substitute.id = substitute.getIntent().getStringExtra("id");

    substitute.id2 = substitute.getIntent().getStringExtra("id2");

    // related_cars is read as a Serializable extra and cast without a check, so a missing extra
    // leaves it null.
    substitute.related_cars = (ArrayList<com.lanvitor.apps.roadc.bean.ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean>)substitute.getIntent().getSerializableExtra("related_cars");

  }
}
