/*
 * Sets up the roles for uploading an image and for listing, adding, editing and deleting live
 * entries. The model takes an OkHttp multipart part for uploads and parameter maps for the other
 * calls, each with a DefaultModelListener. The presenter mirrors these without the listener, and
 * the view has one success callback each for M1 to M4.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface CreateLiveContract {

    interface ICreateLiveView<M1, M2, M3,M4> extends IBaseView {

        void getListSuccess(M1 data);
        void upImageSuccess(M2 data);
        void addSuccess(M3 data);
        void deleteSuccess(M4 data);
        /**
         * A parameterless error signal, separate from showNetWorkFailedStatus, which carries a
         * message.
         */
        void showTostErro();
        void showNetWorkFailedStatus(String msg);

    }

    interface ICreateLiveModel {
        void upImage(MultipartBody.Part pic, DefaultModelListener listener);
        void getList(Map<String, String> jsonObject, DefaultModelListener listener);
        void add(Map<String, String> jsonObject, DefaultModelListener listener);
        void delete(Map<String, String> jsonObject, DefaultModelListener listener);
        void edit(Map<String, String> jsonObject, DefaultModelListener listener);
    }

    interface ICreateLivePresenter {
        void handleUpImage(MultipartBody.Part pic);
        void handleList(Map<String, String> jsonObject);
        void handleAdd(Map<String, String> jsonObject);
        void handleEdt(Map<String, String> jsonObject);
        void handleDelete(Map<String, String> jsonObject);
    }
}
