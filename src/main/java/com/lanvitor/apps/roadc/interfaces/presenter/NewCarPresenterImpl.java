/*
 * Loads new-car quote data and the browsing history for a new-car fragment. The constructor
 * captures the view once and creates the model. handleNewCarData reads a view type from the view
 * and passes it to the model to select the data. getHistory requests history with no parameters.
 * Both deliver their results to the same captured view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaoJiaBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.baojia.BaoJiaHistoryBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NewCarFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.model.NewCarModelImpl;

import java.lang.ref.WeakReference;

public class NewCarPresenterImpl extends BasePresenter<NewCarFragmentContainer.INewCarFragmentView> implements NewCarFragmentContainer.INewCarFragmentPresenter{

    private NewCarFragmentContainer.INewCarFragmentView<BaoJiaBean> newCarView;
    private NewCarFragmentContainer.INewCarFragmentModel newCarModel;

    public NewCarPresenterImpl(WeakReference<NewCarFragmentContainer.INewCarFragmentView> weakReference) {
        super(weakReference);
        newCarView = getView();
        newCarModel = new NewCarModelImpl();
    }

    @Override
    public void handleNewCarData() {

        if (null == newCarView){
            return;
        }

        // The view type is read at call time, so the request follows whichever type the view
        // reports right now.
        int viewType = newCarView.getViewType();

        newCarModel.getNewCarData(viewType, new DefaultModelListener<NewCarFragmentContainer.INewCarFragmentView,BaseResponse<BaoJiaBean >>(newCarView) {

            @Override
            public void onSuccess(BaseResponse<BaoJiaBean> baseData) {

                // This tests the field captured at construction, the same one checked before the
                // request.
                if (null == newCarView){
                    return;
                }
                // baseData and its payload are not null-checked here, unlike the history call
                // below. Whatever getData returns is handed straight to the view.
                newCarView.getNewCarDataSuccessfully(baseData.getData());
            }

            @Override
            public void onFailure(String s) {
                Log.e("TAG",s);
                if (null == newCarView){
                    return;
                }
                newCarView.showNetWorkFailedStatus(s);
            }
        });
    }

    @Override
    public void getHistory() {
        if (null == newCarView) {
            return;
        }
        newCarModel.getPseriesHistory(new DefaultModelListener<NewCarFragmentContainer.INewCarFragmentView, BaseResponse<BaoJiaHistoryBean>>(newCarView) {
            @Override
            public void onSuccess(BaseResponse<BaoJiaHistoryBean> object) {
                // Only the response is checked. A null payload is still passed to
                // setHistorySuccessData, and the success log runs either way.
                if (object != null) {
                    BaoJiaHistoryBean baoJiaHistoryBean = object.getData();
                    newCarView.setHistorySuccessData(baoJiaHistoryBean);
                }
                LogUtils.d("-----getPseriesHistory-成功--");


            }

            @Override
            public void onFailure(String s) {
                // On failure the message is only logged, and the view is not told.
                LogUtils.d("-----getPseriesHistory-onFailure--"+s);

            }
        });
    }
}
