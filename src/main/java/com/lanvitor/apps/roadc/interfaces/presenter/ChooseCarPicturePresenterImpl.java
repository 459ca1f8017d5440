/*
 * Loads car picture data for a view through ChooseCarPictureModelImpl using three request
 * variants. Each variant calls its own model method but produces the same ChooseCarPictureBean
 * type and uses the same callback shape. On success the data goes to setSuccessDataView. A null
 * response shows the empty state, and a failure shows a network-failure status with the message.
 * The view is taken once in the constructor and guards all three methods. All three variants
 * report through the same view methods, so a caller that fires more than one must track which
 * answer it is waiting for.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.picture.ChooseCarPictureBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseCarPictureContract;
import com.lanvitor.apps.roadc.interfaces.model.ChooseCarPictureModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChooseCarPicturePresenterImpl extends BasePresenter<ChooseCarPictureContract.ICarPictureView>
        implements ChooseCarPictureContract.ICarPicturePresenter {

    /**
     * Captured once at construction; if getView() returned null then, none of the three requests
     * ever reaches the model.
     */
    private ChooseCarPictureContract.ICarPictureView<ChooseCarPictureBean> view;

    private ChooseCarPictureContract.ICarPictureModel model;


    public ChooseCarPicturePresenterImpl(WeakReference<ChooseCarPictureContract.ICarPictureView> viewRef) {
        super(viewRef);
        //作为 View 层的引用
        view = (ChooseCarPictureContract.ICarPictureView<ChooseCarPictureBean>) getView();
        model = new ChooseCarPictureModelImpl();
    }


    @Override
    public void getImportPseriesModelPicBase(Map<String, String> params) {
        // Unlike the other presenters, this method does not log params.size(), so a null map is
        // passed on to the model unchanged.
        if (view != null) {
            model.getImportPseriesModelPicBase(params, new DefaultModelListener<ChooseCarPictureContract.ICarPictureView, BaseResponse<ChooseCarPictureBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseCarPictureBean> result) {
                    // Null response means empty state; otherwise getData() is forwarded even if it
                    // is null.
                    if (result != null) {
                        ChooseCarPictureBean data = result.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    // Logged before the view is told, so the message is recorded even if the view
                    // call throws.
                    LogUtils.d("-----getSalesStar-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

    @Override
    public void getPseriesModelPicBase(Map<String, String> params) {
        // Same guard and callback as the previous variant; only the model method differs.
        if (view != null) {
            model.getPseriesModelPicBase(params, new DefaultModelListener<ChooseCarPictureContract.ICarPictureView, BaseResponse<ChooseCarPictureBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseCarPictureBean> result) {
                    // Results reach the same setSuccessDataView as the other variants, so the view
                    // cannot tell them apart by the call alone.
                    if (result != null) {
                        ChooseCarPictureBean data = result.getData();
                        view.setSuccessDataView(data);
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
        // Third variant, again sharing the callback logic with the other two.
        if (view != null) {
            model.getModelPicBase(params, new DefaultModelListener<ChooseCarPictureContract.ICarPictureView, BaseResponse<ChooseCarPictureBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseCarPictureBean> result) {
                    // As in the other variants, a non-null response with null data is still
                    // treated as success.
                    if (result != null) {
                        ChooseCarPictureBean data = result.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getModelPicBase-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getModelPicBase-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

}
