/*
 * Sends the article page's actions as separate requests built from the caller's parameter map,
 * using the attentionLikeNews, attentionCollectNews, addComment, authorArticleWebDel and
 * attentionAttSeller endpoints. Each method runs its call on the io scheduler, observes on the
 * Android main thread, applies the listener's transformer, and reports to the listener through a
 * ResponseSubscriber constructed with true. The methods differ only in the endpoint and in what
 * onInterceptShowError returns: false for four of them, true for authorArticleDel.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ArticleWebContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleWebImpl implements ArticleWebContract.IArticleWebModel {

  @Override
  public void attentionLikeNews(Map<String, String> cryptMap, final DefaultModelListener listener) {
    // The response is a plain BaseResponse; any payload is not typed here.
    NetWorkUtils.getInstance().requestApi()
        .attentionLikeNews(cryptMap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(listener.<BaseResponse>getRxTransformer())
        .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {

          // Returns false, whereas authorArticleDel returns true; the base ResponseSubscriber
          // decides what each value changes.
          @Override
          public boolean onInterceptShowError(Throwable throwable) {
            return false;
          }

        });
  }

  @Override
  public void attentionCollectNews(Map<String, String> cryptMap,
      final DefaultModelListener listener) {
    NetWorkUtils.getInstance().requestApi()
        .attentionCollectNews(cryptMap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(listener.<BaseResponse>getRxTransformer())
        .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {

          @Override
          public boolean onInterceptShowError(Throwable throwable) {
            return false;
          }

        });
  }

  @Override
  public void addComment(Map<String, String> cryptMap, final DefaultModelListener listener) {
    // Same pipeline as attentionLikeNews against the addComment endpoint, with
    // onInterceptShowError returning false.
    NetWorkUtils.getInstance().requestApi()
        .addComment(cryptMap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(listener.<BaseResponse>getRxTransformer())
        .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {

          @Override
          public boolean onInterceptShowError(Throwable throwable) {
            return false;
          }

        });
  }

  /**
   * The interface method is authorArticleDel, but the endpoint it calls is authorArticleWebDel.
   */
  @Override
  public void authorArticleDel(Map<String, String> cryptMap, final DefaultModelListener listener) {
    NetWorkUtils.getInstance().requestApi()
        .authorArticleWebDel(cryptMap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(listener.<BaseResponse>getRxTransformer())
        .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {

          // Returns true, the only override in this class that does so.
          @Override
          public boolean onInterceptShowError(Throwable throwable) {
            return true;
          }

        });
  }

  /**
   * Same pipeline as attentionLikeNews against the attentionAttSeller endpoint, again returning
   * false from onInterceptShowError.
   */
  @Override
  public void attentionAttSeller(Map<String, String> cryptMap, final DefaultModelListener listener) {
    NetWorkUtils.getInstance().requestApi()
        .attentionAttSeller(cryptMap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(listener.<BaseResponse>getRxTransformer())
        .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {

          @Override
          public boolean onInterceptShowError(Throwable throwable) {
            return false;
          }

        });

  }
}
