/*
 * Copies the launching intent's string extras into the matching fields of an
 * AuthorAuthenticationTwoActivity, one extra key per field with the same name. The target passed
 * to inject must be that activity, or the cast throws ClassCastException.
 */
package com.lanvitor.apps.roadc.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorAuthenticationTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthorAuthenticationTwoActivity substitute = (AuthorAuthenticationTwoActivity)target;
    // getStringExtra returns null for an absent key, so a missing extra replaces the field's
    // initializer (for example the "" defaults on the photo fields) with null.
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.userPhoto = substitute.getIntent().getStringExtra("userPhoto");
    substitute.userPhotoPath = substitute.getIntent().getStringExtra("userPhotoPath");
    substitute.userRealName = substitute.getIntent().getStringExtra("userRealName");
    substitute.userRealNumBer = substitute.getIntent().getStringExtra("userRealNumBer");
    substitute.userInfoTopPhoto = substitute.getIntent().getStringExtra("userInfoTopPhoto");
    substitute.userInfoTopPath = substitute.getIntent().getStringExtra("userInfoTopPath");
    substitute.userInfoBottomPhoto = substitute.getIntent().getStringExtra("userInfoBottomPhoto");
    substitute.userInfoBottomPath = substitute.getIntent().getStringExtra("userInfoBottomPath");
  }
}
