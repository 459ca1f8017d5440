/*
 * Logs the current user out in two stages. It returns at once unless a user is logged in. Next it
 * clears local state in order: message counters, the "USER" preferences, network config, token and
 * session, then opens the home page. Only then does it ask the router to unregister the message
 * receiver, and that callback sends the server logout through LoginVM.
 */
package com.lanvitor.apps.roadc.newlogin;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.Global;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.newlogin.vm.LoginVM;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.utils.umeng.UMengUtils;

import java.util.Map;

public class LoginReceiver {

    public static void logout(final Context context) {

        // 检查当前登录态
        if (!AppSession.getInstance().getUser().isLogined()) {
            return;
        }

        // 清空数据相关工作
        SPUtils.getInstance("USER").put("REACT_COUNT", 0);
        SPUtils.getInstance("USER").put("NOTICE_COUNT", 0);
        EventBusUtils.post(new EventMessage.Builder().setCode(37).setFlag("mes_success").create());
        UMengUtils.onProfileSignOff();
        SPUtils.getInstance("USER").clear();
        Global.getInstance().updateNetWork();
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(36)
                .setFlag("mes_success")
                .create());

        // The token and session are cleared locally before any server call, so the app is logged
        // out even if the router call or request fails.
        AppSession.getInstance().putToken("");
        AppSession.getInstance().logout();
        ARouterUtils.navigation("/common/home");

        final LoginVM vm = new LoginVM(context);
        try {
            // Any exception from parsing or calling the route is printed and swallowed, leaving
            // the local logout in place.
            Router.parse("dzx://unregister/msgReceiver")
                    .
                            call(context, new Callback() {
                                @Override
                                public void onResult(Map<String, Object> map) {
                                    vm.logout(new DataCallback<Object>(context) {

                                        @Override
                                        public void onNext(Object o) {
                                            Log.d("logout", "logout");
                                        }

                                        @Override
                                        public void onTerminate() {
                                            // After the server logout request ends, the session
                                            // and token are cleared again.
                                            super.onTerminate();
                                            AppSession.getInstance().logout();
                                            AppSession.getInstance().putToken("");
                                        }
                                    });
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

}
