/*
 * Requests one page of articles for a dealer showcase, selected by uid and smid, and returns at
 * once. The page arrives later through a ResponseSubscriber tied to the listener and typed as an
 * ExerciseListBean response.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ExerciseListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ExerciseListContract;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExerciseListImpl implements ExerciseListContract.IExerciseListModel{

    @Override
    public void getArticleList(int page, String uid, String smid, DefaultModelListener iUserCase) {
        Map params = new HashMap<>();
        // The page number is sent as decimal text, so page 2 becomes "2". A null uid or smid
        // becomes "null" through string concatenation.
        params.put("page", String.valueOf(page));
        params.put("uid", uid+"");
        params.put("smid", smid+"");
        NetWorkUtils.getInstance()
                .requestApi()
                .getDealerShowArticleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iUserCase.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ExerciseListBean>, DefaultModelListener>(iUserCase, true) {
                    // Returns true for every throwable, so all failures of this list request take
                    // ResponseSubscriber's intercept path.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;  //拦截
                    }
                });
    }
}
