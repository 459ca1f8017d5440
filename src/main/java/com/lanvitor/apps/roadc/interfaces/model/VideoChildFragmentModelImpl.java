/*
 * Fetches paged content for a video tab identified by a category code, through two requests. One
 * goes to the "video/index" path and is parsed as ShortVideoDetailBean; the other goes through
 * getIndexChildData and is parsed as IndexIndexBean. Both build a fresh map holding "page" and
 * "cateCode", run on the IO scheduler and deliver on the main thread. Both report to the listener
 * through a ResponseSubscriber whose onInterceptShowError returns true for every error.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.VideoChildFragmentContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoChildFragmentModelImpl implements VideoChildFragmentContainer.IVideoChildFragmentModel {
    @Override
    public void indexRecommend(int page, String cateCode, final DefaultModelListener defaultModelListener) {
        Map<String, String> map = new HashMap<>();
        // The page number is sent as decimal text, so page 3 becomes "3". No range check is made,
        // so 0 or a negative page goes through unchanged.
        map.put("page", ""+page);
        map.put("cateCode", cateCode);
        NetWorkUtils.getInstance().requestApi()
                .indexRecommend("video/index",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.<String>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShortVideoDetailBean>,DefaultModelListener>
                        (defaultModelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }
                });
    }

    @Override
    public void getIndexChildData(String cateCode, int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("cateCode", cateCode);
        params.put("page", page + "");

        NetWorkUtils.getInstance().requestApi()
                .getIndexChildData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexBean>, DefaultModelListener>
                        (defaultModelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable error) {
                        return true;
                    }
                });
    }
}
