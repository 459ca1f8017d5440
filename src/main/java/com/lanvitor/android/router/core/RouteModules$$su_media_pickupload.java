/*
 * Adds one entry, "pickupload". It reads a Context, the router id and eighteen further values of
 * mixed types from the call map and passes them to PickImageRouter.browsePhoto. Each value is cast
 * to its declared type with no conversion, so the map must already hold the exact boxed or array
 * type.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.android.sdk.morty.photo.PickImageRouter;

import java.util.List;
import java.util.Map;

class RouteModules$$su_media_pickupload extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        // "needEdit" and "supportVideo" are declared Integer rather than Boolean, so a Boolean
        // under either key throws ClassCastException in invoke.
        methods.add(new MethodInfo(this, PickImageRouter.class, false, void.class, "pickupload", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("__RouterId__", int.class, false),
            new MethodInfo.ParamInfo("maxPicCount", Integer.class, true),
            new MethodInfo.ParamInfo("startNum", Integer.class, true),
            new MethodInfo.ParamInfo("maxVideoNum", Integer.class, true),
            new MethodInfo.ParamInfo("startVideoNum", Integer.class, true),
            new MethodInfo.ParamInfo("type", String.class, true),
            new MethodInfo.ParamInfo("pickerType", String.class, true),
            new MethodInfo.ParamInfo("needEdit", Integer.class, true),
            new MethodInfo.ParamInfo("supportVideo", Integer.class, true),
            new MethodInfo.ParamInfo("videoMaxDuration", Long.class, true),
            new MethodInfo.ParamInfo("waterMark", String.class, true),
            new MethodInfo.ParamInfo("templateType", Integer.class, true),
            new MethodInfo.ParamInfo("templateArray", String[].class, true),
            new MethodInfo.ParamInfo("templateArrayVAndroid", String[].class, true),
            new MethodInfo.ParamInfo("templateArrayHAndroid", String[].class, true),
            new MethodInfo.ParamInfo("waterMarkImage", String.class, true),
            new MethodInfo.ParamInfo("saveAlbum", Boolean.class, true),
            new MethodInfo.ParamInfo("takePicProtocol", String.class, true),
            new MethodInfo.ParamInfo("albumProtocol", String.class, true)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // "videoMaxDuration" must be a Long. An Integer 15 under that key throws
                // ClassCastException even though the number fits, because a cast does not widen.
                // The three template arrays must likewise be String arrays, not Lists, and an
                // absent key passes null for any of the eighteen.
                com.lanvitor.android.sdk.morty.photo.PickImageRouter.browsePhoto((android.content.Context)params.get(null), (Integer)params.get("__RouterId__"), (Integer)params.get("maxPicCount"), (Integer)params.get("startNum"), (Integer)params.get("maxVideoNum"), (Integer)params.get("startVideoNum"), (String)params.get("type"), (String)params.get("pickerType"), (Integer)params.get("needEdit"), (Integer)params.get("supportVideo"), (Long)params.get("videoMaxDuration"), (String)params.get("waterMark"), (Integer)params.get("templateType"), (String[])(String[])params.get("templateArray"), (String[])(String[])params.get("templateArrayVAndroid"), (String[])(String[])params.get("templateArrayHAndroid"), (String)params.get("waterMarkImage"), (Boolean)params.get("saveAlbum"), (String)params.get("takePicProtocol"), (String)params.get("albumProtocol"));
                return void.class;
            }
        });
    }
}
