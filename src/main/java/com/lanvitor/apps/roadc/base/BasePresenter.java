/*
 * Presenter base that holds its view only through a WeakReference, so it never keeps a screen
 * alive. detachView, called from BaseMVPActivity.onDestroy, clears that reference. After that, or
 * once the view has been collected, getView returns null, so callers must check its result before
 * use.
 */
package com.lanvitor.apps.roadc.base;

import com.lanvitor.apps.roadc.common.ReferenceUtil;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends IBaseView> {

  private WeakReference<T> baseView;
  protected String TAG = this.getClass().getSimpleName();

  public BasePresenter(T view) {
    baseView = new WeakReference<>(view);
  }

  public BasePresenter(WeakReference<T> weakReference) {
    this.baseView = weakReference;
  }

  void detachView() {
    if (!ReferenceUtil.checkNull(this.baseView)) {
      this.baseView.clear();
    }
  }

  public T getView() {
    if (!ReferenceUtil.checkNull(this.baseView)) {
      return this.baseView.get();
    }
    return null;
  }
}
