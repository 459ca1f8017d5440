/*
 * Adapts the MdidSdkHelper identifier SDK to the AppIdsUpdater callback that AppInfoHelper.getOAID
 * uses. getDeviceIds initialises the SDK with this object as its listener. Identifiers arrive
 * later through OnSupport, while the listed return codes from the init call are logged and
 * reported through onError.
 */
package com.lanvitor.anroid.sdk.bdappinfo.helper;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater listener) {
        _listener = listener;
    }

    public void getDeviceIds(Context cxt) {
        long timeStart = System.currentTimeMillis();
        int errCode = CallFromReflect(cxt);
        long timeCost = System.currentTimeMillis() - timeStart;
        // Each recognised code is logged and passed to onError with the same message. Any other
        // code, including success, is only written to the debug log and leaves the result to
        // OnSupport.
        if (errCode == 1008614) {
            logw("获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
            _listener.onError("获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (errCode == 1008613) {
            logw("加载配置文件出错");
            _listener.onError("加载配置文件出错");
        } else if (errCode == 1008611) {
            logw("不支持的设备厂商");
            _listener.onError("不支持的设备厂商");
        } else if (errCode == 1008612) {
            logw("不支持的设备");
            _listener.onError("不支持的设备");
        } else if (errCode == 1008615) {
            logw("反射调用出错");
            _listener.onError("反射调用出错");
        }
        Log.d(this.getClass().getSimpleName(), "return value: " + String.valueOf(errCode));
    }

    private void logw(String content) {
        AppInfoHelper.logW("MiitHelper " + content);
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier or a null listener means no callback fires at all, so a waiting caller
        // gets neither identifiers nor an error.
        if (_supplier == null) {
            return;
        }

        String OAID = _supplier.getOAID();
        String VAID = _supplier.getVAID();
        String AAID = _supplier.getAAID();

        final AppIdsUpdater _listenerNow = _listener;
        if (_listenerNow == null) {
            return;
        }

        _listenerNow.onIds(OAID, VAID, AAID);
    }


    private int DirectCall(Context cxt) {
        return 0;
    }


    public interface AppIdsUpdater {
        void onIds(String oaid, String vaid, String aaid);

        void onError(String msg);
    }
}
