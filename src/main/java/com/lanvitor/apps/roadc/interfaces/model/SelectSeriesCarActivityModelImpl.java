/*
 * Requests the series of one brand by pbid and type through the API's priceGetPseries call,
 * delivering the response to the callback through a ResponseSubscriber typed as
 * BaseResponse<ShortVideoDetailBean>.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectSeriesCarActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectSeriesCarActivityModelImpl implements SelectSeriesCarActivityContainer.ISelectSeriesCarActivityModel {

    @Override
    public void getPseries(String pbid, String type, DefaultModelListener callBack) {
        // Both values are put under the fixed keys pbid and type and sent as given, null included,
        // since HashMap accepts null values.
        Map<String, String> para = new HashMap<String, String>();
        para.put("pbid", pbid);
        para.put("type", type);
        NetWorkUtils.getInstance().requestApi().priceGetPseries(para)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callBack.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShortVideoDetailBean>, DefaultModelListener>(callBack, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
