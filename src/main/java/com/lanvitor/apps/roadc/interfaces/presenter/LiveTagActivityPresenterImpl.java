/*
 * Drives the live tag screen: loading all tags, loading the user's own tags, adding a tag by name
 * and deleting one by id. Each handle method checks the cached view and the model, then calls the
 * matching model method. Its listener passes the response data to a view success callback, or the
 * message to the network-failure state. The view's four type parameters match the result types:
 * the full tag list, the user's tag set, and a single tag item for both add and delete. None of
 * the methods triggers another, so they can be called in any order.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveTagListBean;
import com.lanvitor.apps.roadc.bean.live.MyLiveTagBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveTagActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.LiveTagActivityModelImpl;

import java.lang.ref.WeakReference;

public class LiveTagActivityPresenterImpl extends BasePresenter<LiveTagActivityContainer.ILiveTagActivityView> implements LiveTagActivityContainer.ILiveTagActivityPresenter{

    /**
     * Cached from getView() once in the constructor. A null here makes all four handle methods do
     * nothing.
     */
    private LiveTagActivityContainer.ILiveTagActivityView<LiveTagListBean, MyLiveTagBean, MyLiveTagBean.ListBean, MyLiveTagBean.ListBean> iLiveTagActivityView;
    private LiveTagActivityContainer.ILiveTagActivityModel iLiveTaggActivityModel;

    public LiveTagActivityPresenterImpl(WeakReference<LiveTagActivityContainer.ILiveTagActivityView> liveViewRef) {
        super(liveViewRef);
        iLiveTagActivityView = getView();
        iLiveTaggActivityModel = new LiveTagActivityModelImpl();
    }

    @Override
    public void handleTagParams() {
        if(iLiveTagActivityView != null && iLiveTaggActivityModel != null){
            // No arguments are sent, so which tags come back is decided by the model alone.
            iLiveTaggActivityModel.liveTagParams(new DefaultModelListener<LiveTagActivityContainer.ILiveTagActivityView, BaseResponse<LiveTagListBean>>(iLiveTagActivityView){
                @Override
                public void onSuccess(BaseResponse<LiveTagListBean> response) {
                    // A null response gives no callback, leaving the view in whatever state it was
                    // already in.
                    if(iLiveTagActivityView != null && response != null){
                        iLiveTagActivityView.liveTagParamsSuc(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Every request in this class reports failure the same way, so the view cannot
                    // tell from the callback which of the four requests failed.
                    if(iLiveTagActivityView != null){
                        iLiveTagActivityView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }

    @Override
    public void handleMyTagParams() {
        if(iLiveTagActivityView != null && iLiveTaggActivityModel != null){
            // Loads only the user's own tags; the result type carries a list of the same item type
            // that add and delete return.
            iLiveTaggActivityModel.liveMyTagParams(new DefaultModelListener<LiveTagActivityContainer.ILiveTagActivityView, BaseResponse<MyLiveTagBean>>(iLiveTagActivityView){
                @Override
                public void onSuccess(BaseResponse<MyLiveTagBean> response) {
                    // As with the full list, a null response is ignored without telling the view.
                    if(iLiveTagActivityView != null && response != null){
                        iLiveTagActivityView.liveMyTagParamsSuc(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if(iLiveTagActivityView != null){
                        iLiveTagActivityView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }

    @Override
    public void handleAddTagParams(String tag_name) {
        if(iLiveTagActivityView != null && iLiveTaggActivityModel != null){
            // The tag name goes to the model exactly as given. Empty or repeated names are not
            // checked here, so how they are handled depends on the model and the server response.
            iLiveTaggActivityModel.liveAddTagParams(tag_name, new DefaultModelListener<LiveTagActivityContainer.ILiveTagActivityView, BaseResponse<MyLiveTagBean.ListBean>>(iLiveTagActivityView){
                @Override
                public void onSuccess(BaseResponse<MyLiveTagBean.ListBean> response) {
                    if(iLiveTagActivityView != null && response != null){
                        // The response data is the single added item, which the view can append to
                        // its own list.
                        iLiveTagActivityView.liveAddTagParamsSuc(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if(iLiveTagActivityView != null){
                        iLiveTagActivityView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }

    @Override
    public void handleDeleteTagParams(final String tag_id) {
        if(iLiveTagActivityView != null && iLiveTaggActivityModel != null){
            iLiveTaggActivityModel.liveDeleteTagParams(tag_id, new DefaultModelListener<LiveTagActivityContainer.ILiveTagActivityView, BaseResponse<MyLiveTagBean.ListBean>>(iLiveTagActivityView){
                @Override
                public void onSuccess(BaseResponse<MyLiveTagBean.ListBean> response) {
                    if(iLiveTagActivityView != null && response != null){
                        // The id is handed back with the result, so the view knows which tag the
                        // deletion was for even if the response data does not identify it.
                        iLiveTagActivityView.liveDeleteTagParamsSuc(response.getData(), tag_id);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if(iLiveTagActivityView != null){
                        iLiveTagActivityView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }
}
