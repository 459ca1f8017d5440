/*
 * Forwards a caller-built map to the API's authorArticleGetPseries call and delivers the response
 * to the callback through a ResponseSubscriber.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectPseriesSeriesActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPseriesSeriesActivityModelImpl implements SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityModel {
	
	@Override
	public void getPseries(Map<String, String> para, DefaultModelListener modelCallBack) {
		// The request runs on the IO scheduler, is observed on the Android main thread, then
		// passes through the callback's transformer, in that order.
		NetWorkUtils.getInstance().requestApi().authorArticleGetPseries(para).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(modelCallBack.getRxTransformer())
				.subscribe(new ResponseSubscriber(modelCallBack, true));
	}
}
