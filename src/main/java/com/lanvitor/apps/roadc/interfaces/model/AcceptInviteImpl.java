/*
 * Sends an accept-invite request built from the caller's parameter map and reports the outcome
 * only to the given DefaultModelListener. The request starts as soon as the method is called. It
 * runs on the RxJava io scheduler, and the listener's transformer and subscriber see results on
 * the Android main thread.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.author.AuthorSuccessBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AuthorAuthenticationContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AcceptInviteImpl implements AuthorAuthenticationContract.IAuthorAuthenticationModel{

  @Override
  public void acceptInvite(Map<String, String> folderMap, final DefaultModelListener listener) {
    // Because observeOn comes before compose, the listener's transformer and the
    // ResponseSubscriber both receive items on the main thread.
    NetWorkUtils.getInstance().requestApi()
        .acceptInvite(folderMap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(listener.<BaseResponse<AuthorSuccessBean>>getRxTransformer())
        .subscribe(new ResponseSubscriber<BaseResponse<AuthorSuccessBean>, DefaultModelListener>(listener, false) {

          // Returns true for every Throwable, and the subscriber is constructed with false.
          @Override
          public boolean onInterceptShowError(Throwable throwable) {
            return true;
          }

        });
  }

}
