/*
 * Adds the entries ActivityMethodInfo.from returns for ImgPreviewActivity, with no extra
 * descriptors. It then adds a "start" entry that hands a Context and a "photos" string to
 * ImgPreviewActivity.START.
 */
package com.lanvitor.android.router.core;

import com.lanvitor.apps.destiny.imageviwer.ImgPreviewActivity;

import java.util.List;
import java.util.Map;

class RouteModules$$carOverlook extends BaseModule {

    @Override
    protected void onAddMethods(List<MethodInfo> methods) {
        methods.addAll(ActivityMethodInfo.from(this, false, ImgPreviewActivity.class));
        methods.add(new MethodInfo(this, ImgPreviewActivity.class, false, void.class, "start", new MethodInfo.ParamInfo[]{
            new MethodInfo.ParamInfo("photos", String.class, false)
        }) {
            @Override
            public Object invoke(Map<String, Object> params) {
                // No router id is read, so "start" needs only the Context under the null key and
                // the photos value.
                com.lanvitor.apps.destiny.imageviwer.ImgPreviewActivity.START((android.content.Context)params.get(null), (String)params.get("photos"));
                return void.class;
            }
        });
    }
}
