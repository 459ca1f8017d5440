/*
 * Handles actions on the long video detail screen: following or unfollowing a seller, and deleting
 * an article by id. handleAttentionAttSeller reads the seller id, type and current follow flag
 * from the view and passes them to the model. On a non-null response the view is told the change
 * succeeded; failures only show a toast. delOther builds a one-entry parameter map, asks the model
 * to delete the article, and then tells the view the deletion finished.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LongVideoDetailContainer;
import com.lanvitor.apps.roadc.interfaces.model.LongVideoDetailModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LongVideoDetailPresenterImpl extends BasePresenter<LongVideoDetailContainer.ILongVideoDetailView> implements LongVideoDetailContainer.ILongVideoDetailPresenter {
    private LongVideoDetailContainer.ILongVideoDetailView iLongVideoDetailView;
    private LongVideoDetailContainer.ILongVideoDetailModel iLongVideoDetailModel;

    public LongVideoDetailPresenterImpl(WeakReference<LongVideoDetailContainer.ILongVideoDetailView> chatViewRef) {
        super(chatViewRef);
        iLongVideoDetailView = getView();
        iLongVideoDetailModel = new LongVideoDetailModelImpl();
    }

    @Override
    public void handleAttentionAttSeller() {
        if(null != iLongVideoDetailView){
            String smid = iLongVideoDetailView.getSmid();
            String type = iLongVideoDetailView.getType();
            // The follow flag is sent as the view reports it. The presenter does not flip it, so
            // whether the request follows or unfollows depends on the value the view supplies.
            int is_att = iLongVideoDetailView.getIs_att();
            if(null != iLongVideoDetailModel){
                iLongVideoDetailModel.attentionAttSeller(smid, type, is_att, new DefaultModelListener<LongVideoDetailContainer.ILongVideoDetailView, BaseResponse>(iLongVideoDetailView){
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        if(null != iLongVideoDetailView && bean != null){
                            // attentionAttSellerSuc takes no data; the response body is not read
                            // beyond the null check.
                            iLongVideoDetailView.attentionAttSellerSuc();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures appear only as a toast and the view gets no callback, so it
                        // keeps its previous follow state.
                        BaseToast.showRoundRectToast(msg);
                    }
                });
            }
        }
    }

    /**
     * The id goes to the model under the key "id" in a fresh map; for example, id 42 is sent as
     * {id=42}.
     */
    public void delOther(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        iLongVideoDetailModel.authorArticleDel(params, new DefaultModelListener<LongVideoDetailContainer.ILongVideoDetailView, BaseResponse>(iLongVideoDetailView){
            @Override
            public void onSuccess(BaseResponse response) {
                // The view is fetched again through getView() when the response arrives, instead
                // of using the field cached at construction.
                LongVideoDetailPresenterImpl.this.getView().delFinish();
            }

            @Override
            public void onFailure(String msg) {
                // A failed delete shows the message as a toast, and delFinish is not called.
                BaseToast.showRoundRectToast(msg);
            }
        });
    }
}
