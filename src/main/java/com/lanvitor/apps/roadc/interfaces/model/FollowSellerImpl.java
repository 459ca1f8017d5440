/*
 * Groups four requests: two list reads for followed sellers and followed authors, and two
 * attention calls on different endpoints. Each takes a caller-built parameter map, runs on the IO
 * scheduler, is observed on the main thread and passes through the listener's transformer. It then
 * ends in a ResponseSubscriber bound to that listener. All four override onInterceptShowError to
 * return true. The list reads pass true as the subscriber flag, while the two attention calls pass
 * false.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.follow.FollowSellerBean;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.FollowSellerContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowSellerImpl implements FollowSellerContract.IFollowSellerModel {
    @Override
    public void getAttSellerList(Map<String, String> params, DefaultModelListener iUserCase) {
        //关注车商
        NetWorkUtils.getInstance()
                .requestApi()
                .getAttSellerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FollowSellerBean>, DefaultModelListener>(iUserCase, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * The author list is typed with IndexBigVBean, the same response type the fans list uses.
     */
    @Override
    public void getAttAuthorList(Map<String, String> params, DefaultModelListener iUserCase) {
        //关注作者
        NetWorkUtils.getInstance()
                .requestApi()
                .getAttAuthorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexBigVBean>, DefaultModelListener>(iUserCase, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * The subscriber is typed as a bare BaseResponse with no payload type. attentionAttSellerNew
     * below is the variant that types its payload as FocusBean.
     */
    @Override
    public void attentionAttSeller(Map<String, String> params, DefaultModelListener callBack) {
        NetWorkUtils.getInstance()
                .requestApi()
                .attentionAttSeller(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callBack.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callBack, false) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Despite the name, this calls the addFocus endpoint rather than attentionAttSeller and
     * expects a FocusBean payload.
     */
    @Override
    public void attentionAttSellerNew(Map<String, String> params, DefaultModelListener callBack) {
        NetWorkUtils.getInstance()
                .requestApi()
                .addFocus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callBack.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FocusBean>, DefaultModelListener>(callBack, false) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
