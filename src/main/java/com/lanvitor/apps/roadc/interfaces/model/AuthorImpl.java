/*
 * Loads an author's index and adds or removes a user shield. Each is one request built from the
 * caller's map, run on the io scheduler, and delivered on the Android main thread to the listener
 * through a ResponseSubscriber constructed with true. The class keeps no state, so each call is
 * independent. All three onInterceptShowError overrides here return true.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.author.AuthorInfoBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AuthorContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorImpl implements AuthorContract.IAuthorModel {

  @Override
  public void getAuthorIndex(Map<String, String> folderMap, final DefaultModelListener listener) {
    // The response is typed BaseResponse<AuthorInfoBean>. Subscribing starts the request
    // immediately, and the method returns before it completes.
    NetWorkUtils.getInstance().requestApi()
        .getAuthorIndex(folderMap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(listener.<BaseResponse<AuthorInfoBean>>getRxTransformer())
        .subscribe(new ResponseSubscriber<BaseResponse<AuthorInfoBean>, DefaultModelListener>(listener, true) {

          @Override
          public boolean onInterceptShowError(Throwable throwable) {
            return true;
          }

        });
  }

  @Override
  public void attentionAttSeller(Map<String, String> cryptMap, DefaultModelListener listener) {

  }

  /**
   * Sends folderMap unchanged to userShieldDel; the response is a plain BaseResponse.
   */
  @Override
  public void userShieldDel(Map<String, String> folderMap, final DefaultModelListener listener) {
    NetWorkUtils.getInstance().requestApi()
        .userShieldDel(folderMap)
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
   * Mirrors userShieldDel except for the endpoint, userShieldAdd, so any change to one usually
   * belongs in both.
   */
  @Override
  public void userShieldAdd(Map<String, String> folderMap, final DefaultModelListener listener) {
    NetWorkUtils.getInstance().requestApi()
        .userShieldAdd(folderMap)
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
}
