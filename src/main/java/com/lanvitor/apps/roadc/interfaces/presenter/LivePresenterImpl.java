/*
 * Loads the categories-and-activities data for the live screen. It maps the three outcomes the
 * listener reports onto three view states: data, empty and failure. The view is captured in the
 * constructor, and the model is a new LiveModelImpl. The request itself takes no parameters.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.CategoriesNActivitiesBeann;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveFragmentContract;
import com.lanvitor.apps.roadc.interfaces.model.LiveModelImpl;

import java.lang.ref.WeakReference;

public class LivePresenterImpl extends BasePresenter<LiveFragmentContract.ILiveFragmentView>
        implements LiveFragmentContract.ILiveFragmentPresenter {
    private LiveFragmentContract.ILiveFragmentView<CategoriesNActivitiesBeann> liveView;
    private LiveFragmentContract.ILiveFragmentModel liveModel;

    public LivePresenterImpl(WeakReference<LiveFragmentContract.ILiveFragmentView> viewReference) {
        super(viewReference);
        liveView = getView();
        liveModel = new LiveModelImpl();
    }

    @Override
    public void handleLiveData() {
        if (liveView != null) {
            if (liveModel != null) {
                liveModel.getLiveData(new DefaultModelListener<LiveFragmentContract.ILiveFragmentView,
                        BaseResponse<CategoriesNActivitiesBeann>>(liveView) {

                    @Override
                    public void onSuccess(BaseResponse<CategoriesNActivitiesBeann> baseResponse) {
                        // A null response counts as empty, not as a failure. A non-null response
                        // goes to setLiveDataSuccess even when its data is null.
                        if (baseResponse != null) {
                            liveView.setLiveDataSuccess(baseResponse.getData());
                        } else {
                            liveView.setLiveDataEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        // The error text is dropped; the view only switches to its failure state.
                        liveView.setLiveDataFailure();
                    }
                });
            }
        }
    }

}
