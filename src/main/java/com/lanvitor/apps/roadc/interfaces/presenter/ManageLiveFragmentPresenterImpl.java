/*
 * Loads one page of the live list for the manage-live fragment. handleManageLive asks the view
 * which page it wants and passes that number to the model. The returned list data goes to
 * manageLiveSuc, or the failure message goes to the network-failure state. The presenter keeps no
 * page counter, so the view must move its page value forward between calls to load further pages.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.AllLiveBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ManageLiveFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.model.ManageLiveFragmentModelImpl;

import java.lang.ref.WeakReference;

public class ManageLiveFragmentPresenterImpl extends BasePresenter<ManageLiveFragmentContainer.IManageLiveFragmentView> implements ManageLiveFragmentContainer.IManageLiveFragmentPresenter {

    private ManageLiveFragmentContainer.IManageLiveFragmentView<AllLiveBean> iManageLiveView;
    private ManageLiveFragmentContainer.IManageLiveFragmentModel iManageLiveModel;

    public ManageLiveFragmentPresenterImpl(WeakReference<ManageLiveFragmentContainer.IManageLiveFragmentView> baseViewWeakReference) {
        super(baseViewWeakReference);
        iManageLiveView = getView();
        iManageLiveModel = new ManageLiveFragmentModelImpl();
    }

    @Override
    public void handleManageLive() {
        if (null != iManageLiveView) {
            // Read on each call before the model check. For example, if getPage() returns 2 the
            // model is asked for page 2, and calling again without changing it repeats page 2.
            int page = iManageLiveView.getPage();
            if (null != iManageLiveModel) {
                iManageLiveModel.manageLive(page, new DefaultModelListener<ManageLiveFragmentContainer.IManageLiveFragmentView, BaseResponse<AllLiveBean>>(iManageLiveView) {
                    @Override
                    public void onSuccess(BaseResponse<AllLiveBean> response) {
                        // A null response yields no callback, so the view cannot tell an empty
                        // reply from a request still in progress.
                        if (null != iManageLiveView && response != null) {
                            iManageLiveView.manageLiveSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (null != iManageLiveView) {
                            iManageLiveView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }

}
