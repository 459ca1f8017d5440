/*
 * Requests the article category list through the API's authorArticleGetCategoryList call with no
 * parameters, running it on the IO scheduler and observing on the Android main thread before the
 * listener's transformer and the ResponseSubscriber take over.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectChapterActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectChapterActivityModelImpl implements SelectChapterActivityContainer.ISelectChapterActivityModel {
    @Override
    public void getCategoryList(DefaultModelListener callBack) {
        // An empty map is sent because the request needs no fields.
        Map<String, String> para = new HashMap<String, String>();
        NetWorkUtils.getInstance().requestApi().authorArticleGetCategoryList(para).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(callBack.getRxTransformer())
                .subscribe(new ResponseSubscriber(callBack, true));
    }
}
