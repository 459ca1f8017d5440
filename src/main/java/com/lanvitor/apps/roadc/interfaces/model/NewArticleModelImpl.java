/*
 * Runs four independent asynchronous requests for articles. It can publish an article from a
 * parameter map and upload one image as a multipart part. It can also load article content through
 * two endpoints, getArticleData and getArticleDataWeb, which both parse into ArticleContentBean.
 * Each method subscribes on the RxJava IO scheduler, observes on the Android main thread and
 * applies the listener's transformer. It then subscribes a ResponseSubscriber whose
 * onInterceptShowError returns true. No state is held between calls, so an upload and a publish
 * started together may finish in either order.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.bean.article.PublishArticleBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NewArticleContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewArticleModelImpl implements NewArticleContract.INewArticleModel {
    /**
     * authorArticlePublish forwards the caller's map untouched, so every article field must
     * already be in it; nothing is added here.
     */
    @Override
    public void authorArticlePublish(Map<String, String> map, final DefaultModelListener listener) {
        NetWorkUtils.getInstance()
                .requestApi()
                .authorArticlePublish(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PublishArticleBean>, DefaultModelListener>(listener, true) {


                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * publishUpload sends a single prebuilt OkHttp MultipartBody.Part, so the caller sets its form
     * field name and body. The reply is parsed as PushlishImageBean.
     */
    @Override
    public void publishUpload(MultipartBody.Part file, final DefaultModelListener listener) {
        NetWorkUtils.getInstance()
                .requestApi()
                .publishUpload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PushlishImageBean>, DefaultModelListener>(listener, true) {


                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * getArticleData and getArticleDataWeb take the same kind of map and parse the same type,
     * differing only in the API method called. The listener therefore cannot tell from the payload
     * type which of the two answered.
     */
    @Override
    public void getArticleData(Map<String, String> map, final DefaultModelListener listener) {
        NetWorkUtils.getInstance()
                .requestApi()
                .getArticleData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ArticleContentBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getArticleDataWeb(Map<String, String> map, final DefaultModelListener listener) {
        NetWorkUtils.getInstance()
                .requestApi()
                .getArticleDataWeb(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ArticleContentBean>, DefaultModelListener>(listener, true) {
                    // Returns true for any Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
