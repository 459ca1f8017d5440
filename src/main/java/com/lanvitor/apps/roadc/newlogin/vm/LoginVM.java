/*
 * Wraps the app's login, phone-binding, captcha and related requests as RxJava chains whose
 * results go to a caller-supplied callback. Each login path builds its request (most add the
 * session's location, device id and spm), unwraps the standard response, converts the LoginDTO
 * into a UserDAO, stores that user in AppSession and then hands it to the callback. Each request
 * method that returns a Disposable gets it from rxAdd, so callers can dispose of the request. The
 * phone, code and token login subscribers pass an AuthException's own message on in place of the
 * default error text.
 */
package com.lanvitor.apps.roadc.newlogin.vm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanvitor.android.rxvm2.BaseRxViewModel;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.rxvm2.RxStreamHelper;
import com.lanvitor.android.rxvm2.RxSubscriber;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.destiny.sdk.appsession.dao.LocationDAO;
import com.lanvitor.apps.destiny.sdk.appsession.dao.UserDAO;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.api.ApiClient;
import com.lanvitor.apps.roadc.newlogin.data.dto.AuthResult;
import com.lanvitor.apps.roadc.newlogin.data.dto.LoginDTO;
import com.lanvitor.apps.roadc.newlogin.data.dto.ShopTempDTO;
import com.lanvitor.apps.roadc.utils.SpmHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.ext.bean.StdResponse;

public class LoginVM extends BaseRxViewModel {
    private static final String APP = "tangeche";
    private static final int CODELEN = 4;
    private Context mContext;

    public String mAuthCode;

    public String getAuthCode() {
        return mAuthCode;
    }

    public void setAuthCode(String authCode) {
        this.mAuthCode = authCode;
    }


