/*
 * Loads the data for a car picture gallery screen through a model and pushes the outcome to a
 * view. Each of the three public methods takes a request parameter map, hands it to a different
 * model call, and supplies an anonymous listener through which the model reports either a response
 * or a failure message. All three listeners handle results the same way: a response goes to the
 * success view, a missing response to the empty view, and a failure message to the network-failure
 * display. The view is read once in the constructor and reused by every callback.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.picture.ChooseCarPictureBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.PictureGalleryContract;
import com.lanvitor.apps.roadc.interfaces.model.PictureGalleryModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PictureGalleryPresenterImpl extends BasePresenter<PictureGalleryContract.IPictureGalleryView> implements PictureGalleryContract.IPictureGalleryPresenter {

    /**
     * View typed with the bean it receives on success; it is taken from the base class at
     * construction, so every later call uses that same object.
     */
    private PictureGalleryContract.IPictureGalleryView<ChooseCarPictureBean> view;
    private PictureGalleryContract.IPictureGalleryModel model;

    public PictureGalleryPresenterImpl(WeakReference<PictureGalleryContract.IPictureGalleryView> view) {
        super(view);
        this.view = getView();
        this.model = new PictureGalleryModelImpl();
    }


    @Override
    public void getPseriesModelPicBase(Map<String, String> params) {
        // With no view there is nothing to show results on, so no request is made at all.
        if (view != null) {
            model.getPseriesModelPicBase(params, new DefaultModelListener<PictureGalleryContract.IPictureGalleryView, BaseResponse<ChooseCarPictureBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseCarPictureBean> response) {
                    // Only a null response counts as empty; a response whose data is null still
                    // goes to the success view, which then receives null.
                    if (response != null) {
                        ChooseCarPictureBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getSalesStar-onFailure--" + msg);
                    // The message from the model is passed unchanged to the view's network-failure
                    // display.
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

    @Override
    public void getImportPseriesModelPicBase(Map<String, String> params) {
        // Same flow as the method above; only the model call differs, so the view sees identical
        // callbacks whichever source supplied the pictures.
        if (view != null) {
            model.getImportPseriesModelPicBase(params, new DefaultModelListener<PictureGalleryContract.IPictureGalleryView, BaseResponse<ChooseCarPictureBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseCarPictureBean> response) {
                    if (response != null) {
                        ChooseCarPictureBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getSalesStar-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

    @Override
    public void getModelPicBase(Map<String, String> params) {
        // Third variant of the same request; the params map is forwarded untouched, so the caller
        // must already have put in whatever keys this model call needs.
        if (view != null) {
            model.getModelPicBase(params, new DefaultModelListener<PictureGalleryContract.IPictureGalleryView, BaseResponse<ChooseCarPictureBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseCarPictureBean> response) {
                    if (response != null) {
                        ChooseCarPictureBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getSalesStar-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}
