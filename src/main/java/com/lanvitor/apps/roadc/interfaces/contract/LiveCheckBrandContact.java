package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * Contract for fetching a brand list. The presenter call takes no arguments, and the view builds
 * the request map in getBrandListParams. The model sends that map with a listener, and the typed
 * result comes back through getBrandListSuc.
 */
public interface LiveCheckBrandContact {
    interface ILiveCheckBrandView<M> extends IBaseView {

        Map<String, String> getBrandListParams();

        void getBrandListSuc(M brandListBean);
    }
    interface ILiveCheckBrandModel {

        void getBrandList(Map<String, String> params,DefaultModelListener listener);

    }

    interface ILiveCheckBrandPresenter {
        void handleGetBrandList();
    }
}
