/*
 * Loads the featured content list for a shop. userShopSelectionContent sends the caller's map to
 * the model and, on success, hands the unwrapped bean to the view. The view is passed directly to
 * the base presenter and also kept in mView, which is the reference the request guard and the
 * callback use.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.my.MySiftBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MySiftContract;
import com.lanvitor.apps.roadc.interfaces.model.MySiftModel;

import java.util.Map;

/**
 * 精选的Presenter
 */

public class MySiftPresenter extends BasePresenter<MySiftContract.View> implements MySiftContract.Presenter {
    private MySiftContract.View mView;
    private MySiftModel model;


    public MySiftPresenter(MySiftContract.View rootView) {
        super(rootView);
        // Keeps the same instance that was given to super in its own field, so the callbacks do
        // not go through getView.
        this.mView = rootView;
        model = new MySiftModel();
    }


    /**
     * 精选内容列表
     * @param map
     */
    @Override
    public void userShopSelectionContent(Map<String, String> map) {
        // A null view means the map is never sent.
        if (mView != null) {
            model.userShopSelectionContent(map, new DefaultModelListener<MySiftContract.View, BaseResponse<MySiftBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<MySiftBean> innerBean) {
                    // A null response produces no view call, only the success log line.
                    if(null!=innerBean){
                        MySiftBean data = innerBean.getData();
                        mView.setSuccessDataView(data);
                    }
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");
                }

                @Override
                public void onFailure(String errMsg) {
                    // Failures are only written to the log here.
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--"+errMsg);
                }


            });
        }
    }

}
