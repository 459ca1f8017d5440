/*
 * Base class for screens. It inflates a shared frame that has a title bar and a content slot,
 * fills the slot from the subclass layout, and then hands control to the subclass through
 * initData, initView and initListener, in that order. Subclasses shape the frame by overriding
 * small hooks such as isShowTitle, isUserStateLayoutManager, the state view getters and
 * isRegisteredEventBus, each of which has a default. The class also turns IBaseView callbacks into
 * toasts or a jump to login, reports session time to Umeng, records touch coordinates, and keeps
 * the activity registered in ActivityManageUtils from onCreate until onDestroy.
 */
package com.lanvitor.apps.roadc.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.common.interfaces.IBasePolicy;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;
import com.lanvitor.apps.roadc.event.ScreenEventContants;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.activity.ActivityManageUtils;
import com.lanvitor.apps.roadc.utils.appstatus.AppStatusManageUtils;
import com.lanvitor.apps.roadc.utils.autosize.BaseAutoActivity;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.state.StateLayoutManager;
import com.trello.rxlifecycle.LifecycleProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

public abstract class BaseActivity extends BaseAutoActivity implements IBasePolicy, IBaseView {
    public LinearLayout layout_right;
    public Button leftButton;
    public TextView title;
    public TextView rightText;
    /**
     * Set only when isUserStateLayoutManager returns true and stays null otherwise, so a subclass
     * that switches between states must opt in first.
     */
    protected StateLayoutManager statusLayoutManager;
    public RelativeLayout titleLayout;
    public MagicIndicator tabsMagicIndicator;
    public FrameLayout flContent;
    private LoadingPopupView loadingPopup;

