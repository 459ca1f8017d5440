/*
 * Performs the two login requests of the login screen: checking the bind state of an account given
 * by unionId and type, and logging in directly with an access token. Both build a fresh map, run
 * on the io scheduler, report typed beans to the listener on the Android main thread and use an
 * error hook that returns true for every failure.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.LoginCheckBindBean;
import com.lanvitor.apps.roadc.bean.LoginIndexBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LoginActivityContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivityModelImpl implements LoginActivityContainer.ILoginActivityModel {

    @Override
    public void loginCheckBind(String unionId, String type, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        // Keys here are camel case (unionId, accessToken), while other requests in this package
        // use snake case such as is_use, so each key must be copied exactly for its endpoint.
        map.put("unionId", unionId);
        map.put("type", type);
        NetWorkUtils.getInstance().requestApi().loginCheckBind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<LoginCheckBindBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LoginCheckBindBean>, DefaultModelListener>(listener, true) {
                    // Returns true for every Throwable, so a failed bind check and a failed direct
                    // login answer the error hook the same way.
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }

    @Override
    public void loginDirect(String accessToken, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        NetWorkUtils.getInstance().requestApi().loginDirect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<LoginIndexBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LoginIndexBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable err) {
                        return true;
                    }
                });
    }
}
