/*
 * Adds one entry, "open". It reads a Context, the router id and twelve String options from the
 * call map and passes them in a fixed order to DatePickerRouter.open.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.sdk.morty.datepicker.DatePickerRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$su_datePicker extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        // Every option after the router id is a String flagged true, including the sizes and
        // colours, so numeric values must arrive as text or the casts in invoke fail.
        methods.add(new MethodInfo(this, DatePickerRouter.class, false, void.class, "open", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("format", String.class, true),
            new MethodInfo.ParamInfo("title", String.class, true),
            new MethodInfo.ParamInfo("value", String.class, true),
            new MethodInfo.ParamInfo("minDate", String.class, true),
            new MethodInfo.ParamInfo("maxDate", String.class, true),
            new MethodInfo.ParamInfo("rightText", String.class, true),
            new MethodInfo.ParamInfo("rightColor", String.class, true),
            new MethodInfo.ParamInfo("rightSize", String.class, true),
            new MethodInfo.ParamInfo("leftText", String.class, true),
            new MethodInfo.ParamInfo("leftColor", String.class, true),
            new MethodInfo.ParamInfo("leftSize", String.class, true),
            new MethodInfo.ParamInfo("dateLabels", String.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // The arguments follow the descriptor order exactly. Because all twelve options
                // share the String type, swapping two keys here, such as "rightColor" and
                // "leftColor", still compiles but sends each value to the other slot.
                com.lanvitor.android.sdk.morty.datepicker.DatePickerRouter.open((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (String)params.get("format"), (String)params.get("title"), (String)params.get("value"), (String)params.get("minDate"), (String)params.get("maxDate"), (String)params.get("rightText"), (String)params.get("rightColor"), (String)params.get("rightSize"), (String)params.get("leftText"), (String)params.get("leftColor"), (String)params.get("leftSize"), (String)params.get("dateLabels"));
                return void.class;
            }
        });
    }
}
