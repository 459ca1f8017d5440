/*
 * Presenter for a place search screen whose one action hands an address map straight back to the
 * view, with no request made.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.interfaces.contract.PoiSearchContract;
import com.lanvitor.apps.roadc.interfaces.model.PoiSearchModel;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PoiSearchPresenter extends BasePresenter<PoiSearchContract.View> implements PoiSearchContract.Presenter {

    private PoiSearchContract.View mView;
    private PoiSearchModel mMode;

    public PoiSearchPresenter(WeakReference<PoiSearchContract.View> mView) {
        super(mView);
        this.mView = getView();
        this.mMode = new PoiSearchModel();
    }

    @Override
    public void saveAddress(Map<String, String> paramsMap) {
        // The same map object the caller passed is given to the view, so changes made on either
        // side are seen by both.
        mView.showPoiSuccess(paramsMap);
    }
}
