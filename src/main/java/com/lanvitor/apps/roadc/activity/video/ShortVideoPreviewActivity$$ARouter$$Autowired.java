/*
 * Copies the routed "bean" and "type" extras into a ShortVideoPreviewActivity when ARouter injects
 * it. A missing type keeps the field's default of 0.
 */
package com.lanvitor.apps.roadc.activity.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

public class ShortVideoPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShortVideoPreviewActivity substitute = (ShortVideoPreviewActivity)target;
    // A missing extra gives null. A Serializable of any other class throws ClassCastException at
    // this cast.
    substitute.bean = (ShortVideoDetailBean.ListBean)substitute.getIntent().getSerializableExtra("bean");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
