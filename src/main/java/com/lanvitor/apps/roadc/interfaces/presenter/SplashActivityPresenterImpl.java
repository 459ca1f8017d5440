/*
 * Presenter for the splash screen: it asks the model for open-screen basic data and passes the
 * payload to the view. Failures are ignored, so the view hears nothing when the request fails.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.OpenScreenBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SplashActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.SplashActivityModelImpl;

import java.lang.ref.WeakReference;

/**
 * 引导页前台接口实现类
 */

public class SplashActivityPresenterImpl extends BasePresenter<SplashActivityContainer.ISplashActivityView>
        implements SplashActivityContainer.ISplashActivityPresenter{

    /**
     * View taken once from getView() at construction; it is typed so the success callback receives
     * an OpenScreenBean.
     */
    private SplashActivityContainer.ISplashActivityView<OpenScreenBean> iSplashActivityView;
    private SplashActivityContainer.ISplashActivityModel iSplashActivityModel;


    public SplashActivityPresenterImpl(WeakReference<SplashActivityContainer.ISplashActivityView> mWeakReference) {
        super(mWeakReference);
        iSplashActivityView = getView();
        // The model is created here; the presenter makes one request through it.
        iSplashActivityModel = new SplashActivityModelImpl();
    }

    @Override
    public void handleOtherGetBasicData() {
        if(iSplashActivityView!=null){
            if(iSplashActivityModel!=null){
                iSplashActivityModel.otherGetBasicData(new DefaultModelListener<SplashActivityContainer.ISplashActivityView, BaseResponse<OpenScreenBean>>(iSplashActivityView) {
                    @Override
                    public void onSuccess(BaseResponse<OpenScreenBean> data) {
                        if(iSplashActivityView!=null){
                            // The response payload is passed to otherGetBasicDataSuc without
                            // conversion.
                            iSplashActivityView.otherGetBasicDataSuc(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }


}
