/*
 * Loads a user's block list and deletes single entries from it, reporting each outcome to the
 * view. Both calls use the model and view fixed by the constructor. The list call takes a
 * parameter map from the caller. The delete call builds its own map from the entry id, with type
 * fixed at "0".
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.UserShieldBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ShieldSetContract;
import com.lanvitor.apps.roadc.interfaces.model.ShieldSetImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ShieldSetPresenterImpl extends BasePresenter<ShieldSetContract.IShieldSetView>
        implements ShieldSetContract.IShieldSetPresenter {

    private ShieldSetContract.IShieldSetView<UserShieldBean> mView;
    private ShieldSetContract.IShieldSetModel mModel;

    public ShieldSetPresenterImpl(WeakReference<ShieldSetContract.IShieldSetView> reference) {
        super(reference);

        mView = getView();
        mModel = new ShieldSetImpl();
    }

    @Override
    public void userShieldList(Map<String, String> params) {
        if (mView != null) {
            mModel.userShieldList(params, new DefaultModelListener<ShieldSetContract.IShieldSetView, BaseResponse<UserShieldBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<UserShieldBean> result) {
                    // A null response shows the empty view, while a response whose data is null
                    // still goes to setSuccessDataView.
                    if (result != null) {
                        UserShieldBean data = result.getData();
                        mView.setSuccessDataView(data);
                    } else {
                        mView.setEmptyView();
                    }
                    LogUtils.d("-----userShieldList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----userShieldList-onFailure--" + msg);
                    // A failed list call switches the view to its network failure status.
                    mView.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

    @Override
    public void userShieldDel(String shieldId) {
        if (mView != null) {
            // The request carries only id and type; a null shieldId is stored as a null value in
            // the map.
            Map<String, String> params = new HashMap<>();
            params.put("id", shieldId);
            params.put("type", "0");
            mModel.userShieldDel(params, new DefaultModelListener<ShieldSetContract.IShieldSetView, BaseResponse>(mView) {
                @Override
                public void onSuccess(BaseResponse result) {
                    // The response body is not inspected, so any success callback is treated as a
                    // successful delete.
                    mView.userShieldDelSuccess();
                    LogUtils.d("-----userShieldDel-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    // A failed delete is only logged, and the view is not told about it.
                    LogUtils.d("-----userShieldDel-onFailure--" + msg);
                }
            });
        }
    }
}
