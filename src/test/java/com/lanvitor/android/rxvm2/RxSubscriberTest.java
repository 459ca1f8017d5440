/*
 * Robolectric tests checking which message RxSubscriber passes to a DataCallback's onError for
 * each kind of upstream error. The app's RxVM is initialised before each test.
 */
package com.lanvitor.android.rxvm2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.lanvitor.android.rxvm2.exception.ServerErrorException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class RxSubscriberTest {

    private Application app;

    @Before
    public void setUp() {
        // RxVM.init gets a fresh Application before every test, so no state carries over between
        // tests.
        app = RuntimeEnvironment.getApplication();
        RxVM.init(app, null, null);
    }

    /** The message that the callback's onError gets for an upstream error. */
    private String messageFor(Throwable error) {
        // Observable.error with no scheduler signals its error during subscribe, so the list is
        // already filled when subscribe returns.
        final List<String> messages = new ArrayList<>();
        Observable.<String>error(error).subscribe(new RxSubscriber<>(new DataCallback<String>(app) {
            @Override
            public void onNext(String data) {
            }

            @Override
            public void onError(String msg, Throwable e) {
                messages.add(msg);
            }
        }));
        // Exactly one onError call is required; a silent or repeated callback fails here.
        assertEquals(1, messages.size());
        return messages.get(0);
    }

    @Test
    public void unreachableHostGivesTheNoNetworkText() {
        // Ties the test to the generated id value of R.string.rxmvvm_no_net, so renumbered
        // resources fail this check.
        assertEquals(0x7f100266, R.string.rxmvvm_no_net);
        assertEquals(app.getString(R.string.rxmvvm_no_net), messageFor(new UnknownHostException("api")));
    }

    @Test
    public void eachErrorKindGetsItsOwnMessage() {
        assertEquals(app.getString(R.string.rxmvvm_server_timeout), messageFor(new SocketTimeoutException()));
        // A ServerErrorException's own message is passed through unchanged. A timeout maps to the
        // timeout text, and any other error maps to the generic server-error text.
        assertEquals("参数错误", messageFor(new ServerErrorException("参数错误")));
        assertEquals(app.getString(R.string.rxmvvm_server_error), messageFor(new IllegalStateException()));
    }
}
