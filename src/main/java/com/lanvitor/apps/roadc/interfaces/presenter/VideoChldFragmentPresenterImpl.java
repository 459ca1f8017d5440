/*
 * Loads one page of short videos for a category tab of a video list fragment. handleIndexRecommend
 * reads the page number and category code from the view, then picks one of two model requests
 * based on currentTab. Both requests end in indexRecommendSuccessfully with a
 * ShortVideoDetailBean, so the view receives the same shape whichever source answered. Tab 1 calls
 * getIndexChildData and converts its IndexIndexBean into that shape; every other value calls
 * indexRecommend, whose payload is already in that shape. Failures from either request go to
 * showNetWorkFailedStatus.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.VideoChildFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.model.VideoChildFragmentModelImpl;

import java.lang.ref.WeakReference;

public class VideoChldFragmentPresenterImpl extends BasePresenter<VideoChildFragmentContainer.IVideoChildFragmentView> implements VideoChildFragmentContainer.IVideoChildFragmentPresenter {

    /**
     * Set once from getView() in the constructor. The view is also the source of paging state, so
     * it is read before each request as well as after it.
     */
    private VideoChildFragmentContainer.IVideoChildFragmentView<ShortVideoDetailBean> videoChildFragmentView;
    private VideoChildFragmentContainer.IVideoChildFragmentModel videoChildFragmentModel;
    public VideoChldFragmentPresenterImpl(WeakReference<VideoChildFragmentContainer.IVideoChildFragmentView> weakReference) {
        super(weakReference);
        videoChildFragmentView = getView();
        videoChildFragmentModel = new VideoChildFragmentModelImpl();
    }

    @Override
    public void handleIndexRecommend(final int currentTab) {//0-推荐 1.缓存
        if (videoChildFragmentView != null){
            // Page and category are read when the request starts, so the request uses the view's
            // state at that moment even if the view changes before the response arrives.
            int page = videoChildFragmentView.getPage();
            String cateCode = videoChildFragmentView.getCateCode();
            if (videoChildFragmentModel != null){
                if (currentTab == 1){
                    // The argument order differs between the two model calls: getIndexChildData
                    // takes (cateCode, page) while indexRecommend takes (page, cateCode).
                    videoChildFragmentModel.getIndexChildData(cateCode,page,new DefaultModelListener<VideoChildFragmentContainer.IVideoChildFragmentView, BaseResponse<IndexIndexBean>>(videoChildFragmentView){
                        @Override
                        public void onSuccess(BaseResponse<IndexIndexBean> response) {
                            // A null response wrapper skips both view callbacks, so the view gets
                            // neither a success call nor a failure status.
                            if (response != null){
                                IndexIndexBean data = response.getData();
                                // Rebuilds the index data as a ShortVideoDetailBean. curPage
                                // becomes the page's current value, nextPage and total are copied,
                                // the list comes from list2, and lastVisitTime is carried over.
                                // For example, data with curPage 2, nextPage 3 and total 40 gives
                                // a PageBean with current 2, nextPage 3 and total 40.
                                ShortVideoDetailBean videoDetailBean = new ShortVideoDetailBean();
                                ShortVideoDetailBean.PageBean pageBean = new ShortVideoDetailBean.PageBean();
                                pageBean.setCurrent(data.getCurPage());
                                pageBean.setNextPage(data.getNextPage());
                                pageBean.setTotal(data.getTotal());
                                videoDetailBean.setPage(pageBean);
                                videoDetailBean.setList(data.getList2());
                                videoDetailBean.setLastVisitTime(data.getLastVisitTime());
                                if (videoChildFragmentView != null){
                                    videoChildFragmentView.indexRecommendSuccessfully(videoDetailBean);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            if (videoChildFragmentView != null){
                                videoChildFragmentView.showNetWorkFailedStatus(errMsg);
                            }
                        }
                    });
                }else {
                    videoChildFragmentModel.indexRecommend(page,cateCode, new DefaultModelListener<VideoChildFragmentContainer.IVideoChildFragmentView, BaseResponse<ShortVideoDetailBean>>(videoChildFragmentView) {
                        @Override
                        public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                            if (videoChildFragmentView != null){
                                // The recommend payload already has the target type, so it is
                                // forwarded unchanged, even when it is null.
                                videoChildFragmentView.indexRecommendSuccessfully(response.getData());
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            if (videoChildFragmentView != null){
                                videoChildFragmentView.showNetWorkFailedStatus(errMsg);
                            }
                        }
                    });
                }

            }
        }

    }
}
