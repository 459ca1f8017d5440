/*
 * Copies the ticket_id string extra from the target's launching Intent into its ticket_id field;
 * the target must be a TicketDetailActivity or the cast throws.
 */
package com.lanvitor.apps.roadc.activity.ticket;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TicketDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TicketDetailActivity substitute = (TicketDetailActivity)target;
    // getStringExtra yields null when the Intent carries no ticket_id extra.
    substitute.ticket_id = substitute.getIntent().getStringExtra("ticket_id");
  }
}
