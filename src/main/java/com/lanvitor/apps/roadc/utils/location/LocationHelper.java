/*
 * Turns a device location into the app's stored city. location() asks GDLocationUtil for a fresh
 * fix. A zero longitude or a permission denial falls back to Beijing; otherwise the coordinates go
 * into ScreenEventContants and the city name is sent to the server. The server's answer (province
 * name and id, city name and id) and the coordinates are saved through LocationPrefrencesUtlis,
 * and then the stored LocationReportCompleteListener is told the report is done. The helper is a
 * process-wide singleton, so every caller shares the listener field.
 */
package com.lanvitor.apps.roadc.utils.location;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.area.AddressLocationBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.event.ScreenEventContants;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.commonlibs.appupdate.utils.PermissionUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationHelper {

    /**
     * Request code for the system location-settings screen started from MainActivity; the result
     * comes back to that activity's onActivityResult with this code.
     */
    public static final int SETTING_LOCATION_REQ = 1000;//开启定位服务的请求码

    private String tympCityName = "";

    /**
     * Holds only the listener from the latest location() call. A second call before the first
     * finishes replaces it, and both completions then go to the newer listener.
     */
    private LocationReportCompleteListener locationReportCompleteListener;

    private static LocationHelper mInstance;

    public static LocationHelper getInstance() {
        if (mInstance == null) {
            synchronized (LocationHelper.class) {
                if (mInstance == null) {
                    mInstance = new LocationHelper();
                }
            }
        }
        return mInstance;
    }

    private LocationHelper() {
    }

    public void location(Context context, final boolean checkPermission, LocationReportCompleteListener locationReportCompleteListener) {
        setLocationReportCompleteListener(locationReportCompleteListener);
        GDLocationUtil.getCurrentLocation(context, new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation sLocation) {
                // Coordinates become strings by concatenation, so a longitude of 0.0 becomes
                // "0.0", the value tested next.
                String lng = "" + sLocation.getLongitude();
                String lat = "" + sLocation.getLatitude();
                String adCode = "" + sLocation.getAdCode();
                String city = "" + sLocation.getCity();
                String cityCode = "" + sLocation.getCityCode();

                // A zero longitude is treated as no usable fix: the user is prompted or told,
                // Beijing is stored, and no server request is sent.
                if (lng.equals("0.0") || lng.equals("0.0")) {
                    //开启GPS
                    if (!PermissionUtil.checkLocationPermission(context)) {
                        DialogUtils.showNormalDialog(context, "定位服务未开启，请在系统设置中开启定位服务", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Only MainActivity can launch the settings screen here, since
                                // startActivityForResult is called on it; other contexts do
                                // nothing on confirm.
                                if (context instanceof MainActivity) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    ((MainActivity) context).startActivityForResult(intent, SETTING_LOCATION_REQ);
                                }
                            }
                        }, false);

                    } else {
                        ToastUtils.showShort("定位失败");
                    }
                    //直接加载北京数据
                    LocationPrefrencesUtlis.setChooseAddressStr(context, "北京");
                    // Stores Beijing with code "00002" and returns without a server lookup; the
                    // completion listener is called directly on this path.
                    LocationPrefrencesUtlis.setCityCode(context, "00002");
                    if (LocationHelper.this.locationReportCompleteListener != null)
                        LocationHelper.this.locationReportCompleteListener.complete();
                    return;
                }
                // The coordinates of a usable fix are also kept as doubles in the static
                // ScreenEventContants fields before the server lookup.
                ScreenEventContants.lat = sLocation.getLatitude();
                ScreenEventContants.lon = sLocation.getLongitude();
                isFistPost(context, lng, lat, adCode, cityCode, city);
            }

            @Override
            public void erro() {
                // Unlike the zero-fix path, permission denial still sends a request with "0"
                // coordinates and the Beijing name.
                ToastUtils.showShort("定位权限未开启，请前往设置打开～");
                //直接加载北京数据
                LocationPrefrencesUtlis.setChooseAddressStr(context, "北京");
                LocationPrefrencesUtlis.setCityCode(context, "00002");
                // setChooseAddressStr has just written 北京 under the key that getCityName reads, so
                // isFistPost always takes the postAddress branch here.
                isFistPost(context, "0", "0", "", "00002", "北京");
            }
        });
    }

    private void isFistPost(Context context, String lng, String lat, String adCode, String cityCode, String cityName) {
        // getCityName returns "" only when no city name is stored, that is before the first report
        // or after clearSharePre. getChooseAddressStr would return 北京 instead, so it cannot serve
        // for this test.
        if (LocationPrefrencesUtlis.getCityName(context).equals("")) {
            fristPostAddress(context, lng, lat, adCode, cityName);
        } else {
            postAddress(context, lng, lat, adCode, cityName);
        }
    }

    /**
     * Sends the city name to the server and, on a reply, stores the server's province and city
     * data with the coordinates; postAddress below runs the same steps.
     */
    private void fristPostAddress(final Context context, final String lng, final String lat, final String adCode, String cityName) {
        Map<String, String> map = new HashMap<>();
        map.put("name", cityName);
        // The request runs on an io thread and its result is delivered on the main thread, where
        // the preference writes and the listener call happen.
        NetWorkUtils.getInstance().requestApi()
                .getCityName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<AddressLocationBean>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<AddressLocationBean> response) {
                        if (response != null) {
                            AddressLocationBean data = response.getData();
                            // adCode is set on the response object only and is not written to
                            // preferences.
                            data.setAdcode(adCode);
                            //本地持久化
                            LocationPrefrencesUtlis.setProName(context, data.getPro_name());
                            LocationPrefrencesUtlis.setProId(context, data.getPro_id());
                            LocationPrefrencesUtlis.setChooseAddressStr(context, data.getCity_name());
                            // The server's city_id is stored under CITYCODE, replacing any
                            // fallback code such as "00002".
                            LocationPrefrencesUtlis.setCityCode(context, data.getCity_id());
                            if (context != null) {
                                LocationPrefrencesUtlis.setLat(context, lat);
                                LocationPrefrencesUtlis.setLng(context, lng);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Following RxJava's contract, onCompleted runs after the stream ends
                        // normally and not after onError, so the listener hears of completion only
                        // when the request stream finishes without error.
                        if (LocationHelper.this.locationReportCompleteListener != null)
                            LocationHelper.this.locationReportCompleteListener.complete();
                    }

                });
    }

    /**
     * Public entry that reports a known city without going through location(); completion goes to
     * whichever listener the last location() call set.
     */
    public void postAddress(final Context context, final String lng, final String lat, final String adCode, String cityName) {
        Map<String, String> map = new HashMap<>();
        map.put("name", cityName);
        NetWorkUtils.getInstance().requestApi()
                .getCityName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<AddressLocationBean>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<AddressLocationBean> response) {
                        if (response != null) {
                            AddressLocationBean data = response.getData();
                            data.setAdcode(adCode);
                            //本地持久化
                            LocationPrefrencesUtlis.setProName(context, data.getPro_name());
                            LocationPrefrencesUtlis.setProId(context, data.getPro_id());
                            LocationPrefrencesUtlis.setChooseAddressStr(context, data.getCity_name());
                            LocationPrefrencesUtlis.setCityCode(context, data.getCity_id());
                            if (context != null) {
                                LocationPrefrencesUtlis.setLat(context, lat);
                                LocationPrefrencesUtlis.setLng(context, lng);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (LocationHelper.this.locationReportCompleteListener != null)
                            LocationHelper.this.locationReportCompleteListener.complete();
                    }

                });
    }

    private void setLocationReportCompleteListener(LocationReportCompleteListener locationReportCompleteListener) {
        this.locationReportCompleteListener = locationReportCompleteListener;
    }

    /**
     * complete() follows either the zero-fix Beijing fallback or the normal end of a city request.
     */
    public interface LocationReportCompleteListener {
        void complete();
    }

    public interface CallBack {
        void callBack();
    }

}
