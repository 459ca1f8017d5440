/*
 * Copies launch extras from the starting Intent into the fields of a CompareDetailActivity: title,
 * psid and from directly, and midList by parsing a JSON string.
 */
package com.lanvitor.apps.roadc.activity.compare;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class CompareDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject call; it may be null when no
    // implementation is registered.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.lanvitor.apps.roadc.activity.compare.CompareDetailActivity substitute = (com.lanvitor.apps.roadc.activity.compare.CompareDetailActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.psid = substitute.getIntent().getStringExtra("psid");
    // The field's current value is the default, so from keeps FROM_PK when the extra is absent.
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
    if (null != serializationService) {
      // midList arrives as a JSON string and is parsed into List<String>; without a service the
      // field is left as it was, and initView then reads it from a Serializable extra.
      substitute.midList = serializationService.parseObject(substitute.getIntent().getStringExtra("midList"), new TypeWrapper<List<String>>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'midList' in class 'CompareDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
