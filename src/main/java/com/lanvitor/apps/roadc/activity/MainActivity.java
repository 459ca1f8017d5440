/*
 * Hosts five tab fragments that a bottom RadioGroup switches between, with the checked button
 * driving showHideFragment through the checked-change listener. The start tab comes from indexType
 * mapped through mIndexTypeToPosition, or otherwise from the "position" extra, both on first data
 * load and on each new intent, and childIndex can then pick a sub-page in the home or price tab.
 * The home fragment calls back through SendListener to swap the first button between a home icon
 * and a back-to-top icon, with flags keeping the two directions alternating. The activity also
 * gates location and SDK start-up behind privacy consent, shows a message dot from EventBus
 * events, and exits on a double back press.
 */
package com.lanvitor.apps.roadc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IntDef;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lanvitor.android.sdk.splash.SplashSDK;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.Global;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.base.SendListener;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.BottomButtonBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.fragment.main.BaoJiaFragment;
import com.lanvitor.apps.roadc.fragment.main.IndexNewFragment;
import com.lanvitor.apps.roadc.fragment.main.LiveFragment;
import com.lanvitor.apps.roadc.fragment.main.MyNewFragment;
import com.lanvitor.apps.roadc.fragment.main.ScarFragment;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.IntimacyUtils;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.activity.ActivityManageUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.location.GDLocationUtil;
import com.lanvitor.apps.roadc.utils.location.LocationHelper;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.umeng.UMengUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.IntimacyPopup;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;
import com.lanvitor.commonlibs.appupdate.utils.YiLuStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements SendListener so that IndexNewFragment, which gets this activity through setListener
 * in initFragment, can call changeToTop and changeToIndex.
 */
public class MainActivity extends BaseActivity implements SendListener {
    /**
     * Tab positions; they are also the indexes into mFragments and the cases of setRadioIndex, so
     * the three must stay in step.
     */
    public static final int INDEX = 0, BAOJIA = 1, SCAR = 2, MY = 3, LIVE = 4;
    /**
     * Milliseconds within which a second back press exits instead of showing the toast again.
     */
    private static final long WAIT_TIME = 2000L;
    public IndexNewFragment indexFragment;
    /**
     * Maps the indexType extra to a tab; an unknown or null key has no entry, and callers then
     * fall back to the intent's "position" extra.
     */
    private Map<String, Integer> mIndexTypeToPosition = new HashMap<String, Integer>() {
        {
            put("home", INDEX);
            put("price", BAOJIA);
            put("scar", SCAR);
            put("user", MY);
            put("live", LIVE);
        }
    };
    /**
     * Package-visible so the intent injector can write it; it also tracks the tab currently
     * checked and is saved across instance state.
     */
    int position = 0;
    String indexType = null;

    private RadioGroup mMainRadio;
    private FrameLayout mMainRoot;
    private RadioButton mRadioButton0, mRadioButton1, radio_button4, mRadioButton2, mRadioButton3;
    /**
     * Indexed by the tab constants, so slot 4 holds the live fragment even though it is assigned
     * between slots 1 and 2.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];
    private BaoJiaFragment baoJiaFragment;
    private MyNewFragment mMyFragment;
    private ScarFragment mScarFragment;
    private LiveFragment liveFragment;
    private ImageView mIvMessagePoint;
    private static int TO_SETTING = 222;
    private static int TO_MYBASE = 555;
    private Drawable drawableTop;
    private Drawable drawableIndex;
    private int childIndex = 0;
    private long touchTime = 0L;
    /**
     * changeTopIcon is true while the back-to-top icon is in effect; changeToTop and changeToIndex
     * act as gates that let each of the two methods run its body once until the other one has run.
     */
    private boolean changeTopIcon = false;
    private boolean changeToTop = true;
    private boolean changeToIndex = true;


