/*
 * Runs the two steps of opening a live stream: fetching its attributes and then submitting the
 * filled-in form. Each step passes a parameter map to the model with a listener bound to the view
 * captured at construction. Both steps handle results the same way. The payload goes to a
 * step-specific success callback. Both failure paths end in showNetWorkFailedStatus, and the plain
 * failure path also shows a toast.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.AttributesBean;
import com.lanvitor.apps.roadc.bean.live.SumitOpenLiveBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.OpenLiveContainer;
import com.lanvitor.apps.roadc.interfaces.model.OpenLiveImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class OpenLivePresenterImpl extends BasePresenter<OpenLiveContainer.IOpenLiveView> implements OpenLiveContainer.IOpenLivePresenter {

    /**
     * The first type argument is the payload of openLive and the second is the payload of sumit,
     * matching openLiveSuc and sumitLiveSuc.
     */
    private OpenLiveContainer.IOpenLiveView<AttributesBean,SumitOpenLiveBean> iOpenLiveView;

    private OpenLiveContainer.IOpenLiveModel iOpenLiveModel;

    public OpenLivePresenterImpl(WeakReference<OpenLiveContainer.IOpenLiveView> weakReference) {
        super(weakReference);
        iOpenLiveView = getView();
        iOpenLiveModel = new OpenLiveImpl();
    }

    @Override
    public void handleOpenLive(Map<String,String> maps) {
        if (null == iOpenLiveView){
            return;
        }

        if (null ==iOpenLiveModel){
            return;
        }


        iOpenLiveModel.openLive(maps, new DefaultModelListener<OpenLiveContainer.IOpenLiveView,BaseResponse<AttributesBean>>(iOpenLiveView){
            @Override
            public void onSuccess(BaseResponse<AttributesBean> attributes) {
                if (null == iOpenLiveView){
                    return;
                }
                // The response is not null-checked before getData is called.
                iOpenLiveView.openLiveSuc(attributes.getData());
            }

            @Override
            public void onAnOtherFailure(String object) {
                // The base listener's handling runs first, then the view is shown the failure
                // status.
                super.onAnOtherFailure(object);
                if (null == iOpenLiveView){
                    return;
                }
                iOpenLiveView.showNetWorkFailedStatus(object);
            }

            @Override
            public void onFailure(String s) {
                // The toast is shown before the view check, so it appears even when there is no
                // view.
                BaseToast.showRoundRectToast(s);
                if (null == iOpenLiveView){
                    return;
                }
                iOpenLiveView.showNetWorkFailedStatus(s);
            }
        });

    }

    @Override
    public void handleOpenSumitLive(Map<String, String> maps) {

        if (null == iOpenLiveView){
            return;
        }

        if (null == iOpenLiveModel){
            return;
        }

        iOpenLiveModel.sumit(maps, new DefaultModelListener<OpenLiveContainer.IOpenLiveView, BaseResponse<SumitOpenLiveBean>>(iOpenLiveView) {
            @Override
            public void onSuccess(BaseResponse<SumitOpenLiveBean> baseData) {
                if (null == iOpenLiveView){
                    return;
                }
                // As in handleOpenLive, getData is called without checking baseData for null.
                iOpenLiveView.sumitLiveSuc(baseData.getData());
            }

            @Override
            public void onAnOtherFailure(String object) {
                super.onAnOtherFailure(object);
                if (null == iOpenLiveView){
                    return;
                }
                iOpenLiveView.showNetWorkFailedStatus(object);
            }

            @Override
            public void onFailure(String s) {
                // This is the same toast-then-status order as the open step, so a failed submit
                // shows both a toast and the failure status.
                BaseToast.showRoundRectToast(s);
                if (null == iOpenLiveView){
                    return;
                }
                iOpenLiveView.showNetWorkFailedStatus(s);
            }
        });


    }
}
