/*
 * Shows the detail page of one live broadcast, picked by an id from the fragment arguments, and
 * lets the user follow its author, book a reminder, copy platform text, save platform QR images
 * and open related car series. A detail request goes through the presenter on lazy init, when the
 * countdown ends and on some bus events. getDetailSuc rebuilds every section from the returned
 * bean and wires click listeners that capture that bean. Follow and reservation results come back
 * through attentionLiveAuthorSuc and addReservationSuc, which repaint their buttons. State shared
 * across calls is the author id and follow flag from the last bean, plus one countdown timer that
 * is cancelled before each rebuild and when the view is destroyed.
 */
package com.lanvitor.apps.roadc.fragment.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.live.LiveDetailPlatformsAdapter;
import com.lanvitor.apps.roadc.adapter.live.RelevantCarSeriesAdapter;
import com.lanvitor.apps.roadc.adapter.live.RelevantCarSeriesIndicatorAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.AttentionAttSellerBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.live.IndicatorSelectBean;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.bean.live.LiveTabBean;
import com.lanvitor.apps.roadc.bean.live.LiveTagListBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.UserLiveDetailContract;
import com.lanvitor.apps.roadc.interfaces.presenter.UserLiveDetailPresenterImpl;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.FileSaveUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.location.MsgDialog;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.ExpandableTextView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of UserLiveDetailContract with LiveListBean as the detail type; the
 * presenter is built in createPresenter and reached through mPresenter.
 */
public class UserLiveDetailFragment extends BaseStateMVPFragment<UserLiveDetailContract.IUserLiveDetailView, UserLiveDetailPresenterImpl> implements UserLiveDetailContract.IUserLiveDetailView<LiveListBean> {

    /**
     * Stores the live id under the key "id", which setArguments and onCreate read back into the id
     * field; a null id is stored as given and later passed to getDetail unchanged.
     */
    public static UserLiveDetailFragment getInstance(String id) {
        UserLiveDetailFragment fragment = new UserLiveDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns second-based start timestamps into zero-padded month and day plus 24-hour hour:minute,
     * using the China locale and the device time zone; the cover overlay and the start-time label
     * both use it.
     */
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Author id as text from the last loaded bean; it stays null until the first detail arrives,
     * and until then doAttention does nothing.
     */
    private String mAuthor_id;
    /**
     * Live id from the arguments, sent with every detail and reservation request.
     */
    private String id;


    private ImageView mLiveImgIv;
    private View mChooseTabLayout;
    private RecyclerView mChooseTabiconRv;
    private ImageView mAvatarsIv;
    private ImageView mAvatarsCoverIv;
    private TextView mTitleNameTv;
    private TextView mTitleStartTimeTv;
    private View mResidueTimeLayout;
    private TextView mStartTimeTv;
    private TextView mResidueTimeStatusTv;
    private TextView mResidueTime1Tv;
    private TextView mResidueTimeSep1Tv;
    private TextView mResidueTime2Tv;
    private TextView mResidueTimeSep2Tv;
    private TextView mResidueTime3Tv;
    private TextView mResidueDayTv;
    private TextView mTimeDayUnitTv;
    private TextView mFollowerNumTv;
    private TextView mLiveTitleAndAuditStatusTv;
    private ImageView mAvatarsSmallIv;
    private TextView mAuthorNameTv;
    private TextView mAuthorDescTv;
    private TextView mLiveDescTitleTv;
    private ExpandableTextView mLiveDescTv;
    private RecyclerView mTagsRv;
    private RecyclerView mPlatformsRv;
    private TextView mRelevantCarSeriesTitle;
    private RecyclerView mRelevantCarSeriesRv;
    /**
     * Follow flag from the bean or from the last follow result; 1 is drawn as followed and any
     * other value as not followed.
     */
    private int mAuthor_attention;
    private SuperTextView mFollowButton;
    private SuperTextView mRemindButton;

    private RecyclerView mRelevantCarSeriesIndicatorRv;
    private RelevantCarSeriesIndicatorAdapter mRelevantCarSeriesIndicatorAdapter;
    /**
     * One selection entry per related car series, index-aligned with the series list; rebuilt on
     * each detail load and updated by the scroll listener.
     */
    private List<IndicatorSelectBean> mIndicatorSelectBeans;
    private LinearLayoutManager mRelevantCarSeriesLayoutManager;
    /**
     * At most one countdown runs; it is cancelled and cleared before each rebuild and in
     * onDestroyView.
     */
    private CountDownTimer mCountDownTimer;

    public UserLiveDetailFragment() {
        mSimpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id again at creation so the field matches the arguments the fragment holds;
        // with no bundle the id keeps its current value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
        }
    }

