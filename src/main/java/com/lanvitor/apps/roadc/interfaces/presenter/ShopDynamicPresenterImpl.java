/*
 * Fetches a page of shop dynamics for a type and capital account and maps each listener outcome to
 * a view state. On success the view shows the data, or the empty view if the response is null.
 * onFailure and showError both show the network failure status, and onAnOtherFailure shows the
 * empty view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShopDynamicBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ShopDynamicContract;
import com.lanvitor.apps.roadc.interfaces.model.ShopDynamicModelImpl;

import java.lang.ref.WeakReference;

public class ShopDynamicPresenterImpl extends BasePresenter<ShopDynamicContract.IShopDynamicView>
        implements ShopDynamicContract.IShopDynamicPresenter {

    private ShopDynamicContract.IShopDynamicView<ShopDynamicBean> view;
    private ShopDynamicContract.IShopDynamicModel model;

    public ShopDynamicPresenterImpl(WeakReference<ShopDynamicContract.IShopDynamicView> reference) {
        super(reference);

        view = getView();
        model = new ShopDynamicModelImpl();
    }


    @Override
    public void getShopDynamicList(int page, String type, String capitalAccount) {
        if(view != null) {
            model.getShopDynamicList(page, type,capitalAccount, new DefaultModelListener<ShopDynamicContract.IShopDynamicView,BaseResponse<ShopDynamicBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ShopDynamicBean> result) {
                    if(result != null) {
                        ShopDynamicBean data = result.getData();
                        view.getShopDynamicListSuc(data);
                    } else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String msg) {
                    // The listener's base handling runs first, and then the view is switched to
                    // the network failure status.
                    super.showError(msg);
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    // This outcome is shown as empty content rather than as a network error.
                    view.setEmptyView();
                }
            });
        }
    }
}
