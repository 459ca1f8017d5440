/*
 * View model that wraps the four Horizon service calls used for binding: sending a captcha,
 * looking up a shop, listing linked media accounts and binding a shop. Every call uses the same
 * chain. RxStreamHelper.io_main sets the threads, handleResponse unwraps the reply, and an
 * RxSubscriber passes the result to the caller's DataCallback. The chain is then handed to rxAdd,
 * and rxAdd's result is returned as the Disposable.
 */
package com.lanvitor.apps.roadc.activity.mine.vm;

import android.content.Context;

import com.lanvitor.android.rxvm2.BaseRxViewModel;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.rxvm2.RxStreamHelper;
import com.lanvitor.android.rxvm2.RxSubscriber;
import com.lanvitor.apps.roadc.activity.mine.data.MediaDTO;
import com.lanvitor.apps.roadc.activity.mine.data.ShopDTO;
import com.lanvitor.apps.roadc.api.ApiClient;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BindVM extends BaseRxViewModel {

    private Context mContext;

    public BindVM(Context context) {
        // Stores the application context instead of the one passed in, so an Activity given here
        // is not held by this view model.
        this.mContext = context.getApplicationContext();
    }

    public Disposable sendCaptcha(String phone, DataCallback<String> dataCallback) {

        // Only the phone varies here; the other two arguments are fixed for this call.
        return rxAdd(ApiClient.getInstance().getHorizonService().sendCaptcha(phone,false,3)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.handleResponse())
                .subscribeWith(new RxSubscriber<>(dataCallback)));



    }

    /**
     * Despite the name, no phone is sent: the lookup uses only the media uid, uType and captcha.
     */
    public Disposable getShopByPhone(String mediaUid,int uType, String captcha,DataCallback<ShopDTO> dataCallback){

        return rxAdd(ApiClient.getInstance().getHorizonService().getShopByPhone( mediaUid, uType, captcha)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.handleResponse())
                .subscribeWith(new RxSubscriber<>(dataCallback)));

    }

    public Disposable getMediaBind( DataCallback<List<MediaDTO>> dataCallback) {
        return rxAdd(ApiClient.getInstance().getHorizonService().getMediaBind()
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.handleResponse())
                .subscribeWith(new RxSubscriber<>(dataCallback)) );
    }

    /**
     * Sends the same mediaUid, uType and captcha that getShopByPhone takes, plus a shopCode; the
     * reply arrives as a String.
     */
    public Disposable bindShop(String shopCode, String mediaUid, int uType, String captcha, DataCallback<String> dataCallback) {
        return rxAdd(ApiClient.getInstance().getHorizonService().bindShop(shopCode,mediaUid,uType,captcha)
                .compose(RxStreamHelper.io_main())
                .compose(RxStreamHelper.handleResponse())
                .subscribeWith(new RxSubscriber<>(dataCallback)) );
    }
}
