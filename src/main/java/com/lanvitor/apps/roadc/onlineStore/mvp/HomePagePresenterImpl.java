/*
 * Presenter for the online store home page. It caches the view once from its weak reference and
 * uses a HomePageModelImpl for every request. Each public method reads its inputs from the view or
 * from its arguments and starts one model call with a DefaultModelListener bound to the view. On
 * success it forwards the response data to a matching view callback. handleDealerIndexPage and
 * dealerShowIndex both report to dealerIndexPageSuc, so the view cannot tell which request
 * produced the data.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.AttSellerBean;
import com.lanvitor.apps.roadc.bean.AttentionAttShopBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.onlineStore.bean.StoreHomeBean;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class HomePagePresenterImpl extends BasePresenter<HomePageContainer.IHomePageForShopFragmentView> implements HomePageContainer.IHomePageForShopFragmentPresenter {

    /**
     * Typed with StoreHomeBean as the home data and ShortVideoDetailBean as the list data, which
     * fixes what dealerIndexPageSuc and dealerListSuc receive.
     */
    private HomePageContainer.IHomePageForShopFragmentView<StoreHomeBean, ShortVideoDetailBean> fragmentView;
    private HomePageContainer.IHomePageForShopFragmentModel fragmentModel;

    public HomePagePresenterImpl(WeakReference<HomePageContainer.IHomePageForShopFragmentView> weakReference) {
        super(weakReference);
        // Assigned only here; if the weak reference is already empty, every request method skips
        // its call, because each begins with a null check on this field.
        fragmentView = getView();
        fragmentModel = new HomePageModelImpl();
    }

    @Override
    public void handleDealerIndexPage() {
        if (fragmentView != null) {
            // The uid is read before the request is built, so later changes on the view do not
            // affect this call.
            String uid = fragmentView.getUid();
            if (fragmentModel != null) {
                fragmentModel.dealerIndexPage(uid, new DefaultModelListener<HomePageContainer.IHomePageForShopFragmentView, BaseResponse<StoreHomeBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<StoreHomeBean> model) {
                        if (null != fragmentView) {
                            // model.getData() is passed without a null check, so null data reaches
                            // the view as null.
                            fragmentView.dealerIndexPageSuc(model.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (null != fragmentView) {
                            fragmentView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void dealerShowIndex(String brokerBuid) {
        if (null != fragmentView) {
            if (null != fragmentModel) {
                fragmentModel.dealerShowIndex(brokerBuid, new DefaultModelListener<HomePageContainer.
                        IHomePageForShopFragmentView, BaseResponse<StoreHomeBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<StoreHomeBean> model) {
                        if (null != fragmentView) {
                            // Loads by brokerBuid instead of the view's uid, but fills the same
                            // dealerIndexPageSuc callback as handleDealerIndexPage.
                            fragmentView.dealerIndexPageSuc(model.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (null != fragmentView) {
                            fragmentView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void handleDealerList() {
        if (fragmentView != null) {
            String uid = fragmentView.getUid();
            // Page and page size come from the view at call time; for example, page 3 with
            // pageSize 20 requests that slice through HomePageModelImpl.dealerList.
            int page = fragmentView.getPage();
            int pageSize = fragmentView.getPageSize();
            if (fragmentModel != null) {
                fragmentModel.dealerList(uid, page, pageSize, new DefaultModelListener<HomePageContainer.IHomePageForShopFragmentView, BaseResponse<ShortVideoDetailBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> model) {
                        if (null != fragmentView) {
                            fragmentView.dealerListSuc(model.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    @Override
    public void handleAttentionAttShop() {
        if (null != fragmentView) {
            String uid = fragmentView.getUid();

            if (null != fragmentModel) {
                // The view's uid is passed as the model's buid argument, and the view's smid as
                // its uid argument.
                fragmentModel.attentionAttShop(uid, fragmentView.getSmid(), new DefaultModelListener<HomePageContainer.IHomePageForShopFragmentView, BaseResponse<AttentionAttShopBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AttentionAttShopBean> model) {
                        // Only the is_att field of the returned data reaches the view; null data
                        // is ignored, leaving the view's state unchanged.
                        if (null != fragmentView && model.getData() != null) {
                            fragmentView.attentionAttShopSuc(model.getData().getIs_att());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    @Override
    public void leadAdd(String buid, String httpRefer, String mobile) {
        if (fragmentView != null) {

            if (fragmentModel != null) {
                fragmentModel.leadAdd(buid, httpRefer, mobile, new DefaultModelListener<HomePageContainer.IHomePageForShopFragmentView, BaseResponse<Object>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> model) {
                        // leadAddSuc is called only when the response carries non-null data; a
                        // response whose data is null produces no view callback.
                        if (null != fragmentView && model.getData() != null) {
                            fragmentView.leadAddSuc();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures appear as a toast with the listener's message, not through
                        // showNetWorkFailedStatus.
                        BaseToast.showRoundRectToast(msg);
                    }
                });
            }
        }
    }

    @Override
    public void handleAttentionAttSeller() {
        if (null != fragmentView) {
            String smid = fragmentView.getSmid();
            int type = fragmentView.getType();
            // smid, type and is_att are all read from the view before the request, so the view
            // must hold the intended values when this is called.
            int is_att = fragmentView.getIs_att();
            if (null != fragmentModel) {
                fragmentModel.attentionAttSeller(smid, type, is_att, new DefaultModelListener<HomePageContainer.IHomePageForShopFragmentView, BaseResponse<AttSellerBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AttSellerBean> model) {
                        if (null != fragmentView && model.getData() != null) {
                            // The view gets the attention state from the server response, not the
                            // is_att value that was sent.
                            fragmentView.attentionAttSellerSuc(model.getData().getIs_att());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }
}
