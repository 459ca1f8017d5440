/*
 * Connects BindVerifyActivity's view fields and event methods to its layout and detaches them
 * again. The constructor resolves each id and casts the view to the field type, throwing an
 * exception that names the field and methods when a view is missing. It adds text watchers to the
 * phone and code fields, an editor-action listener to the code field, and debouncing click
 * listeners to the timer and submit buttons; each listener forwards to the matching activity
 * method. The views that carry listeners are also kept in private fields, so unbind can remove the
 * listeners after the activity's own fields are nulled.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.view.textview.TimerButton;
import com.lanvitor.segment.titlebar.TitleBar;

public class BindVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private BindVerifyActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those first but still needs these
     * views to detach listeners.
     */
    private View phoneView;
    private TextWatcher phoneTextWatcher;
    private View timerView;
    private TextWatcher passwordTextWatcher;
    private View passwordView;
    private View loginView;

    public BindVerifyActivity_ViewBinding(BindVerifyActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public BindVerifyActivity_ViewBinding(final BindVerifyActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.login_activity_code_titlebar, "field 'titleBar'", TitleBar.class);
        target.bindActivityTitle = Utils.findRequiredViewAsType(source, R.id.bind_activity_title, "field 'bindActivityTitle'", TextView.class);
        View view;
        // findRequiredView and castView are used as two steps because the untyped view is also
        // needed to register listeners.
        view = Utils.findRequiredView(source, R.id.login_phone, "field 'mPhoneView' and method 'onPhoneTextChanged'");
        target.mPhoneView = Utils.castView(view, R.id.login_phone, "field 'mPhoneView'", EditText.class);
        phoneView = view;
        // Only onTextChanged forwards, passing the full current text; the before and after hooks
        // do nothing.
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onPhoneTextChanged(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.login_timer_btn, "field 'timerBtn' and method 'onTimerBtnClick'");
        target.timerBtn = Utils.castView(view, R.id.login_timer_btn, "field 'timerBtn'", TimerButton.class);
        timerView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not send two
        // code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimerBtnClick();
            }
        });
        // The code field gets two bindings. The editor listener returns editPassword's result, so
        // a keyboard action is consumed only when that method handles it, and a watcher forwards
        // text changes.
        view = Utils.findRequiredView(source, R.id.login_password, "field 'mPasswordView', method 'editPassword', and method 'onPswTextChanged'");
        target.mPasswordView = Utils.castView(view, R.id.login_password, "field 'mPasswordView'", EditText.class);
        passwordView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.editPassword(p1);
            }
        });
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onPswTextChanged(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        // This layer has no listeners, so only its field is set.
        target.loginPwdCodeLayer = Utils.findRequiredViewAsType(source, R.id.login_pwd_code_layer, "field 'loginPwdCodeLayer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.login_sign_in, "field 'mLoginBtn' and method 'attemptLogin'");
        target.mLoginBtn = Utils.castView(view, R.id.login_sign_in, "field 'mLoginBtn'", TextView.class);
        loginView = view;
        // Submit clicks are debounced in the same way as the timer button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attemptLogin();
            }
        });
    }

    @Override
    public void unbind() {
        BindVerifyActivity target = this.target;
        // Throws on a second call, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared first; the listener removal below uses the views kept
        // in this object instead.
        target.titleBar = null;
        target.bindActivityTitle = null;
        target.mPhoneView = null;
        target.timerBtn = null;
        target.mPasswordView = null;
        target.loginPwdCodeLayer = null;
        target.mLoginBtn = null;

        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;
        // Clearing the click listener drops the anonymous listener, which holds a reference to the
        // activity.
        timerView.setOnClickListener(null);
        timerView = null;
        ((TextView) passwordView).setOnEditorActionListener(null);
        ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
        // Removal worked only because the same watcher instance that was added is passed back;
        // after that it can be released.
        passwordTextWatcher = null;
        passwordView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
