/*
 * Loads an author's published article list and draft list, both parsed as WorksContentBean, and
 * deletes an article. Each caller-built map is passed to the API unchanged. All three methods
 * share one pattern: the request runs on the IO scheduler, emissions are observed on the main
 * thread, the listener's transformer is composed in, and an anonymous ResponseSubscriber reports
 * to the listener. Every subscriber here overrides onInterceptShowError to return true for any
 * error. The delete call reads the reply only as a raw BaseResponse with no typed payload.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.WorksContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.WorksContentContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorksContentModelImpl implements WorksContentContract.IWorksContentModel {

    @Override
    public void getAuthorArticleList(Map<String, String> map, DefaultModelListener
            defaultModelListener) {
        // Paging or filter keys must already be in the map, because this method adds none and
        // validates nothing; an empty map goes out with no parameters.
        NetWorkUtils.getInstance().requestApi()
                .getAuthorArticleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.<String>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<WorksContentBean>, DefaultModelListener>
                        (defaultModelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }
                });
    }

    @Override
    public void getArticleDraftList(Map<String, String> map, DefaultModelListener
            defaultModelListener) {
        NetWorkUtils.getInstance().requestApi()
                .getArticleDraftList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.<String>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<WorksContentBean>,DefaultModelListener>
                        (defaultModelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }
                });
    }

    @Override
    public void authorArticleDel(Map<String, String> map, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi()
                .authorArticleDel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.<String>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse,DefaultModelListener>
                        (defaultModelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }
                });
    }
}
