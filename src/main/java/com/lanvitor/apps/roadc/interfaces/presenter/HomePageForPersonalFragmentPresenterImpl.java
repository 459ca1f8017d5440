/*
 * Presenter for a personal home-page fragment with three flows, all driven by the smid the view
 * supplies. These flows load the index page, load one page of a short-video list, and toggle
 * following a seller. Each handler reads its arguments from the view at call time, calls the
 * matching model method, and reports success through a dedicated view callback. Only the
 * index-page request reports failures, through the network-failure status. The list and follow
 * requests ignore failures. The view is cached once in the constructor, and a null view at that
 * point disables all three handlers.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.AttSellerBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.HomePageForPersonalBean;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HomePageForPersonalFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.model.HomePageForPersonalFragmentModelImpl;

import java.lang.ref.WeakReference;

public class HomePageForPersonalFragmentPresenterImpl extends BasePresenter<HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView> implements HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentPresenter {

    /**
     * Typed with the index-page data and the short-video list data. The follow result is passed as
     * a plain value rather than through this type.
     */
    private HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView<HomePageForPersonalBean, ShortVideoDetailBean> fragmentView;
    private HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentModel fragmentModel;

    public HomePageForPersonalFragmentPresenterImpl(WeakReference<HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView> iHomePageForPersonalFragmentViewWeakReference) {
        super(iHomePageForPersonalFragmentViewWeakReference);
        fragmentView = getView();
        fragmentModel = new HomePageForPersonalFragmentModelImpl();
    }

    @Override
    public void handleSalesHomeIndexPage() {
        if (fragmentView != null) {
            // The model receives the seller id the view currently holds.
            String smid = fragmentView.getSmid();
            if (fragmentModel != null) {
                fragmentModel.salesHomeIndexPage(smid, new DefaultModelListener<HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView, BaseResponse<HomePageForPersonalBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<HomePageForPersonalBean> homePageForPersonalBeanBaseResponse) {
                        if (fragmentView != null) {
                            // The response is dereferenced without a null check, so the model is
                            // expected to deliver a non-null response. Its data may be null and is
                            // forwarded unchanged.
                            fragmentView.salesHomeIndexPageSuc(homePageForPersonalBeanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (fragmentView != null) {
                            fragmentView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleSalesHomeList() {
        if (fragmentView != null) {
            String smid = fragmentView.getSmid();
            // Paging is owned by the view. The view must advance getPage itself before each call,
            // because this presenter keeps no page counter.
            int page = fragmentView.getPage();
            int page_size = fragmentView.getPageSize();
            if (fragmentModel != null) {
                fragmentModel.salesHomeList(smid, page, page_size, new DefaultModelListener<HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView, BaseResponse<ShortVideoDetailBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> shortVideoDetailBeanBaseResponse) {
                        if (fragmentView != null) {
                            fragmentView.salesHomeListSuc(shortVideoDetailBeanBaseResponse.getData());
                        }
                    }

                    // A failed list request is silent. The view gets no signal to stop a loading
                    // state or roll back its page number.
                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    @Override
    public void handleAttentionAttSeller() {
        if (fragmentView != null) {
            String smid = fragmentView.getSmid();
            // The view supplies the follow type and the current is_att flag, and both are passed
            // to the model unchanged.
            int type = fragmentView.getType();
            int is_att = fragmentView.getIs_att();
            if (fragmentModel != null) {
                fragmentModel.attentionAttSeller(smid, type, is_att, new DefaultModelListener<HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView, BaseResponse<AttSellerBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AttSellerBean> attSellerBeanBaseResponse) {
                        // Only the returned is_att value reaches the view, so the view takes its
                        // new follow state from the server rather than toggling locally. The data
                        // is checked for null, but the response itself is assumed non-null.
                        if (fragmentView != null && attSellerBeanBaseResponse.getData() != null) {
                            fragmentView.attentionAttSellerSuc(attSellerBeanBaseResponse.getData().getIs_att());
                        }
                    }

                    // Empty, so a failed follow request leaves the view's follow state unchanged
                    // and unreported.
                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }
}
