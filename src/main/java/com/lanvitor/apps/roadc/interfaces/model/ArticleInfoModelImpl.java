/*
 * Publishes an author's article, uploads an image as a multipart part, and fetches the topic list.
 * Each is an independent request whose result goes only to the DefaultModelListener. Every call
 * runs on the io scheduler and is observed on the Android main thread, and all three pass true as
 * the ResponseSubscriber's second argument.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ArticleInfoContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleInfoModelImpl implements ArticleInfoContract.IArticleInfoModel{

  /**
   * Passes cryptMap unchanged to authorArticlePublish; the response is a plain BaseResponse with
   * no typed payload.
   */
  @Override
  public void authorArticlePublish(Map<String,String> cryptMap, final DefaultModelListener listener) {
    NetWorkUtils.getInstance().requestApi()
        .authorArticlePublish(cryptMap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(listener.<BaseResponse>getRxTransformer())
        .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {

          @Override
          public boolean onInterceptShowError(Throwable throwable) {
            return true;
          }

        });
  }

  /**
   * The MultipartBody.Part goes straight to the API, so the caller must build the part with its
   * name and body; the response is typed BaseResponse<PushlishImageBean>.
   */
  @Override
  public void publishUpload(MultipartBody.Part path, final DefaultModelListener listener) {
    NetWorkUtils.getInstance().requestApi()
        .publishUpload(path)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(listener.<BaseResponse<PushlishImageBean>>getRxTransformer())
        .subscribe(new ResponseSubscriber<BaseResponse<PushlishImageBean>, DefaultModelListener>(listener, true) {

          @Override
          public boolean onInterceptShowError(Throwable throwable) {
            return true;
          }

        });
  }


  /**
   * Subscribes with a plain ResponseSubscriber and no onInterceptShowError override, so error
   * handling is whatever the base class does; the response type is left raw.
   */
  @Override
  public void showTopicList(final DefaultModelListener listener) {
    NetWorkUtils.getInstance().requestApi()
        .getAllTopics()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(listener.getRxTransformer())
        .subscribe(new ResponseSubscriber(listener, true));
  }
}