    @Override
    public void setArguments(Bundle bundles) {
        super.setArguments(bundles);
        // Caching the id here too makes it available as soon as arguments are set, before onCreate
        // runs.
        if (bundles != null) {
            id = bundles.getString("id");
        }
    }

    @Override
    protected UserLiveDetailPresenterImpl createPresenter() {
        // The presenter gets this fragment only through a WeakReference.
        return new UserLiveDetailPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Asks for event bus registration so onMainThreadPsSuccess can receive reload events.
        return true;
    }

    @Override
    protected void requestApi() {
        // Single entry point for loading the detail; onLazyInitView, the countdown's onFinish and
        // onMainThreadPsSuccess all call it.
        mPresenter.getDetail(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_live_detail_layout;
    }

    @Override
    public void initView(View view) {
        // Only looks up views and sets list flags; content, adapters and most layout managers are
        // set later in getDetailSuc, so nothing here depends on loaded data.
        mLiveImgIv = view.findViewById(R.id.iv_live_img);
        mAvatarsIv = view.findViewById(R.id.iv_avatars);
        mAvatarsCoverIv = view.findViewById(R.id.iv_avatars_cover);
        mTitleNameTv = view.findViewById(R.id.tv_title_name);
        mTitleStartTimeTv = view.findViewById(R.id.tv_title_start_time);
        mChooseTabLayout = view.findViewById(R.id.ll_choose_tab);
        mChooseTabiconRv = view.findViewById(R.id.recyclerview_choose_tab);
        mResidueTimeLayout = view.findViewById(R.id.ll_time_residue);
        mStartTimeTv = view.findViewById(R.id.tv_time_time);
        mResidueTimeStatusTv = view.findViewById(R.id.tv_residue_status);
        mResidueTime1Tv = view.findViewById(R.id.tv_residue_time1);
        mResidueTimeSep1Tv = view.findViewById(R.id.tv_residue_sep1);
        mResidueTime2Tv = view.findViewById(R.id.tv_residue_time2);
        mResidueTimeSep2Tv = view.findViewById(R.id.tv_residue_sep2);
        mResidueTime3Tv = view.findViewById(R.id.tv_residue_time3);
        mResidueDayTv = view.findViewById(R.id.tv_residue_day);
        mTimeDayUnitTv = view.findViewById(R.id.tv_time_day_unit);
        mFollowerNumTv = view.findViewById(R.id.tv_follower_num);
        mLiveTitleAndAuditStatusTv = view.findViewById(R.id.tv_live_title_and_audit_status);

        mAvatarsSmallIv = view.findViewById(R.id.iv_avatars_small);
        mAuthorNameTv = view.findViewById(R.id.tv_author_name);
        mAuthorDescTv = view.findViewById(R.id.tv_author_desc);

        mLiveDescTitleTv = view.findViewById(R.id.tv_live_desc_title);
        mLiveDescTv = view.findViewById(R.id.tv_live_desc);
        mTagsRv = view.findViewById(R.id.recycler_view_tags);
        mPlatformsRv = view.findViewById(R.id.recycler_view_platforms);
        mRelevantCarSeriesTitle = view.findViewById(R.id.tv_relevant_car_series_title);
        mRelevantCarSeriesRv = view.findViewById(R.id.recycler_view_relevant_car_series);

        mRelevantCarSeriesIndicatorRv = view.findViewById(R.id.recycler_view_relevant_car_series_indicator);
        mFollowButton = view.findViewById(R.id.tv_folLow);
        mRemindButton = view.findViewById(R.id.tv_remind);

        // Nested scrolling is turned off so these lists do not pass nested scroll to a parent, and
        // fixed size tells RecyclerView that adapter changes do not change its own size.
        mPlatformsRv.setHasFixedSize(true);
        mPlatformsRv.setNestedScrollingEnabled(false);
        mRelevantCarSeriesRv.setHasFixedSize(true);
        mRelevantCarSeriesRv.setNestedScrollingEnabled(false);
        mRelevantCarSeriesIndicatorRv.setHasFixedSize(true);
        mRelevantCarSeriesIndicatorRv.setNestedScrollingEnabled(false);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first detail load happens here, when lazy init fires, not in initData.
        requestApi();
    }

    private void doAttention() {
        // Before any detail has loaded there is no author to follow, so the click is ignored.
        if (TextUtils.isEmpty(mAuthor_id)) {
            return;
        }
        // Unfollowing asks for confirmation first, while following goes straight through; both
        // paths make the same presenter call, and the new state comes back in
        // attentionLiveAuthorSuc.
        if (mAuthor_attention == 1) {
            MsgDialog builder = new MsgDialog.Builder()
                    .setMsg("确定不再关注?")
                    .setTitle("提示")
                    .setPositiveStr("确定")
                    .setNegativeStr("取消")
                    .setOnConfirmClickLisener(dialog -> {
                        mPresenter.attentionLiveAuthor(mAuthor_id);
                        dialog.dismiss();
                    })
                    .setOnNegativeClickLisener(Dialog::dismiss)
                    .build(activity);
            builder.show();
        } else {
            mPresenter.attentionLiveAuthor(mAuthor_id);
        }
    }

    @Override
    public void getDetailSuc(LiveListBean pBean) {
        // The content view is shown even for a null bean; the empty-data state below then replaces
        // it.
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
        if (pBean != null) {
            // Author id and follow flag are kept in fields because doAttention and
            // attentionLiveAuthorSuc read them after this method returns.
            mAuthor_id = String.valueOf(pBean.getAuthor_id());
            mAuthor_attention = pBean.getAuthor_attention();
            // Followed uses the line colour fill with hint-coloured text; not followed uses the
            // indicator colour fill with white text.
            mFollowButton.setSolid(mAuthor_attention == 1 ? ContextCompat.getColor(activity, R.color.base_line_c) : ContextCompat.getColor(activity, R.color.base_tab_indicator));
            mFollowButton.setTextColor(mAuthor_attention == 1 ? ContextCompat.getColor(activity, R.color.base_text_hint) : ContextCompat.getColor(activity, R.color.white));
            mFollowButton.setText(mAuthor_attention == 1 ? "已关注" : "关注");
            mFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doAttention();
                }
            });

