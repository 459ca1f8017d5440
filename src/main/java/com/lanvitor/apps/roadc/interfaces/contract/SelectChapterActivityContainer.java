/*
 * Contract for loading a category list: the presenter trigger takes no arguments, the model
 * reports through a DefaultModelListener, and the view receives a List of beans of type M.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.List;

public interface SelectChapterActivityContainer {

    interface ISelectChapterActivityModel {
        void getCategoryList(DefaultModelListener listener);
    }

    interface ISelectChapterActivityView<M> extends IBaseView {
        void getCategoryListSuc(List<M> mBeans);
    }

    interface ISelectChapterActivityPresenter {
        void handleGetCategoryList();
    }

}
