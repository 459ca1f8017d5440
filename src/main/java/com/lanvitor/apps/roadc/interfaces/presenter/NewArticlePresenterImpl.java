/*
 * Handles the article editor's network calls: saving or publishing an article, uploading a single
 * image, and loading an existing article by two routes. Each method first checks the view captured
 * at construction. It then calls the model with a listener bound to that view and routes the
 * payload, or the failure message, to a matching view callback. Success callbacks skip a null
 * response or a null payload without notifying the view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.bean.article.PublishArticleBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NewArticleContract;
import com.lanvitor.apps.roadc.interfaces.model.NewArticleModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MultipartBody;

public class NewArticlePresenterImpl extends BasePresenter<NewArticleContract.INewArticleView> implements NewArticleContract.INewArticlePresenter {

    /**
     * Typed to ArticleContentBean, which is the payload of both article-loading calls. The save
     * and upload calls return other bean types to the same view.
     */
    private NewArticleContract.INewArticleView<ArticleContentBean> view;
    private NewArticleContract.INewArticleModel model;

    public NewArticlePresenterImpl(WeakReference<NewArticleContract.INewArticleView> reference) {
        super(reference);
        this.view = getView();
        this.model = new NewArticleModelImpl();
    }


    @Override
    public void saveArticleDraft(int type, Map<String, String> maps) {
        if (null == view)
            return;
        model.authorArticlePublish(maps, new DefaultModelListener<NewArticleContract.INewArticleView, BaseResponse<PublishArticleBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<PublishArticleBean> object) {
                if (null == object || null == object.getData()){
                    return;
                }
                PublishArticleBean bean = object.getData();
                view.saveArticleDraftSuccess(type,bean);
            }


            @Override
            public void onFailure(String s) {
                view.saveArticleDraftFail(s);
            }


        });
    }

    @Override
    public void publishSingleImage(String imagePath, MultipartBody.Part part) {
        if (null == view)
            return;
        model.publishUpload(part, new DefaultModelListener<NewArticleContract.INewArticleView,BaseResponse<PushlishImageBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<PushlishImageBean> object) {
                if (null == object || null == object.getData()){
                    return;
                }
                PushlishImageBean pushlishImageBean = object.getData();
                view.publishSingleImageSuccess(imagePath,pushlishImageBean);
            }

            @Override
            public void onFailure(String s) {
                view.publishSingleImageFailure(s);

            }
        });
    }

    @Override
    public void getArticleData(Map<String, String> maps) {
        if (null == view )
            return;
        model.getArticleData(maps, new DefaultModelListener<NewArticleContract.INewArticleView,BaseResponse<ArticleContentBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<ArticleContentBean> object) {
                if (null == object || null == object.getData()){
                    return;
                }
                ArticleContentBean contentBean = object.getData();
                view.getArticleDataSuccess(contentBean);

            }

            @Override
            public void onFailure(String s) {
                view.getArticleDataFailure(s);

            }
        });
    }
    /**
     * Works like getArticleData but calls model.getArticleDataWeb. Both methods report through the
     * same two view callbacks, so a result does not show which call produced it.
     */
    public void getArticleDataWeb(Map<String, String> maps) {
        if (null == view )
            return;
        model.getArticleDataWeb(maps, new DefaultModelListener<NewArticleContract.INewArticleView,BaseResponse<ArticleContentBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<ArticleContentBean> object) {
                if (null == object || null == object.getData()){
                    return;
                }
                ArticleContentBean contentBean = object.getData();
                view.getArticleDataSuccess(contentBean);

            }

            @Override
            public void onFailure(String s) {
                view.getArticleDataFailure(s);

            }
        });
    }
}
