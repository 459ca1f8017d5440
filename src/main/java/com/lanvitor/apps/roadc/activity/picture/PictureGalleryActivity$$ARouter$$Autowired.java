/*
 * Fills PictureGalleryActivity's adDicBean field from the serializable "adDicBean" intent extra.
 * Before casting and assigning that extra, inject looks up the SerializationService through
 * ARouter.
 */
package com.lanvitor.apps.roadc.activity.picture;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

public class PictureGalleryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PictureGalleryActivity substitute = (PictureGalleryActivity)target;
    substitute.adDicBean = (ShortVideoDetailBean.ListBean.AdDicBean) substitute.getIntent().getSerializableExtra("adDicBean");
  }
}