    private BasePopupView dialog;

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A missing "key_home_action" defaults to 6, so only an explicit 9 restarts the app
        // through the splash screen.
        int home_action = intent.getIntExtra("key_home_action", 6);
        if (home_action == 9) {
            this.protectApp();
        }
        // indexType is not read again from this new intent, so whenever it still holds a known key
        // it wins over the new intent's "position" extra.
        if (!TextUtils.isEmpty(indexType) && mIndexTypeToPosition.get(indexType) != null) {
            position = mIndexTypeToPosition.get(indexType);
        } else {
            position = intent.getIntExtra("position", INDEX);
        }
        // Sub-page within the chosen tab; only the price tab and, when the value is zero or more,
        // the home tab act on it.
        childIndex = intent.getIntExtra("childIndex", 0);
        setRadioIndex(position);
        if (position == BAOJIA && baoJiaFragment != null) {
            baoJiaFragment.setViewPager(childIndex);
        }
        if (position == INDEX && indexFragment != null && childIndex >= 0) {
            LogUtils.v("DaLong", "首页启动" + childIndex);
            indexFragment.setViewPager(childIndex);
        }
    }


    /**
     * Same as the three-argument form with childIndex 0, the first sub-page of the tab.
     */
    public static void launch(Context context, int position) {
        launch(context, position, 0);
    }

    public static void launch(Context context, int position, int childIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("childIndex", childIndex);
        context.startActivity(intent);
    }

    @Override
    protected void protectApp() {
        // Hands the user back to the splash screen and closes this activity.
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }


    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YiLuStatusBarHelper.translucent(this, 0);
        YiLuStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void onBackPressedSupport() {
        // With more than one fragment on the back stack, back pops it; otherwise a second press
        // within WAIT_TIME exits. Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms
        // and 2500 ms only show the toast again and reset touchTime.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            if (System.currentTimeMillis() - touchTime < WAIT_TIME) {
                // moveTaskToBack(false) only acts when this activity is the task root, so true is
                // passed otherwise to move the task anyway.
                if (this.isTaskRoot()) {
                    this.moveTaskToBack(false);
                } else {
                    this.moveTaskToBack(true);
                }
                ActivityManageUtils.getInstance().appExit(MainActivity.this);
            } else {
                touchTime = System.currentTimeMillis();
                BaseToast.showRoundRectToast("再按一次退出");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Saves the current tab so onRestoreInstanceState can check the same radio button
            // again.
            outState.putInt("position", position);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Defaults to the home tab if the key is absent; setRadioIndex re-checks the button,
            // which in turn shows the matching fragment through the listener.
            position = savedInstanceState.getInt("position", INDEX);
            setRadioIndex(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location runs only after privacy consent, and here only when no city name is stored yet;
        // the completion callback does nothing.
        if (IntimacyUtils.isAgree()) {
            if (TextUtils.isEmpty(LocationPrefrencesUtlis.getCityName(this))) {
                LocationHelper.getInstance().location(this, true, new LocationHelper.LocationReportCompleteListener() {
                    @Override
                    public void complete() {

                    }
                });
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // init
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // Unlike onResume, this requests location after consent whether or not a city is already
        // stored.
        if (IntimacyUtils.isAgree()){
            LocationHelper.getInstance().location(this, true, new LocationHelper.LocationReportCompleteListener() {
                @Override
                public void complete() {

                }
            });
        }
        // A stored user id is passed to UMengUtils.onProfileSignIn; an empty or absent id skips
        // it.
        String user_id = SPUtils.getInstance("USER").getString("USER_USER_ID");
        if (!TextUtils.isEmpty(user_id)) {
            UMengUtils.onProfileSignIn(user_id);
        }
        // Same tab choice as onNewIntent, but read from the intent that started this activity.
        if (!TextUtils.isEmpty(indexType) && mIndexTypeToPosition.get(indexType) != null) {
            position = mIndexTypeToPosition.get(indexType);
        } else {
            position = getIntent().getIntExtra("position", INDEX);
        }
        childIndex = getIntent().getIntExtra("childIndex", 0);
        setRadioIndex(position);
        // If baoJiaFragment has not been assigned yet, the requested sub-page is dropped and only
        // the tab is checked.
        if (position == BAOJIA && baoJiaFragment != null) {
            baoJiaFragment.setViewPager(childIndex);
        }
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initView(View view) {
        // Order matters: the views must be found before initRadioGroup wires them, and mFragments
        // must be filled before setRadioIndex inside initRadioGroup can fire the listener that
        // calls showHideFragment on them.
        initFindViewById();
        initFragment();
        initRadioGroup();
        getTabName();
        isAgree(this);
    }


    ///////////////////////////////////////////////////////////////////////////
    // control
    ///////////////////////////////////////////////////////////////////////////


    private void initRadioGroup() {
        List<RadioButton> radios = new ArrayList<>();
        radios.add(mRadioButton0);
        radios.add(mRadioButton1);
        radios.add(radio_button4);
        radios.add(mRadioButton2);
        radios.add(mRadioButton3);
        // Attached before setRadioIndex so that the initial check already switches to the matching
        // fragment.
        mMainRadio.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        setRadioIndex(position);
        // A tap on the first tab only does extra work while changeTopIcon is set. If resumeToIndex
        // has put the home icon back after another tab was visited, the back-to-top icon is
        // restored. If the back-to-top icon is showing, an EventMessage with code 35 and flag
        // "mes_success" is posted and the home icon returns.
        mRadioButton0.setOnClickListener(v -> {
            if (changeTopIcon && isHaveDrawable(drawableIndex)) {
                changeToTop = true;
                changeToTop();
            } else if (changeTopIcon && isHaveDrawable(drawableTop)) {
                EventBusUtils.post(new EventMessage.Builder().setCode(35).setFlag("mes_success").create());
                changeToIndex();
            }
        });
    }


    private void initFindViewById() {
        mMainRoot = findViewById(R.id.main_root);
        mRadioButton0 = findViewById(R.id.radio_button0);
        mRadioButton1 = findViewById(R.id.radio_button1);
        mRadioButton2 = findViewById(R.id.radio_button2);
        mRadioButton3 = findViewById(R.id.radio_button3);
        radio_button4 = findViewById(R.id.radio_button4);
        // The live tab's button starts hidden, but setRadioIndex can still check it for position
        // 4.
        radio_button4.setVisibility(View.GONE);
        mMainRadio = findViewById(R.id.main_radio);
        mIvMessagePoint = findViewById(R.id.iv_message_point);
    }

    private void initFragment() {
        // findFragment returns an existing instance when the fragment manager has restored
        // fragments. New ones are created only when none is found; otherwise the restored
        // instances are looked up to refill mFragments and the tab fields.
        indexFragment = findFragment(IndexNewFragment.class);
        if (indexFragment == null) {
            indexFragment = new IndexNewFragment();
            mFragments[0] = indexFragment;
            baoJiaFragment = new BaoJiaFragment();
            mFragments[1] = baoJiaFragment;
            liveFragment = new LiveFragment();
            mFragments[4] = liveFragment;
            mScarFragment = new ScarFragment();
            mFragments[2] = mScarFragment;
            mMyFragment = MyNewFragment.newInstance("");
            mFragments[3] = mMyFragment;
            // The second argument picks which of the varargs is shown first; 0 is the home
            // fragment because it is passed first, while the other order does not matter since
            // each is fetched by its constant.
            loadMultipleRootFragment(R.id.main_root, INDEX, mFragments[INDEX], mFragments[BAOJIA], mFragments[LIVE], mFragments[SCAR], mFragments[MY]);
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[0] = indexFragment;
            baoJiaFragment = findFragment(BaoJiaFragment.class);
            mFragments[1] = baoJiaFragment;
            liveFragment = findFragment(LiveFragment.class);
            mFragments[4] = liveFragment;
            mScarFragment = findFragment(ScarFragment.class);
            mFragments[2] = mScarFragment;
            mMyFragment = findFragment(MyNewFragment.class);
            mFragments[3] = mMyFragment;
        }
        // Wires the SendListener callbacks in both branches, on a fresh start and with restored
        // fragments.
        if (indexFragment != null) {
            indexFragment.setListener(this);
        }
    }


    /**
     * Does nothing until initFindViewById has found the group. Any position outside 0 to 4 checks
     * the home tab. The actual fragment switch happens in MyOnCheckedChangeListener, which the
     * check triggers.
     */
    private void setRadioIndex(int position) {
        if (mMainRadio != null) {
            switch (position) {
                case 0:
                    mMainRadio.check(R.id.radio_button0);
                    break;
                case 1:
                    mMainRadio.check(R.id.radio_button1);
                    break;
                case 2:
                    mMainRadio.check(R.id.radio_button2);
                    break;
                case 3:
                    mMainRadio.check(R.id.radio_button3);
                    break;
                case 4:
                    mMainRadio.check(R.id.radio_button4);
                    break;
                default:
                    mMainRadio.check(R.id.radio_button0);
                    break;
            }
        }
    }

    // 读取底部按钮配置，更新直播标签的文字
    private void getTabName() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // since the success handler sets a view's text.
        NetWorkUtils.getInstance().requestApi().getBottomButton(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<BottomButtonBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<BottomButtonBean> response) {
                        if (response == null) {
                            return;
                        }
                        BottomButtonBean bean = response.getData();
                        // The first item whose index is 2 gives radio_button4 its title, and the
                        // loop stops there. With no such item, or with empty data, the label is
                        // left unchanged.
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                BottomButtonBean.DataBean item = (BottomButtonBean.DataBean) bean.getData().get(i);
                                if (item.getIndex() == 2) {
                                    radio_button4.setText(item.getTitle());
                                    return;
                                }
                            }
                        }
                    }
                });
    }


    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Each known button sets position. Every tab except home calls resumeToIndex, so the
            // first button shows the home icon again once the user leaves it. Home and live also
            // log an analytics event.
            switch (checkedId) {
                case R.id.radio_button0:
                    position = INDEX;
                    YiLuEvent.onEvent("YILU_APP_SY_P");
                    break;
                case R.id.radio_button1:
                    position = BAOJIA;
                    resumeToIndex();
                    break;
                case R.id.radio_button2:
                    position = SCAR;
                    resumeToIndex();
                    break;
                case R.id.radio_button3:
                    position = MY;
                    resumeToIndex();
                    break;
                case R.id.radio_button4:
                    position = LIVE;
                    resumeToIndex();
                    YiLuEvent.onEvent("YILU_APP_YLYC_APP_SY_QWZB");
                    break;
                default:
                    break;
            }
            // For an unknown id, position keeps its previous value and that fragment is shown
            // again.
            changeFragment(position);
        }

        private void changeFragment(@PageIndex int position) {
            showHideFragment(mFragments[position]);
        }
    }

    /**
     * Limits changeFragment's argument to the five tab constants for lint checks.
     */
    @IntDef({INDEX, BAOJIA, SCAR, MY, LIVE})
    private @interface PageIndex {

    }

    /**
     * Called through SendListener. It acts only while changeToTop is set: it swaps in the
     * back-to-top icon and label unless that icon is already showing, then closes its own gate and
     * opens changeToIndex, so repeated calls do nothing until changeToIndex runs.
     */
    @Override
    public void changeToTop() {
        if (changeToTop) {
            if (drawableTop == null) {
                // Loaded once and then kept, so isHaveDrawable can recognise this same instance
                // later.
                drawableTop = AppUtils.getApp().getResources().getDrawable(R.drawable.icon_back_top);
            }
            if (!isHaveDrawable(drawableTop)) {
                LogUtils.d("change图标-------置顶");
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are sized to its minimum dimensions first.
                drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                mRadioButton0.setCompoundDrawables(null, drawableTop, null, null);
                mRadioButton0.setText("回顶部");
                changeTopIcon = true;
            }
            changeToTop = false;
            changeToIndex = true;

        }
    }

    @Override
    public void changeToIndex() {
        // Mirror of changeToTop: it restores the home icon and label, clears changeTopIcon, then
        // closes this gate and opens changeToTop.
        if (changeToIndex) {
            if (drawableIndex == null) {
                drawableIndex = AppUtils.getApp().getResources().getDrawable(R.drawable.selector_tab_icon_0);
            }
            if (!isHaveDrawable(drawableIndex)) {
                LogUtils.d("change图标-------首页");
                drawableIndex.setBounds(0, 0, drawableIndex.getMinimumWidth(), drawableIndex.getMinimumHeight());
                mRadioButton0.setCompoundDrawables(null, drawableIndex, null, null);
                mRadioButton0.setText("首页");
                changeTopIcon = false;
            }
            changeToIndex = false;
            changeToTop = true;
        }
    }

    /**
     * Checks the first button's four compound drawables with equals, which for Drawable is
     * identity, so only the cached drawableTop or drawableIndex instance matches; a null argument
     * or a missing button returns false.
     */
    private boolean isHaveDrawable(Drawable drawable) {
        if (mRadioButton0 != null && drawable != null) {
            Drawable[] drawables = mRadioButton0.getCompoundDrawables();
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null && drawables[i].equals(drawable)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Restores the home icon without clearing changeTopIcon or touching the gates, which leaves
     * the state that the first button's click handler detects and reverses.
     */
    public void resumeToIndex() {
        if (drawableIndex == null) {
            drawableIndex = AppUtils.getApp().getResources().getDrawable(R.drawable.selector_tab_icon_0);
        }
        if (!isHaveDrawable(drawableIndex)) {
            LogUtils.d("change图标-------首页");
            drawableIndex.setBounds(0, 0, drawableIndex.getMinimumWidth(), drawableIndex.getMinimumHeight());
            mRadioButton0.setCompoundDrawables(null, drawableIndex, null, null);
            mRadioButton0.setText("首页");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result for request 1000 does anything here: the location listener is
        // removed and location is requested again with false as its second argument.
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_SETTING) {
            } else if (requestCode == TO_MYBASE) {
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 1000) {
                GDLocationUtil.unRegisterLocationListener();
                LocationHelper.getInstance().location(this, false, new LocationHelper.LocationReportCompleteListener() {
                    @Override
                    public void complete() {

                    }
                });

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the consent popup if it is still showing when the activity is destroyed.
        if (dialog != null && dialog.isShow()) {
            dialog.dismiss();
        }
    }



    @Override
    protected boolean isRegisteredEventBus() {
        // Opts this activity into EventBus registration so onMainThreadLoginSuccess receives
        // events.
        return true;
    }

    /**
     * Only code 37 with flag "mes_success" is handled. The dot shows when the stored REACT_COUNT
     * plus NOTICE_COUNT, each defaulting to 0, is positive: for example, 2 + 0 shows it and 0 + 0
     * hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage e) {
        //更新消息通知栏小红点
        if (e.getCode() == 37 && TextUtils.equals(e.getFlag(), "mes_success")) {
            int msCount = SPUtils.getInstance("USER").getInt("REACT_COUNT", 0);
            msCount = msCount + SPUtils.getInstance("USER").getInt("NOTICE_COUNT", 0);
            if (msCount > 0) {
                mIvMessagePoint.setVisibility(View.VISIBLE);
            } else {
                mIvMessagePoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With consent already given, it starts the splash SDK and initialises Global at once.
     * Otherwise it shows a consent popup that cannot be closed by an outside touch or back.
     * Accepting opens login when no user is logged in and initialises Global; declining dismisses
     * the popup and finishes the activity. The popup is built once and shown again only when it is
     * dismissed, so repeated calls never stack dialogs.
     */
    public void isAgree(Activity activity) {
        if (IntimacyUtils.isAgree()) {
            SplashSDK.startSplashScreen(this);
            Global.getInstance().init();
        } else {
            if (dialog == null) {
                dialog = new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .asCustom(new IntimacyPopup(this, result -> {
                            if (result) {
                                if (!AppSession.getInstance().getUser().isLogined()) {
                                    RouterHelper.startLogin(MainActivity.this, null);
                                }
                                Global.getInstance().init();
                            } else {
                                dialog.dismiss();
                                finish();
                            }
                        }));
            }
            if (dialog.isDismiss()) {
                dialog.show();
            }
        }
    }
}
