/*
 * Settings screen that links to feedback, about, legal, account-cancel and partner pages, clears
 * local caches and shows their size, logs out, and switches live and video author features on or
 * off. initView does all the wiring and finishes by calling initCacheSize. Clearing the cache
 * depends on the handler: the confirm callback deletes the files, then posts a delayed DISMISS
 * message that closes the loading view and resets the size label. changeOpenFlag posts event code
 * 48 when the server accepts a switch change, and the sticky subscriber in this class listens for
 * that code.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.live.OpenCloseLiveVideoBean;
import com.lanvitor.apps.roadc.bean.my.MineBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideCatchUtils;
import com.lanvitor.apps.roadc.utils.other.FileCacheUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.commonlibs.appupdate.manager.DownloadManager;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：我的设置
 */
public class MySettingActivity extends BaseActivity {

    /**
     * Message code that the cache-clear path posts and the handler matches.
     */
    private static final int DISMISS=0;
    private TextView tvCacheSize;    //缓存文件大小

    private LinearLayout llLiveLayout;
    private ImageView ivLive, ivVideo;

    /**
     * 清除缓存后关闭加载框并提示
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==DISMISS){
                ViewLoading.dismiss(MySettingActivity.this);
                BaseToast.showRoundRectToast("缓存已清除~");
                // An empty label means there is nothing worth showing, matching the
                // below-threshold case in initCacheSize.
                tvCacheSize.setText("");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null) {
            // Removes any pending DISMISS message so that it cannot touch views after the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }

    /**
     * Left package-private so the generated autowired injector in the same package can write it
     * from the intent.
     */
    Boolean isLogin = false;
    @Override
    public void initData() {
    }


    @Override
    public void initListener() {
    }


    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // Sets up the title bar and status bar first, then looks up views and attaches click
        // handlers; the cache size is computed last.
        createTitleLayout("设置");

        DialogUtils.dismissLoading();
        MobUtils.getInstance().onEvent(this, "MINE_SETUP_CLICK");
        tvCacheSize = findViewById(R.id.tv_cache_size);
        llLiveLayout = findViewById(R.id.ll_live_layout);

        ivLive = findViewById(R.id.iv_live);
        ivVideo = findViewById(R.id.iv_video);
        //原生意见反馈
        LinearLayout mLayoutFeedBack = findViewById(R.id.mLayoutFeedBack);
        mLayoutFeedBack.setOnClickListener(v -> ARouterUtils.navigation("/my/feedback"));

        //关于
        LinearLayout mLayoutAbout = findViewById(R.id.mLayoutAbout);
        mLayoutAbout.setOnClickListener(v -> IntellijCall.create("webv", "open")
                .put("url", HostHelper.INSTANCE.getH5Host() + "/pages/about/index").call(MySettingActivity.this));

