/*
 * Shows the "mine" tab as a pull-to-refresh list of three fixed rows, rebuilt whenever the
 * presenter delivers a MineBean to getMyIndexDataSuc. getData is the single fetch path. It asks
 * the presenter for the profile data and asks MessageHintHelper for unread counts. It runs on lazy
 * init, on every onResume, on pull-to-refresh while online, and through requestApi when EventBus
 * messages with flag "mes_success" arrive. A successful load copies the user ids and binding flags
 * into the AppSession user and updates isLogin, which the settings and message buttons read.
 * dismissLoading stops both the status-page spinner and the refresh header. A scroll listener
 * pauses Glide image loads while the list moves.
 */
package com.lanvitor.apps.roadc.fragment.main;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.destiny.sdk.appsession.dao.UserDAO;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.adapter.my.IndexNewMyAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.my.RvMutilItemBean;
import com.lanvitor.apps.roadc.business.mine.bean.MineBean;
import com.lanvitor.apps.roadc.business.mine.mvp.contract.MyNewFragmentContract;
import com.lanvitor.apps.roadc.business.mine.mvp.impl.MyNewFragmentPresenterImpl;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.fragment.CallGalleryHelperFragment;
import com.lanvitor.apps.roadc.msg.ui.MsgTypeActivity;
import com.lanvitor.apps.roadc.utils.MessageHintHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.popup.comment.CreateNewPublishDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 - > “我的” -new
 */
public class MyNewFragment extends BaseStateMVPFragment<MyNewFragmentContract.IView, MyNewFragmentPresenterImpl> implements MyNewFragmentContract.IView, View.OnClickListener {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private IndexNewMyAdapter adapter;
    private MineBean mineBean;
    /**
     * The same list instance is handed to the adapter in initRecyclerView and is later cleared and
     * refilled in place, so the adapter sees new rows after notifyDataSetChanged.
     */
    private ArrayList<RvMutilItemBean> listData;
    private ImageView mIvMessagePoint;
    /**
     * Filled from the "type" argument that newInstance stores and onCreate reads back.
     */
    private String type;
    private String cuid;
    private String authorId;
    private CreateNewPublishDialog createNewDialog; //发布选择
    private View publishView; //发布
    /**
     * Cast from getActivity in initView and null before that; getData, the click handlers and the
     * Glide scroll guard all use it.
     */
    MainActivity activity;

    /**
     * False until the first successful load, so before data arrives a tap on the message button
     * opens the login screen instead of the message list.
     */
    private boolean isLogin = false;
    /**
     * Only while true does the item touch listener stop parent views from intercepting gestures
     * that start on a type-2 row; an EventBus message with code 52 sets it to false.
     */
    private boolean isInterceptTouchEvent = false;  // 是否可以滑动RecyclerView


