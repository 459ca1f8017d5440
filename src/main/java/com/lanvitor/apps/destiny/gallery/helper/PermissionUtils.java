/*
 * Runtime-permission helpers in two styles. The static check and request methods wrap
 * ContextCompat and ActivityCompat. A caller checks with checkPermission or checkMorePermissions
 * and requests with the request methods. The result from the Activity's permission callback then
 * goes to onRequestPermissionResult or onRequestMorePermissionsResult, which sort it into granted,
 * denied, or denied with "don't ask again" using shouldShowRequestPermissionRationale.
 * checkPermissions and checkPermissionsRequest hand the whole flow to AndPermission and report
 * through PermissionCallBack, offering the app's settings page when a permission is always denied.
 * Every method that requests or asks for a rationale casts the Context to Activity, so it needs an
 * Activity context.
 */
package com.lanvitor.apps.destiny.gallery.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanvitor.apps.destiny.gallery.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 6.0权限申请工具类
 */
public class PermissionUtils {


    /**
     * Three-way outcome used by the check and result helpers. Each helper that takes this callback
     * calls exactly one of its methods per call.
     */
    public interface PermissionCheckCallBack {       //下面的方法，合起来是对用户6.0 及以上的权限交互所有情况的处理.
        void onHasPermission();   //有该项权限

        void onUserHasAlreadyTurnedDown(String... permission);
        //用户以前拒绝过这个权限了.（下次还会继续申请 这个权限 ， 可以给用户解释一下 ， 为什么要这个权限，已达到让用户同意授权的作用）

        void onUserHasAlreadyTurnedDownAndDoNotAsk(String... permission);
        //用户以前拒绝了，并且勾选了 不再询问 ，（ 提示用户 到 设置中 去打开权限 ）。

    }

