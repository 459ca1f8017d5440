/*
 * Sends the app's own requests through NetWorkUtils against the shared backend and checks what
 * each failure path hands on: ResponseSubscriber to a screen listener, MVCResponseSubscriber as a
 * toast, and BindVM's captcha call to a DataCallback. After each test, failures are cleared and
 * the host property is set back to the server before NetWorkUtils.reset(), so the next test's
 * client talks to the server again.
 */
package com.lanvitor.apps.roadc.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.rxvm2.RxVM;
import com.lanvitor.android.sdk.network.NetworkSdk;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.activity.mine.vm.BindVM;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.BottomButtonBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.networklib.common.ResponseJson;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import standin.server.BackendServer;

/** The error paths that every job rests on, through the app's own clients. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorsTest {

    private static BackendServer server;
    /**
     * Entries are added in the order the listener is called; tests wait on this list, then read
     * its first entry.
     */
    private final List<String> seen = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @After
    public void reset() {
        server.clearFailures();
        // Undoes a host the test pointed elsewhere; it is set before the reset, as the
        // unreachable-server test also does.
        System.setProperty(NetworkSdk.HOST_PROPERTY, server.url());
        NetWorkUtils.reset();
    }

    /** Records what ResponseSubscriber hands to the screen's listener. */
    private DefaultModelListener listener() {
        // Each callback records its own prefix, so an assertion shows which path the subscriber
        // took.
        return new DefaultModelListener(null) {
            @Override
            public void showError(String message) {
                seen.add("showError:" + message);
            }

            @Override
            public void onAnOtherFailure(String message) {
                seen.add("failure:" + message);
            }

            @Override
            public void onSuccess(ResponseJson response) {
                seen.add("success");
            }

            @Override
            public void onFailure(String message) {
                seen.add("onFailure:" + message);
            }
        };
    }

    private void bottomButtons(rx.Subscriber<BaseResponse<BottomButtonBean>> subscriber) {
        NetWorkUtils.getInstance().requestApi().getBottomButton(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Test
    public void aServerErrorReachesTheScreenWithTheServersMessage() {
        // A 500 carrying a message must reach onAnOtherFailure with that message, not showError.
        server.fail("other/getBottomButton.json", 500, "服务器维护中");

        bottomButtons(new ResponseSubscriber<>(listener()));
        AppHost.waitFor("the failure", () -> !seen.isEmpty());
        assertEquals("failure:服务器维护中", seen.get(0));

        bottomButtons(new MVCResponseSubscriber<>(RuntimeEnvironment.getApplication()));
        AppHost.waitFor("the toast", () -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));

        List<String> messages = new ArrayList<>();
        // The first send succeeds and records "sent"; only then is the endpoint failed, so the two
        // entries tell success and failure apart.
        new BindVM(RuntimeEnvironment.getApplication()).sendCaptcha("13800000000", callback(messages));
        AppHost.waitFor("the code sent", () -> messages.size() == 1);
        server.fail("captcha/sendSmsCaptcha.json", 500, "短信服务不可用");
        new BindVM(RuntimeEnvironment.getApplication()).sendCaptcha("13800000000", callback(messages));
        AppHost.waitFor("the failure", () -> messages.size() == 2);
        assertEquals("sent", messages.get(0));
        // The error text starts with the server's message followed by RxVM.TrackIdSplit; only that
        // prefix is checked.
        assertTrue(messages.get(1), messages.get(1).startsWith("短信服务不可用" + RxVM.TrackIdSplit));
    }

    @Test
    public void anUnreachableServerGivesTheNetworkMessage() throws IOException {
        int closedPort;
        // Port 0 gets a free port; closing the socket leaves it with no listener, so the
        // connection is expected to be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(NetworkSdk.HOST_PROPERTY, "http://127.0.0.1:" + closedPort);
        NetWorkUtils.reset();

        bottomButtons(new ResponseSubscriber<>(listener()));
        AppHost.waitFor("the error", () -> !seen.isEmpty());
        // A failed connection goes to showError with the network message rather than to
        // onAnOtherFailure.
        assertEquals("showError:网络连接异常", seen.get(0));
    }

    private static DataCallback<String> callback(List<String> messages) {
        // Records "sent" for data and the bare message for an error, in arrival order.
        return new DataCallback<String>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onNext(String data) {
                messages.add("sent");
            }

            @Override
            public void onError(String msg, Throwable e) {
                messages.add(msg);
            }
        };
    }
}
