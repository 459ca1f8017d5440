/*
 * ARouter injector for ChooseResultPsActivity: fills the target's type and psid fields from the
 * extras of the intent that launched it.
 */
package com.lanvitor.apps.roadc.activity.choose;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseResultPsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        ((ChooseResultPsActivity) target).type = ((ChooseResultPsActivity) target).getIntent().getIntExtra("type", ((ChooseResultPsActivity) target).type);
        ((ChooseResultPsActivity) target).psid = ((ChooseResultPsActivity) target).getIntent().getStringExtra("psid");
    }
}