            // php_status is compared as a string; going by the time-block labels below, "3" counts
            // down to the start, "4" shows live and "5" shows ended.
            String php_status = pBean.getPhp_status();
            int is_reservation = pBean.getIs_reservation();//是否预约	0 未预约	1 已预约
            int is_reservation_next = pBean.getIs_reservation_next();//是否预约下一场  0 未预约	1 已预约
            // The remind button has three looks: reserve this broadcast when status is "3" and it
            // is not reserved; reserve the next one when status is "4" or "5" and the next is not
            // reserved; and the booked look for every other combination, including other status
            // values.
            if ("3".equals(php_status) && is_reservation == 0) {
                mRemindButton.setText("提醒我");
                mRemindButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                mRemindButton.setSolid(ContextCompat.getColor(activity, R.color.base_tab_indicator));
                mRemindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isLoginedIn()) {
                            // Type 0 is the plain reservation case in addReservationSuc; if no
                            // token is stored, isLoginedIn opens the login page and nothing is
                            // sent.
                            mPresenter.addReservation(id, mAuthor_id, 0, pBean.getLive_start_time());
                        }

                    }
                });
            } else if (("4".equals(php_status) || "5".equals(php_status)) && is_reservation_next == 0) {
                mRemindButton.setText("预约下一场");
                mRemindButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                mRemindButton.setSolid(ContextCompat.getColor(activity, R.color.base_tab_indicator));
                mRemindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isLoginedIn()) {
                            // Type 1 asks for the next broadcast; addReservationSuc shows the
                            // next-broadcast toast for it and skips the bus post.
                            mPresenter.addReservation(id, mAuthor_id, 1, pBean.getLive_start_time());
                        }

                    }
                });
            } else {
                mRemindButton.setText("已预约");
                // The 80 and 1A alpha prefixes give translucent text and fill from the same red
                // base; addReservationSuc sets the same look.
                mRemindButton.setTextColor(Color.parseColor("#80FF434F"));
                mRemindButton.setSolid(Color.parseColor("#1AFF434F"));
                mRemindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseToast.showRoundRectToast("当前已预约");
                    }
                });
            }

            // Without a cover image, the avatar is loaded into the cover view and an overlay of
            // avatar, title and start time is shown; with a cover image the overlay is hidden.
            if (TextUtils.isEmpty(pBean.getLive_img_url())) {
                GlideImageUtils.roundGSMH(activity, pBean.getAvatar(), mLiveImgIv);
                mAvatarsIv.setVisibility(View.VISIBLE);
                mAvatarsCoverIv.setVisibility(View.VISIBLE);
                mTitleNameTv.setVisibility(View.VISIBLE);
                mTitleStartTimeTv.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageRound(activity, pBean.getAvatar(), mAvatarsIv);
                mTitleNameTv.setText(pBean.getLive_title());
                try {
                    // The start time is epoch seconds held as a string and multiplied by 1000 for
                    // Date; a missing or non-numeric value throws, and then only the overlay time
                    // is hidden.
                    mTitleStartTimeTv.setText(mSimpleDateFormat.format(new Date(Long.parseLong(pBean.getLive_start_time()) * 1000)));
                } catch (Exception e) {
                    mTitleStartTimeTv.setVisibility(View.GONE);
                }
            } else {
                GlideImageUtils.loadImageNet(activity, pBean.getLive_img_url(), mLiveImgIv);
                mAvatarsIv.setVisibility(View.GONE);
                mAvatarsCoverIv.setVisibility(View.GONE);
                mTitleNameTv.setVisibility(View.GONE);
                mTitleStartTimeTv.setVisibility(View.GONE);
            }
            // The icon strip shows one rounded icon per platform; items with an empty icon load
            // nothing.
            if (pBean.getLive_platforms() != null && pBean.getLive_platforms().size() > 0) {
                mChooseTabLayout.setVisibility(View.VISIBLE);
                BaseQuickAdapter adapter = new BaseQuickAdapter<LiveTabBean.LiveTabDetailBean, BaseViewHolder>(R.layout.item_choose_tab_img_layout, pBean.getLive_platforms()) {
                    @Override
                    protected void convert(BaseViewHolder helper, LiveTabBean.LiveTabDetailBean item) {
                        ImageView image = helper.getView(R.id.image);
                        if (!TextUtils.isEmpty(item.getIcon())) {
                            GlideImageUtils.loadImageRound(activity, item.getIcon(), image);
                        }
                    }
                };
                // Adapter and layout manager are both replaced on every load.
                mChooseTabiconRv.setAdapter(adapter);
                mChooseTabiconRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            } else {
                mChooseTabLayout.setVisibility(View.GONE);
            }

            // A parse failure leaves the builder empty, so the label is cleared rather than
            // hidden.
            StringBuilder stringBuilder = new StringBuilder();
            try {
                stringBuilder.append(mSimpleDateFormat.format(new Date(Long.parseLong(pBean.getLive_start_time()) * 1000)));
            } catch (Exception e) {
            }
            mStartTimeTv.setText(stringBuilder);

            //剩余时间 = 开播时间戳(live_start_time *1000) - 接口返回的当前时间戳(time *1000, 为0时取本机时间)
            //小于1s 不显示剩余时间
            if (mCountDownTimer != null) {
                // Cancelling the old timer first stops a reload from leaving two timers that write
                // the same digits and each fire a reload.
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            // resultMs stays 0 when the start time cannot be parsed, and that hides the countdown
            // in the "3" branch. Example: start 10,000 and server time 6,400 give 3,600,000 ms; a
            // server time of 0 falls back to the device clock.
            long resultMs = 0;
            try {
                // Whenever time is non-zero, the server time sets the countdown, not the device
                // clock.
                resultMs = (Long.parseLong(pBean.getLive_start_time()) * 1000) - (pBean.getTime() * 1000L == 0 ? System.currentTimeMillis() : pBean.getTime() * 1000L);
            } catch (Exception e) {
            }

            // Ended and live show only the status text and hide every digit, separator and day
            // view; ended uses the line colour background and live the dark primary one.
            if ("5".equals(php_status)) {
                mResidueTimeLayout.setVisibility(View.VISIBLE);
                mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                mResidueTime1Tv.setVisibility(View.GONE);
                mResidueTime2Tv.setVisibility(View.GONE);
                mResidueTime3Tv.setVisibility(View.GONE);
                mResidueTimeSep1Tv.setVisibility(View.GONE);
                mResidueTimeSep2Tv.setVisibility(View.GONE);
                mResidueDayTv.setVisibility(View.GONE);
                mTimeDayUnitTv.setVisibility(View.GONE);
                mResidueTimeStatusTv.setText("已结束");
                mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_line_c));
                mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.base_text_body0));
            } else if ("4".equals(php_status)) {
                mResidueTimeLayout.setVisibility(View.VISIBLE);
                mResidueTimeStatusTv.setVisibility(View.VISIBLE);

                mResidueTime1Tv.setVisibility(View.GONE);
                mResidueTime2Tv.setVisibility(View.GONE);
                mResidueTime3Tv.setVisibility(View.GONE);
                mResidueTimeSep1Tv.setVisibility(View.GONE);
                mResidueTimeSep2Tv.setVisibility(View.GONE);
                mResidueDayTv.setVisibility(View.GONE);
                mTimeDayUnitTv.setVisibility(View.GONE);
                mResidueTimeStatusTv.setText("直播中");
                mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
            } else if ("3".equals(php_status)) {
                //倒计时
                if (resultMs < 1000) {
                    // Under one second left, which includes a past or unparseable start, hides the
                    // whole block and starts no timer.
                    mResidueTimeLayout.setVisibility(View.GONE);
                } else if (resultMs > 24 * 60 * 60 * 1000) {
                    // More than 24 hours (86,400,000 ms) shows whole days only, with no ticking
                    // timer; for example 200,000,000 ms is 200,000 s / 86,400 = 2 days, the
                    // fraction dropped.
                    mResidueTimeLayout.setVisibility(View.VISIBLE);
                    mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                    mResidueTime1Tv.setVisibility(View.GONE);
                    mResidueTime2Tv.setVisibility(View.GONE);
                    mResidueTime3Tv.setVisibility(View.GONE);
                    mResidueTimeSep1Tv.setVisibility(View.GONE);
                    mResidueTimeSep2Tv.setVisibility(View.GONE);
                    mResidueDayTv.setVisibility(View.VISIBLE);
                    mTimeDayUnitTv.setVisibility(View.VISIBLE);
                    mResidueTimeStatusTv.setText("倒计时");
                    mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                    mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    //大约多少天
                    long day = resultMs / 1000 / 24 / 60 / 60;
                    mResidueDayTv.setText(String.valueOf(day));
                } else {
                    // Within a day, the hour, minute and second digits tick once per second until
                    // the start.
                    mResidueTimeLayout.setVisibility(View.VISIBLE);
                    mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                    mResidueTime1Tv.setVisibility(View.VISIBLE);
                    mResidueTime2Tv.setVisibility(View.VISIBLE);
                    mResidueTime3Tv.setVisibility(View.VISIBLE);
                    mResidueTimeSep1Tv.setVisibility(View.VISIBLE);
                    mResidueTimeSep2Tv.setVisibility(View.VISIBLE);
                    mResidueDayTv.setVisibility(View.GONE);
                    mTimeDayUnitTv.setVisibility(View.GONE);
                    mResidueTimeStatusTv.setText("倒计时");
                    mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                    mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    //倒计时结束之后重新请求详情接口 更新状态
                    mCountDownTimer = new CountDownTimer(resultMs, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            /* 剩余毫秒数 换算成 时 分 秒 */
                            long seconds = millisUntilFinished / 1000;
                            // Hours are not wrapped at 24 and reach at most 24, since this branch
                            // runs for up to one day. Example: 3,723,000 ms left gives 3723 s, 1
                            // hour, (3723 − 3600) / 60 = 2 minutes and 3723 − 120 − 3600 = 3
                            // seconds, shown as 01 02 03.
                            long hours = seconds / 60 / 60;

                            long minutes = (seconds - hours * 60 * 60) / 60;

                            long s = seconds - minutes * 60 - hours * 60 * 60;
                            // %02d pads each part to two digits, so 3 seconds shows as 03.
                            mResidueTime1Tv.setText(String.format(Locale.getDefault(), "%02d", hours));
                            mResidueTime2Tv.setText(String.format(Locale.getDefault(), "%02d", minutes));
                            mResidueTime3Tv.setText(String.format(Locale.getDefault(), "%02d", s));
                        }

                        // When the countdown reaches zero the detail is requested again, so the
                        // page takes its new status, buttons and time block from the server.
                        @Override
                        public void onFinish() {
                            //倒计时 执行结束
                            requestApi();
                        }
                    };
                    // A timer is started only in this branch; every other branch leaves
                    // mCountDownTimer null after the cancel above.
                    mCountDownTimer.start();
                }
            } else {
                // Any status other than "3", "4" or "5" hides the time block.
                mResidueTimeLayout.setVisibility(View.GONE);
            }
            // A zero or negative count clears the text. Otherwise only the digits are coloured:
            // for 125 the text is 已有125人关注 with length 8, and the span runs from 2 to 8 − 3 = 5,
            // because the prefix has two characters and the suffix three.
            if (pBean.getHits() <= 0) {
                mFollowerNumTv.setText("");
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("已有").append(String.valueOf(pBean.getHits())).append("人关注");
                //用Span语法给人数改颜色
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.base_primary)), 2, builder.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mFollowerNumTv.setText(builder);
            }

            String live_title = pBean.getLive_title();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(live_title);
            mLiveTitleAndAuditStatusTv.setText(builder);
            GlideImageUtils.loadImageRound(activity, pBean.getAvatar(), mAvatarsSmallIv);
            // Tapping the small avatar opens the author's main page through the router, with the
            // author id passed as text under authorId.
            mAvatarsSmallIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("authorId", String.valueOf(pBean.getAuthor_id()));
                    ARouterUtils.navigation("/my/mainpage", bundle);
                }
            });
            mAuthorNameTv.setText(pBean.getAuthor_name());
            mAuthorDescTv.setText(pBean.getDescription());
            // The description heading and body are shown or hidden together, using the same
            // emptiness test.
            if (TextUtils.isEmpty(pBean.getLive_description())) {
                mLiveDescTitleTv.setVisibility(View.GONE);
            } else {
                mLiveDescTitleTv.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(pBean.getLive_description())) {
                mLiveDescTv.setVisibility(View.GONE);

            } else {
                mLiveDescTv.setVisibility(View.VISIBLE);
                // The bean is bound to the expandable view before its text is set.
                mLiveDescTv.bind(pBean);
                mLiveDescTv.setContent(pBean.getLive_description());
            }
            //标签
            if (pBean.getTags() != null && pBean.getTags().size() > 0) {
                // Each tag item shows only its tag name, and the adapter uses the bean's tag list
                // directly as its data.
                mTagsRv.setVisibility(View.VISIBLE);
                BaseQuickAdapter<LiveTagListBean.ListBean.TagsBean, BaseViewHolder> tabsAdapter =
                        new BaseQuickAdapter<LiveTagListBean.ListBean.TagsBean, BaseViewHolder>(R.layout.live_detail_tags_item_layout, pBean.getTags()) {
                            @Override
                            protected void convert(BaseViewHolder helper, LiveTagListBean.ListBean.TagsBean item) {
                                helper.setText(R.id.text, item.getTagName());
                            }

                        };
                mTagsRv.setAdapter(tabsAdapter);
            } else {
                mTagsRv.setVisibility(View.GONE);
            }

            if (pBean.getLive_platforms() != null && pBean.getLive_platforms().size() > 0) {
                mPlatformsRv.setVisibility(View.VISIBLE);
                // Platform cards use the same platform list as the icon strip, and child clicks
                // are resolved by position in that list.
                LiveDetailPlatformsAdapter platformsVideoAdapter = new LiveDetailPlatformsAdapter(pBean.getLive_platforms(), 1);
                platformsVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Copies the platform's text to the clipboard with the label "Label"; any
                        // exception, such as a position no longer in the list, ends the click with
                        // no toast.
                        if (view.getId() == R.id.tv_save_text) {
                            try {
                                LiveTabBean.LiveTabDetailBean liveTabDetailBean = pBean.getLive_platforms().get(position);
                                ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                clip.setPrimaryClip(ClipData.newPlainText("Label", liveTabDetailBean.getLive_text()));
                                BaseToast.showRoundRectToast("已复制");
                            } catch (Exception e) {
                            }
                        } else if (view.getId() == R.id.tv_save_image) {//保存图片
                            try {
                                LiveTabBean.LiveTabDetailBean liveTabDetailBean = pBean.getLive_platforms().get(position);
                                // Saving needs write permission first; if it is denied, nothing
                                // happens and no toast is shown.
                                PermissionUtils.checkWritePermissionsRequest(getActivity(), new PermissionCallBack() {
                                    @Override
                                    public void onPermissionGranted(Context mContext) {
                                        // The QR image is fetched as a Bitmap and written by
                                        // FileSaveUtils; a non-empty returned path means success,
                                        // and otherwise the user is told to try again later.
                                        Glide.with((Activity) activity)
                                                .asBitmap()
                                                .load(liveTabDetailBean.getLive_qrcode_url())
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                        String imageurl = FileSaveUtils.saveBitmap(activity, resource, true);
                                                        if (imageurl != null && imageurl.length() > 0) {
                                                            BaseToast.showRoundRectToast("已经保存至相册");
                                                        } else {
                                                            BaseToast.showRoundRectToast("稍后再试");
                                                        }
                                                    }

                                                    @Override
                                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                        super.onLoadFailed(errorDrawable);
                                                        // A failed download shows the save-failure toast and
                                                        // logs under the LiveDetail tag.
                                                        BaseToast.showRoundRectToast("保存失败");
                                                        Log.i("LiveDetail", "图片加载失败");
                                                    }

                                                });
                                    }

                                    @Override
                                    public void onPermissionDenied(Context mContext, int tag) {
                                    }
                                });
                            } catch (Exception e) {
                                // An exception while starting the save, such as a bad position,
                                // shows the failure toast instead of crashing the click.
                                BaseToast.showRoundRectToast("保存失败");
                            }
                        }
                    }
                });
                mPlatformsRv.setAdapter(platformsVideoAdapter);
            } else {
                mPlatformsRv.setVisibility(View.GONE);
            }
            // Related car series show as a horizontal pager; the indicator row appears only when
            // there is more than one series.
            if (pBean.getRelevantPs() != null && pBean.getRelevantPs().size() > 0) {
                mRelevantCarSeriesTitle.setVisibility(View.VISIBLE);
                mRelevantCarSeriesRv.setVisibility(View.VISIBLE);
                if (pBean.getRelevantPs().size() > 1) {
                    mRelevantCarSeriesIndicatorRv.setVisibility(View.VISIBLE);
                } else {
                    mRelevantCarSeriesIndicatorRv.setVisibility(View.GONE);
                }
                // A new layout manager is made on each load and kept in a field, because the
                // scroll listener asks it for visible positions.
                mRelevantCarSeriesLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                mRelevantCarSeriesRv.setLayoutManager(mRelevantCarSeriesLayoutManager);
                // PagerSnapHelper throws if the RecyclerView already has a fling listener, so on a
                // reload the helper from the first load is kept and no second one is attached.
                if (mRelevantCarSeriesRv.getOnFlingListener() == null) {
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    pagerSnapHelper.attachToRecyclerView(mRelevantCarSeriesRv);
                }
                RelevantCarSeriesAdapter relevantCarSeriesAdapter = new RelevantCarSeriesAdapter(pBean.getRelevantPs());
                mRelevantCarSeriesRv.setAdapter(relevantCarSeriesAdapter);
                mRelevantCarSeriesIndicatorRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                //设置底部指示器
                mIndicatorSelectBeans = new ArrayList<>();
                // There is one indicator entry per series, with the first selected to match the
                // pager's starting position; get(0) cannot fail because the list is non-empty
                // here.
                for (int i = 0; i < pBean.getRelevantPs().size(); i++) {
                    mIndicatorSelectBeans.add(new IndicatorSelectBean());
                }
                mIndicatorSelectBeans.get(0).setSelect(true);
                mRelevantCarSeriesIndicatorAdapter = new RelevantCarSeriesIndicatorAdapter(mIndicatorSelectBeans);
                mRelevantCarSeriesIndicatorRv.setAdapter(mRelevantCarSeriesIndicatorAdapter);

                // The indicator selection changes only on scroll state changes; onScrolled adds
                // nothing beyond the base call.
                mRelevantCarSeriesRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        //找到最后一个完全可见的条目位置
                        int lastItemPosition = mRelevantCarSeriesLayoutManager.findLastCompletelyVisibleItemPosition();
                        // When no item is fully visible, the last partly visible item is used; if
                        // that is also -1, no indicator is selected.
                        if (lastItemPosition == -1) {
                            lastItemPosition = mRelevantCarSeriesLayoutManager.findLastVisibleItemPosition();
                        }
                        // Example: with 3 series and position 1 fully visible, the entries become
                        // false, true, false and the indicator adapter redraws every item.
                        for (int i = 0; i < mIndicatorSelectBeans.size(); i++) {
                            if (i == lastItemPosition) {
                                mIndicatorSelectBeans.get(i).setSelect(true);
                            } else {
                                mIndicatorSelectBeans.get(i).setSelect(false);
                            }
                        }
                        mRelevantCarSeriesIndicatorAdapter.notifyDataSetChanged();
                    }
                });

                relevantCarSeriesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The clicked position picks the series; the ask button opens the
                        // ask-price page for it, and the first card opens the choose page with the
                        // series' own id and type.
                        LiveListBean.RelevantPsBean relevantPsBean = pBean.getRelevantPs().get(position);
                        if (view.getId() == R.id.tv_ask/*立即询价*/) {
                            AskPriceActivityActionStartUtils.fromLivePage(relevantPsBean.getPsid());
                        } else if (view.getId() == R.id.cl_car_0/*车款选择*/) {
                            SkipToActivityUitls.skipToChoose(activity, relevantPsBean.getPsid() + "", relevantPsBean.getPseries_type() + "");
                        } else if (view.getId() == R.id.ll_car_1/*车款选择*/) {
                            // The three extra cards map to entries 0, 1 and 2 of comment_pseries;
                            // each has a size check, so a click is ignored when the list is too
                            // short.
                            if (relevantPsBean.getComment_pseries() != null && relevantPsBean.getComment_pseries().size() > 0) {
                                LiveListBean.RelevantPsBean.CommentPseriesBean commentPseriesBean = relevantPsBean.getComment_pseries().get(0);
                                SkipToActivityUitls.skipToChoose(activity, commentPseriesBean.getPsid() + "", commentPseriesBean.getPseries_type() + "");
                            }
                        } else if (view.getId() == R.id.ll_car_2/*车款选择*/) {
                            if (relevantPsBean.getComment_pseries() != null && relevantPsBean.getComment_pseries().size() > 1) {
                                LiveListBean.RelevantPsBean.CommentPseriesBean commentPseriesBean = relevantPsBean.getComment_pseries().get(1);
                                SkipToActivityUitls.skipToChoose(activity, commentPseriesBean.getPsid() + "", commentPseriesBean.getPseries_type() + "");
                            }
                        } else if (view.getId() == R.id.ll_car_3/*车款选择*/) {
                            if (relevantPsBean.getComment_pseries() != null && relevantPsBean.getComment_pseries().size() > 2) {
                                LiveListBean.RelevantPsBean.CommentPseriesBean commentPseriesBean = relevantPsBean.getComment_pseries().get(2);
                                SkipToActivityUitls.skipToChoose(activity, commentPseriesBean.getPsid() + "", commentPseriesBean.getPseries_type() + "");
                            }
                        }
                    }
                });
            } else {
                // With no related series, the title, the pager and the indicator row are all
                // hidden.
                mRelevantCarSeriesTitle.setVisibility(View.GONE);
                mRelevantCarSeriesRv.setVisibility(View.GONE);
                mRelevantCarSeriesIndicatorRv.setVisibility(View.GONE);
            }
        } else {
            if (statusLayoutManager != null) {
                // A null bean is shown as the empty-data state with the live icon and the text
                // that this live no longer exists.
                statusLayoutManager.showEmptyData(R.mipmap.icon_live_no, "该直播已不存在", "去看看其他的直播预告吧");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String error) {

        // The error text is not shown; only the generic error state.
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }

    }

    @Override
    public void attentionLiveAuthorSuc(int is_attention) {
        // Stores the returned flag, so the next doAttention click chooses between confirm and
        // follow from the new state.
        mAuthor_attention = is_attention;

        // Same colours and labels as in getDetailSuc, so the button looks the same after a toggle
        // as after a reload.
        mFollowButton.setSolid(is_attention == 1 ? ContextCompat.getColor(activity, R.color.base_line_c) : ContextCompat.getColor(activity, R.color.base_tab_indicator));
        mFollowButton.setTextColor(mAuthor_attention == 1 ? ContextCompat.getColor(activity, R.color.base_text_hint) : ContextCompat.getColor(activity, R.color.white));
        mFollowButton.setText(mAuthor_attention == 1 ? "已关注" : "关注");

        // Posts the new follow state with code 22 and flag mes_success. onMainThreadPsSuccess
        // reloads on that same code, so once this fragment is registered on the bus, its own post
        // also triggers a detail reload.
        AttentionAttSellerBean attentionAttSellerBean = new AttentionAttSellerBean();
        attentionAttSellerBean.setAuthor_id(mAuthor_id);
        attentionAttSellerBean.setIs_att(is_attention);
        sendEvent(attentionAttSellerBean);
    }

    private void sendEvent(AttentionAttSellerBean attentionAttSellerBean) {
        // Wraps the bean in an EventMessage; subscribers such as onMainThreadPsSuccess match on
        // the code and flag.
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(22)
                .setFlag("mes_success")
                .setEvent(attentionAttSellerBean)
                .create());
    }

    @Override
    public void addReservationSuc(int i) {
        //0 预约  1 预约下一场
        YiLuEvent.onEvent("YILU_APP_SY_QWZB_ZBXQ_SZTX");
        // Only a plain reservation (0) posts the code 45 event; this fragment's subscriber does
        // not handle 45, so no reload follows here.
        if (i == 0) {
            EventBusUtils.post(new EventMessage.Builder()
                    .setCode(45)
                    .setFlag("mes_success")
                    .create());
        }
        BaseToast.showRoundRectToast(i == 1 ? "预约下一场成功" : "预约成功");
        // Sets the button to the booked look that getDetailSuc also chooses, without reloading the
        // detail.
        mRemindButton.setText("已预约");
        mRemindButton.setTextColor(Color.parseColor("#80FF434F"));
        mRemindButton.setSolid(Color.parseColor("#1AFF434F"));
        mRemindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseToast.showRoundRectToast("当前已预约");
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the views go away stops onTick from writing into detached text views
        // and stops onFinish from starting a request after the view is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void dismissLoading() {
        // Hides only the loading indicator; the other callbacks decide whether content, error or
        // empty is shown.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    /**
     * 是否登录
     *
     * @return true 已登陆
     */
    private boolean isLoginedIn() {
        // Logged in means a non-empty USER_TOKEN in the USER preferences store. Otherwise the
        // login page opens with isToAuthen set to "1" and false is returned, so the caller skips
        // its request.
        String userToken = SPUtils.getInstance("USER").getString("USER_TOKEN");
        if (TextUtils.isEmpty(userToken)) {
            Bundle bundle = new Bundle();
            bundle.putString("isToAuthen", "1");
            RouterHelper.startLogin(activity, bundle);
            return false;
        } else {
            return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        if (eventMessage != null) {
            // Only mes_success messages count; codes 22 and 1 both reload the detail, and any
            // other code is ignored.
            if (TextUtils.equals("mes_success", eventMessage.getFlag())) {
                int code = eventMessage.getCode();
                switch (code) {
                    case 22://关注
                        requestApi();
                        break;
                    case 1:
                        requestApi();
                        break;
                }
            }
        }

    }

}
