/*
 * Sends the account requests behind the phone verification screens: logging in or binding with an
 * SMS code, requesting codes, changing the bound phone and the two steps of closing an account.
 * Every method builds or accepts a String map, calls the matching method on the singleton API
 * service, runs the call on the io scheduler, switches to the Android main thread for results,
 * applies the listener's own transformer and subscribes with a ResponseSubscriber bound to that
 * listener. No state is kept between calls, so their order is left to the caller.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.InputVerifyContainer;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InputVerifyModelImpl implements InputVerifyContainer.IInputVerifyModel {

    /**
     * 修改绑定手机号
     */
    @Override
    public void myUpdatePhone(String phone, String code, DefaultModelListener listener) {
        // HashMap accepts null values, so a null phone or code is put into the map as is.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // subscribeOn moves the request off the caller's thread and observeOn moves results onto
        // the main thread, where Android lets the listener touch views; compose comes after both,
        // so the listener's transformer wraps the main-thread stream.
        NetWorkUtils.getInstance().requestApi().myUpdatePhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void loginIndex(String phone, String code,
                                        final DefaultModelListener listener) {
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("code",code);
        NetWorkUtils.getInstance().requestApi().loginIndex(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void loginBind(String unionId, String type, String phone,
                                       String code,String nickName,String avatar,String isUse,
                                       final DefaultModelListener listener) {
        Map<String,String> map = new HashMap<>();
        map.put("unionId",unionId);
        map.put("type",type);
        map.put("phone",phone);
        map.put("code",code);
        // The parameter nickName is sent under the lowercase key nickname and isUse under is_use,
        // so the keys follow the server's names rather than the method's.
        map.put("nickname",nickName);
        map.put("avatar",avatar);
        map.put("is_use",isUse);
        NetWorkUtils.getInstance().requestApi().loginBind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void loginSendCode(String phone, String verifyToken, String sessionId, String sig, final DefaultModelListener listener) {
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("verify_token",verifyToken);
        map.put("sessionid",sessionId);
        map.put("sig",sig);
        NetWorkUtils.getInstance().requestApi().loginSendCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void loginGetNewVerify(String phone, final DefaultModelListener listener) {
        Map<String,String> map = new HashMap<>();
        // The phone number goes under the key name, not phone, for this endpoint.
        map.put("name",phone);
        NetWorkUtils.getInstance().requestApi().loginGetNewVerify(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    /**
     * 注销账号验证
     */
    @Override
    public void closeAccountVerify(Map<String, String> map, DefaultModelListener listener) {
        // The caller builds the whole map; this method adds no keys of its own.
        NetWorkUtils.getInstance().requestApi().closeAccountVerify(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    /**
     * 注销账号确认
     */
    @Override
    public void closeAccountBeSure(Map<String, String> map, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().closeAccountBeSure(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    /**
     * 获取短信验证码
     */
    @Override
    public void loginOtherSendCode(Map<String, String> map, DefaultModelListener listener) {
        // A null map ends the call silently: no request is made and the listener gets no callback,
        // so a caller must not wait on one.
        if (map == null) return;
        NetWorkUtils.getInstance().requestApi().otherSendCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}
