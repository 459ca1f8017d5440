/*
 * Contract for loading the index category list. The presenter call takes no arguments and pairs
 * with a model call that takes a listener. The view gets an IndexCateListBean, an empty signal or
 * a failure signal.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.index.IndexCateListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface IndexFragmentContract {
    interface IIndexFragmentModel{
        //客户端热门分类列表接口
        void  indexIndexData(DefaultModelListener listener);

    }

    interface IIndexFragmentView<M> extends IBaseView {
        void setIndexDataSuccess(IndexCateListBean data);

        void setIndexDataEmpty();

        void setIndexDataFailure();
    }


    interface IIndexFragmentPresenter{
        void  getIndexData();
    }
}
