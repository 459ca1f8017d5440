/*
 * Renders the "mine" page of the main screen from a MineBean fetched through the presenter. It
 * covers the logged-in and logged-out headers, the banner, the ticket rows and the latest-ticket
 * card, and a switch between user mode and author mode. Data flows from onLazyInitView,
 * pull-to-refresh or EventBus messages into requestApi, then the presenter, then back into
 * myIndexSuc (or the failure and loading callbacks), which finally calls changeUserInfo.
 * myIndexSuc records login, mode, writer flag, author id, invite and last ticket id in fields that
 * onClick and the EventBus handler later read. initView must bind the views before initListener,
 * myIndexSuc or any click touches them, and onAttach must set the host activity first.
 */
package com.lanvitor.apps.roadc.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanvitor.apps.databinding.TicketListItemContentLayoutBinding;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.CouponCheckBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.live.SetShowModeBean;
import com.lanvitor.apps.roadc.bean.my.MineBean;
import com.lanvitor.apps.roadc.bean.ticket.TicketListBean;
import com.lanvitor.apps.roadc.interfaces.contract.MyFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.MyFragmentPresenterImpl;
import com.lanvitor.apps.roadc.utils.MessageHintHelper;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.BaseListItem;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BocaiSmartRefreshLayout;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.utils.location.MsgDialog;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.popup.web.WithdrawUnablePopup;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;
import com.lanvitor.commonlibs.appupdate.utils.YiLuStatusBarHelper;
import com.lanvitor.photo.Matisse;
import com.lanvitor.photo.MimeType;
import com.lanvitor.photo.MyGlideEngine;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 我的
 */
@Deprecated
public class MyFragment extends BaseStateMVPFragment<MyFragmentContainer.IMyFragmentView, MyFragmentPresenterImpl> implements MyFragmentContainer.IMyFragmentView, View.OnClickListener {

    /**
     * View fields are null until initView binds them from the inflated layout, so every method
     * that touches them depends on initView having run.
     */
    private RelativeLayout loginLayout, noLoginLayout, rlCloseLive, mRlMessage;
    //登录数据
    private ImageView mHeaderImage, mIvBanner, mNoLoginHeaderImage, mIvMessagePoint;
    private TextView mNameTextView, mLoginTextView, mTvTextNum, mTvVideoNum, mTvSmailVideoNum, mTvVideoDes, tvChangeUserInfo, tvHasPublishNum, tvWillPublishNum, tvLivePeople, tvCreateLive;
    private BaseListItem mItems0, mItems1, mItems2, mItems3, mItems4, mItems5, mItems6, mItems7, mItems8, mItems9, mItems10;
    private TextView mTvCreateCenterAll,mCreateZ;
    private LinearLayout llAuthorInfo, llUserInfo, llHasPublishLive, llWillBeginLive, llMylive, llCreateCenter, llOpenLive;
    private BocaiSmartRefreshLayout swipeRefreshLayout;
    /**
     * True while the author panel is shown. myIndexSuc sets it from the server's show_mode,
     * changeUserInfo reads it to pick the panel, and changeModel reads it to request the opposite
     * mode.
     */
    private boolean isAuthorInfo = false;//是否是作者信息
    /**
     * Holds the bean's invite object only while author mode is shown and is reset to null
     * otherwise. The create-center click needs it non-null.
     */
    private MineBean.AuthorInvite authorInvite;
    /**
     * Writer flag as the server's string ("1" means writer). It is only refreshed when the bean
     * has an empty author_id.
     */
    private String is_writer = "0";
    /**
     * Passed as "authorId" when opening the personal main page. It is rewritten on every logged-in
     * load.
     */
    private String author_id = "";
    private View glLine;
    private TicketListItemContentLayoutBinding mTicketItemBinding;
    private BaseListItem mItemUserTicket, mItemAuthorTicket;//用户券，作者券
    private View mViewUserTicketLine, mViewAuthTicketLine, mUserLeastTicketLayout;//用户券分割线，作者券分割线,用户最近一张券
    /**
     * Id of the ticket currently shown in the latest-ticket card. EventBus code 51 compares
     * incoming ticket ids with it to decide whether to reload. It is not cleared when a later load
     * has no ticket.
     */
    private String mLastTicketId;

    /**
     * Request codes handed to the router so that results from the profile and settings pages can
     * be routed back to the host activity.
     */
    private static int TO_MYBASE = 555;
    private static int TO_SETTING = 222;