    public LoginVM(Context context) {
        // Only the application context is kept, so this view model never holds a reference to the
        // Activity that created it.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Reads the session location into a small holder whose strings go straight into the login
     * request parameters; when there is no usable fix the fields stay null and the requests send
     * nulls.
     */
    private CurrentLocationTO getCurrentLocation() {
        CurrentLocationTO to = new CurrentLocationTO();
        LocationDAO locationDAO = AppSession.getInstance().getLocation();
        final double longitude = locationDAO.getLnt();
        final double latitude = locationDAO.getLat();
        // Only longitude decides whether a fix exists: lng 116.4, lat 39.9 gives "116.4" and
        // "39.9", while lng 0.0 leaves both strings and the city null even if latitude is nonzero.
        if (longitude != 0.0) {
            to.lngStr = String.valueOf(longitude);
            to.latStr = String.valueOf(latitude);
            to.cityName = locationDAO.getCityName();
        } else {
            if ("北京".equals(locationDAO.getCityName())) {
                to.cityName = null;
            }
        }
        return to;
    }

    /**
     * Logs in with a phone number and captcha: the request goes out on the io scheduler,
     * handleResponse unwraps the LoginDTO, transform builds the UserDAO, and the user is saved to
     * AppSession before the callback receives it.
     */
    public Disposable phoneLogin(String phoneNo, String captcha,
                                 final LoginDataCallback<UserDAO> callback) {
        CurrentLocationTO currentLocation = getCurrentLocation();
        // The service's argument order differs between endpoints (here device id comes before spm,
        // in aliyunPhoneLogin spm comes first), so each call must match its own service signature.
        return rxAdd(ApiClient.getInstance().getHorizonService().loginByPhone(phoneNo, captcha, currentLocation.lngStr, currentLocation.latStr, "", currentLocation.cityName, 10, AppSession.getInstance().getDeviceId(),SpmHelper.getInstance().getSpm())
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<LoginDTO>handleResponse())
                .map(new Function<LoginDTO, UserDAO>() {
                    @Override
                    public UserDAO apply(LoginDTO loginDTO) throws Exception {
                        return loginDTO.transform();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<UserDAO>() {
                    @Override
                    public void accept(UserDAO userDao) throws Exception {
                        // doOnNext runs upstream of the subscriber, so the session already holds
                        // the new user when the callback's success method runs.
                        AppSession.getInstance().putUser(userDao);
                    }
                })
                .subscribeWith(new RxSubscriber<UserDAO>(callback) {

                    @Override
                    public void _onError(String message, Throwable e) {
                        // An AuthException keeps its own message; any other error keeps the
                        // message RxSubscriber computed.
                        super._onError(e instanceof AuthException ? e.getMessage() : message, e);
                    }
                }));
    }

    /**
     * Same pipeline as phoneLogin but sends only the authorization code, with no location, device
     * id or spm.
     */
    public Disposable wechatLogin(String code,
                                  LoginDataCallback<UserDAO> callback) {
        return rxAdd(ApiClient.getInstance().getHorizonService().loginByWx(code)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<LoginDTO>handleResponse())
                .map(new Function<LoginDTO, UserDAO>() {
                    @Override
                    public UserDAO apply(LoginDTO loginDTO) throws Exception {
                        return loginDTO.transform();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<UserDAO>() {
                    @Override
                    public void accept(UserDAO userDao) throws Exception {
                        AppSession.getInstance().putUser(userDao);
                    }
                })
                .subscribeWith(new RxSubscriber<UserDAO>(callback) {

                    @Override
                    public void _onError(String message, Throwable e) {
                        super._onError(e instanceof AuthException ? e.getMessage() : message, e);
                    }
                }));
    }

    /**
     * Logs in with a one-time token from the phone-number verification flow, reusing phoneLogin's
     * pipeline and session update.
     */
    public Disposable aliyunPhoneLogin(String token, LoginDataCallback<UserDAO> callback) {
        CurrentLocationTO currentLocation = getCurrentLocation();
        return rxAdd(ApiClient.getInstance().getHorizonService().aliyunLoginByPhone(token,currentLocation.lngStr, currentLocation.latStr, "",  currentLocation.cityName, 10,  SpmHelper.getInstance().getSpm(),AppSession.getInstance().getDeviceId())
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<LoginDTO>handleResponse())
                .map(new Function<LoginDTO, UserDAO>() {
                    @Override
                    public UserDAO apply(LoginDTO loginDTO) throws Exception {
                        return loginDTO.transform();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<UserDAO>() {
                    @Override
                    public void accept(UserDAO userDao) throws Exception {
                        AppSession.getInstance().putUser(userDao);
                    }
                })
                .subscribeWith(new RxSubscriber<UserDAO>(callback) {

                    @Override
                    public void _onError(String message, Throwable e) {
                        super._onError(e instanceof AuthException ? e.getMessage() : message, e);
                    }
                }));
    }

    /**
     * Calls the logout endpoint and hands the untyped result to the callback; nothing in
     * AppSession is changed here, so clearing the stored user is left to the caller.
     */
    public Disposable logout(DataCallback<Object> callback) {
        return rxAdd(ApiClient.getInstance().getHorizonService().logout()
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<Object>handleResponse())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<>(callback)));
    }

    /**
     * Turns an Alipay authorization result into the next step: a login request when both
     * resultStatus is "9000" and the result code is "200", otherwise an error Observable carrying
     * an AuthException. For example, status "9000" with result code "500" falls to the final
     * branch and fails with "授权失败". A null resultStatus also ends there, but authResult must be
     * non-null because every branch reads from it. The returned request is only subscribed on io;
     * the caller must add observeOn and the response handling.
     */
    private Observable<StdResponse<LoginDTO>> handleAuthResultAsObservable(final AuthResult authResult, String resultStatus, LoginDataCallback<UserDAO> callback, Activity context) {
        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
            LogUtils.d("授权成功" + "\n"
                    + String.format("   userId:%s", authResult.getUserId())
                    + "   aliOpenId: " + authResult.getAlipayOpenId());
            // The loading dialog is shown before the request is built; this method never hides it,
            // so the callback's hide hook must be called downstream.
            callback.onShowLoadingDialog();
            CurrentLocationTO currentLocation = getCurrentLocation();
            return
                    ApiClient.getInstance().getHorizonService().loginByAlipay(authResult.getAuthCode(), currentLocation.lngStr, currentLocation.latStr, currentLocation.cityName,10, SpmHelper.getInstance().getSpm(),AppSession.getInstance().getDeviceId())
                            .subscribeOn(Schedulers.io());
            // 用户取消授权
        } else if (TextUtils.equals(resultStatus, "6001")) {
            LogUtils.e("授权取消" + authResult.toString());
            // Errors are returned as Observable.error rather than thrown, so they travel the same
            // chain and reach _onError with this message.
            return Observable.error(new AuthException("取消授权"));
        } else if (TextUtils.equals(resultStatus, "6002")) {
            LogUtils.e("授权失败: 网络连接出错" + authResult.toString());
            return Observable.error(new AuthException(context.getString(R.string.rxmvvm_no_net)));
        } else {
            LogUtils.e("授权失败" + authResult.toString());
            return Observable.error(new AuthException("授权失败"));
        }
    }

    //<editor-fold desc="绑定手机号接口">
    /**
     * @param phoneNo       手机号
     * @param captcha       验证码
     * @param callback      callback
     * @return Disposable
     */
    public Disposable bindPhone(String bindPhoneCode, String phoneNo, String captcha,
                                final DataCallback<UserDAO> callback) {
        // Binds a phone number using the code from an earlier login step; on success the returned
        // user is marked as having a bound phone before it is stored. It takes a plain
        // DataCallback, so no AuthException message substitution happens here.
        CurrentLocationTO currentLocation = getCurrentLocation();
        // Here bindPhoneCode is the third argument and device id precedes the constant 10 and spm,
        // unlike the login calls.
        return rxAdd(ApiClient.getInstance().getHorizonService()
                .bindPhone(phoneNo, captcha, bindPhoneCode, currentLocation.lngStr,
                        currentLocation.latStr,
                        "", currentLocation.cityName, AppSession.getInstance().getDeviceId(), 10, SpmHelper.getInstance().getSpm())
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<LoginDTO>handleResponse())
                .map(new Function<LoginDTO, UserDAO>() {
                    @Override
                    public UserDAO apply(LoginDTO loginDTO) throws Exception {
                        return loginDTO.transform();
                    }
                })
                .doOnNext(new Consumer<UserDAO>() {
                    @Override
                    public void accept(UserDAO userDAO) throws Exception {
                        // These flags are set locally from the entered number rather than from the
                        // server response, and before putUser, so the stored session user already
                        // shows the bound phone.
                        userDAO.setHadBindLoginPhone(true);
                        userDAO.setLoginPhone(phoneNo);
                        AppSession.getInstance().putUser(userDAO);
                    }
                })
                .subscribeWith(new RxSubscriber<UserDAO>(callback)));
    }

