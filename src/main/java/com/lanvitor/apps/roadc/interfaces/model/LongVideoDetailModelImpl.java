/*
 * Sends two actions from the long video detail page: setting the follow state for a seller, and
 * deleting an author's article with a caller-built map. Both return an untyped BaseResponse to the
 * listener on the Android main thread, and both use an error hook that returns true for every
 * failure.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LongVideoDetailContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LongVideoDetailModelImpl implements LongVideoDetailContainer.ILongVideoDetailModel {
    @Override
    public void attentionAttSeller(String smid, String type, int attState, DefaultModelListener listener) {
        Map<String,String> map = new HashMap<>();
        map.put("smid", smid);
        // type is already a String, so the concatenation changes only a null, which becomes the
        // text "null"; an attState of 1 is sent as "1" under is_att.
        map.put("type", type + "");
        map.put("is_att", attState + "");

        NetWorkUtils.getInstance().requestApi().attentionAttSeller(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }

    @Override
    public void authorArticleDel(Map<String, String> map, DefaultModelListener listener) {
        // The map reaches authorArticleWebDel without any key added here, so the caller sets every
        // key.
        NetWorkUtils.getInstance().requestApi().authorArticleWebDel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }
}
