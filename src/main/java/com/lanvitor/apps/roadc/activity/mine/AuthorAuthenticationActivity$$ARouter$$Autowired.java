/*
 * Copies the launch intent's "userName", "userPhoto" and "userPhotoPath" string extras into the
 * matching fields of AuthorAuthenticationActivity when ARouter injects into it. An extra that is
 * absent from the intent sets its field to null.
 */
package com.lanvitor.apps.roadc.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorAuthenticationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthorAuthenticationActivity substitute = (AuthorAuthenticationActivity)target;
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.userPhoto = substitute.getIntent().getStringExtra("userPhoto");
    substitute.userPhotoPath = substitute.getIntent().getStringExtra("userPhotoPath");
  }
}