    /**
     * The inflated activity_base frame, which holds fl_content and the title bar views that
     * addContent looks up.
     */
    protected View rootView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens before any view exists. A sticky event delivered during register
        // therefore reaches onReceiveStickyEvent while rootView and the title fields are still
        // null.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
        rootView = View.inflate(this, R.layout.activity_base, null);
        setContentView(rootView);
        // Must follow setContentView, because it looks up fl_content and the title views in the
        // new frame, and must precede initView, which works on the added content.
        addContent();
        // protectApp only starts another activity, so the rest of onCreate still runs after it.
        initAppStatus();
        ActivityManageUtils.getInstance().addActivity(this);
        // Injection comes before initData so that fields filled from routed extras are already set
        // when subclass setup reads them.
        ARouter.getInstance().inject(this);
        Log.i("Act", this.getClass().getSimpleName());
        initData();
        // initView gets null because the content sits inside rootView; subclasses find their views
        // through findViewById.
        initView(null);
        initListener();
    }

    private void addContent() {
        flContent = findViewById(R.id.fl_content);
        if (!isUserStateLayoutManager()) {

            // View.inflate with a null parent drops the layout root's own size attributes, so the
            // content is added with explicit MATCH_PARENT parameters.
            View view = View.inflate(this, getLayoutId(), null);
            if (view != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                flContent.addView(view, layoutParams);
            }

        } else {
            initStatusLayout();
            if (statusLayoutManager != null) {
                flContent.addView(statusLayoutManager.getRootLayout());
            }
        }
        titleLayout = findViewById(R.id.titleLayout);
        if (!isShowTitle()) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }
        leftButton = findViewById(R.id.leftButton);
        rightText = findViewById(R.id.rightText);
        layout_right = findViewById(R.id.layout_right);
        title = findViewById(R.id.title);
        tabsMagicIndicator = findViewById(R.id.tabs_magic_indicator);
        // The back button finishes the screen even when the title bar is hidden; createTitleLayout
        // later sets an equivalent listener again.
        leftButton.setOnClickListener(v -> finish());
    }

    /**
     * 是否需要使用StatusLayout
     */
    protected Boolean isUserStateLayoutManager() {
        return false;
    }

    /**
     * A view getter that returns -1 means "use the default". For example, getEmptyDataView()
     * returning -1 selects R.layout.view_custom_empty_data, while an override that returns its own
     * layout id is used as is. The empty and error views are both configured with R.id.image and
     * R.id.tv_content as their icon and text ids.
     */
    private void initStatusLayout() {
        statusLayoutManager = StateLayoutManager.newBuilder(this)
                .contentView(getLayoutId())
                .emptyDataView(getEmptyDataView() == -1 ? R.layout.view_custom_empty_data : getEmptyDataView())
                .errorView(getErrorView() == -1 ? R.layout.view_custom_data_error : getErrorView())
                .loadingView(getLoadingView() == -1 ? R.layout.view_custom_loading_data : getLoadingView())
                .netWorkErrorView(getNetWorkErrorView() == -1 ? R.layout.view_custom_network_error : getNetWorkErrorView())
                .emptyDataIconImageId(R.id.image)
                .emptyDataTextTipId(R.id.tv_content)
                .emptyDataMsgId(R.id.tv_message)
                .errorIconImageId(R.id.image)
                .errorTextTipId(R.id.tv_content)
                //设置重新加载监听器
                .onRetryListener(() -> reLoadNetWorkData())
                //设置网络监听
                .onNetworkListener(() -> {
                    // Tapping the network error view reloads only when a connection exists;
                    // otherwise it just shows a toast.
                    if (NetworkUtils.isConnected()) {
                        reLoadNetWorkData();
                    } else {
                        BaseToast.showRoundRectToast("请检查网络是否连接");
                    }
                })
                .build();
    }

    /**
     * 是否显示头部 业务场景不需要显示顶部的可以重写改方法
     */
    protected Boolean isShowTitle() {
        return true;
    }

    /**
     * @param titleName 标题，为空则显示tab栏
     */
    protected void createTitleLayout(String titleName) {
        // A null or empty titleName shows the tab indicator instead of text; for example,
        // createTitleLayout("") makes tabsMagicIndicator visible and leaves title untouched.
        if (!TextUtils.isEmpty(titleName)) {
            if (title != null) {
                title.setText(titleName);
                title.setVisibility(View.VISIBLE);
            }
        } else {
            if (tabsMagicIndicator != null) {
                tabsMagicIndicator.setVisibility(View.VISIBLE);
            }

        }

        // Every call makes the back button visible and gives it a listener that finishes the
        // activity.
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * rightText and layout_right are assigned only in addContent, so this must be called after
     * super.onCreate has run it. The click listener goes on the whole right container, not just
     * the text.
     */
    protected void setRight(String rightString, View.OnClickListener clickListener) {
        rightText.setVisibility(View.VISIBLE);
        layout_right.setVisibility(View.VISIBLE);

        rightText.setText(rightString);
        layout_right.setOnClickListener(clickListener);
    }

    private void initAppStatus() {
        //应用需要重启时进行保护
        if (AppStatusManageUtils.getInstance().getAppStatus() == -1) {
            // Runs only when AppStatusManageUtils reports -1; any other status leaves creation
            // unchanged.
            protectApp();
        }
    }

    /**
     * 应用需要重启时调用 子类可重写进行应用保护
     */
    protected void protectApp() {
        // Starts MainActivity with key_home_action set to 9 without finishing this activity;
        // subclasses can override this to recover differently.
        Intent intent = new Intent(this, com.lanvitor.apps.roadc.activity.MainActivity.class);
        intent.putExtra("key_home_action", 9);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session timing comes in pairs, so subclasses that override onResume or onPause
        // must call super to keep both calls.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Unregistering relies on isRegisteredEventBus returning the same value it returned in
        // onCreate.
        if (isRegisteredEventBus())
            EventBusUtils.unregister(this);
        // Pairs with the addActivity call in onCreate.
        ActivityManageUtils.getInstance().finishActivity(this);
    }


    //是否注册EventBus
    protected boolean isRegisteredEventBus() {
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
    }


    /**
     * Also receives the latest sticky EventMessage that was posted before this activity
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(EventMessage message) {

    }

    @Override
    public void onNoLogin(String tip) {
        // The tip is ignored; the stored "USER" preferences are wiped before the login screen
        // opens.
        SPUtils.getInstance("USER").clear();
        RouterHelper.startLogin(BaseActivity.this, null);
    }

    @Override
    public void onAnOtherFailure(String tip) {
        BaseToast.showRoundRectToast(tip);
    }

    @Override
    public void onUserDisable(String failMessage) {

    }

    @Override
    public void onSingleLoginView(String failMessage) {

    }

    @Override
    public void showError(String msg) {
        BaseToast.showRoundRectToast(msg);
    }

    protected void reLoadNetWorkData() {

    }

    protected View getRootViewParent() {
        return findViewById(android.R.id.content);
    }

    /**
     * Observable.timer emits on RxJava's computation scheduler, so after delayTime milliseconds
     * the runnable is posted to the content view to run on the main thread. If the content view is
     * null by then, the runnable is dropped.
     */
    protected void firstNetRequestDelay(long delayTime, final Runnable runnable) {
        Observable.timer(delayTime, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getRootViewParent() != null)
                    getRootViewParent().post(runnable);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before dispatch, every touch stores its raw screen coordinates in static fields, so
        // those fields hold the latest touch from whichever screen received it.
        ScreenEventContants.xPoint = ev.getRawX();
        ScreenEventContants.yPoint = ev.getRawY();

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Each state view getter returns -1 by default, which initStatusLayout reads as "use the
     * built-in layout".
     */
    protected int getEmptyDataView() {
        return -1;
    }

    protected int getErrorView() {
        return -1;
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        // Returning this compiles only because BaseAutoActivity implements LifecycleProvider.
        return this;
    }

    protected int getLoadingView() {
        return -1;
    }

    protected int getNetWorkErrorView() {
        return -1;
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
}