    /**
     * Used by the checkAndRequest overloads. It fires only when everything is already granted at
     * call time, never after the system dialog later grants a permission.
     */
    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();    //得到了该权限
    }

    /**
     * Outcome callback for the AndPermission-based methods, which null-check it before every call.
     */
    public interface PermissionCallBack {
        void onHasPermission();   //有该项权限

        void onFailedPermission();
        //权限被拒绝
    }


    /**
     * 判断是否有某项权限
     *
     * @param context
     * @param string_permission 权限
     * @return
     */
    public static boolean checkPermission(Context context, String string_permission) {
        boolean flag = false;
        // Grant state is read through ContextCompat, so the result is true only for
        // PERMISSION_GRANTED. Any other value, such as denied, gives false.
        if (ContextCompat.checkSelfPermission(context, string_permission) == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断是否有某些权限
     *
     * @param context
     * @param permission 权限
     * @return
     */
    public static List<String> checkMorePermissions(Context context, String[] permission) {
        // Collects only the permissions not yet granted, keeping input order. For example,
        // [CAMERA, STORAGE] with CAMERA granted gives [STORAGE]. An empty result means all are
        // granted, and an empty input array also gives an empty list.
        List<String> requestPermissionsList = new ArrayList<>();
        for (int i = 0; i < permission.length; i++) {
            if (!checkPermission(context, permission[i])) {
                requestPermissionsList.add(permission[i]);
            }
        }
        return requestPermissionsList;
    }

    /**
     * 申请指定的某项权限
     *
     * @param context
     * @param string_permission
     * @param request_code
     */
    public static void requestPermission(Context context, String string_permission, int request_code) {
        // The system dialog's answer arrives in the Activity's onRequestPermissionsResult with
        // this request_code.
        ActivityCompat.requestPermissions((Activity) context, new String[]{string_permission}, request_code);
    }

    /**
     * 申请指定的某些权限
     *
     * @param context
     * @param list
     * @param request_code
     */
    public static void requestMorePermissions(Context context, List list, int request_code) {
        // The raw list is copied into a String[]. Any non-String element makes toArray throw
        // ArrayStoreException.
        String[] temp = (String[]) list.toArray(new String[list.size()]);
        requestMorePermissions(context, temp, request_code);
    }

    /**
     * 申请指定的某些权限
     *
     * @param context
     * @param string_permissions 权限数组
     * @param request_code
     */
    public static void requestMorePermissions(Context context, String[] string_permissions, int request_code) {
        ActivityCompat.requestPermissions((Activity) context, string_permissions, request_code);
    }

    public static boolean judgePermission(Context context, String string_permission) {
        boolean flag = false;
        // Returns the platform's shouldShowRequestPermissionRationale answer unchanged. The check
        // helpers read true as "refused before, may ask again" and false as "refused with don't
        // ask again".
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, string_permission)) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 没有该权限时申请该权限
     *
     * @param context
     * @param string_permission 权限
     * @param request_code
     */
    public static void checkAndRequestPermission(Context context, String string_permission, int request_code) {
        // A request is made only when the permission is missing, so no dialog appears for one
        // already granted.
        if (!PermissionUtils.checkPermission(context, string_permission)) //没有该权限
            PermissionUtils.requestPermission(context, string_permission, request_code);
    }

    /**
     * 申请尚未获得的权限
     *
     * @param context
     * @param permission 需要权限数组
     * @param request_code
     */
    public static void checkAndRequestMorePermissions(Context context, String[] permission, int request_code) {
        //查看所有权限
        List<String> temp = checkMorePermissions(context, permission);
        //判断需要申请的权限
        requestMorePermissions(context, temp, request_code);
    }

    /**
     * 查看是否有某项权限
     *
     * @param context
     * @param string_permission 要申请权限
     * @param callback
     */
    public static void checkPermission(Context context, String string_permission, PermissionCheckCallBack callback) {
        // Granted goes straight to onHasPermission. Otherwise the rationale answer picks which
        // refusal callback runs, and the single permission is passed to it.
        if (PermissionUtils.checkPermission(context, string_permission))   //有该权限
            callback.onHasPermission();
        else {   //无该权限
            if (PermissionUtils.judgePermission(context, string_permission))   //用户以前拒绝过这个权限了
                callback.onUserHasAlreadyTurnedDown(string_permission);
            else  //用户以前拒绝了，并且勾选了 不再询问
                callback.onUserHasAlreadyTurnedDownAndDoNotAsk(string_permission);
        }
    }

    /**
     * 查看是否有某些权限
     *
     * @param context
     * @param string_permissions 要申请权限
     * @param callback
     */
    public static void checkMorePermissions(Context context, String[] string_permissions, PermissionCheckCallBack callback) {
        //查看所有权限
        List<String> temp = checkMorePermissions(context, string_permissions);
        // An empty missing-list means every requested permission is granted.
        if (temp.size() == 0) { //有该权限
            callback.onHasPermission();
        } else {   //无该权限
            boolean need = false;
            // need ends true only when no missing permission has a rationale. The first one that
            // does sets it false and stops the loop. Example: missing [A, B] with A's rationale
            // true gives onUserHasAlreadyTurnedDown; both false gives
            // onUserHasAlreadyTurnedDownAndDoNotAsk.
            for (int i = 0; i < temp.size(); i++) {
                if (PermissionUtils.judgePermission(context, temp.get(i))) {
                    //用户以前拒绝过这个权限了
                    need = false;
                    break;
                } else {
                    need = true;
                }
            }
            // Only the still-missing permissions, not the full input, are passed to the callback.
            String[] nop = (String[]) temp.toArray(new String[temp.size()]);
            if (need) {
                callback.onUserHasAlreadyTurnedDownAndDoNotAsk(nop);
            } else {
                callback.onUserHasAlreadyTurnedDown(nop);
            }


        }
    }

    /**
     * 权限申请
     *
     * @param context            上下文
     * @param string_permission  申请权限
     * @param request_code       请求码
     * @param requestSuccessCallBack 已获得该权限的回调
     */
    public static void checkAndRequestPermission(Context context, String string_permission, int request_code, PermissionRequestSuccessCallBack requestSuccessCallBack) {
        // Already granted means the callback runs synchronously. Otherwise the request is fired
        // and the callback is not called by this method.
        if (checkPermission(context, string_permission)) {
            requestSuccessCallBack.onHasPermission();
        } else {
            requestPermission(context, string_permission, request_code);
        }
    }

    /**
     * 权限申请
     *
     * @param context            上下文
     * @param string_permissions 申请权限数组
     * @param request_code       请求码
     * @param requestSuccessCallBack 已获得所有权限的回调
     */
    public static void checkAndRequestMorePermissions(Context context, String[] string_permissions, int request_code, PermissionRequestSuccessCallBack requestSuccessCallBack) {
        // Only the missing permissions are requested, so the system dialog never re-asks for
        // granted ones.
        List<String> temp = checkMorePermissions(context, string_permissions);
        if (temp.size() == 0) {
            requestSuccessCallBack.onHasPermission();
        } else {
            // The request goes out only for the missing subset. Success must then be detected in
            // the Activity's result handler.
            String[] nop = (String[]) temp.toArray(new String[temp.size()]);
            requestMorePermissions(context, nop, request_code);
        }
    }

    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        // Only the first entry is inspected, so this fits single-permission requests. An empty
        // array, which the platform gives when a request is interrupted, counts as failure.
        return (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 通过下面这个 方法，我们可以知道用户，是点了 拒绝 或者 拒绝并且勾选此后不在询问.
     *
     * @param context
     * @param permissions
     * @param grantResults
     * @param callback
     */
    public static void onRequestPermissionResult(Context context, String permissions, int[] grantResults, PermissionCheckCallBack callback) {
        // The refusal branch asks for the rationale after the dialog, telling a plain refusal from
        // one with "don't ask again" ticked.
        if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {   //同意了授权
            callback.onHasPermission();  //有该权限，请用它做你想做的事吧。
        } else {    //拒绝了授权

            if (PermissionUtils.judgePermission(context, permissions))//判断为拒绝  做些提示等等
                //用户以前拒绝了我们的权限，继续申请权限之前，可以给用户解释一下为什么要该权限。
                callback.onUserHasAlreadyTurnedDown(permissions);
            else //判断为拒绝并且勾选不再提醒  提示用户去setting 里面设置
                callback.onUserHasAlreadyTurnedDownAndDoNotAsk(permissions);
        }
    }

    /**
     * 通过下面这个 方法，我们可以知道用户，是点了 拒绝 或者 拒绝并且勾选此后不在询问.
     *
     * @param context
     * @param permissions
     * @param callback
     */
    public static void onRequestMorePermissionsResult(Context context,
                                                      String[] permissions, PermissionCheckCallBack callback) {
        //查看所有权限
        List<String> temp = checkMorePermissions(context, permissions);
        // Grant state is re-read from the system instead of from grantResults, so permissions
        // granted earlier also count.
        if (temp.size() == 0) { //有该权限
            callback.onHasPermission();  //有该权限，请用它做你想做的事吧。
        } else {   //拒绝了授权
            boolean need = false;
            // Any missing permission without a rationale is enough for the don't-ask outcome.
            // Example: missing [A, B] with A's rationale true and B's false sets need on B, giving
            // onUserHasAlreadyTurnedDownAndDoNotAsk. The same case in checkMorePermissions gives
            // onUserHasAlreadyTurnedDown.
            for (int i = 0; i < temp.size(); i++) {
                if (!PermissionUtils.judgePermission(context, temp.get(i))) {
                    //用户以前拒绝了，并且勾选了 不再询问
                    need = true;
                    break;
                }
            }
            // Unlike checkMorePermissions, the callback receives the full input array here, not
            // only the missing permissions.
            if (need) {
                //判断为拒绝并且勾选不再提醒  提示用户去setting 里面设置
                callback.onUserHasAlreadyTurnedDownAndDoNotAsk(permissions);
            } else {
                //判断为拒绝  做些提示等等
                callback.onUserHasAlreadyTurnedDown(permissions);
            }
        }
    }

    /**
     * 引导用户到设置页自己去开启权限
     *
     * @param context
     */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and up uses the application-details action with a "package:<name>" URI. The else
        // branch covers every older level, because the two conditions together span all values.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * Request code passed to AndPermission when the dialogs below open the settings screen.
     */
    public static int REC_CODE_PERMISSION = 4017;

    /**
     * Only a denial action is registered, so through this method the callback can receive
     * onFailedPermission but never onHasPermission.
     */
    public static void checkPermissions(final Context context, final String tips, final PermissionCallBack callback, String... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                        if (AndPermission.hasAlwaysDeniedPermission((Activity) context, permissions)) {
                            new AlertDialog.Builder(context)
                                    .setMessage(tips)
                                    .setPositiveButton(context.getResources().getString(R.string.btn_confirm),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // 如果用户同意去设置，那么久打开应用信息页面，让用户来重新开启权限。
                                                    AndPermission.with(context).runtime().setting()
                                                            .start(REC_CODE_PERMISSION);
                                                    // Failure is reported as soon as settings is opened,
                                                    // before the user can return with the permission
                                                    // turned on.
                                                    if (callback != null) {
                                                        callback.onFailedPermission();
                                                    }
                                                }
                                            })
                                    .setNegativeButton(context.getResources().getString(R.string.btn_cancel),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (callback != null) {
                                                        callback.onFailedPermission();
                                                    }
                                                }
                                            })
                                    .create()
                                    .show();
                        } else {
                            if (callback != null) {
                                callback.onFailedPermission();
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * Same flow as checkPermissions, plus an onGranted action that reports success through the
     * callback.
     */
    public static void checkPermissionsRequest(final Context context, final String tips, final PermissionCallBack callback, String... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (callback != null) {
                            callback.onHasPermission();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                        if (AndPermission.hasAlwaysDeniedPermission((Activity) context, permissions)) {
                            new AlertDialog.Builder(context)
                                    .setMessage(tips)
                                    .setPositiveButton(context.getResources().getString(R.string.btn_confirm),
                                            new DialogInterface.OnClickListener() {
                                                // Choosing confirm opens settings but sends nothing
                                                // to the callback. Only cancel or a plain denial
                                                // reports onFailedPermission.
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // 如果用户同意去设置，那么久打开应用信息页面，让用户来重新开启权限。
                                                    AndPermission.with(context).runtime().setting()
                                                            .start(REC_CODE_PERMISSION);
                                                }
                                            })
                                    .setNegativeButton(context.getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (callback != null) {
                                                callback.onFailedPermission();
                                            }
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            if (callback != null) {
                                callback.onFailedPermission();
                            }
                        }
                    }
                })
                .start();
    }


}
