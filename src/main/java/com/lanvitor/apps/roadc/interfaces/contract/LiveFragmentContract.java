/*
 * Contract for the two-column live list. The presenter call takes no arguments, and the model
 * takes only a listener. The view receives the typed M data, an empty signal, or a failure with no
 * message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface LiveFragmentContract {

    interface ILiveFragmentModel{
        //直播双列接口
        void getLiveData(DefaultModelListener listener);

    }

    interface ILiveFragmentView<M> extends IBaseView {
        void setLiveDataSuccess(M data);

        void setLiveDataEmpty();

        void setLiveDataFailure();
    }


    interface ILiveFragmentPresenter{
        void  handleLiveData();
    }
}
