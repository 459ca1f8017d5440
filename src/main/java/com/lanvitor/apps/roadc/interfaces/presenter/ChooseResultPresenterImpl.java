/*
 * Presenter for a car-choosing result screen. It passes request parameters to
 * ChooseResultModelImpl and sends each callback to the matching view method. The view is fetched
 * once from getView() in the constructor and kept in a field, and every request method checks that
 * field before calling the model. Three independent requests are offered: loading base info,
 * toggling an attention flag, and adding models to a comparison, and none of them needs another to
 * have run first.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseResultBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseResultContract;
import com.lanvitor.apps.roadc.interfaces.model.ChooseResultModelImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 选车助手
 */
public class ChooseResultPresenterImpl extends BasePresenter<ChooseResultContract.IChooseResultView>
                                               implements ChooseResultContract.IChooseResultPresenter {
    /**
     * View kept from construction and typed to receive a ChooseResultBean; if it was null then,
     * every request method returns without calling the model.
     */
    private ChooseResultContract.IChooseResultView<ChooseResultBean> mView;
    private ChooseResultContract.IChooseResultModel mModel;

    public ChooseResultPresenterImpl(WeakReference<ChooseResultContract.IChooseResultView> viewWeakReference) {
        super(viewWeakReference);
        mView = getView();
        mModel = new ChooseResultModelImpl();
    }

    @Override
    public void getPserBaseInfo(Map<String, String> map) {

        if(mView != null) {
            // map must be non-null, because its size is logged before the request is made.
            LogUtils.d("-----getPserBaseInfo-start--" + map.size());
                // The caller's map goes to the model unchanged. A null response object shows the
                // empty view, while any other response passes its data, which may itself be null,
                // to setSuccessDataView. A failure passes its message to showNetWorkFailedStatus.
                mModel.getPserBaseInfo(map,new DefaultModelListener<ChooseResultContract.IChooseResultView, BaseResponse<ChooseResultBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<ChooseResultBean> result) {
                        if (result != null) {
                            ChooseResultBean data = result.getData();
                            ChooseResultPresenterImpl.this.mView.setSuccessDataView(data);
                        } else {
                            ChooseResultPresenterImpl.this.mView.setEmptyView();
                        }
                        LogUtils.d("-----getPserBaseInfo-成功--");
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("-----getPserBaseInfo-onFailure--" + msg);
                        ChooseResultPresenterImpl.this.mView.showNetWorkFailedStatus(msg);
                    }
                });
            }
    }

    @Override
    public void getAttPseris(final String psid, final int isAtt) {
        if(mView != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("psid", psid);
            // isAtt is the current state and the request asks for the opposite. For example, isAtt
            // 0 sends is_att "1", and any other value such as 1 or 2 sends "0".
            if (isAtt == 0)
                map.put("is_att", "1");
            else
                map.put("is_att", "0");
            mModel.getAttPseris(map,new DefaultModelListener<ChooseResultContract.IChooseResultView, BaseResponse<Object>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> result) {
                        LogUtils.d("-----getAttPseris-成功--");
                        // The new state is reported with the same inversion as the request, so
                        // isAtt 0 yields attStatus 1 and the view shows the toggled state. A
                        // failure is only logged and leaves the view as it was.
                        int attStatus = 0;
                        if (isAtt == 0)
                            attStatus = 1;
                        else
                            attStatus = 0;
                        ChooseResultPresenterImpl.this.mView.setAttPserisSuccess(attStatus);
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("-----getAttPseris-onFailure--" + msg);
                    }
                });
        }
    }

    @Override
    public void addCompareModels(final String mids) {
        if(mView != null) {
            Map<String, String> map = new HashMap<>();
            map.put("mids", mids);
            // mids is sent as one string value. On success the view gets setCompareEvent(1, 0,
            // mids), which echoes the same ids back, and a failure is only logged.
            mModel.addCompareModels(map, new DefaultModelListener<ChooseResultContract.IChooseResultView, BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        LogUtils.d("-----addCompareModels-成功--");
                        ChooseResultPresenterImpl.this.mView.setCompareEvent(1,0,mids);
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("-----addCompareModels-onFailure--" + msg);
                    }
                });
        }
    }

}
