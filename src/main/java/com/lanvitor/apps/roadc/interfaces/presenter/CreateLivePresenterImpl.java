/*
 * Drives a screen that lists, creates, edits and deletes live entries and uploads an image for
 * them. Each handle method checks that both the cached view and the model exist, calls one model
 * request with a listener, and routes the payload to a matching view callback. Every onFailure
 * shows a rounded toast with the error. Listing then shows the network-failed state, while the
 * other requests call showTostErro. Edit and delete also override onAnOtherFailure to call
 * showTostErro after the base handling.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.author.UpDataPhotoBean;
import com.lanvitor.apps.roadc.bean.live.DeleteLiveBean;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.bean.live.SetLiveTabSucBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CreateLiveContract;
import com.lanvitor.apps.roadc.interfaces.model.CreateLiveImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MultipartBody;

public class CreateLivePresenterImpl extends BasePresenter<CreateLiveContract.ICreateLiveView> implements CreateLiveContract.ICreateLivePresenter {
    /**
     * The four type arguments fix, in order, the payloads of getListSuccess, upImageSuccess,
     * addSuccess and deleteSuccess. The field is assigned once in the constructor.
     */
    private CreateLiveContract.ICreateLiveView<LiveListBean, UpDataPhotoBean, SetLiveTabSucBean,DeleteLiveBean> iCreateLiveView;
    private CreateLiveContract.ICreateLiveModel iCreateLiveModel;

    public CreateLivePresenterImpl(WeakReference<CreateLiveContract.ICreateLiveView> iCreateLiveViewIReference) {
        super(iCreateLiveViewIReference);
        iCreateLiveView = getView();
        iCreateLiveModel = new CreateLiveImpl();
    }

    @Override
    public void handleList(Map<String,String>map) {
        if (iCreateLiveView != null&&iCreateLiveModel!=null) {
            iCreateLiveModel.getList(map, new DefaultModelListener<CreateLiveContract.ICreateLiveView, BaseResponse<LiveListBean>>(iCreateLiveView) {
                @Override
                public void onSuccess(BaseResponse<LiveListBean> data) {
                    if (iCreateLiveView != null) {
                        iCreateLiveView.getListSuccess(data.getData());
                    }
                }

                @Override
                public void onFailure(String error_msg) {
                    // The toast does not depend on iCreateLiveView, so it is shown even when the
                    // view is null.
                    BaseToast.showRoundRectToast(error_msg);
                    if (iCreateLiveView != null) {
                        iCreateLiveView.showNetWorkFailedStatus(error_msg);
                    }
                }
            });
        }
    }

    @Override
    public void handleUpImage(MultipartBody.Part part) {
        if (iCreateLiveView != null&&iCreateLiveModel!=null) {
            iCreateLiveModel.upImage(part,new DefaultModelListener<CreateLiveContract.ICreateLiveView, BaseResponse<UpDataPhotoBean>>(iCreateLiveView) {
                @Override
                public void onSuccess(BaseResponse<UpDataPhotoBean> data) {
                    if (iCreateLiveView != null) {
                        iCreateLiveView.upImageSuccess(data.getData());
                    }
                }

                @Override
                public void onFailure(String error_msg) {
                    // An upload failure produces a toast plus showTostErro, not the network-failed
                    // status used for listing.
                    BaseToast.showRoundRectToast(error_msg);
                    if (iCreateLiveView != null) {
                        iCreateLiveView.showTostErro();
                    }
                }
            });
        }

    }

    @Override
    public void handleAdd(Map<String,String>map) {
        if (iCreateLiveView != null&&iCreateLiveModel!=null) {
            iCreateLiveModel.add(map,new DefaultModelListener<CreateLiveContract.ICreateLiveView, BaseResponse<SetLiveTabSucBean>>(iCreateLiveView) {
                @Override
                public void onSuccess(BaseResponse<SetLiveTabSucBean> data) {
                    if (iCreateLiveView != null) {
                        iCreateLiveView.addSuccess(data.getData());
                    }
                }

                @Override
                public void onFailure(String error_msg) {
                    BaseToast.showRoundRectToast(error_msg);
                    if (iCreateLiveView != null) {
                        iCreateLiveView.showTostErro();
                    }
                }
            });
        }

    }

    @Override
    public void handleEdt(Map<String, String> map) {
        if (iCreateLiveView != null&&iCreateLiveModel!=null) {
            iCreateLiveModel.edit(map,new DefaultModelListener<CreateLiveContract.ICreateLiveView, BaseResponse<SetLiveTabSucBean>>(iCreateLiveView) {
                @Override
                public void onSuccess(BaseResponse<SetLiveTabSucBean> data) {
                    if (iCreateLiveView != null) {
                        iCreateLiveView.addSuccess(data.getData());
                    }
                }

                @Override
                public void onFailure(String error_msg) {
                    BaseToast.showRoundRectToast(error_msg);
                    if (iCreateLiveView != null) {
                        iCreateLiveView.showTostErro();
                    }
                }

                // Only defers to the base implementation and adds no behaviour.
                @Override
                public void dismissLoading() {
                    super.dismissLoading();
                }

                // Runs the base handling first and then showTostErro. The view gets the same error
                // callback as from onFailure, but without the toast this class shows there.
                @Override
                public void onAnOtherFailure(String error_msg) {
                    super.onAnOtherFailure(error_msg);
                    if (iCreateLiveView != null) {
                        iCreateLiveView.showTostErro();
                    }
                }
            });
        }
    }

    @Override
    public void handleDelete(Map<String, String> map) {
        if (iCreateLiveView != null&&iCreateLiveModel!=null) {
            iCreateLiveModel.delete(map,new DefaultModelListener<CreateLiveContract.ICreateLiveView, BaseResponse<DeleteLiveBean>>(iCreateLiveView) {
                @Override
                public void onSuccess(BaseResponse<DeleteLiveBean> data) {
                    if (iCreateLiveView != null) {
                        iCreateLiveView.deleteSuccess(data.getData());
                    }
                }

                @Override
                public void onFailure(String error_msg) {
                    BaseToast.showRoundRectToast(error_msg);
                    if (iCreateLiveView != null) {
                        iCreateLiveView.showTostErro();
                    }
                }
                @Override
                public void dismissLoading() {
                    super.dismissLoading();
                }

                @Override
                public void onAnOtherFailure(String error_msg) {
                    // As in edit, the base handling runs before the view is told through
                    // showTostErro.
                    super.onAnOtherFailure(error_msg);
                    if (iCreateLiveView != null) {
                        iCreateLiveView.showTostErro();
                    }
                }
            });
        }
    }


}