    /**
     * Stores flag under the "type" key, the same key onCreate reads back after the fragment is
     * created.
     */
    public static MyNewFragment newInstance(String flag) {
        Bundle args = new Bundle();
        args.putString("type", flag);
        MyNewFragment fragment = new MyNewFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    protected MyNewFragmentPresenterImpl createPresenter() {
        // The presenter gets this view through a WeakReference, so it does not keep the fragment
        // alive.
        return new MyNewFragmentPresenterImpl(new WeakReference<MyNewFragmentContract.IView>(this));
    }

    @Override
    protected void requestApi() {
        // The loading page shown here is hidden again in dismissLoading once the presenter reports
        // back.
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-binds every row when the fragment is shown or hidden; the null check covers calls
        // made before initRecyclerView has created the adapter.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initData() {
        // Creates the list only when it is absent, so repeated calls keep the instance the adapter
        // already holds.
        if (listData == null) {
            listData = new ArrayList<>();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(@NonNull View rootView) {
        mSwipeRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        publishView = rootView.findViewById(R.id.pub);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        rootView.findViewById(R.id.head_set).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the login state known at click time, taken from the last successful load.
                bundle.putBoolean("isLogin", isLogin);
                ARouterUtils.navigation("/my/setting", bundle);
            }
        });
        rootView.findViewById(R.id.msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the fragment's own isLogin from the last load, while the publish button
                // checks the AppSession user instead.
                if (!isLogin) {
                    RouterHelper.startLogin(activity, null);
                } else {
                    startActivity(MsgTypeActivity.newIntent(_mActivity));
                }
            }
        });
        mIvMessagePoint = (ImageView) rootView.findViewById(R.id.hot_dot);

        // Assigned before initRefreshView and initRecyclerView, which use it; the cast assumes the
        // host activity is a MainActivity.
        activity = (MainActivity) getActivity();

        // initData must run before initRecyclerView so the adapter is built around a non-null
        // list.
        initData();
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexTuijianFragment");
        // First fetch when the fragment becomes visible for the first time; onResume fetches again
        // later.
        getData();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    /**
     * 初始化下拉刷新的事件处理
     */
    private void initRefreshView() {

        // Online, the refresh header is closed by dismissLoading after the presenter answers;
        // offline, it is closed after a 500 ms delay without any request.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // 1. 联网
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                // 2. 如果不联网，就结束刷新事件。
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        // Only pull-down refresh is used, so the load-more footer never triggers.
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    private void getData() {
        // The presenter call is skipped if it has not been created, but the unread-count request
        // still runs.
        if (mPresenter != null) {
            mPresenter.getMyIndexData();
        }
        MessageHintHelper.getInstance().getMessageCount(activity);
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new IndexNewMyAdapter(listData, this);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();

        // 避免RecyclerView和ViewPager滑动冲突
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // Always returns false, so the RecyclerView keeps normal scrolling. For a type-2
                // row, and only while isInterceptTouchEvent is true, the row asks its parents not
                // to intercept. That request travels up through the RecyclerView to its ancestors
                // for the rest of the gesture, so a horizontal swipe inside that row is not taken
                // by the outer pager.
                if (motionEvent != null) {
                    View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (child != null && isInterceptTouchEvent) {
                        // This local type holds the row's view type and hides the String field of
                        // the same name inside this method.
                        int type = recyclerView.getChildViewHolder(child).getItemViewType(); // 获取该点对应item的类型
                        if (type == MineBean.ITEM_TYPE_2) {
                            ViewGroup vg = (ViewGroup) child;
                            vg.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume scrolls the list back to the top and fetches again, so the numbers shown
        // stay current after returning from other screens.
        mRecyclerView.smoothScrollToPosition(0);//rv置顶
        getData();
    }

    private void initGlideOptimize() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide loads are paused on any non-idle scroll state (dragging or settling) and
                // resumed only at SCROLL_STATE_IDLE. The guards make sure Glide.with(this) is
                // called only while the fragment is attached and the activity is not finishing.
                if (Build.VERSION.SDK_INT >= 17) {//在17之后，增加isDetached()判断是否有效
                    if (!isDetached() && !(activity == null || activity.isFinishing())) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(MyNewFragment.this).resumeRequests();
                        } else {
                            Glide.with(MyNewFragment.this).pauseRequests();
                        }
                    }
                } else {//在17之前，增加getActivity()判断, getActivity()在fragment detach后为空。
                    if (!(activity == null || activity.isFinishing())) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(MyNewFragment.this).resumeRequests();
                        } else {
                            Glide.with(MyNewFragment.this).pauseRequests();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();

    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ends the status page's loading view and both refresh and load-more animations, so
        // whichever triggered the request stops spinning.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * ---------------------------------------------------------eventbus-start-----------------------------------------------------------------
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        // Most codes only act when the flag is "mes_success" and then call requestApi, which shows
        // the loading page and reloads everything.
        if (message != null) {
            //代码标志
            if (message.getCode() == 52) { //是否可以滑动RecyclerView
                isInterceptTouchEvent = false;
            } else if (message.getCode() == 1) {
                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                    requestApi();
                }
            } else if (message.getCode() == 36) {
                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                    requestApi();
                }
            } else if (message.getCode() == 37) {
                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                    // The red dot depends on the sum of two counters in the "USER" preferences,
                    // each 0 when missing. For example, REACT_COUNT 0 and NOTICE_COUNT 2 give 2 >
                    // 0, so the dot is shown; 0 and 0 hide it.
                    if (SPUtils.getInstance("USER").getInt("REACT_COUNT", 0) +
                            SPUtils.getInstance("USER").getInt("NOTICE_COUNT", 0) > 0) {
                        mIvMessagePoint.setVisibility(View.VISIBLE);
                    } else {
                        mIvMessagePoint.setVisibility(View.GONE);
                    }
                }

            } else if (message.getCode() == 39) {
                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                    requestApi();
                }
            } else if (message.getCode() == 42) {
                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                    requestApi();
                }
            } else if (message.getCode() == 43) {
                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                    requestApi();
                }
            } else if (message.getCode() == 44) {
                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                    requestApi();
                }
            } else if (message.getCode() == 34) {
                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                }
            } else if (message.getCode() == 47) {
                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                    requestApi();
                }
            } else if (message.getCode() == 48) {
                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                    requestApi();
                }
            } else if (message.getCode() == 51) {

                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                    if (message.getEvent() instanceof String) {
                        String result = (String) message.getEvent();
                    }
                }
            } else if (message.getCode() == 54) {
                if (TextUtils.equals(message.getFlag(), "mes_success")) {
                    requestApi();
                }
            } else if (message.getCode() == 55) {
                // The event payload is cast to String before the flag is checked. The flag then
                // decides whether it updates the header's name or its description without a
                // reload, so the header row must already be bound.
                String descNickName = (String) message.getEvent();
                if (TextUtils.equals(message.getFlag(), "nickname")) {
                    adapter.headerViewHolder.setName(descNickName);
                } else if(TextUtils.equals(message.getFlag(), "desc")) {
                    adapter.headerViewHolder.setDesc(descNickName);
                }
            }
        }
    }

    /**
     * ---------------------------------------------------------eventbus-end------------------------------------------------------------------
     * 处理获取用户信息成功
     */
    @Override
    public void getMyIndexDataSuc(MineBean data) {
        // The content page is shown even for null data; in that case the list and adapter keep
        // their previous rows.
        statusLayoutManager.showContent();
        if (data != null) {
            mineBean = data;
            if (listData != null) {
                // Cleared rather than replaced so the adapter's reference stays valid.
                listData.clear();
            } else {
                listData = new ArrayList<>();
            }

            MineBean.UserInfo userInfo = mineBean.getUserInfo();

            // userInfo is used without a null check, so a MineBean without user info fails here.
            this.cuid = userInfo.getUid();
            this.authorId = userInfo.getAuthor_id();
            //解析跳转临时需要的数据
            UserDAO user = AppSession.getInstance().getUser();
            user.setUid(cuid);
            user.setAuthorId(authorId);
            user.setBindMedia(userInfo.isBindMedia());
            user.setBindShop(userInfo.isBindShop());
            AppSession.getInstance().putUser(user);

            // The server sends 1 for logged in and 0 for not logged in; any other value counts as
            // not logged in.
            isLogin = (userInfo.isLogin() == 1); // 0：没登录，1：登录

            publishView.setVisibility(View.VISIBLE);
            // Rebound on every successful load, replacing the previous listener.
            publishView.setOnClickListener((v) -> {
                            //埋点
                            YiLuEvent.onEvent("YILU_APP_GRZX_FB_C");

                            if (!AppSession.getInstance().getUser().isLogined()) {
                                RouterHelper.startLogin(activity, null);
                                return;
                            }
                            // Opens the media picker from the album for a single video only. Its
                            // length must be between 10 * 1000 = 10,000 ms and 300 * 1000 =
                            // 300,000 ms, which is 10 seconds to 5 minutes.
                            IntellijCall.create("selectMedia", "open")
                                    .put("maxVideoNum", 1)
                                    .put("supportVideo", 1)
                                    .put("supportPhoto", 0)
                                    .put("pickerType", "album")
                                    .put("videoMaxDuration", 300 * 1000)
                                    .put("videoMinDuration", 10 * 1000)
                                    .put("supportPhoto", 0)
                                    .call(activity, new Callback() {
                                        @Override
                                        public void onResult(Map<String, Object> resultMap) {
                                            // Only the first picked item's "path" is forwarded, as
                                            // videoUri, to the short-video upload route.
                                            List<HashMap<String, String>> medias = (List<HashMap<String, String>>) resultMap.get("medias");
                                            Log.d("xxxxxxx", "onResult: resultMap = " + resultMap.toString());
                                            ARouter.getInstance().build("/upload/short_video")
                                                    .withString("videoUri", medias.get(0).get("path"))
                                                    .navigation(activity);
                                        }
                                    });
                        });

            // The rows are always the same three in type order 0, 1, 2; what they display comes
            // from the MineBean given to the adapter below.
            RvMutilItemBean rvMutilItemBean0 = new RvMutilItemBean();
            rvMutilItemBean0.setItemType(MineBean.ITEM_TYPE_0);
            listData.add(rvMutilItemBean0);

            RvMutilItemBean rvMutilItemBean1 = new RvMutilItemBean();
            rvMutilItemBean1.setItemType(MineBean.ITEM_TYPE_1);
            listData.add(rvMutilItemBean1);

            RvMutilItemBean rvMutilItemBean2 = new RvMutilItemBean();
            rvMutilItemBean2.setItemType(MineBean.ITEM_TYPE_2);
            listData.add(rvMutilItemBean2);


            adapter.setMineBean(mineBean);
            // setMineBean runs before the refresh so every row binds against the new data.
            adapter.notifyDataSetChanged();
        }
    }




    private void callGallery(CallGalleryHelperFragment.MediaType type) {
        // Hands the gallery request for the given media type to CallGalleryHelperFragment with
        // this fragment as host.
        CallGalleryHelperFragment.call(this, type);
    }



    /**
     * 处理请求数据的时候，缺省页
     */
    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            // Any failed request replaces the page with the error view; the null check covers
            // failures before the status layout exists.
            statusLayoutManager.showError();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing when the view is destroyed is closed and the reference dropped.
        if (createNewDialog != null && createNewDialog.isShowing()) {
            createNewDialog.dismiss();
            createNewDialog = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_child_new_view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Logs an analytics event each time the tab becomes visible to the user.
        MobUtils.getInstance().onEvent(getContext(), "ROOT_NAVIGATION_MINE_CLICK");
    }
}
