/*
 * Copies the routed intent extras into the fields of a ShortVideoDetailActivity when ARouter
 * injects it. Each string and int field is read by its own name as the key. The list field is read
 * as a Serializable. The activity's onCreate triggers this through
 * ARouter.getInstance().inject(this). The activity's initData then fills in any field this left
 * empty.
 */
package com.lanvitor.apps.roadc.activity.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShortVideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ShortVideoDetailActivity, or this cast throws ClassCastException. All
    // the reads below go through that activity's own launch intent.
    ShortVideoDetailActivity substitute = (ShortVideoDetailActivity)target;
    // getStringExtra returns null when the key is absent. So the "" initializers on id and
    // content_card are replaced by null, and initData's TextUtils.isEmpty checks treat both the
    // same.
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.content_card = substitute.getIntent().getStringExtra("content_card");
    substitute.category_id = substitute.getIntent().getStringExtra("category_id");
    substitute.psid = substitute.getIntent().getStringExtra("psid");
    substitute.author_id = substitute.getIntent().getStringExtra("author_id");
    substitute.psids = substitute.getIntent().getStringExtra("psids");
    substitute.uid = substitute.getIntent().getStringExtra("uid");
    substitute.video_type = substitute.getIntent().getStringExtra("video_type");
    // The int reads pass the field's current value as the default. A missing extra therefore keeps
    // the initializer: 0 for currentIndex and currentPage, and 0 for fromType below.
    substitute.currentIndex = substitute.getIntent().getIntExtra("currentIndex", substitute.currentIndex);
    substitute.currentPage = substitute.getIntent().getIntExtra("currentPage", substitute.currentPage);
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.video_src = substitute.getIntent().getStringExtra("video_src");
    substitute.video_cover = substitute.getIntent().getStringExtra("video_cover");
    substitute.is_like = substitute.getIntent().getStringExtra("is_like");
    substitute.likes = substitute.getIntent().getStringExtra("likes");
    substitute.author_avatar = substitute.getIntent().getStringExtra("author_avatar");
    substitute.author_name = substitute.getIntent().getStringExtra("author_name");
    substitute.comments = substitute.getIntent().getStringExtra("comments");
    substitute.contentSourceType = substitute.getIntent().getStringExtra("contentSourceType");
    substitute.source_type = substitute.getIntent().getStringExtra("source_type");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.videoCardDetailVO = substitute.getIntent().getStringExtra("videoCardDetailVO");
    substitute.keyword = substitute.getIntent().getStringExtra("keyword");
    substitute.shopUrlWithoutArgs = substitute.getIntent().getStringExtra("shopUrlWithoutArgs");
    // Takes an ArrayList of ListBean stored as Serializable. A missing extra, or the JSON string
    // that the callers put, gives null, and initData then parses the string form.
    java.io.Serializable list = substitute.getIntent().getSerializableExtra("list");
    // A null extra fails instanceof and yields null, as does any non-ArrayList value. Only an
    // ArrayList is cast, with an unchecked element type.
    substitute.list = list instanceof java.util.ArrayList ? (java.util.ArrayList<com.lanvitor.apps.roadc.bean.ShortVideoDetailBean.ListBean>)list : null;
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
  }
}
