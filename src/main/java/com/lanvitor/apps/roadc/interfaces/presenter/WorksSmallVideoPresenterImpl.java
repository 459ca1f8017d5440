/*
 * Backs a screen of an author's published short videos. getVideoList loads the list through the
 * model's publishVideoList. The two delete methods both call the model's publishDelVideo but
 * report success differently: one returns the item's position, the other reports a batch. Two
 * helpers check whether every item, or no item, in a ListBean list is selected. The view is stored
 * once from getView() at construction, and the model is created there.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.WorksSmallVideoContract;
import com.lanvitor.apps.roadc.interfaces.model.WorksSmallVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class WorksSmallVideoPresenterImpl extends BasePresenter<WorksSmallVideoContract.IWorksSmallVideoView> implements WorksSmallVideoContract.IWorksSmallVideoPresenter{

    private WorksSmallVideoContract.IWorksSmallVideoView<ShortVideoDetailBean> view;
    private WorksSmallVideoContract.IWorksSmallVideoModel model;
    public WorksSmallVideoPresenterImpl(WeakReference<WorksSmallVideoContract.IWorksSmallVideoView> weakReference) {
        super(weakReference);

        view=getView();
        model=new WorksSmallVideoModelImpl();
    }

    @Override
    public void getVideoList(Map<String, String> mapalldata) {
        if(view!=null){
            // The request map is forwarded as given. A null response shows the empty view;
            // otherwise the payload goes to getDataSuccessfully, even when it is null.
            model.publishVideoList(mapalldata, new DefaultModelListener<WorksSmallVideoContract.IWorksSmallVideoView,BaseResponse<ShortVideoDetailBean>>(view){
                @Override
                public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                    if(response!=null){
                        ShortVideoDetailBean result=response.getData();
                        view.getDataSuccessfully(result);
                    }else{
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    // Unlike the success path, the failure path checks the stored view again
                    // before using it.
                    if(view!=null){
                        view.showNetWorkFailedStatus(errMsg);
                    }
                }
            });
        }
    }

    @Override
    public void publishDelVideo(final int position, Map<String, String> map) {
        if(view!=null){
            // position is captured for delVideoSuccess and is not sent to the model. The failure
            // callback is empty, so a failed delete gives the view no callback.
            model.publishDelVideo(map, new DefaultModelListener<WorksSmallVideoContract.IWorksSmallVideoView,BaseResponse>(view){
                @Override
                public void onSuccess(BaseResponse response) {
                    if(view!=null){
                        view.delVideoSuccess(position);
                    }
                }

                @Override
                public void onFailure(String errMsg) {

                }
            });
        }
    }

    @Override
    public void authorVideoDel(int position, Map<String, String> map) {
        if(view!=null){
            // Makes the same model call as publishDelVideo, but success goes to
            // delBatchVideoSuccess with no position. The map is the only input the model receives.
            // Failures give the view no callback here either.
            model.publishDelVideo(map, new DefaultModelListener<WorksSmallVideoContract.IWorksSmallVideoView,BaseResponse>(view){
                @Override
                public void onSuccess(BaseResponse response) {
                    if(view!=null){
                        view.delBatchVideoSuccess();
                    }
                }

                @Override
                public void onFailure(String errMsg) {

                }
            });
        }
    }

    /**
     * Returns false for a null or empty list. Otherwise it returns false at the first unselected
     * item, so [selected, selected] gives true and [selected, unselected] gives false.
     */
    public boolean isAllSelected(ArrayList<ShortVideoDetailBean.ListBean> mDataList) {//是否全选
        if (mDataList == null || mDataList.size() == 0) {
            return false;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (!mDataList.get(i).isSelect()) {//以遍历里面的list---表示没有全选中
                return false;
            }
        }
        return true;
    }
    /**
     * Also returns false for a null or empty list, so a true result needs at least one item.
     * [unselected, unselected] gives true; [unselected, selected] stops at index 1 with false.
     */
    public boolean isAllNoSelected(ArrayList<ShortVideoDetailBean.ListBean> mDataList) {//是否全都没有选中
        if (mDataList == null || mDataList.size() == 0) {
            return false;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isSelect()) {
                return false;
            }
        }
        return true;

    }
}
