/*
 * Loads the index category data in one request with no paging. The outcome goes to the view
 * through three callbacks: setIndexDataSuccess with the inner IndexCateListBean, setIndexDataEmpty
 * for a null response, and setIndexDataFailure on any failure.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.index.IndexCateListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.IndexFragmentContract;
import com.lanvitor.apps.roadc.interfaces.model.IndexModelImpl;

import java.lang.ref.WeakReference;

/**
 * Marked deprecated, so the compiler warns wherever it is referenced.
 */
@Deprecated
public class IndexPresenterImpl extends BasePresenter<IndexFragmentContract.IIndexFragmentView> implements IndexFragmentContract.IIndexFragmentPresenter {
    private IndexFragmentContract.IIndexFragmentView<IndexCateListBean> indexView;

    private IndexFragmentContract.IIndexFragmentModel indexModel;

    /**
     * The view comes in a WeakReference, and indexView is read back once through getView() for the
     * callbacks to use.
     */
    public IndexPresenterImpl(WeakReference<IndexFragmentContract.IIndexFragmentView> view) {
        super(view);
        indexView = getView();
        indexModel = new IndexModelImpl();
    }

    @Override
    public void getIndexData() {
        // With no captured view, nothing is requested.
        if (indexView == null) return;
        indexModel.indexIndexData(new DefaultModelListener<IndexFragmentContract.IIndexFragmentView, BaseResponse<IndexCateListBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexCateListBean> data) {
                // Only a null response leads to the empty callback; the inner bean is passed on
                // without its own check.
                if (data != null) {
                    IndexCateListBean indexCateListBean = data.getData();
                    indexView.setIndexDataSuccess(indexCateListBean);
                } else {
                    indexView.setIndexDataEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is dropped, so the view learns only that loading failed.
                indexView.setIndexDataFailure();
            }
        });
    }
}
