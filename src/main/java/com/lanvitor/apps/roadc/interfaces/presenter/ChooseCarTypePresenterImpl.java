/*
 * Drives a car-type screen through ChooseCarTypeModelImpl with three operations. The first loads a
 * list of series and models. The second toggles whether a series is followed. The third adds
 * models to a comparison. Each builds or forwards a parameter map, calls the model, and reports
 * through the view captured in the constructor. Only the list load reports failure to the view.
 * The follow toggle ignores failure, and the comparison only logs it.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseCarTypeBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseCarTypeContract;
import com.lanvitor.apps.roadc.interfaces.model.ChooseCarTypeModelImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ChooseCarTypePresenterImpl extends BasePresenter<ChooseCarTypeContract.IChooseCarTypeView>
        implements ChooseCarTypeContract.IChooseCarTypePresenter {

    /**
     * Taken once from BasePresenter; a null here makes all three operations return without calling
     * the model.
     */
    private ChooseCarTypeContract.IChooseCarTypeView<ChooseCarTypeBean> view;
    private ChooseCarTypeContract.IChooseCarTypeModel model;


    public ChooseCarTypePresenterImpl(WeakReference<ChooseCarTypeContract.IChooseCarTypeView> viewRef) {
        super(viewRef);
        //作为 View 层的引用
        view = (ChooseCarTypeContract.IChooseCarTypeView<ChooseCarTypeBean>) getView();
        model = new ChooseCarTypeModelImpl();
    }

    /*获取全部的查询车系车型*/
    @Override
    public void getPserModelList(Map<String, String> params) {
        // Skips the model call when there is no view to receive the result.
        if (view != null) {
            // Dereferences params, so the caller must pass a non-null map.
            LogUtils.d("-----getPserModelList-start--" + params.size());
            model.getPserModelList(params, new DefaultModelListener<ChooseCarTypeContract.IChooseCarTypeView, BaseResponse<ChooseCarTypeBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseCarTypeBean> result) {
                    // A null response shows the empty view; otherwise the data is shown even if
                    // null.
                    if (result != null) {
                        ChooseCarTypeBean data = result.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPserModelList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPserModelList-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }


    /*关注或取消关注车系*/
    @Override
    public void getAttPseris(String psid, int attention) {
        if (view != null) {
            Map<String, String> params = new HashMap<>();
            params.put("psid", psid);
            // Flips the current state: attention 0 sends is_att "1", and any other value (1, 2,
            // -1) sends is_att "0".
            if (attention == 0) {
                params.put("is_att", "1");
            } else {
                params.put("is_att", "0");
            }
            model.getAttPseris(params, new DefaultModelListener<ChooseCarTypeContract.IChooseCarTypeView, BaseResponse<Object>>(view) {
                @Override
                public void onSuccess(BaseResponse<Object> result) {
                    LogUtils.d("-----getAttPseris-成功--");
                    // Mirrors the request. For attention 0, tag becomes 1, matching is_att "1".
                    // For any other attention, tag stays 0. The view thus learns the new state,
                    // not the old one.
                    int tag = 0;
                    // Reads the captured method argument, so the success branch always matches
                    // what was sent.
                    if (attention == 0) {
                        tag = 1;
                    }
                    view.setAttPserisSuccess(tag);
                }

                // A failed toggle gives the view no callback, so its shown state stays as it was.
                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    @Override
    public void addCompareModels(String mids) {
        if (view != null) {
            Map<String, String> params = new HashMap<>();
            // mids is sent as one string value; no splitting or checking happens here.
            params.put("mids", mids);
            model.addCompareModels(params, new DefaultModelListener<ChooseCarTypeContract.IChooseCarTypeView, BaseResponse>(view) {
                @Override
                public void onSuccess(BaseResponse result) {
                    LogUtils.d("-----addCompareModels-成功--");
                    // The same mids string that was sent is handed back, so the view can match the
                    // event to its request.
                    view.setCompareEvent(1, 0, mids);
                }

                @Override
                public void onFailure(String msg) {
                    // Failure is only logged; the view is not told.
                    LogUtils.d("-----addCompareModels-onFailure--" + msg);
                }
            });
        }
    }
}
