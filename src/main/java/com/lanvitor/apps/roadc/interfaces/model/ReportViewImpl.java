/*
 * Sends two report requests: otherReport with up to five optional fields, and otherReportCategory
 * with an optional type. Each field is added to the map only if it has text, so the request
 * carries absent keys rather than empty values. Both use the IO scheduler, main-thread delivery
 * and the callback's transformer.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import android.text.TextUtils;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.OtherReportCategoryBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ReportContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportViewImpl implements ReportContainer.ReportModel {

    @Override
    public void otherReport(String type, String id, String phone, String reason, String description, DefaultModelListener callback) {
        // TextUtils.isEmpty is true for null or zero length, so such arguments are left out. For
        // example, type "2" with id "" gives {"type":"2"}. If all five are empty, an empty map is
        // sent.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        if (!TextUtils.isEmpty(description)) {
            map.put("description", description);
        }

        // This subscriber is raw-typed and has no onInterceptShowError override, unlike the
        // category request below.
        NetWorkUtils.getInstance().requestApi()
                .otherReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber(callback, true, new ResponseStatus[0]));
    }

    @Override
    public void otherReportCategory(String type, DefaultModelListener callback) {
        // With a null or empty type, the category request goes out with no parameters.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        NetWorkUtils.getInstance().requestApi()
                .otherReportCategory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<OtherReportCategoryBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    // Returns true for any Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
