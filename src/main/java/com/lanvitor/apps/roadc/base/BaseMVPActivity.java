/*
 * Activity base that owns one presenter. createPresenter runs before super.onCreate, so mPresenter
 * already exists when BaseActivity calls initData and initView. onDestroy detaches the presenter
 * from its view before the base teardown runs.
 */
package com.lanvitor.apps.roadc.base;

import android.os.Bundle;

import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public abstract class BaseMVPActivity<V extends IBaseView, T extends BasePresenter<V>> extends BaseActivity {

  public T mPresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    mPresenter = createPresenter();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    if (mPresenter != null) {
      mPresenter.detachView();
    }
    super.onDestroy();
  }

  public abstract T createPresenter();

}
