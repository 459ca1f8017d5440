/*
 * Starts phone calls to contact numbers once the phone permission check in PermissionUtils has
 * passed. toPhone with a list shows a bottom popup of the numbers, toPhone with one number calls
 * it at once, and toPhone1 lists the numbers in a TellDialog. getPhone fetches the numbers for a
 * type and target id from the server and hands them to toPhone1. Each path builds an ACTION_CALL
 * intent with a tel: URI and starts it only when some activity resolves it. An empty number list
 * shows a toast, and a denied permission does nothing.
 */
package com.lanvitor.apps.roadc.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.common.PhoneBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.popup.comment.TellDialog;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneUtils {

    /**
     * 拨打电话
     *
     * @param activity 当前activity
     * @param telephoneNumbers 号码集合
     */
    public static void toPhone(FragmentActivity activity, List<String> telephoneNumbers) {
        // Everything below runs only in the granted callback; the denied callback is empty, so a
        // refusal ends silently.
        PermissionUtils.checkPhonePermissions(activity, new PermissionCallBack() {

            @Override
            public void onPermissionGranted(Context context) {
                if (telephoneNumbers != null && !telephoneNumbers.isEmpty()) {

                    //自定义弹窗样式
                    final View popupWindowView = LayoutInflater.from(activity).inflate(R.layout.pop_phone_layout, null);
                    //弹窗的recyclerView
                    final RecyclerView recyclerView = popupWindowView.findViewById(R.id.recyclerView);
                    LinearLayout llWarp = popupWindowView.findViewById(R.id.ll_warp);
                    TextView textCancel =  popupWindowView.findViewById(R.id.btn_canle);
                    //自定义弹窗
                    final PopupWindow popupWindow = new PopupWindow(popupWindowView,ViewGroup.LayoutParams.MATCH_PARENT,getPopHeight(activity,telephoneNumbers,llWarp));
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(false);
                    // 设置进入退出动画
                    popupWindow.setAnimationStyle(R.style.take_photo_anim);
                    // 弹窗消失时恢复背景透明度
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Undoes the 0.4 dimming applied below, whatever closes the popup: a
                            // row tap, the cancel button or any other dismissal.
                            DialogUtils.setBackgroundAlpha(activity, 1f);
                        }
                    });
                    // 在底部显示弹窗
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // A newly created window is not showing, so this branch dims the activity
                        // to 0.4 alpha and shows the popup anchored to the bottom.
                        DialogUtils.setBackgroundAlpha(activity, 0.4f);
                        popupWindow.showAtLocation(popupWindowView,Gravity.BOTTOM,0, 0);
                    }

                    //弹窗列表显示
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // The rows capture this same popupWindow, so tapping one closes the list
                    // before dialling.
                    recyclerView.setAdapter(new BaseAdapter<String>(activity,R.layout.common_phone_item,telephoneNumbers) {
                        @Override
                        protected void convert(ViewHolder holder, String data) {
                            View inflate = holder.getView(R.id.phone_item_view);
                            // The first row gets its own drawable, and every later row gets plain
                            // white.
                            if (holder.getAdapterPosition() == 0){
                                inflate.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_header_banner_white_line_16));
                            } else {
                                inflate.setBackground(ContextCompat.getDrawable(context,R.color.white));
                            }
                            TextView tv = (TextView) holder.getView(R.id.tv_phone);
                            tv.setText(data);
                            holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Empty entries are still listed, but tapping them does
                                    // nothing.
                                    if (TextUtils.isEmpty(data)) return;
                                    //关闭弹出窗口
                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                    // ACTION_CALL dials without asking the user, which is why the
                                    // whole flow sits behind the phone permission check; if no
                                    // activity resolves the intent, the tap only closes the popup.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data));
                                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                        activity.startActivity(intent);
                                    }
                                }
                            });
                        }
                    });

                    //取消按钮
                    textCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });

                } else {
                    // Reached when the list is null or empty; no popup is built.
                    BaseToast.showRoundRectToast("暂无联系方式");
                }
            }

            @Override
            public void onPermissionDenied(Context context, int type) {

            }
        });
    }

    /**
     * @return 返回整个弹窗的高度
     */

    private static int getPopHeight(Activity activity, List<String> list, LinearLayout linearLayout){
        // Returns the popup height in pixels and also sets the list container's height by changing
        // its layout params. For example, 3 numbers give a 150dp list and a 220dp popup (3×50+70),
        // while 5 or more are capped at a 250dp list inside a 320dp popup. Any exception, such as
        // null layout params, is swallowed and leaves the height at 0.
        int  height = 0;
        try {
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            if (list.size()!= 0){
                // 列表数量小于5个时：每一项高度50dp，弹窗高度再加70dp
                if (list.size() < 5){
                    height  =  list.size() * SysUtils.Dp2Px(activity,50) + SysUtils.Dp2Px(activity,70);
                    params.height = list.size() * SysUtils.Dp2Px(activity,50);
                } else {
                    // 列表数量不小于5个时：弹窗固定320dp，列表区域固定250dp
                    height = SysUtils.Dp2Px(activity,320);
                    params.height = SysUtils.Dp2Px(activity,250);
                }
            } else {
                // An empty list gets only the 70dp for the rest of the popup; toPhone never
                // reaches this branch because it rejects empty lists first.
                height = 0  +  SysUtils.Dp2Px(activity,70) ;
                params.height = 0;
            }
        }catch (Exception e){

        }
        return height;
    }

    /**
     * 拨打电话
     *
     * @param activity 当前activity
     * @param phone    号码
     */
    public static void toPhone(FragmentActivity activity, String phone) {
        // Single-number variant with no chooser: the call starts as soon as permission is granted,
        // and a null or empty number shows the toast instead.
        PermissionUtils.checkPhonePermissions(activity, new PermissionCallBack() {

            @Override
            public void onPermissionGranted(Context context) {
                if (phone != null && !phone.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }

                } else {
                    BaseToast.showRoundRectToast("暂无联系方式");
                }
            }

            @Override
            public void onPermissionDenied(Context context, int type) {
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param activity 当前activity
     * @param telephoneNumbers 号码集合
     */
    public static void toPhone1(final FragmentActivity activity, List<String> telephoneNumbers) {
        // Same checks as toPhone, but the choice is made in TellDialog, whose listener receives
        // the picked number; a null or empty pick is ignored.
        PermissionUtils.checkPhonePermissions(activity, new PermissionCallBack() {

            @Override
            public void onPermissionGranted(Context context) {
                if (telephoneNumbers != null && !telephoneNumbers.isEmpty()) {
                    TellDialog.CallPhoneListener listener = phone -> {
                        if (phone != null && phone.length() > 0) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            }
                        }
                    };
                    new TellDialog(activity, telephoneNumbers, listener).show();
                } else {
                    BaseToast.showRoundRectToast("暂无联系方式");
                }
            }

            @Override
            public void onPermissionDenied(Context context, int type) {
            }
        });

    }

    /**
     * 获取电话号码
     *
     * @param activity 当前activity
     */
    public static void getPhone(final FragmentActivity activity, String type, String targetId) {
        // A missing type or target id returns before the loading indicator appears, so there is
        // nothing to dismiss.
        if (type == null || targetId == null) {
            return;
        }
        // The parameter map handed to getGetPhone; its key names are what the request sends.
        final Map<String, String> parms = new HashMap<>();
        parms.put("type", type);
        parms.put("targetid", targetId);

        ViewLoading.show(activity);
        // Runs the request on the IO scheduler and delivers the result on the main thread, where
        // the dialog code in toPhone1 has to run.
        NetWorkUtils.getInstance().requestApi().getGetPhone(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<PhoneBean>>(activity) {

                    @Override
                    public void onSuccess(BaseResponse<PhoneBean> bean) {
                        // A null response or null data skips dialling entirely; an empty phone
                        // list still reaches toPhone1, which then shows the no-contact toast.
                        if (bean != null && bean.getData() != null) {
                            final List<String> telephoneNumbers = bean.getData().getPhone();
                            PhoneUtils.toPhone1(activity, telephoneNumbers);
                        }
                    }

                    @Override
                    protected void dismissLoading() {
                        // Hides the loading indicator shown before the request.
                        if (activity != null) {
                            ViewLoading.dismiss(activity);
                        }
                    }
                });

    }
}