    /**
     * Host activity cast in onAttach. It serves as the Context for dialogs, image loading and
     * navigation throughout the fragment.
     */
    private MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any host other than
        // MainActivity.
        activity = (MainActivity) context;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true marks the fragment as an EventBus subscriber for the base class, which
        // the @Subscribe handler near the end relies on to receive messages.
        return true;
    }

    @Override
    protected MyFragmentPresenterImpl createPresenter() {
        // The presenter gets the view through a WeakReference, so holding the presenter does not
        // keep this fragment strongly reachable after it is gone.
        return new MyFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void myIndexSuc(MineBean mineBean) {
        // The bean is stored before anything else because changeUserInfo and later clicks read
        // mineBean. A null bean switches the status layout to its empty state and leaves every
        // view as it was.
        this.mineBean = mineBean;
        if (mineBean != null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }

            // A null banner object leaves the banner's previous visibility untouched. The banner
            // is hidden only when the cover or id is empty.
            final MineBean.BannerImage bannerImage = mineBean.getBanner_img();
            if (bannerImage != null) {
                String cover = bannerImage.getCover();
                String id = bannerImage.getId();
                if (TextUtils.isEmpty(cover) || TextUtils.isEmpty(id)) {
                    mIvBanner.setVisibility(View.GONE);
                } else {
                    mIvBanner.setVisibility(View.VISIBLE);
                    int screenWidth = ScreenUtils.getScreenWidth();
                    // Banner width is the screen width minus 16dp on each side, and the height
                    // keeps a 343:60 ratio. Example: a 1080px screen where Dp2Px gives 48px yields
                    // width 984 and height 984*60/343 = 172 after integer division.
                    int width = screenWidth - SysUtils.Dp2Px(activity, 16) * 2;
                    mIvBanner.getLayoutParams().height = width * 60 / 343;
                    GlideImageUtils.loadImageCorner(activity, cover, mIvBanner, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 8);
                    mIvBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bannerToDo(bannerImage);
                        }
                    });
                }
            }

            // isLogin == 1 selects the logged-in branch. Any other value is treated as logged out.
            if (mineBean.getIsLogin() == 1) {

                mItemUserTicket.setVisibility(View.VISIBLE);
                mItemAuthorTicket.setVisibility(View.VISIBLE);
                mViewAuthTicketLine.setVisibility(View.VISIBLE);

                // The same count is shown on both the user and author ticket rows with the "张"
                // suffix. A count of zero or less clears the right text instead.
                int ticketCount = mineBean.getTicketCount();
                if (ticketCount > 0) {
                    mItemUserTicket.setRightTextView(ticketCount + "张", 16, ContextCompat.getColor(activity, R.color.base_text_caption));
                    mItemAuthorTicket.setRightTextView(ticketCount + "张", 16, ContextCompat.getColor(activity, R.color.base_text_caption));
                } else {
                    mItemUserTicket.setRightTextView("", 16, ContextCompat.getColor(activity, R.color.base_text_caption));
                    mItemAuthorTicket.setRightTextView("", 16, ContextCompat.getColor(activity, R.color.base_text_caption));
                }

                final TicketListBean.ListBean lastTicket = mineBean.getLastTicket();
                // With no ticket or a ticket lacking an id, the divider line replaces the card.
                // The card and the divider are shown alternately.
                if (lastTicket == null || TextUtils.isEmpty(lastTicket.getId())) {
                    mViewUserTicketLine.setVisibility(View.VISIBLE);
                    mUserLeastTicketLayout.setVisibility(View.GONE);
                } else {
                    mLastTicketId = lastTicket.getId();
                    mViewUserTicketLine.setVisibility(View.GONE);
                    mUserLeastTicketLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(lastTicket.getPcLogo())) {
                        mTicketItemBinding.logoIv.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadImageNet(activity, lastTicket.getPcLogo(), mTicketItemBinding.logoIv);
                    } else {
                        mTicketItemBinding.logoIv.setVisibility(View.GONE);
                    }
                    //券信息
                    mTicketItemBinding.ticketTitle.setText(lastTicket.getTitle());
                    mTicketItemBinding.ticketInstruction.setText(lastTicket.getInstruction());
                    mTicketItemBinding.ticketExpiredDate.setText("有效期至" + lastTicket.getValid());
                    String face = lastTicket.getFace();
                    // The amount is built as "¥" plus face value, and the span covers only index 0
                    // to 1, so only the currency sign is set to 16dp. Example: face "20" gives
                    // "¥20", where "20" keeps the TextView's own size.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("¥").append(face);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
                    builder.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTicketItemBinding.ticketAmount.setText(builder);

                    String helpAmt = lastTicket.getHelpAmt();
                    // The expansion label is shown only for a non-empty amount other than the
                    // literal "0".
                    if (TextUtils.isEmpty(helpAmt) || "0".equals(helpAmt)) {
                        mTicketItemBinding.ticketHelpAmount.setVisibility(View.GONE);
                    } else {
                        mTicketItemBinding.ticketHelpAmount.setVisibility(View.VISIBLE);
                        mTicketItemBinding.ticketHelpAmount.setText("已膨胀" + lastTicket.getHelpAmt() + "元");
                    }
                    // Type 9 tickets use a separate status description field. The click handler
                    // below also branches on type 9.
                    if (lastTicket.getType() == 9) {
                        mTicketItemBinding.ticketStatusDesc.setText(lastTicket.getYlticket_status_desc());
                    } else {
                        mTicketItemBinding.ticketStatusDesc.setText(lastTicket.getStatus_desc());
                    }
                    // Failed tickets get the primary color for their status text, and the others
                    // use the caption color.
                    mTicketItemBinding.ticketStatusDesc.setTextColor(lastTicket.isFailed() ? ContextCompat.getColor(activity, R.color.base_primary) : ContextCompat.getColor(activity, R.color.base_text_caption));

                    mUserLeastTicketLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("ticket_id", lastTicket.getId());
                            // Type 9 opens the detail page directly. Other types first ask the
                            // presenter to check the coupon, and the answer arrives in
                            // checkCouponResult.
                            if (lastTicket.getType() == 9) {
                                //跳转加油券详情
                                ARouterUtils.navigation("/ticket/detail", bundle);
                            } else {
                                //信息券-调用接口判断是否过期，并跳转信息券详情
                                mPresenter.checkCoupon(lastTicket.getId());
                            }
                        }
                    });
                }

                // String concatenation converts the id values to text. The user id is saved under
                // the "USER" preferences so other screens can read it.
                author_id = mineBean.getAuthor_id() + "";
                String userId = mineBean.getId() + "";
                if (!TextUtils.isEmpty(userId)) {
                    SPUtils.getInstance("USER").put("USER_USER_ID", userId);
                }
                GlideImageUtils.loadImageRound(activity, mineBean.getAvatar(), mHeaderImage, GlideImageUtils.getPlaceholderUserImage(), GlideImageUtils.getPlaceholderUserImage());
                SPUtils.getInstance("USER").put("USER_PHONE", mineBean.getPhone());
                mNameTextView.setText(mineBean.getNickname());
                loginLayout.setVisibility(View.VISIBLE);
                noLoginLayout.setVisibility(View.GONE);
                isLogin = true;

                // Only accounts with an empty author_id get the mode toggle. Their show_mode "1"
                // means user mode and any other value means author mode. Accounts with an
                // author_id are forced into user mode with the toggle hidden and unbound.
                if (TextUtils.isEmpty(mineBean.getAuthor_id())) {
                    is_writer = mineBean.getIs_writer();
                    tvChangeUserInfo.setVisibility(View.VISIBLE);
                    tvChangeUserInfo.setOnClickListener(this);
                    if ("1".equals(mineBean.getShow_mode())) {
                        isAuthorInfo = false;
                    } else {
                        isAuthorInfo = true;
                    }
                    //创作中心数据
                    MineBean.MyPublishData publish_data = mineBean.getPublish_data();
                    // Creation-center counts are only refreshed when publish data is present,
                    // otherwise the previous texts stay.
                    if (publish_data != null) {

                        mTvTextNum.setText(StringNullUtils.getNum(publish_data.getCnt_news()));
                        mTvVideoNum.setText(StringNullUtils.getNum(publish_data.getCnt_long_video()));
                        mTvSmailVideoNum.setText(StringNullUtils.getNum(publish_data.getCnt_video()));
                        mTvVideoDes.setText(StringNullUtils.getString(publish_data.getDesc()));
                    }
                } else {
                    tvChangeUserInfo.setVisibility(View.GONE);
                    tvChangeUserInfo.setOnClickListener(null);
                    isAuthorInfo = false;
                }

                // Runs after isAuthorInfo is settled so the user or author panel matches the mode
                // just decided.
                changeUserInfo();

            } else {

                // The logged-out state hides every ticket view and the mode toggle, resets mode
                // and invite, and forces the user panel back on. This means a previous logged-in
                // load leaves nothing author-specific visible.
                mItemUserTicket.setVisibility(View.GONE);
                mViewUserTicketLine.setVisibility(View.GONE);
                mUserLeastTicketLayout.setVisibility(View.GONE);
                mItemAuthorTicket.setVisibility(View.GONE);
                mViewAuthTicketLine.setVisibility(View.GONE);

                loginLayout.setVisibility(View.GONE);
                noLoginLayout.setVisibility(View.VISIBLE);
                authorInvite = null;
                tvChangeUserInfo.setVisibility(View.GONE);
                tvChangeUserInfo.setOnClickListener(null);
                isAuthorInfo = false;
                llUserInfo.setVisibility(View.VISIBLE);
                llAuthorInfo.setVisibility(View.GONE);

                unLogin();
            }
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void checkCouponResult(CouponCheckBean checkBean) {
        // Type 1 means expired and opens the withdrawal page for the coupon id. Type 0 shows the
        // QR popup, or a toast when the picture coupon number is empty. A null bean or info does
        // nothing.
        if (checkBean != null && checkBean.getInfo() != null) {

            //0判断不过期：1判断过期
            int type = checkBean.getType();

            CouponCheckBean.InfoBean info = checkBean.getInfo();
            //过期调过期页面，否则要弹二维码弹窗
            if (type == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("ticket_id", info.getId());
                ARouterUtils.navigation("/ticket/withdrawal", bundle);
            } else {
                if (TextUtils.isEmpty(info.getPic_coupon_no())) {
                    BaseToast.showRoundRectToast("券码错误！！！");
                } else {
                    WithdrawUnablePopup.ShareDataBean shareDataBean = new WithdrawUnablePopup.ShareDataBean(info.getPic_coupon_no(), info.getPcLogo(), info.getUser_phone(), info.getCoupon_no(), info.getTitle());
                    new XPopup.Builder(activity)
                            .asCustom(new WithdrawUnablePopup(activity, shareDataBean))
                            .show();
                }
            }
        }
    }

    @Override
    public void setShowModeSuc(SetShowModeBean setShowModeBean) {
        // After the server accepts a new mode, the page is reloaded so that isAuthorInfo and the
        // panels follow the server's show_mode, not a local flip.
        ViewLoading.dismiss(activity);
        requestApi();
    }

    @Override
    public void showNetWorkFailedStatus(String failMsg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void setShowModeFiale(String message) {
        // On failure the loading dialog is closed and no local mode state changes, so the toggle
        // keeps its current text.
        ToastUtils.showShort(message);
        ViewLoading.dismiss(activity);

    }

    @Override
    public void dismissLoading() {
        // Ends both the status loading view and any running pull-to-refresh animation, so it
        // serves both the first load and a pull-to-refresh.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }

        //隐藏下拉刷新
        swipeRefreshLayout.finishRefresh();
    }

    @Override
    protected void requestApi() {
        mPresenter.handleMyIndex();
    }

    public void rStart(){
        // Same request as requestApi. The pull-to-refresh listener uses it.
        mPresenter.handleMyIndex();
    }

    @Override
    public void initView(View view) {

        View llTitleLayout = view.findViewById(R.id.ll_title_layout);
        // Pads the title bar by the status bar height because the status bar is made translucent
        // when the page becomes visible, and content would otherwise sit under it.
        llTitleLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            // Without a connection no request is made, and the refresh indicator is closed after a
            // 500 ms delay.
            if (NetworkUtils.isConnected()) {
                rStart();
            } else {
                swipeRefreshLayout.finishRefresh(500);
            }
        });

        loginLayout = view.findViewById(R.id.loginLayout);
        mHeaderImage = view.findViewById(R.id.mHeaderImage);
        mNameTextView = view.findViewById(R.id.mNameTextView);
        //未登录样式
        noLoginLayout = view.findViewById(R.id.noLoginLayout);
        mNoLoginHeaderImage = view.findViewById(R.id.mNoLoginHeaderImage);
        mLoginTextView = view.findViewById(R.id.mLoginTextView);

        tvChangeUserInfo = view.findViewById(R.id.tv_change_user_info);

        tvHasPublishNum = view.findViewById(R.id.tv_haspublish_num);
        tvWillPublishNum = view.findViewById(R.id.tv_will_begin_num);
        tvLivePeople = view.findViewById(R.id.tv_live_peoples);
        tvCreateLive = view.findViewById(R.id.tv_create_live);
        llAuthorInfo = view.findViewById(R.id.ll_author_info);
        llUserInfo = view.findViewById(R.id.ll_user_info);
        llHasPublishLive = view.findViewById(R.id.ll_haspublish);
        llWillBeginLive = view.findViewById(R.id.ll_will_begin);
        llMylive = view.findViewById(R.id.ll_mylive);
        llCreateCenter = view.findViewById(R.id.ll_create_center);
        llOpenLive = view.findViewById(R.id.ll_open_live);
        rlCloseLive = view.findViewById(R.id.rl_close_openlive);

        mIvBanner = view.findViewById(R.id.iv_banner);

        mTvTextNum = view.findViewById(R.id.tv_reate_text_num);
        mTvVideoNum = view.findViewById(R.id.tv_reate_video_num);
        mTvSmailVideoNum = view.findViewById(R.id.tv_create_smail_video_num);
        mTvVideoDes = view.findViewById(R.id.tv_video_t);


        //浏览历史
        mItems0 = view.findViewById(R.id.mItems0);
        //消息中心
        mItems1 = view.findViewById(R.id.mItems1);
        //关注列表
        mItems2 = view.findViewById(R.id.mItems2);
        //我的收藏
        mItems3 = view.findViewById(R.id.mItems3);
        //设置
        mItems4 = view.findViewById(R.id.mItems4);
        //设置
        mItems9 = view.findViewById(R.id.mItems9);
        //我的足迹
        mItems5 = view.findViewById(R.id.mItems5);
        //我参加的活动
        mItems6 = view.findViewById(R.id.mItems6);
        //潮主直播连接管理
        mItems7 = view.findViewById(R.id.mItems7);
        //自动发布的预告
        mItems8 = view.findViewById(R.id.mItems8);
        //个人主页
        mItems10 = view.findViewById(R.id.mItems10);

        mItemUserTicket = view.findViewById(R.id.item_user_ticket);
        mViewUserTicketLine = view.findViewById(R.id.view_user_ticket_line);
        mViewAuthTicketLine = view.findViewById(R.id.view_author_ticket_line);
        mItemAuthorTicket = view.findViewById(R.id.item_author_ticket);
        mUserLeastTicketLayout = view.findViewById(R.id.least_ticket_layout);
        // The latest-ticket card is an existing view bound to the generated binding, so the
        // binding's fields refer to children of that same card.
        mUserLeastTicketLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_bg_label_gray_8));
        mTicketItemBinding = TicketListItemContentLayoutBinding.bind(mUserLeastTicketLayout);


        mTvCreateCenterAll = view.findViewById(R.id.tv_create_center_all);
        mCreateZ = view.findViewById(R.id.tv_create_z);
        glLine = view.findViewById(R.id.view_gltab_line);

        mRlMessage = view.findViewById(R.id.rl_message);
        mIvMessagePoint = view.findViewById(R.id.iv_message_point);
    }

    //单次点击事件
    @Override
    public void onClick(View view) {
        // Entries marked with an isLogin check open the login flow and return early for logged-out
        // users. The other entries navigate without checking.
        Bundle bundle;
        switch (view.getId()) {
            case R.id.loginLayout://已登录用户
                // These navigations carry request codes so the result is delivered through the
                // host activity.
                ARouterUtils.navigation("/my/base", null, activity, TO_MYBASE);
                break;
            case R.id.mLoginTextView://登录按钮
                RouterHelper.startLogin(activity, null);
                break;
            case R.id.mItems0://浏览历史
                ARouterUtils.navigation("/index/history");
                break;
            case R.id.mItems1://消息中心
                if (!isLogin) {
                    RouterHelper.startLogin(activity, null);
                    return;
                }
                ARouterUtils.navigation("/my/message");
                break;
            case R.id.mItems2://关注列表
                if (!isLogin) {
                    RouterHelper.startLogin(activity, null);
                    return;
                }
                ARouterUtils.navigation("/my/follow");
                break;
            case R.id.mItems3://我的收藏
                if (!isLogin) {
                    RouterHelper.startLogin(activity, null);
                    return;
                }
                ARouterUtils.navigation("/my/favorite");
                break;
            case R.id.mItems4://设置
                bundle = new Bundle();
                // Both settings entries pass the current login state to the settings page under
                // "isLogin".
                bundle.putBoolean("isLogin", isLogin);
                ARouterUtils.navigation("/my/setting",bundle, activity, TO_SETTING);
                break;
            case R.id.mItems9://设置
                bundle = new Bundle();
                bundle.putBoolean("isLogin", isLogin);
                ARouterUtils.navigation("/my/setting",bundle, activity, TO_SETTING);
                break;
            case R.id.mItems5://我的足迹
                ARouterUtils.navigation("/my/star");
                break;
            case R.id.mItems6://我参加的活动
                if (!isLogin) {
                    RouterHelper.startLogin(activity, null);
                    return;
                }
                ARouterUtils.navigation("/index/my/join/activity");
                break;
            case R.id.mItems7://潮主直播连接管理
                ARouterUtils.navigation("/my/livetab");

                break;
            case R.id.mItems8://自动发布的预告
                Log.i("TAG", "自动发布的预告->下版再做");

                break;

            case R.id.tv_change_user_info:
                // Sends the mode request. The panel changes only after setShowModeSuc reloads the
                // page.
                changeModel();
                break;

            case R.id.ll_haspublish:
                ARouterUtils.navigation("/all/live", new Bundle());

                break;

            case R.id.ll_will_begin:
                ARouterUtils.navigation("/manage/live");

                break;
            case R.id.tv_create_live:

                bundle = new Bundle();
                bundle.putString("id", "");
                ARouterUtils.navigation("/create/live", bundle);
                break;

            case R.id.ll_open_live://发布直播预告权限
                ARouterUtils.navigation("/my/openlive", null, activity, R.anim.slide_in_bottom, R.anim.hold);

                break;
            case R.id.rl_close_openlive:
                //弹框提示开放直播权限
                new MsgDialog.Builder()
                        .setMsg("发布直播预告权限?")
                        .setTitle("关闭后可以去设置中心开启")
                        .setPositiveStr("我知道了")
                        .setOnConfirmClickLisener(dialog -> {
                            // Storing "1" under LIVE_FLAG persists the dismissal. changeUserInfo
                            // reads this flag and keeps the open-live row hidden on every later
                            // load.
                            SPUtils.getInstance("LIVE_FLAG").put("USER_OPEN_LIVE_FLAG", "1");
                            llOpenLive.setVisibility(View.GONE);
                            dialog.dismiss();
                        }).build(activity).showConfirmOnly();
                break;
            case R.id.tv_create_center_all://跳到创作中心

                // Requires the writer flag "1" and a non-null invite, which only author mode
                // provides. Otherwise the click does nothing.
                if ("1".equals(is_writer) && authorInvite != null) {
                    ARouterUtils.navigation("/my/creavicecenter");

                }
                break;

            case R.id.mItems10:
                bundle = new Bundle();
                bundle.putString("authorId", author_id);
                ARouterUtils.navigation("/my/mainpage", bundle);
                break;
            case R.id.item_user_ticket:
            // Both ticket rows open the same ticket list.
            case R.id.item_author_ticket:
                ARouterUtils.navigation("/ticket/list");
                break;
            case R.id.rl_message:
                if (!isLogin) {
                    RouterHelper.startLogin(activity, null);
                    return;
                }
                ARouterUtils.navigation("/my/pushmessage");
                break;
        }
    }

    private void bannerToDo(MineBean.BannerImage bean) {
        String live_id = bean.getLive_id();
        final String title = bean.getTitle();
        final String url = bean.getUrl();
        // An empty live id or "0" opens the banner URL in the web view with its title. Any other
        // id opens the live detail page with pageType 1 and a null "bean" extra.
        if (TextUtils.isEmpty(live_id) || "0".equals(live_id)) {
            ARouter.getInstance()
                    .build("/base/webview")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", 1);
            bundle.putString("detailId", live_id);
            bundle.putSerializable("bean", null);
            ARouterUtils.navigation("/live/detail", bundle);
        }
    }

    /**
     * 切换用户和作者模式
     */
    private void changeModel() {
        ViewLoading.show(activity, "正在切换...");
        // Requests the opposite of the current mode: from author mode it sends "1" (user), and
        // from user mode it sends "2". This matches myIndexSuc, where show_mode "1" means user
        // mode.
        String mode = isAuthorInfo ? "1" : "2";
        mPresenter.setShowMode(mode);
    }

    /**
     * Reads mineBean directly, so it must only run after a non-null bean is stored. myIndexSuc
     * only calls it in the logged-in branch.
     */
    private void changeUserInfo() {

        if (isAuthorInfo) {//作者模式
            tvChangeUserInfo.setText("切换为用户模式");
            llAuthorInfo.setVisibility(View.VISIBLE);
            llUserInfo.setVisibility(View.GONE);
            // Author avatar and nickname are saved to preferences only when the bean carries an
            // invite object.
            authorInvite = mineBean.getAuthor_invite();
            if (mineBean.getAuthor_invite() != null) {
                SPUtils.getInstance("USER").put("USER_AUTHOR_AVATAR", mineBean.getAvatar());
                SPUtils.getInstance("USER").put("USER_AUTHOR_NICK_NAME", mineBean.getNickname());
            }

            // is_live "1" shows the live management row, its divider and the live stats. The row's
            // right text reads "未设置" unless MyPlatIsSet is "1".
            if ("1".equals(mineBean.getIs_live())) {//潮主 mine
                mItems7.setVisibility(View.VISIBLE);
                glLine.setVisibility(View.VISIBLE);
                if (mineBean.getLive_data() != null) {
                    tvHasPublishNum.setText(StringNullUtils.getNum(mineBean.getLive_data().getCountAllAnc()));
                    tvWillPublishNum.setText(StringNullUtils.getNum(mineBean.getLive_data().getCountToBeginAnc()));
                    String liveDesc = StringNullUtils.getString(mineBean.getLive_data().getLiveDesc());
                    tvLivePeople.setText(liveDesc);
                    if ("1".equals(mineBean.getLive_data().getMyPlatIsSet())) {
                        mItems7.setRightTextView("", 16, Color.parseColor("#FF434F"));
                    } else {
                        mItems7.setRightTextView("未设置", 16, Color.parseColor("#FF434F"));
                    }
                }
            } else {
                mItems7.setVisibility(View.GONE);
                glLine.setVisibility(View.GONE);
            }

            // The create-center block needs both the writer flag and the writer open flag to be
            // "1".
            if ("1".equals(mineBean.getIs_writer()) && "1".equals(mineBean.getWriter_open_flag())) {//作者
                llCreateCenter.setVisibility(View.VISIBLE);
            } else {
                llCreateCenter.setVisibility(View.GONE);
            }
            if ("1".equals(mineBean.getIs_live()) && "1".equals(mineBean.getLive_open_flag())) {//已经开启直播
                llMylive.setVisibility(View.VISIBLE);
            } else {
                llMylive.setVisibility(View.GONE);
            }

            String openLiveFlag = SPUtils.getInstance("LIVE_FLAG").getString("USER_OPEN_LIVE_FLAG", "0");
            // The open-live prompt appears only for non-live accounts ("0") that have not
            // dismissed it. Its stored flag defaults to "0" until the dismissal dialog saves "1".
            if ("0".equals(mineBean.getIs_live()) && "0".equals(openLiveFlag)) {
                llOpenLive.setVisibility(View.VISIBLE);
            } else {
                llOpenLive.setVisibility(View.GONE);
            }
        } else {//用户模式
            tvChangeUserInfo.setText("切换为作者模式");
            llUserInfo.setVisibility(View.VISIBLE);
            llAuthorInfo.setVisibility(View.GONE);
            // Clearing the invite in user mode disables the create-center click until author mode
            // is loaded again.
            authorInvite = null;
        }

    }

    @Override
    public void initListener() {


        // Starts the message count request when listeners are set up. Code 37 of the EventBus
        // handler later turns the count into the red dot.
        MessageHintHelper.getInstance().getMessageCount(activity);

        // The mode toggle is not registered here. myIndexSuc binds or unbinds it depending on
        // whether the account has an author_id.
        loginLayout.setOnClickListener(this);
        mLoginTextView.setOnClickListener(this);
        mItems6.setOnClickListener(this);
        mItems0.setOnClickListener(this);
        mItems1.setOnClickListener(this);
        mItems2.setOnClickListener(this);
        mItems3.setOnClickListener(this);
        mItems4.setOnClickListener(this);
        mItems9.setOnClickListener(this);
        mItems5.setOnClickListener(this);

        mTvCreateCenterAll.setOnClickListener(this);
        mCreateZ.setOnClickListener(this);

        mItems7.setOnClickListener(this);
        mItems8.setOnClickListener(this);

        llHasPublishLive.setOnClickListener(this);
        llWillBeginLive.setOnClickListener(this);
        tvCreateLive.setOnClickListener(this);
        llOpenLive.setOnClickListener(this);
        rlCloseLive.setOnClickListener(this);
        mItems10.setOnClickListener(this);
        mItemUserTicket.setOnClickListener(this);
        mItemAuthorTicket.setOnClickListener(this);

        mRlMessage.setOnClickListener(this);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        com.lanvitor.apps.roadc.networklib.network.LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // First data load happens lazily here, not in initData, which is left empty.
        requestApi();
    }

    @Override
    public void initData() {

    }

    /**
     * Set true only in the logged-in branch of myIndexSuc and false in unLogin. onClick gates
     * several entries on it.
     */
    private boolean isLogin = false;
    private MineBean mineBean;

    private void unLogin() {
        GlideImageUtils.loadImageRound(activity, R.drawable.icon_place_user, mNoLoginHeaderImage);

        isLogin = false;
    }

    //EventBus********************************************
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThreadLoginSuccess(EventMessage msg) {
        if (msg.getCode() == 1) {
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (msg.getCode() == 36) {//创建潮直播
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (msg.getCode() == 37) {//收到评论、公告消息
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
                // The red dot depends on the sum of stored reaction and notice counts. Example: 2
                // reactions and 0 notices give 2, so the dot shows, while 0 and 0 hide it.
                int count_erroe = SPUtils.getInstance("USER").getInt("REACT_COUNT", 0) + SPUtils.getInstance("USER").getInt("NOTICE_COUNT", 0);
                if (count_erroe > 0) {
                    mIvMessagePoint.setVisibility(View.VISIBLE);
                } else {
                    mIvMessagePoint.setVisibility(View.GONE);
                }
            }
        }  else if (msg.getCode() == 39) {//编辑订阅
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (msg.getCode() == 42) {//我的-发布直播后，刷新管理按钮显示
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (msg.getCode() == 43) {//我的-用户中心-潮主直播管理
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (msg.getCode() == 44) {//我的-创建创作中心成功
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (msg.getCode() == 34) {
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
                // Code 34 requests mode "2" (author) directly. Its success callback then reloads
                // the page into that mode.
                mPresenter.setShowMode("2");
            }
        } else if (msg.getCode() == 47) {//我的-实名认证
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (msg.getCode() == 48) {//我的-是否设置密码
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (msg.getCode() == 51) {//充值成功
            if (TextUtils.equals(msg.getFlag(), "mes_success")) {
                // A recharge event triggers a reload only when its payload is a String equal to
                // the ticket shown in the card. A null mLastTicketId never matches.
                if (msg.getEvent() instanceof String) {
                    String ticketId = (String) msg.getEvent();
                    if (ticketId != null && ticketId.equals(mLastTicketId)) {
                        requestApi();
                    }
                }
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the status bar is reset to translucent with dark icons
        // to match the padded title bar.
        if (!hidden) {
            if (null != activity) {
                YiLuStatusBarHelper.translucent(activity, 0);
                YiLuStatusBarHelper.setStatusBarDarkMode(activity);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);


        // The same status bar reset is applied when a pager reports this page as visible, which
        // covers hosts that use visibility hints instead of hide and show.
        if (isVisibleToUser) {
            android.util.Log.e("StatusBarFragment2", "setUserVisibleHint1");
            if (null != activity) {
                YiLuStatusBarHelper.translucent(activity, 0);
                YiLuStatusBarHelper.setStatusBarDarkMode(activity);
            }
        }

    }
    @Override
    public void onDestroyView() {
        // Dropping the binding after the view is destroyed stops it from holding the old view
        // tree.
        super.onDestroyView();

        //避免内存泄漏
        mTicketItemBinding = null;
    }

    // 本地相册选取
    private void callGallery(final int requestCode) {

        // The picker opens only after the write permission is granted, and a denial does nothing.
        // Results come back through forResult with the given request code.
        PermissionUtils.checkWritePermissionsRequest(getActivity(), new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context context) {

                int screenWidth = ScreenUtils.getScreenWidth();
                Matisse.from(getActivity())
                        .choose(MimeType.ofAll())
                        .maxSelectablePerMediaType(9, 1)
                        // 图片选择和拍照是否同时显示
                        .capture(false)
                        .theme(R.style.common)

                        .countable(true)
                        .gridExpectedSize(screenWidth / 4)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .setOnSelectedListener((uriList, pathList) -> {
                            LogUtils.e("onSelected", "onSelected: pathList=" + pathList);
                        })
                        .setOnCheckedListener(isChecked -> {
                            LogUtils.e("isChecked", "onCheck: isChecked=" + isChecked);
                        })

                        .thumbnailScale(0.85f)
                        .maxOriginalSize(1)
                        // 是否原始图
                        .originalEnable(false)
                        // 主题
                        .theme(R.style.Matisse_Zhihu)
                        // 引入
                        .imageEngine(new MyGlideEngine())
                        .forResult(requestCode);

            }

            @Override
            public void onPermissionDenied(Context context, int requestCode) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("DaLong", "哈哈哈哈哈哈哈");
    }

    //选择结果
    public void onSelectImage(Intent data) {
        // Reads the picked URIs and paths from the result Intent. The "type" extra then picks the
        // branch: 2 for video, 1 for images, and any other value does nothing.
        ArrayList<Uri> uris = (ArrayList<Uri>) Matisse.obtainResult(data);
        List<String> paths = Matisse.obtainPathResult(data);
        int type = data.getIntExtra("type", 0);
        if (type == 2) {
            // An empty or missing path list returns before any MediaPlayer is created.
            if (paths == null || paths.size() < 1) {
                return;
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(paths.get(0));
                mediaPlayer.prepare(); // might be optional
                long duration = mediaPlayer.getDuration();

                // Accepted videos last more than 10 s and at most 120 s. For example, 10000 ms is
                // rejected, 120000 ms is accepted and 120001 ms is rejected.
                if (duration > 2 * 60 * 1000 || duration <= 10 * 1000) {
                    DialogUtils.showChooseVideoDialog(activity, "小视频时长为10-120秒之间，请选择合理时长视频", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    }, false);
                    return;
                }
                // Only the first picked video's URI is forwarded to the short-video upload page.
                ARouter.getInstance().
                        build("/upload/short_video")
                        .withString("videoUri", uris.get(0).toString())
                        .navigation(activity);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Release runs in finally, so the player is freed after a rejection return, a
                // successful navigation or an IOException.
                mediaPlayer.release();
            }
        } else if (type == 1) {
            com.lanvitor.apps.roadc.networklib.network.LogUtils.i("DaLong", "图片");
            Bundle bundle = new Bundle();
            // All picked image URIs are passed as a parcelable list to the post creation page,
            // which opens with a slide-in animation.
            bundle.putParcelableArrayList("imgUriList", uris);
            ARouterUtils.navigation("/create/post", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
        }
    }
}
