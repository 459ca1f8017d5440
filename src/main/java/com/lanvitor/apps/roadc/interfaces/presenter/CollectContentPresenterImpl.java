/*
 * Presenter for a collected-content list, backed by CollectContentModelImpl. Its two loaders call
 * different model methods but deliver into the same view callbacks, so the view cannot tell which
 * list a result came from, and the caller must track which one it asked for. A null response means
 * empty, and a failure shows the network-failed status with its message. If the view was null when
 * the presenter was built, both loaders do nothing.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.collect.CollectContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CollectContentContract;
import com.lanvitor.apps.roadc.interfaces.model.CollectContentModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 *
 *我的收藏车友聊一聊
 */
public class CollectContentPresenterImpl extends BasePresenter<CollectContentContract.ICollectContentView>
                                                 implements CollectContentContract.ICollectContentPresenter {
    private CollectContentContract.ICollectContentView<CollectContentBean> view;
    private CollectContentContract.ICollectContentModel model;

    public CollectContentPresenterImpl(WeakReference<CollectContentContract.ICollectContentView> viewWeakReference) {
        super(viewWeakReference);
        view = getView();
        model = new CollectContentModelImpl();
    }

    @Override
    public void getAttMyContentList2(Map<String, String> map) {
        if(view != null) {
            // This method reads nothing from the map itself and passes it to the model unchanged.
            model.getAttMyContentList2(map,new DefaultModelListener<CollectContentContract.ICollectContentView, BaseResponse<CollectContentBean>>(view) {
                    @Override
                    public void onSuccess(BaseResponse<CollectContentBean> result) {
                        // Only a null response selects the empty view. A response with null data
                        // still goes to setSuccessDataView.
                        if (result != null) {
                            CollectContentBean data = result.getData();
                            CollectContentPresenterImpl.this.view.setSuccessDataView(data);
                        } else {
                            CollectContentPresenterImpl.this.view.setEmptyView();
                        }
                        LogUtils.d("-----getAttMyContentList2-成功--");
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("-----getAttMyContentList2-onFailure--" + msg);
                        CollectContentPresenterImpl.this.view.showNetWorkFailedStatus(msg);
                    }
                });
            }
    }

    @Override
    public void getStarMyContentList2(Map<String, String> map) {
        if(view != null) {
            // Result handling is the same as for the other list: setSuccessDataView with the data,
            // setEmptyView for a null response, or showNetWorkFailedStatus with the failure
            // message.
            model.getStarMyContentList2(map,new DefaultModelListener<CollectContentContract.ICollectContentView, BaseResponse<CollectContentBean>>(view) {

                    @Override
                    public void onSuccess(BaseResponse<CollectContentBean> result) {
                        if (result != null) {
                            CollectContentBean data = result.getData();
                            CollectContentPresenterImpl.this.view.setSuccessDataView(data);
                        } else {
                            CollectContentPresenterImpl.this.view.setEmptyView();
                        }
                        LogUtils.d("-----getAttMyContentList2-成功--");
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtils.d("-----getAttMyContentList2-onFailure--" + msg);
                        CollectContentPresenterImpl.this.view.showNetWorkFailedStatus(msg);
                    }
                });
            }
    }

}
