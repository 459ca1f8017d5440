/*
 * Looks up videos by page and keyword through the API's yiluVideo call, turning the int page into
 * a string parameter and sending the result to the listener through a ResponseSubscriber.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchVideoChildFragmentContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchVideoChildFragmentModelImpl implements SearchVideoChildFragmentContainer.IVideoChildFragmentModel {

        @Override
        public void indexRecommend(int page, String keyword, DefaultModelListener listener) {
        Map map = new HashMap();
        // Concatenating with an empty string gives the decimal text, so page 2 becomes "2";
        // keyword is stored as given, including null.
        map.put("page", page + "");
        map.put("keyword", keyword);
        NetWorkUtils.getInstance().requestApi().yiluVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer()).subscribe(new ResponseSubscriber(listener, true));
        }
}
