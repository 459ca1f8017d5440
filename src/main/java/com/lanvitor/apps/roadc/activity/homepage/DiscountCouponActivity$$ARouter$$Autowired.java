/*
 * Copies the shopCode, conId and sellerId string extras from the launching Intent into the
 * matching public fields of the DiscountCouponActivity passed to inject.
 */
package com.lanvitor.apps.roadc.activity.homepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DiscountCouponActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any other type.
    DiscountCouponActivity substitute = (DiscountCouponActivity)target;
    // getStringExtra returns null for an absent key, so a missing extra leaves that field null.
    substitute.shopCode = substitute.getIntent().getStringExtra("shopCode");
    substitute.conId = substitute.getIntent().getStringExtra("conId");
    substitute.sellerId = substitute.getIntent().getStringExtra("sellerId");
  }
}
