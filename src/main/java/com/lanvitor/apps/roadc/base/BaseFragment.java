/*
 * Base class for fragments that inflates the fragment's view once and then configures an optional
 * shared title bar inside it. onAttach stores the host activity, onDetach clears it, and onCreate
 * and onDestroy register and unregister EventBus when the subclass opts in. setArguments triggers
 * initData. onCreateView runs the back button, title and right-area setup, followed by initView
 * and initListener. Page views are reported to Umeng, and IBaseView callbacks become toasts or a
 * jump to login.
 */
package com.lanvitor.apps.roadc.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.common.interfaces.IBasePolicy;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.autosize.BaseAutoFragment;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.trello.rxlifecycle.LifecycleProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

public abstract class BaseFragment extends BaseAutoFragment implements IBasePolicy, IBaseView {

    /**
     * Holds the host activity between onAttach and onDetach and is null outside that window, which
     * is why the back button and the right image check it.
     */
    public Activity activity;

    /**
     * The cached fragment view; once it is inflated, every later onCreateView returns it.
     */
    private View viewRoot;

    /**
     * Set only by initTitle when getTitle() returns "", and null otherwise.
     */
    private MagicIndicator magicIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (isRegisteredEventBus())
            EventBusUtils.unregister(this);
    }


    //是否注册EventBus
    protected boolean isRegisteredEventBus() {
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(EventMessage message) {

    }

    @Override
    public void showError(String msg) {
        BaseToast.showRoundRectToast(msg);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Layouts without R.id.titleLayout skip all title bar setup, since each helper returns early
     * when this is false.
     */
    private boolean hasCommonTitleLayout(View view) {
        if (view.findViewById(R.id.titleLayout) == null) {
            return false;
        }
        return true;
    }

    protected void initBackButton(View viewRoot) {
        if (!hasCommonTitleLayout(viewRoot)) {
            return;
        }
        // isShowBackButton defaults to false, so the back button is left as the layout defines it
        // unless a subclass opts in. Its listener finishes the host activity only while one is
        // attached.
        if (isShowBackButton()) {
            viewRoot.findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
            viewRoot.findViewById(R.id.leftButton).setVisibility(View.VISIBLE);
            viewRoot.findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.finish();
                    }

                }
            });
        }
    }

    protected void initTitle(View viewRoot) {
        if (!hasCommonTitleLayout(viewRoot)) {
            return;
        }
        viewRoot.findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
        // getTitle() leads to one of three outcomes: "" shows the tab indicator, a non-empty
        // string is shown as the title, and the default null matches neither branch, so only the
        // bare bar stays visible. TextUtils.equals(null, "") is false, which is why null never
        // reaches the indicator branch.
        if (TextUtils.equals(getTitle(), "")) {
            magicIndicator = viewRoot.findViewById(R.id.tabs_magic_indicator);
            magicIndicator.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(getTitle()) &&
                    getTitle().length() > 0) {
                TextView titleView = viewRoot.findViewById(R.id.title);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(getTitle());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end both use the class simple name as the page key, so the calls in
        // onResume and onPause pair up.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    public MagicIndicator getMagicIndicator() {
        return magicIndicator;
    }

    protected void initRightLayout(View viewRoot) {
        if (!hasCommonTitleLayout(viewRoot)) return;
        viewRoot.findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
        // The right area appears when either the drawable id is above 0 or the text is non-empty;
        // with the defaults (-1 and "") it is left as the layout defines it. For example, a valid
        // drawable id with text "" shows the image and hides rightText.
        if (getRightDrawableResource() > 0 || !TextUtils.isEmpty(getRightText())) {
            viewRoot.findViewById(R.id.layout_right).setVisibility(View.VISIBLE);
            viewRoot.findViewById(R.id.layout_right).setOnClickListener(getRightLayoutClickListener());

            if (getRightDrawableResource() > 0) {
                // Without an attached activity there are no resources to load the drawable from,
                // so the image is hidden instead.
                if (activity != null) {
                    ImageView imageView = viewRoot.findViewById(R.id.rightImg);
                    // The image is set to wrap its drawable before it is shown.
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(activity
                            .getResources()
                            .getDrawable(
                                    getRightDrawableResource()));
                } else {
                    viewRoot.findViewById(R.id.rightImg).setVisibility(View.GONE);
                }

            } else {
                viewRoot.findViewById(R.id.rightImg).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(getRightText())) {
                TextView textView = viewRoot.findViewById(R.id.rightText);
                textView.setVisibility(View.VISIBLE);
                textView.setText(getRightText());
            } else {
                viewRoot.findViewById(R.id.rightText).setVisibility(View.GONE);
            }

        }
    }

    protected String getRightText() {
        return "";
    }

    protected View.OnClickListener getRightLayoutClickListener() {
        // With the default null, the right area gets no click action.
        return null;
    }

    protected int getRightDrawableResource() {
        return -1;
    }

    protected String getTitle() {
        // With the default null, the title bar becomes visible with neither title text nor tab
        // indicator.
        return null;
    }

    protected boolean isShowBackButton() {
        return false;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * initData runs every time arguments are set. It never runs if setArguments is never called,
     * and when called before attachment it cannot reach the host activity.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once per instance. When the view is requested again, the cached
        // view is returned and the title setup, right-area setup, initView and initListener all
        // run on it again.
        if (viewRoot == null) {
            viewRoot = inflater.inflate(getLayoutId(), container, false);
        }
        initBackButton(viewRoot);
        initTitle(viewRoot);
        initRightLayout(viewRoot);

        initView(viewRoot);
        initListener();
        return viewRoot;
    }

    @Override
    public void onNoLogin(String failMessage) {
        // Clears the "USER" preferences and opens login from the activity stored in onAttach.
        SPUtils.getInstance("USER").clear();
        RouterHelper.startLogin(activity, null);
    }

    @Override
    public void onAnOtherFailure(String tip) {
        // Logs the tip under the tag TTT before showing it as a toast.
        LogUtils.i("TTT", tip);
        BaseToast.showRoundRectToast(tip);
    }

    @Override
    public void onUserDisable(String failMessage) {

    }

    @Override
    public void onSingleLoginView(String failMessage) {

    }

    public void firstNetRequestDelay(long delayTime, final Runnable runnable) {
        // The timer fires on RxJava's computation scheduler. The runnable is posted to the
        // fragment's view only if the fragment is still added and has a view; otherwise it is
        // dropped.
        Observable.timer(delayTime, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (isAdded() && getView() != null)
                    getView().post(runnable);
            }
        });
    }


    /**
     * The loading indicator callbacks do nothing here; subclasses that show progress override
     * them.
     */
    @Override
    public void dismissLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading(String msg, boolean isCancel) {

    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return this;
    }
}