    /***
     * @param phoneNo      手机号
     * @param isForceToPwd 是否强制走密码
     * @param captchaType  验证码类型
     * @param callback     callback
     * @return Disposable
     */
    public Disposable sendCaptcha(String phoneNo, boolean isForceToPwd, int captchaType,
                                  final DataCallback<String> callback) {
        // Requests an SMS captcha and passes the server's string result to the callback unchanged.
        return rxAdd(ApiClient.getInstance().getHorizonService().sendCaptcha(phoneNo, isForceToPwd, captchaType)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<String>handleResponse())
                .subscribeWith(new RxSubscriber<>(callback)));
    }

    //</editor-fold>

    public Disposable getRecommendShop(String shopId, String brandId, String num, String lat,
                                       String lng, final DataCallback<List<ShopTempDTO>> callback) {
        // Unlike the login calls, lat and lng come from the caller as strings rather than from the
        // session location; the third argument is fixed at 0.
        return rxAdd(ApiClient.getInstance().getHorizonService()
                .getRecommendShop(shopId, brandId, 0, num, lat, lng)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<List<ShopTempDTO>>handleResponse())
                .subscribeWith(new RxSubscriber<>(callback)));
    }

    //绑定短信渠道和推送渠道接口
    public Disposable bindMedia(String tagAndPushId,
                                int type,
                                DataCallback<String> callback) {
        // Links a tag or push id to a channel given by type and returns the server's string
        // result.
        return rxAdd(ApiClient.getInstance().getHorizonService()
                .bindMedia(tagAndPushId, type)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<String>handleResponse())
                .subscribeWith(new RxSubscriber<>(callback)));
    }

    public Disposable getFaceCode(String app, String scene, final DataCallback<String> callback) {
        // This request goes through the Roc service, not the Horizon service that every other
        // method here uses.
        return rxAdd(ApiClient.getInstance().getRocService().getFaceCode(app, scene)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.<String>handleResponse())
                .subscribeWith(new RxSubscriber<>(callback)));
    }

    public Disposable getCaptchaUrlByPhone(String phoneNo, int captchaType, final DataCallback<String> callback) {
        // Same as sendCaptcha with isForceToPwd fixed to false.
        return sendCaptcha(phoneNo, false, captchaType, callback);
    }

    /**
     * Holder for the location strings; each field stays null unless getCurrentLocation finds a
     * nonzero longitude.
     */
    private static class CurrentLocationTO {
        String lngStr = null;
        String latStr = null;
        String cityName = null;
    }
}
