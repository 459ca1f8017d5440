/*
 * Declares the roles for an author's page: loading index data, adding or removing a shield by
 * snid, and loading followed series by page. View callbacks use concrete types or no arguments
 * rather than M.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.author.AuthorInfoBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface AuthorContract {
    interface IAuthorPresenter {

        void getAuthorIndex(Map<String, String> params);

        void userShieldAdd(String snid);

        void userShieldDel(String snid);

        /**
         * The view learns only an int size through setAttPserisSuccess, not the loaded items. An
         * empty result has its own setEmptyView callback.
         */
        void getAttPseris(String snid, int page);
    }

    interface IAuthorModel {

        void getAuthorIndex(Map<String, String> params, DefaultModelListener modelListener);

        void userShieldAdd(Map<String, String> params, DefaultModelListener modelListener);

        void userShieldDel(Map<String, String> params, DefaultModelListener modelListener);

        void attentionAttSeller(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface IAuthorView<M> extends IBaseView {
        void setSuccessDataView(AuthorInfoBean data);

        void setAttPserisSuccess(int attPserisSize);

        void setEmptyView();

        void showNetWorkFailedStatus(String uniqueTag);

        void userShieldDelSuccess();

        void userShieldAddSuccess();
    }
}
