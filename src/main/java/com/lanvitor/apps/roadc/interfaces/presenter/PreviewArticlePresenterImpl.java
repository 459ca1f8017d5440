/*
 * Fetches an article for a preview screen and reports it to the view. The single request passes
 * its parameter map to the model; a response carrying data goes to the success callback, and a
 * failure message goes to the failure callback.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.PreviewArticleContract;
import com.lanvitor.apps.roadc.interfaces.model.PreviewIArticlempl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PreviewArticlePresenterImpl extends BasePresenter<PreviewArticleContract.IPreviewArticleView> implements PreviewArticleContract.IPreviewArticlePresenter {

    private PreviewArticleContract.IPreviewArticleView<ArticleContentBean> view;
    private PreviewArticleContract.IPreviewArticleModel model;

    public PreviewArticlePresenterImpl(WeakReference<PreviewArticleContract.IPreviewArticleView> view) {
        super(view);
        this.view = getView();
        this.model = new PreviewIArticlempl();
    }


    @Override
    public void getArticleData(Map<String, String> params) {
        // No view, no request: the check runs before the model is called, using the view cached at
        // construction.
        if (view != null) {
            model.getArticleData(params, new DefaultModelListener<PreviewArticleContract.IPreviewArticleView, BaseResponse<ArticleContentBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ArticleContentBean> response) {
                    // A null response or null data ends the callback silently, and the view hears
                    // nothing for that request.
                    if (response != null && response.getData() != null) {
                        ArticleContentBean bean = response.getData();
                        view.getArticleDataSuccess(bean);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.getArticleDataFailure(msg);

                }
            });
        }
    }
}