        //消除缓存
        LinearLayout mLayoutClean = findViewById(R.id.mLayoutClean);
        mLayoutClean.setOnClickListener(
                v -> DialogUtils.showNormalDialog(this, "确认要清除缓存吗?",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ViewLoading.show(MySettingActivity.this, "清除中");
                                try {
                                    // Deletes the app cache directory first, then the image-loader
                                    // disk caches, then the wider application data.
                                    FileCacheUtils.deleteFolderFile(AppUtils.getApp().getCacheDir().getPath(), true);
                                    GlideCatchUtils.getInstance().cleanCatchDisk();
                                    GlideCatchUtils.getInstance().clearCacheDiskSelf();
                                    FileCacheUtils.cleanApplicationData(AppUtils.getApp());
                                } catch (Exception e) {
                                    // A failure partway is only printed, so the steps after the
                                    // one that threw are skipped.
                                    e.printStackTrace();
                                } finally {
                                    // Because this is in finally, the loading view closes and the
                                    // cleared toast appears 2 seconds later whether or not a
                                    // deletion threw.
                                    handler.sendEmptyMessageDelayed(DISMISS,2000);
                                }
                            }
                        },false));
        //退出登录
        TextView mLoginButton = findViewById(R.id.mLoginButton);
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showNormalDialog(MySettingActivity.this, "确认退出登录吗?",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Logout runs only after the user confirms in the dialog.
                                postData();
                            }
                        },false);
            }
        });

        LinearLayout mLayoutLogout = findViewById(R.id.mLayoutLogout);
        LinearLayout mShieldLogout = findViewById(R.id.mShieldLogout);
        LinearLayout mLayoutInfringe = findViewById(R.id.mLayoutInfringe);
        LinearLayout mLayoutCancel = findViewById(R.id.mLayoutCancel);
        LinearLayout mLayoutCooperation = findViewById(R.id.mLayoutCooperation);

        //侵权申诉
        mLayoutInfringe.setOnClickListener(v -> IntellijCall.create("webv", "open")
                .put("url", "https://article-service.example/19chbb9dbs79h.html")
                .put("isShowNav", 1)
                .call(this));

        //注销
        mLayoutCancel.setOnClickListener(v -> IntellijCall.create("webv", "open")
                .put("url", HostHelper.INSTANCE.getH5Host() + "/pages/user/logout/index")
                .put("isShowNav", 1)
                .call(this));

        //商务合作
        mLayoutCooperation.setOnClickListener(v -> IntellijCall.create("webv", "open")
                .put("url", "https://cms.example/cms/activity/WH4Qja4F8K")
                .put("isShowNav", 1)
                .call(this));

        View view_line_logout = findViewById(R.id.view_line_logout);
        View view_line_shield = findViewById(R.id.view_line_shield);

        // Account rows depend on the session at the moment the view is built. The shield row is
        // hidden only when logged out; when logged in it keeps its layout's visibility.
        if (AppSession.getInstance().getUser().isLogined()) {
            mLoginButton.setVisibility(View.VISIBLE);
            view_line_logout.setVisibility(View.VISIBLE);
            view_line_shield.setVisibility(View.VISIBLE);
            mLayoutCancel.setVisibility(View.VISIBLE);
        } else {
            mLoginButton.setVisibility(View.GONE);
            mShieldLogout.setVisibility(View.GONE);
            view_line_logout.setVisibility(View.GONE);
            view_line_shield.setVisibility(View.GONE);
            mLayoutCancel.setVisibility(View.GONE);
        }

        mLayoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // Passes type 1 to the logout route, which reads the bundle.
                bundle.putInt("type",1);
                ARouterUtils.navigation("/my/logout",bundle);
            }
        });

        mShieldLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouterUtils.navigation("/my/shield");
            }
        });

        LinearLayout mLayoutAgreement = findViewById(R.id.mLayoutAgreement);
        mLayoutAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntellijCall.create("webv", "open")
                        .put("url", "https://article-service.example/18yuyj0y74bpb.html")
                        .put("isShowNav", 1)
                        .call(MySettingActivity.this);
            }
        });

        LinearLayout mLayoutIntimacy = findViewById(R.id.mLayoutIntimacy);
        mLayoutIntimacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntellijCall.create("webv", "open")
                        .put("url", "https://article-service.example/18yuypkaogwea.html")
                        .put("isShowNav", 1)
                        .call(MySettingActivity.this);
            }
        });

        LinearLayout mLayoutMcgj = findViewById(R.id.mLayoutMcgj);
        mLayoutMcgj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/base/webview")
                        .withString("url", "https://www.chehang168.com/m/mcgj/")
                        .withString("title", "")
                        .navigation();
            }
        });
        // Computed after every view is bound, because it writes into tvCacheSize.
        initCacheSize();
    }

    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Requests the profile with an empty parameter map, runs the request on the io scheduler,
        // and delivers the result on the main thread.
        NetWorkUtils.getInstance().requestApi().myIndex(Collections.<String, String>emptyMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<MineBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<MineBean> response) {
                        if (response.getStatus() == 200) {
                            MineBean mine = response.getData();
                            // Switch icons and handlers are set only when author_id is empty;
                            // otherwise both icons keep their layout state and get no click
                            // handler.
                            if (TextUtils.isEmpty(mine.getAuthor_id())) {
                                // A feature counts as on only when both its "is" flag and its open
                                // flag equal "1"; any other value, null included, shows the closed
                                // icon.
                                if ("1".equals(mine.getIs_live()) && "1".equals(mine.getLive_open_flag())) {
                                    ivLive.setImageResource(R.drawable.icon_live_opened);
                                } else {
                                    ivLive.setImageResource(R.drawable.icon_live_closed);
                                }
                                if ("1".equals(mine.getIs_writer()) && "1".equals(mine.getWriter_open_flag())) {
                                    ivVideo.setImageResource(R.drawable.icon_live_opened);
                                } else {
                                    ivVideo.setImageResource(R.drawable.icon_live_closed);
                                }
                                setAuthorLinstener(mine);
                            }
                        }
                    }
                });
    }

    /**
     * Both handlers keep the MineBean they were given and read its flags on every click. The
     * server is never left with both features switched off: a click that would turn off the last
     * open feature only shows a toast.
     */
    private void setAuthorLinstener(final MineBean mineBean) {
        ivLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(mineBean.getIs_live())) {
                    if ("1".equals(mineBean.getLive_open_flag())) {
                        if ("0".equals(mineBean.getWriter_open_flag())) {
                            ToastUtils.showShort("暂时不能同时关闭两种功能");
                            return;
                        }
                        // Live is on and video is on, so live is turned off: type 0 sends
                        // live_open_flag "0", and state "0" selects the closed toast.
                        changeOpenFlag(0, mineBean.getWriter_open_flag(), "0", "0");
                    } else {
                        changeOpenFlag(0, mineBean.getWriter_open_flag(), "1", "1");
                    }
                } else {
                    // A user who is not yet a live author is sent to the open-live page, which
                    // slides in from the bottom.
                    ARouterUtils.navigation("/my/openlive", null
                            , MySettingActivity.this, R.anim.slide_in_bottom, R.anim.hold);
                }
            }
        });

        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Video reacts only when is_writer is "1"; a tap from any other user does nothing.
                if ("1".equals(mineBean.getIs_writer())) {
                    if ("1".equals(mineBean.getWriter_open_flag())) {
                        if ("0".equals(mineBean.getLive_open_flag())) {
                            ToastUtils.showShort("暂时不能同时关闭两种功能");
                            return;
                        }
                        // Example: writer flag "1" and live flag "1" give changeOpenFlag(1, "0",
                        // "1", "0"), which sends only writer_open_flag "0".
                        changeOpenFlag(1, "0", mineBean.getLive_open_flag(), "0");
                    } else {
                        changeOpenFlag(1, "1", mineBean.getLive_open_flag(), "1");
                    }
                }
            }
        });
    }

    /**
     * type 0 sends only live_open_flag; any other type sends only writer_open_flag, so the other
     * flag argument is ignored. state picks the toast: "1" shows the enabled message, anything
     * else the disabled one.
     */
    private void changeOpenFlag(int type, String writer_open_flag, String live_open_flag, final String state) {
        Map<String, String> map = new HashMap<>();
        if (type == 0) {
            map.put("live_open_flag", live_open_flag);
        } else {
            map.put("writer_open_flag", writer_open_flag);
        }
        // The loading view shown here is closed in dismissLoading and again in onFailure, so it
        // closes on both success and failure.
        ViewLoading.show(this);
        NetWorkUtils.getInstance().requestApi().changeOpenFlag(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<OpenCloseLiveVideoBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<OpenCloseLiveVideoBean> response) {
                        if (response.getStatus() == 200) {
                            // Code 48 with flag "mes_success" is the event that the sticky
                            // subscriber in this class matches.
                            EventBusUtils.post(new EventMessage.Builder()
                                    .setCode(48)
                                    .setFlag("mes_success")
                                    .create());
                            if ("1".equals(state)) {
                                ToastUtils.showShort("开启成功，请查看个人中心");
                            } else {
                                ToastUtils.showShort("关闭成功，请查看个人中心");
                            }
                        }
                    }

                    @Override
                    protected void dismissLoading() {
                        super.dismissLoading();
                        ViewLoading.dismiss(MySettingActivity.this);
                    }

                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                        ViewLoading.dismiss(MySettingActivity.this);
                    }
                });
    }

    /**
     * 退出登录
     */
    public void postData() {
        final HashMap<String, String> map = new HashMap<>();
        // Sends the logout request with no parameters; on success the local logout route runs
        // before the activity finishes.
        NetWorkUtils.getInstance().requestApi()
                .logout(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(MySettingActivity.this) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        Router.start(MySettingActivity.this, "road://open/logout");
                        // RESULT_OK tells the caller the user has logged out.
                        setResult(RESULT_OK);
                        finish();

                    }
                });
    }

    private void initCacheSize() {
        try {
            // On API 21 and later, gives up early if either the cache dir or the code-cache dir is
            // null, leaving the label unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                File cacheDir = getCacheDir();
                File codeCacheDir = getCodeCacheDir();
                if (cacheDir == null || codeCacheDir == null) {
                    return;
                }
            }
            long cacheSize = FileCacheUtils.getFolderSize(AppUtils.getApp().getCacheDir());
            // Adds the updater's download folder to the total when it has a path; a null path
            // counts as 0 bytes.
            String diskCachePath = DownloadManager.getInstance(AppUtils.getApp()).getDownloadPath();
            long downloadSize = 0;
            if (diskCachePath != null) {
                downloadSize = FileCacheUtils.getFolderSize(new File(diskCachePath));
            }
            // The image cache size is only logged; it is not added to the total.
            long imageCacheSize = FileCacheUtils.getFolderSize(new File(AppUtils.getApp().getCacheDir() + "/image_manager_disk_cache"));
            LogUtils.d("缓存大小---" + cacheSize + "---------" + imageCacheSize);
            cacheSize = cacheSize + downloadSize;
            // Whole mebibytes, rounded down: 3,145,728 bytes gives 3 and is shown, while 3,000,000
            // bytes gives 2 and leaves the label empty.
            int intValue = (int) (cacheSize / 1048576);
            String cashStr = FileCacheUtils.getFormatSize(cacheSize);
            LogUtils.i("缓存大小------" + cashStr + "----" + intValue);
            // The size appears only from 3 MiB upward; smaller totals show nothing.
            if (intValue > 2) {
                tvCacheSize.setText(cashStr);
            } else {
                tvCacheSize.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("缓存大小------异常" + e.getMessage());
            // Any failure while measuring clears the label instead of showing a partial size.
            tvCacheSize.setText("");
        }
    }

    /**
     * 主线程中事件处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage msg) {
        // Matches the code and flag posted by changeOpenFlag after a successful switch change.
        if (msg.getCode() == 48) {
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
            }
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Opts this screen into event-bus registration, which the @Subscribe method needs in order
        // to receive messages.
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mysetting;
    }
}
