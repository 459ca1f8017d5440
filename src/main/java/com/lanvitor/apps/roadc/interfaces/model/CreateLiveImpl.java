/*
 * Implements the live-item model with five network calls: fetch details, upload an image, add,
 * edit and delete. Four of them forward the caller's map unchanged, while upImage sends a single
 * multipart part. Every call subscribes on the io scheduler, observes on the Android main thread,
 * applies the listener's transformer, and ends in a ResponseSubscriber built with false. The calls
 * share no state, so the caller decides their order, for example uploading an image before sending
 * add or edit.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.author.UpDataPhotoBean;
import com.lanvitor.apps.roadc.bean.live.DeleteLiveBean;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.bean.live.SetLiveTabSucBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CreateLiveContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateLiveImpl implements CreateLiveContract.ICreateLiveModel {


    /**
     * getList forwards the map to liveDetail and expects a LiveListBean payload.
     */
    @Override
    public void getList(Map<String, String> param, DefaultModelListener listener) {

        NetWorkUtils.getInstance().requestApi()
                .liveDetail(param)
                     .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveListBean>, DefaultModelListener>(listener, false){

                    // Answers true for every Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });


    }

    /**
     * Sends one multipart part to the upload endpoint and expects an UpDataPhotoBean payload. The
     * caller builds the part, including its name and body.
     */
    @Override
    public void upImage(MultipartBody.Part param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .upload(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<UpDataPhotoBean>, DefaultModelListener>(listener, false) {
                    // Returns true for any error during the upload.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Forwards the map to liveAdd. The response is typed as SetLiveTabSucBean, the same payload
     * type edit uses.
     */
    @Override
    public void add(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .liveAdd(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SetLiveTabSucBean>, DefaultModelListener>(listener, false) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Forwards the map to liveEdit. It is the same chain as add, differing only in the API method.
     */
    @Override
    public void edit(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .liveEdit(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SetLiveTabSucBean>, DefaultModelListener>(listener, false) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
    /**
     * Forwards the map to liveDelete and expects a DeleteLiveBean payload.
     */
    @Override
    public void delete(Map<String, String> param, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .liveDelete(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<DeleteLiveBean>, DefaultModelListener>(listener, false) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

}
