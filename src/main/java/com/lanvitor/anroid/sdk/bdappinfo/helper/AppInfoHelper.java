/*
 * Static helpers that collect device identifiers for reporting and gate debug output on the host
 * build type. The IMEI and MAC readers catch failures and fall back to null or an empty string.
 * OAID is fetched asynchronously through MiitHelper and exposed as an Observable that emits at
 * most one string. buildUploadDTO combines user and device info and replaces most identifiers with
 * lowercase MD5 hex. Logging is suppressed in PROD builds, and toasts appear only when the build
 * is neither PROD nor PRE.
 */
package com.lanvitor.anroid.sdk.bdappinfo.helper;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanvitor.android.sdk.sdkbase.BuildType;
import com.lanvitor.android.sdk.sdkbase.Sdk;
import com.lanvitor.anroid.sdk.bdappinfo.model.BDDeviceInfo;
import com.lanvitor.anroid.sdk.bdappinfo.model.BDUploadDTO;
import com.lanvitor.anroid.sdk.bdappinfo.model.BDUserInfo;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;

public class AppInfoHelper {

    private static String TAG = "BDAppInfo";

    /**
     * 获取客户端IMEI 需要相应权限且依赖于当前是否连接SIM卡。
     */
    public static String getDeviceId(Context context) {
        // Starts empty, so a missing service or missing permission ends in isValidDeviceId
        // rejecting it and the method returning null.
        String deviceId = "";
        TelephonyManager iPhoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (iPhoneManager != null) {
                // Without READ_PHONE_STATE no read is attempted, and a debug toast is shown
                // instead.
                if (AndPermission.hasPermissions(context, "android.permission.READ_PHONE_STATE")) {
                    // Above API 26, getImei(int) is looked up by reflection and called for slot 0.
                    // If that throws or returns an empty string, the older getDeviceId is tried.
                    if (Build.VERSION.SDK_INT > 26) {
                        Class<?> classType = Class.forName("android.telephony.TelephonyManager");

                        try {
                            Method getImeiMethod = classType.getMethod("getImei", new Class[]{int.class});
                            deviceId = (String) getImeiMethod.invoke(iPhoneManager, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = iPhoneManager.getDeviceId();
                        }
                    } else {
                        deviceId = iPhoneManager.getDeviceId();
                    }
                }
                else{
                    showToast(context,"getDeviceId无手机状态读取权限",null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(context,"getDeviceId异常 ",e);
        }

        // Null, blank and low-variety IDs such as fifteen zeros all come back as null rather than
        // as the raw value.
        if (isValidDeviceId(deviceId)) {
            return deviceId;
        } else {
            return null;
        }
    }

    /**
     * 安卓ID
     */
    public static String getAndroidId(Context context) {
        // Reads the ANDROID_ID key through Settings.System. getAndroidIdWithSecure reads the same
        // key through Settings.Secure.
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAndroidIdWithSecure(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 从网络接口获取MAC地址
     * 设备mac地址获取方式，系统版本小于M的直接通过wifimanager获取
     * 大于等于M的，通过设备的网络接口网卡获取mac地址
     */
    public static String getMac(Context context) {
        String macAddress = null;
        try {
            // Below M, only WifiManager is used. From M on, the network interfaces are tried
            // first, and WifiManager only when they give null or empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                macAddress = getMacAddressFromWifiManager(context);
            } else {
                macAddress = getMacAddressFromNetworkInterface(context);
                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = getMacAddressFromWifiManager(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(context,"getMac异常 ",e);
        }
        return macAddress;
    }


    /**
     * The callbacks finish the emitter. onIds emits the OAID, turning null into an empty string.
     * onError, and any exception while setting up, emit an empty string. Subscribers therefore
     * receive "" instead of an error. After onComplete, RxJava drops any further emissions.
     */
    public static Observable<String> getOAID(final Context context) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                try {
                    MiitHelper appIdsHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                        @Override
                        public void onIds(String oaid, String vaid, String aaid) {
                            String safeOaid = oaid;
                            if (safeOaid == null) {
                                safeOaid = "";
                            }
                            emitter.onNext(safeOaid);
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(String msg) {
                            emitter.onNext("");
                            emitter.onComplete();
                        }

                    });
                    appIdsHelper.getDeviceIds(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(context, "获取oaid出现异常，跳过", e);
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        });
    }


    /**
     * 转换为标准MD5值
     */
    public static String convert2Md5(String str) {
        // Null or empty input gives null. The bytes come from getBytes(), which uses the platform
        // default charset.
        if (str == null || str.length() < 1) return null;
        String md5Str = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte[] tmpByteArr = digest.digest();
            StringBuffer strBuf = new StringBuffer("");
            for (int i = 0; i < tmpByteArr.length; i++) {
                // Worked example: byte 0x0A is 10, below 16, so a "0" is prepended to give "0a".
                // Byte -1 becomes 255 and gives "ff". Every byte yields two digits, 32 characters
                // in all.
                int tmp = tmpByteArr[i];
                if (tmp < 0) {
                    tmp += 256;
                }
                if (tmp < 16) {
                    strBuf.append("0");
                }
                strBuf.append(Integer.toHexString(tmp));
            }
            md5Str = strBuf.toString().toLowerCase();
        } catch (Exception ex) {
            // If MD5 cannot be computed, the input is returned unhashed.
            ex.printStackTrace();
            return str;
        }
        return md5Str;
    }

    public static BDUploadDTO buildUploadDTO(BDUserInfo userInfo, BDDeviceInfo deviceInfo, String plate) {
        String mac0 = null;
        String mac1 = null;
        // Two hashes of the MAC are sent. For "aa:bb:cc:dd:ee:ff", mac0 hashes "AABBCCDDEEFF" and
        // mac1 hashes "AA:BB:CC:DD:EE:FF". A null or empty MAC leaves both null.
        String mac = deviceInfo.mac;
        if (mac != null && mac.length() > 0) {
            mac0 = convert2Md5(mac.replaceAll(":", "").toUpperCase());
            mac1 = convert2Md5(mac.toUpperCase());
        }
        // The OAID goes out both raw and hashed, while IMEI and Android ID go out only hashed. A
        // null identifier stays null through convert2Md5.
        BDUploadDTO dto = new BDUploadDTO(userInfo.userId, userInfo.iid,
                userInfo.token, userInfo.crossScreenTraceId,
                convert2Md5(deviceInfo.imei),
                convert2Md5(deviceInfo.androidId),
                deviceInfo.oaid,
                convert2Md5(deviceInfo.oaid),
                mac0,
                mac1,
                plate);
        logV("上报信息为: " + dto.toString());
        return dto;
    }

    public static void logV(String content) {
        // Each log helper checks the build type on every call, so nothing reaches logcat in PROD.
        if (Sdk.getHostInfo().getBuildType() != BuildType.PROD) {
            Log.v(TAG, content);
        }
    }

    public static void logW(String content) {
        if (Sdk.getHostInfo().getBuildType() != BuildType.PROD) {
            Log.w(TAG, content);
        }
    }

    public static void logE(String content) {
        if (Sdk.getHostInfo().getBuildType() != BuildType.PROD) {
            Log.e(TAG, content);
        }
    }

    // ========================私有

    /**
     * 获取本地Mac地址，需要wifi权限，从wifimagager获取
     */
    private static String getMacAddressFromWifiManager(Context context) {
        // Returns an empty string, not null, when the permission is missing or the read throws.
        String macaddr = "";
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (AndPermission.hasPermissions(context, "android.permission.ACCESS_WIFI_STATE")) {
                macaddr = wm.getConnectionInfo().getMacAddress();
            }
            else{
                showToast(context,"getMacAddressFromNetworkInterface无网络权限",null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(context, "getMacAddressFromNetworkInterface异常 ", e);
        }
        return macaddr;
    }

    private static String getMacAddressFromNetworkInterface(Context context) {
        String mac = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // Only wlan0 and eth0 count, taken in the order the system enumerates them, and
                // the first one with an address is returned. A matching interface with no hardware
                // address ends the search at once, so the method returns null even if the other
                // name appears later.
                if ("wlan0".equals(networkInterface.getName()) || "eth0".equals(networkInterface.getName())) {
                    byte[] macByte = networkInterface.getHardwareAddress();
                    if (macByte == null || macByte.length == 0) {
                        showToast(context, "getMacAddressFromNetworkInterface getHardwareAddress 为空", null);
                        break;
                    }
                    StringBuilder str = new StringBuilder();
                    for (byte b : macByte) {
                        // Each byte becomes two uppercase hex digits followed by a colon. The
                        // trailing colon is then removed and the text lowercased, so bytes 0xAA
                        // and 0x0B give "aa:0b".
                        str.append(String.format("%02X:", b));
                    }
                    if (str.length() > 0) {
                        str.deleteCharAt(str.length() - 1);
                    }
                    return str.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showToast(context, "getMacAddressFromNetworkInterface异常 ", ex);
        }
        return mac;
    }

    /**
     * Shows nothing when context is null. When an exception is given, its message is appended to
     * msg.
     */
    public static void showToast(Context context, String msg, Exception ex) {
        String s = msg;
        if (context != null
                && Sdk.getHostInfo().getBuildType() != BuildType.PROD
                && Sdk.getHostInfo().getBuildType() != BuildType.PRE) {
            if (ex != null) {
                s += ex.getMessage();
            }
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Trims first, so whitespace-only IDs are rejected. It then needs at least three distinct
     * characters: "111111" fails and "123123" passes.
     */
    private static boolean isValidDeviceId(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        deviceId = deviceId.trim();
        if (deviceId.length() == 0) {
            return false;
        }
        //通过字符数判断
        HashSet<Character> charSet = new HashSet<>();
        for (int i = 0; i < deviceId.length(); i++) {
            charSet.add(deviceId.charAt(i));
        }
        return charSet.size() >= 3;
    }
}
