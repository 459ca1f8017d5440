/*
 * Presenter for collected-video and history screens, backed by CollectVideoModelImpl. Two list
 * loaders both deliver a ShortVideoDetailBean to setSuccessDataView, while getGetHistory3 delivers
 * a HistoryVideoBean to setHistorySuccessDataView. All three use setEmptyView for a null response
 * and showNetWorkFailedStatus for failures. Because the two list loaders share one callback, a
 * view that issues both must know which request a given result answers. Every method does nothing
 * if the view was null when the presenter was built.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.history.HistoryVideoBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CollectVideoContract;
import com.lanvitor.apps.roadc.interfaces.model.CollectVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 *
 *我的收藏视频
 */
public class CollectVideoPresenterImpl extends BasePresenter<CollectVideoContract.ICollectVideoView>
                                                implements CollectVideoContract.ICollectVideoPresenter{
    /**
     * Typed to ShortVideoDetailBean. History results reach the view through a separate method
     * rather than through this type parameter.
     */
    private CollectVideoContract.ICollectVideoView<ShortVideoDetailBean> view;
    private CollectVideoContract.ICollectVideoModel model;

    public CollectVideoPresenterImpl(WeakReference<CollectVideoContract.ICollectVideoView> viewWeakReference) {
        super(viewWeakReference);
        view = getView();
        model = new CollectVideoModelImpl();
    }

    @Override
    public void getAttMyContentList1(Map<String, String> map) {
        if(view != null) {
            // The map goes to the model unchanged. The response's data, which may be null, goes to
            // setSuccessDataView, and only a null response object selects the empty view.
            model.getAttMyContentList1(map,new DefaultModelListener<CollectVideoContract.ICollectVideoView, BaseResponse<ShortVideoDetailBean>>(view) {

                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> result) {
                        if (result != null) {
                            ShortVideoDetailBean data = result.getData();
                            CollectVideoPresenterImpl.this.view.setSuccessDataView(data);
                        } else {
                            CollectVideoPresenterImpl.this.view.setEmptyView();
                        }
                        LogUtils.d("-----getAttMyContentList1-成功--");
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("-----getAttMyContentList1-onFailure--" + msg);
                        CollectVideoPresenterImpl.this.view.showNetWorkFailedStatus(msg);
                    }
                });
            }
    }

    @Override
    public void getStarMyContentList1(Map<String, String> map) {
        if(view != null) {
            // Same delivery path as the other video list. The view receives the result through the
            // same success, empty and failure methods, with nothing to mark which list it belongs
            // to.
            model.getStarMyContentList1(map,new DefaultModelListener<CollectVideoContract.ICollectVideoView, BaseResponse<ShortVideoDetailBean>>(view) {

                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> result) {
                        if (result != null) {
                            ShortVideoDetailBean data = result.getData();
                            CollectVideoPresenterImpl.this.view.setSuccessDataView(data);
                        } else {
                            CollectVideoPresenterImpl.this.view.setEmptyView();
                        }
                        LogUtils.d("-----getAttMyContentList1-成功--");
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("-----getAttMyContentList1-onFailure--" + msg);
                        CollectVideoPresenterImpl.this.view.showNetWorkFailedStatus(msg);
                    }
                });
            }
    }

    @Override
    public void getGetHistory3(Map<String, String> map) {
        if(view != null) {
            // History has its own success hook so the view can render a different bean type. An
            // empty or failed history still uses the same empty and failure views as the video
            // lists.
            model.getGetHistory3(map,new DefaultModelListener<CollectVideoContract.ICollectVideoView, BaseResponse<HistoryVideoBean>>(view) {

                    @Override
                    public void onSuccess(BaseResponse<HistoryVideoBean> result) {
                        if (result != null) {
                            HistoryVideoBean data = result.getData();
                            // The data may be null when the response carries none, and it is
                            // forwarded either way.
                            CollectVideoPresenterImpl.this.view.setHistorySuccessDataView(data);
                        } else {
                            CollectVideoPresenterImpl.this.view.setEmptyView();
                        }
                        LogUtils.d("-----getAttMyContentList1-成功--");
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("-----getAttMyContentList1-onFailure--" + msg);
                        CollectVideoPresenterImpl.this.view.showNetWorkFailedStatus(msg);
                    }
                });
            }
    }

}
