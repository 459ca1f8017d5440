/*
 * Wraps five short-video API calls: a multipart file upload, three calls that forward a
 * caller-built parameter map unchanged, and a topic-list request with no parameters. Every method
 * builds the same RxJava 1 chain on the shared API object from NetWorkUtils. The request runs on
 * the IO scheduler and results are delivered on the Android main thread. The listener's
 * transformer is composed in, and a ResponseSubscriber bound to that same listener receives the
 * outcome. Each method returns once it has subscribed, so the listener is the only channel for
 * results.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.UploadShortVideoContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadShortVideoModelImpl implements UploadShortVideoContainer.IUploadShortVideoModel {
    @Override
    public void publishUpload(MultipartBody.Part file, DefaultModelListener defaultModelListener) {
        // subscribeOn moves the network work off the calling thread, and observeOn brings
        // emissions back to the main thread before the transformer and subscriber see them.
        // publishUpload is the only method here that passes false as the subscriber's second
        // argument.
        NetWorkUtils.getInstance().requestApi()
                .publishUpload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, false));
    }

    @Override
    public void getVideoAuthor(Map<String, String> map, DefaultModelListener defaultModelListener){
        // The map goes to the API exactly as given, so the caller must already have filled in
        // every key the endpoint expects; nothing is added or checked here.
        NetWorkUtils.getInstance().requestApi()
                .publishVideoGetVideoAuthor(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,
                        true));
    }

    @Override
    public void saveVideo(Map<String, String> map, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi()
                .publishVideoSaveVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,
                        true));
    }

    @Override
    public void refreshVideoAuth(Map<String, String> map, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi()
                .publishVideoRefreshVideoAuth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }

    @Override
    public void showTopicList(DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi()
                .getAllTopics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }
}
