/*
 * Presenter that loads short-video data for a ShortVideoDetailBean view through
 * ChooseVideoModelImpl. getPserNewsSmallVideo sends the caller's map and routes the outcome to one
 * of three view methods: success data, empty, or network failure. The view reference is read once
 * when the presenter is built, and if it was null then, the method does nothing.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseVideoContract;
import com.lanvitor.apps.roadc.interfaces.model.ChooseVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 *
 * 选车助手
 */
public class ChooseVideoPresenterImpl extends BasePresenter<ChooseVideoContract.IChooseVideoView>
                                               implements ChooseVideoContract.IChooseVideoPresenter {

    private ChooseVideoContract.IChooseVideoView<ShortVideoDetailBean> view;
    private ChooseVideoContract.IChooseVideoModel model;

    public ChooseVideoPresenterImpl(WeakReference<ChooseVideoContract.IChooseVideoView> viewWeakReference) {
        super(viewWeakReference);
        view = getView();
        model = new ChooseVideoModelImpl();
    }

    @Override
    public void getPserNewsSmallVideo(Map<String, String> map) {
        if(view != null) {
            // map must be non-null, because its size is logged before the request.
            LogUtils.d("-----getPserNewsSmallVideo-start--" + map.size());
            model.getPserNewsSmallVideo(map,new DefaultModelListener<ChooseVideoContract.IChooseVideoView, BaseResponse<ShortVideoDetailBean>>(view) {
                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> result) {
                        // A null response selects setEmptyView. Otherwise the response's data,
                        // even if null, goes to setSuccessDataView.
                        if (result != null) {
                            ShortVideoDetailBean data = result.getData();
                            ChooseVideoPresenterImpl.this.view.setSuccessDataView(data);
                        } else {
                            ChooseVideoPresenterImpl.this.view.setEmptyView();
                        }
                        LogUtils.d("-----getPserNewsSmallVideo-成功--");
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("-----getPserNewsSmallVideo-onFailure--" + msg);
                        // The message from the model is passed to the view as is, so the view
                        // decides how to show it.
                        ChooseVideoPresenterImpl.this.view.showNetWorkFailedStatus(msg);
                    }
                });
            }
    }


}
