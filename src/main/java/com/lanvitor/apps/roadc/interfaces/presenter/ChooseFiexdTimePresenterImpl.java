/*
 * Submits a fixed-time parameter map through ChooseFiexdTimeImpl and reports the resulting
 * FixedPublishTimeBean to the view. The view and model are set once in the constructor.
 * handleFiexdTimeParams runs only when both exist. On success the response data goes to
 * fiexdTimeParamsSuc. On failure the message is shown as a toast and then passed to the view's
 * network-failure status.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.FixedPublishTimeBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.FiexdTimeActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.ChooseFiexdTimeImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChooseFiexdTimePresenterImpl extends BasePresenter<FiexdTimeActivityContainer.IFiexdTimeActivityView>
        implements FiexdTimeActivityContainer.IFiexdTimeActivityPresenter {

    /**
     * Captured at construction and read by both the guard and the callbacks.
     */
    private FiexdTimeActivityContainer.IFiexdTimeActivityView<FixedPublishTimeBean> iFiexdTimeView;

    private FiexdTimeActivityContainer.IFiexdTimeActivityModel iFiexdTimeModel;

    public ChooseFiexdTimePresenterImpl(WeakReference<FiexdTimeActivityContainer.IFiexdTimeActivityView> viewRef) {
        super(viewRef);
        iFiexdTimeView = (FiexdTimeActivityContainer.IFiexdTimeActivityView<FixedPublishTimeBean>) getView();
        iFiexdTimeModel = new ChooseFiexdTimeImpl();
    }

    @Override
    public void handleFiexdTimeParams(Map<String, String> params) {
        // Both references must exist; otherwise nothing is sent and no callback fires.
        if (iFiexdTimeView != null && iFiexdTimeModel != null) {
            iFiexdTimeModel.fiexdTimeParams(params, new DefaultModelListener<FiexdTimeActivityContainer.IFiexdTimeActivityView, BaseResponse<FixedPublishTimeBean>>(iFiexdTimeView) {
                @Override
                public void onSuccess(BaseResponse<FixedPublishTimeBean> result) {
                    if (iFiexdTimeView != null) {
                        // Passes result.getData() directly, with no empty-state branch as the
                        // other presenters have.
                        iFiexdTimeView.fiexdTimeParamsSuc(result.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The toast appears regardless of the view; the view status update below still
                    // needs a non-null view.
                    BaseToast.showRoundRectToast(msg);
                    if (iFiexdTimeView != null) {
                        iFiexdTimeView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }
}
