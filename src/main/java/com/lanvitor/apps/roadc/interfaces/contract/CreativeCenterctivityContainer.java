/*
 * Sets up the roles for one request, myWorksCenter. The presenter's handelMyWorksCenter takes no
 * arguments, and the model call takes only a DefaultModelListener. The view receives the result as
 * M through myWorksCenterSuc, and no failure callback is declared here.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface CreativeCenterctivityContainer {

    interface ICreativeCenterctivityView<M> extends IBaseView {

        void myWorksCenterSuc(M model);

    }

    interface ICreativeCenterctivityModel {

        void myWorksCenter(DefaultModelListener listener);

    }

    interface ICreativeCenterctivityPresenter {

        void handelMyWorksCenter();

    }
}
