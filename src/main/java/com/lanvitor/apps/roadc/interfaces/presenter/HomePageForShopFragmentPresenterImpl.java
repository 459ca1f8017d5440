/*
 * Loads and updates a shop home page through a model object and pushes results to a view. Each
 * handler first checks the view captured at construction, reads any request inputs from it or from
 * its arguments, and passes an anonymous DefaultModelListener to the model. On success that
 * listener re-checks the view and hands it the response data. The view object and the model object
 * are the only state shared between handlers. No call order is enforced between the handlers.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.AttSellerBean;
import com.lanvitor.apps.roadc.bean.AttentionAttShopBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.HomePageForShopBean;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HomePageForShopFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.model.HomePageForShopFragmentModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class HomePageForShopFragmentPresenterImpl extends BasePresenter<HomePageForShopFragmentContainer.IHomePageForShopFragmentView> implements HomePageForShopFragmentContainer.IHomePageForShopFragmentPresenter {

    /**
     * Field initializers run after the superclass constructor, so this is fetched once from
     * BasePresenter at construction; every later null check tests this cached value, not the
     * reference.
     */
    private HomePageForShopFragmentContainer.IHomePageForShopFragmentView<HomePageForShopBean, ShortVideoDetailBean> fragmentView = getView();
    /**
     * Each presenter builds its own model, so the null checks on it below can only fail if the
     * field is reassigned.
     */
    private HomePageForShopFragmentContainer.IHomePageForShopFragmentModel fragmentModel = new HomePageForShopFragmentModelImpl();

    public HomePageForShopFragmentPresenterImpl(WeakReference<HomePageForShopFragmentContainer.IHomePageForShopFragmentView> reference) {
        super(reference);
    }

    /**
     * Reads the uid from the view and requests the index page. Success delivers the page to
     * dealerIndexPageSuc, and failure passes the error text to showNetWorkFailedStatus.
     */
    @Override
    public void handleDealerIndexPage() {
        if (fragmentView != null) {
            String uid = fragmentView.getUid();
            if (fragmentModel != null) {
                fragmentModel.dealerIndexPage(uid, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView, BaseResponse<HomePageForShopBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<HomePageForShopBean> response) {
                        if (fragmentView != null) {
                            // getData() is forwarded as-is, null included, whereas the attention
                            // handlers below skip their callback when data is null.
                            fragmentView.dealerIndexPageSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (fragmentView != null) {
                            fragmentView.showNetWorkFailedStatus(error);
                        }
                    }
                });
            }
        }
    }

    /**
     * Works like handleDealerIndexPage but takes the dealer and seller IDs from the caller. Its
     * result goes to the same dealerIndexPageSuc, so the view cannot tell which of the two
     * requests produced a page.
     */
    @Override
    public void dealerShowIndex(String dealerId, String sellerId) {
        if (fragmentView != null) {
            if (this.fragmentModel != null) {
                fragmentModel.dealerShowIndex(dealerId, sellerId, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView, BaseResponse<HomePageForShopBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<HomePageForShopBean> response) {
                        if (fragmentView != null) {
                            fragmentView.dealerIndexPageSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (fragmentView != null) {
                            fragmentView.showNetWorkFailedStatus(error);
                        }
                    }
                });
            }
        }
    }

    /**
     * Page and page size come from the view at call time. Moving to the next page means updating
     * the view's page value before calling this again.
     */
    @Override
    public void handleDealerList() {
        if (fragmentView != null) {
            String uid = fragmentView.getUid();
            int page = fragmentView.getPage();
            int pageSize = fragmentView.getPageSize();
            if (fragmentModel != null) {
                fragmentModel.dealerList(uid, page, pageSize, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView, BaseResponse<ShortVideoDetailBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                        if (fragmentView != null) {
                            // The list data goes straight to dealerListSuc without a null check on
                            // getData().
                            fragmentView.dealerListSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        }
    }

    /**
     * Only the is_att value of the returned bean reaches the view, through attentionAttShopSuc.
     */
    @Override
    public void handleAttentionAttShop() {
        if (fragmentView != null) {
            String uid = fragmentView.getUid();
            if (fragmentModel != null) {
                fragmentModel.attentionAttShop(uid, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView, BaseResponse<AttentionAttShopBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AttentionAttShopBean> response) {
                        // Both the view and the data must be non-null. A successful response with
                        // no data leaves the view untouched.
                        if (fragmentView != null && response.getData() != null) {
                            fragmentView.attentionAttShopSuc(response.getData().getIs_att());
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        }
    }

    /**
     * All three arguments come from the caller rather than the view. Unlike the other handlers,
     * errors are shown as a toast, not as a network-failed status on the view.
     */
    @Override
    public void leadAdd(String type, String businessId, String businessType) {
        if (fragmentView != null) {

            if (fragmentModel != null) {
                fragmentModel.leadAdd(type, businessId, businessType, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView, BaseResponse>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // leadAddSuc takes no arguments, yet it fires only when the response
                        // carries non-null data.
                        if (fragmentView != null && response.getData() != null) {
                            fragmentView.leadAddSuc();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        BaseToast.showRoundRectToast(error);
                    }
                });
            }
        }
    }

    /**
     * Sends the seller id, the type and the current is_att value read from the view. The view then
     * receives the is_att value the server returns, not the one it sent.
     */
    @Override
    public void handleAttentionAttSeller() {
        if (fragmentView != null) {
            String sellerId = fragmentView.getSmid();
            int type = fragmentView.getType();
            int is_att = fragmentView.getIs_att();
            if (fragmentModel != null) {
                fragmentModel.attentionAttSeller(sellerId, type, is_att, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView, BaseResponse<AttSellerBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AttSellerBean> response) {
                        if (fragmentView != null && response.getData() != null) {
                            fragmentView.attentionAttSellerSuc(response.getData().getIs_att());
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        }
    }
}
