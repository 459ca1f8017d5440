/*
 * Runs when ARouter injects into UploadShortVideoActivity and copies its launch Intent extras into
 * the activity's package-visible fields: three strings, one boolean and a serializable draft bean.
 * It also looks up the SerializationService from ARouter before copying.
 */
package com.lanvitor.apps.roadc.activity.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

public class UploadShortVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadShortVideoActivity substitute = (UploadShortVideoActivity)target;
    substitute.videoUri = substitute.getIntent().getStringExtra("videoUri");
    substitute.topicName = substitute.getIntent().getStringExtra("topicName");
    substitute.topicId = substitute.getIntent().getStringExtra("topicId");
    // When the isDraft extra is absent, the field keeps its current value because that value is
    // passed as the default.
    substitute.isDraft = substitute.getIntent().getBooleanExtra("isDraft", substitute.isDraft);
    substitute.videoBean = (ShortVideoDetailBean.ListBean) substitute.getIntent().getSerializableExtra("videoBean");
  }
}
