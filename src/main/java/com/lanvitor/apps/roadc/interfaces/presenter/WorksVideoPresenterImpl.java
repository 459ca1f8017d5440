/*
 * Handles an author's video works with the same flow as the article works presenter. Two loaders
 * fetch the published list or the drafts from the model using a caller-built map, and a delete
 * request returns the caller's position to the view. The loaders set the success view from a
 * non-null response wrapper, or the empty view from a null one, and report failures through the
 * network-failed status. Two helpers check whether all or none of the items in a ListBean list are
 * selected.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.WorksContentBean;
import com.lanvitor.apps.roadc.bean.article.WorksVideoBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.WorksVideoContract;
import com.lanvitor.apps.roadc.interfaces.model.WorksVideoModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class WorksVideoPresenterImpl extends BasePresenter<WorksVideoContract.IWorksVideoView> implements WorksVideoContract.IWorksVideoPresenter{

    /**
     * The view is typed over WorksVideoBean, but the model requests below return WorksContentBean,
     * and that is what setSuccessDataView receives.
     */
    private WorksVideoContract.IWorksVideoView<WorksVideoBean> view;
    private WorksVideoContract.IWorksVideoModel model;
    public WorksVideoPresenterImpl(WeakReference<WorksVideoContract.IWorksVideoView> weakReference) {
        super(weakReference);

        view=getView();
        model=new WorksVideoModelImpl();
    }

    @Override
    public void getAuthorArticleList(Map<String, String> mapData) {
        if(view!=null){
            model.getAuthorArticleList(mapData, new DefaultModelListener<WorksVideoContract.IWorksVideoView,BaseResponse<WorksContentBean>>(view){

                @Override
                public void onSuccess(BaseResponse<WorksContentBean> response) {

                    if(response!=null){
                        WorksContentBean result=response.getData();
                        view.setSuccessDataView(result);
                    }else{
                        // Only a null response wrapper selects the empty view; a response with
                        // null data goes to setSuccessDataView.
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getAuthorArticleList-成功--");
                }

                @Override
                public void onFailure(String errMsg) {
                    LogUtils.d("-----getAuthorArticleList-onFailure--"+errMsg);
                    view.showNetWorkFailedStatus(errMsg);
                }
            });
        }
    }

    @Override
    public void getArticleDraftList(Map<String, String> mapData) {
        if(view!=null){
            // Same flow as getAuthorArticleList with the draft request in place of the published
            // one. Its log lines reuse the getAuthorArticleList tag.
            model.getArticleDraftList(mapData, new DefaultModelListener<WorksVideoContract.IWorksVideoView, BaseResponse<WorksContentBean>>(view){

                @Override
                public void onSuccess(BaseResponse<WorksContentBean> response) {

                    if(response!=null){
                        WorksContentBean result=response.getData();
                        view.setSuccessDataView(result);
                    }else{
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getAuthorArticleList-成功--");
                }

                @Override
                public void onFailure(String errMsg) {
                    LogUtils.d("-----getAuthorArticleList-onFailure--"+errMsg);
                    view.showNetWorkFailedStatus(errMsg);

                }
            });
        }
    }

    @Override
    public void authorArticleDel(final int position, Map<String, String> map) {
        if(view!=null){
            // position is final so the success callback can pass it to authorArticleDelSuccess.
            // Only the map is sent to the model.
            model.authorArticleDel(map, new DefaultModelListener<WorksVideoContract.IWorksVideoView, BaseResponse>(view) {
                @Override
                public void onSuccess(BaseResponse response) {
                    if(response!=null){
                        view.authorArticleDelSuccess(position);
                    }
                    LogUtils.d("-----authorArticleDel-成功--");
                }

                // A delete failure is logged and shown to the user as a toast.
                @Override
                public void onFailure(String errMsg) {
                    LogUtils.d("-----authorArticleDel-onFailure--"+errMsg);
                    BaseToast.showRoundRectToast(errMsg);
                }
            });
        }
    }

    /**
     * Returns false for a null or empty list. Otherwise it stops at the first selected item. For
     * example, [unselected, selected] returns false at index 1, and [unselected] returns true.
     */
    public boolean isAllNoSelected(List<WorksContentBean.ListBean> mDataList) {//是否全都没有选中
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

    /**
     * Returns false for a null or empty list, so an empty list counts as neither all selected nor
     * all unselected. For example, [selected, selected] returns true, and [selected, unselected]
     * returns false.
     */
    public boolean isAllSelected(List<WorksContentBean.ListBean> mDataList) {//是否全选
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

}
