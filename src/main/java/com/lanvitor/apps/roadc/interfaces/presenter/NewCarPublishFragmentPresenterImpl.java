/*
 * Loads the paged list of new-car publications for one month and day and passes it to the fragment
 * view. The constructor captures the view once and creates the model. handlePriceReduceNewPublis
 * pulls month, day and page from the view and calls the model with them. It reports either the
 * payload or a network failure status back to that view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.NewPublishBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NewCarPublishFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.model.NewCarPublishFragmentModelImpl;

import java.lang.ref.WeakReference;

public class NewCarPublishFragmentPresenterImpl extends BasePresenter<NewCarPublishFragmentContainer.INewCarPublishFragmentView> implements NewCarPublishFragmentContainer.INewCarPublishFragmentPresenter{

    private NewCarPublishFragmentContainer.INewCarPublishFragmentView<NewPublishBean> iNewcarPublishView;

    private NewCarPublishFragmentContainer.INewCarPublishFragmentModel iNewCarPublishModel;

    public NewCarPublishFragmentPresenterImpl(WeakReference<NewCarPublishFragmentContainer.INewCarPublishFragmentView> weakReference) {
        super(weakReference);
        iNewcarPublishView = getView();
        iNewCarPublishModel = new NewCarPublishFragmentModelImpl();
    }

    @Override
    public void handlePriceReduceNewPublis() {
        if (null == iNewcarPublishView){
            return;
        }
        // Month, day and page are read from the view on every call rather than stored here. The
        // view therefore owns the paging state and must update it before calling again.
        String month = iNewcarPublishView.getMonth();
        String day = iNewcarPublishView.getDay();
        int page = iNewcarPublishView.getPage();
        // The view getters have already run before this model guard, so a null model still costs
        // those reads.
        if (null == iNewCarPublishModel){
            return;
        }
        iNewCarPublishModel.priceReduceNewPublis(month, day,page,new DefaultModelListener<NewCarPublishFragmentContainer.INewCarPublishFragmentView,BaseResponse<NewPublishBean >>(iNewcarPublishView) {

            @Override
            public void onSuccess(BaseResponse<NewPublishBean> baseData) {

                // Only a null response is dropped. A null payload still reaches
                // priceReduceNewPublisSuc.
                if (null == iNewcarPublishView || null == baseData){
                    return;
                }
                iNewcarPublishView.priceReduceNewPublisSuc(baseData.getData());
            }

            @Override
            public void onFailure(String s) {
                if (null == iNewcarPublishView){
                    return;
                }
                iNewcarPublishView.showNetWorkFailedStatus(s);
            }
        });
    }

}
