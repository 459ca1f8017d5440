/*
 * Loads one page of the activities the user has joined. getListData puts the page number into a
 * parameter map and passes it with a listener to the model, and the returned list bean is given to
 * the view's showList. The view is passed straight to the base presenter, not wrapped in a
 * WeakReference, and is looked up through getView each time it is used.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.my.MyJoinActivityListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MyJoinActivityListContract;
import com.lanvitor.apps.roadc.interfaces.model.MyJoinActivityListModelImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 我参与的活动表现层实现
 */
public class MyJoinActivityListPresenterImpl extends BasePresenter<MyJoinActivityListContract.IMyJoinActivityListView> implements MyJoinActivityListContract.IMyJoinActivityListPresenter {
    private MyJoinActivityListModelImpl myJoinActivityListModel;

    /**
     * Takes the view itself rather than a WeakReference and keeps no copy of it here.
     */
    public MyJoinActivityListPresenterImpl(MyJoinActivityListContract.IMyJoinActivityListView rootView) {
        super(rootView);
        myJoinActivityListModel = new MyJoinActivityListModelImpl();
    }

    @Override
    public void getListData(int page) {
        Map<String, String> map = new HashMap<>();
        // The page is sent as its decimal string, for example page 2 becomes "2".
        map.put("page", page + "");
        // This model's getData takes the listener before the parameter map. The view given to the
        // listener is fetched at the moment the request is built.
        myJoinActivityListModel.getData(new DefaultModelListener<MyJoinActivityListContract.IMyJoinActivityListView, BaseResponse<MyJoinActivityListBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<MyJoinActivityListBean> basicResponse) {
                if (null != basicResponse) {
                    // A null response leaves the view untouched. Otherwise the outer presenter's
                    // view receives the data through showList.
                    MyJoinActivityListPresenterImpl.this.getView().showList(basicResponse.getData());
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        }, map);
    }
}
