/*
 * Fetches the category list for a video fragment. HandleGetCateList checks that the view and model
 * stored in the constructor are present, asks the model for the list, and passes either the
 * VideoGetCateListBean payload to getCateListSuc or the error message to showNetWorkFailedStatus.
 * The presenter keeps no copy of the result, so each call starts a new model request.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.VideoGetCateListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.VideoFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.model.VideoFragmentModelImpl;

import java.lang.ref.WeakReference;

public class VideoFragmentPresenterImpl extends BasePresenter<VideoFragmentContainer.IVideoFragmentView> implements VideoFragmentContainer.IVideoFragmentPresenter{

    /**
     * Set once from getView(); both callbacks check this stored reference before calling the view.
     */
    private VideoFragmentContainer.IVideoFragmentView<VideoGetCateListBean> iVideoFragmentView;
    private VideoFragmentContainer.IVideoFragmentModel iVideoFragmentModel;

    public VideoFragmentPresenterImpl(WeakReference<VideoFragmentContainer.IVideoFragmentView> weakReference) {
        super(weakReference);

        this.iVideoFragmentView = getView();
        iVideoFragmentModel = new VideoFragmentModelImpl();
    }

    @Override
    public void HandleGetCateList() {
        if (iVideoFragmentView != null){
            if (iVideoFragmentModel != null){
                iVideoFragmentModel.getCateList(new DefaultModelListener<VideoFragmentContainer.IVideoFragmentView, BaseResponse<VideoGetCateListBean>>(iVideoFragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<VideoGetCateListBean> response) {
                        if (iVideoFragmentView != null){
                            // The payload is forwarded unchanged, including when getData() returns
                            // null.
                            iVideoFragmentView.getCateListSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (iVideoFragmentView != null){
                            iVideoFragmentView.showNetWorkFailedStatus(errMsg);
                        }
                    }
                });
            }
        }
    }
}
