/*
 * Sends a caller-built map to one of three picture endpoints: getImportPseriesModelPicBase,
 * getPseriesModelPicBase or getModelPicBase. Every answer is parsed as a ChooseCarPictureBean. The
 * three methods differ only in the endpoint called; scheduling, transformer and error hook are
 * identical, so a change to one usually belongs in all three. No state is held, and the map is
 * handed on as is.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.picture.ChooseCarPictureBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.PictureGalleryContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureGalleryModelImpl implements PictureGalleryContract.IPictureGalleryModel {
    @Override
    public void getImportPseriesModelPicBase(Map<String, String> map, DefaultModelListener callback) {
        // The request is subscribed on the IO scheduler and observed on the main thread before the
        // callback's transformer applies. callback must be non-null.
        NetWorkUtils.getInstance().requestApi()
                .getImportPseriesModelPicBase(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    // Each override in this class returns true for any Throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getPseriesModelPicBase(Map<String, String> map, DefaultModelListener callback) {
        // Same pipeline as above, against getPseriesModelPicBase.
        NetWorkUtils.getInstance().requestApi()
                .getPseriesModelPicBase(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getModelPicBase(Map<String, String> map, DefaultModelListener callback) {
        // Same pipeline again, against getModelPicBase, with the same ChooseCarPictureBean
        // response type.
        NetWorkUtils.getInstance().requestApi()
                .getModelPicBase(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseCarPictureBean>, DefaultModelListener>(callback, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
