package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.CouponCheckBean;
import com.lanvitor.apps.roadc.bean.live.SetShowModeBean;
import com.lanvitor.apps.roadc.bean.my.MineBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

/**
 * Contract for the "my" page. It loads the page data as a MineBean, sets a show mode by code, and
 * checks a coupon by activity code. Show-mode failures have their own callback with a message,
 * kept apart from the general network failure.
 */
public interface MyFragmentContainer {

    interface IMyFragmentModel {

        void myIndex(DefaultModelListener listener);

        void setShowMode(String code, DefaultModelListener listener);

    }

    interface IMyFragmentView extends IBaseView {

        void showNetWorkFailedStatus(String message);

        void setShowModeFiale(String message);

        void setShowModeSuc(SetShowModeBean setShowModeBean);

        void myIndexSuc(MineBean mineBean);

        /**
         * The body is empty by default, so views that do not handle coupon checks need not
         * override this method.
         */
        default void checkCouponResult(CouponCheckBean couponCheckBean){};

    }

    interface IMyFragmentPresenter {

        void handleMyIndex();

        void setShowMode(String code);

        void checkCoupon(String activityCode);
    }

}
