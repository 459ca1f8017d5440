/*
 * Shows the detail page of one live broadcast, and works either from a server fetch or from a
 * LiveListBean passed in for preview. pageType picks the source: when it is 2, requestApi asks the
 * presenter for the detail by id, and the presenter calls back into getDetailSuc. When it is
 * anything else, requestApi hands the bean from the arguments straight to getDetailSuc.
 * getDetailSuc fills in the cover, the platform icons, the start time, the status or countdown
 * block, the follower count, the title with its status badge, the author, the description, the
 * tags and the per-platform actions. mPhp_status, mCountDownTimer and isFirst carry state between
 * that method and the click handlers and timer callbacks it sets up.
 */
package com.lanvitor.apps.roadc.fragment.live;

import android.app.Activity;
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
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.live.LiveDetailPlatformsAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.bean.live.LiveTabBean;
import com.lanvitor.apps.roadc.bean.live.LiveTagListBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.AuthorLiveDetailContract;
import com.lanvitor.apps.roadc.interfaces.presenter.AuthorLiveDetailPresenterImpl;
import com.lanvitor.apps.roadc.utils.ModelStorage;
import com.lanvitor.apps.roadc.utils.glide.utils.FileSaveUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.ExpandableTextView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.share.ShareCallBack;
import com.lanvitor.apps.roadc.view.share.ShareHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The fragment is the view side of the AuthorLiveDetailContract pair, and it receives LiveListBean
 * results from AuthorLiveDetailPresenterImpl.
 */
public class AuthorLiveDetailFragment extends BaseStateMVPFragment<AuthorLiveDetailContract.IAuthorLiveDetailView, AuthorLiveDetailPresenterImpl> implements AuthorLiveDetailContract.IAuthorLiveDetailView<LiveListBean> {
    private String id;
    /**
     * This flag is set to true right before a poster bitmap is requested and cleared after the
     * first callback, so only one callback per tap opens the poster page.
     */
    private boolean isFirst;
    private TextView mShareButton;
    //pageType 2: 按id请求详情  3: 预览传入的bean
    private int pageType = 3;
    /**
     * This holds the status code of the last bean shown. It starts at "0", so the share button
     * refuses to share until a bean with another status has been displayed.
     */
    private String mPhp_status = "0";

    //直播封面
    private ImageView mLiveImgIv;
    //头像展示
    private ImageView mAvatarsIv;
    //头像白色遮盖
    private ImageView mAvatarsCoverIv;
    //标题(直播)
    private TextView mTitleNameTv;
    //标题时间(直播)
    private TextView mTitleStartTimeTv;

    //选中的直播类型
    private View mChooseTabLayout; //图标展示block
    private RecyclerView mChooseTabiconRv; //图标展示block
    //剩余时间布局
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
    //已关注人数
    private TextView mFollowerNumTv;
    //直播标题
    private TextView mLiveTitleAndAuditStatusTv;
    //直播状态
    private SuperTextView mStatusTv;
    //作者头像
    private ImageView mAvatarsSmallIv;
    //作者名字
    private TextView mAuthorNameTv;
    //作者简介
    private TextView mAuthorDescTv;
    //直播描述
    private ExpandableTextView mLiveDescTv;
    //直播标签
    private RecyclerView mTagsRv;
    private TextView mLiveDescTitleTv;
    //直播平台
    private RecyclerView mPlatformsRv;

    /**
     * The bean comes from the arguments. It is read only when pageType is not 2; then requestApi
     * passes it to getDetailSuc with no network call.
     */
    private LiveListBean mBean;
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * This is the one countdown that may be running. It is cancelled before a new one is created
     * and again in onDestroyView, so ticks never stack up or reach views that have been torn down.
     */
    private CountDownTimer mCountDownTimer;

    public AuthorLiveDetailFragment() {
        // The format shows month, day, hour and minute in the Chinese locale. It is used for both
        // the title start time and mStartTimeTv.
        this.mSimpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    }

    /**
     * This builds a fragment that loads its detail from the server by id. Both the field and the
     * "pageType" argument are set to 2, and onCreate reads the argument back.
     */
    public static AuthorLiveDetailFragment getInstance(String id) {
        AuthorLiveDetailFragment fragment = new AuthorLiveDetailFragment();
        // pageType is also kept in the arguments, so an instance re-created from its arguments
        // keeps it.
        fragment.pageType = 2;
        Bundle argument = new Bundle();
        argument.putString("id", id);
        argument.putInt("pageType", 2);
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * This builds a preview fragment from a bean that is already loaded. It writes no "pageType"
     * argument, so onCreate falls back to the default of 3 and the page stays in preview mode.
     */
    public static AuthorLiveDetailFragment getInstance(LiveListBean bean) {
        AuthorLiveDetailFragment fragment = new AuthorLiveDetailFragment();
        fragment.pageType = 3;
        Bundle argument = new Bundle();
        argument.putSerializable("bean", bean);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are read again here, because setArguments does not restore pageType and a
        // fragment re-created by the system gets only its Bundle.
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
            // If the key is missing the default is 3 (preview). So only the id-based factory leads
            // to a server request.
            pageType = arguments.getInt("pageType", 3);
            mBean = (LiveListBean) arguments.getSerializable("bean");
        }
    }

    /**
     * This runs when the factories call setArguments, before onCreate. It copies id and bean
     * early, but leaves pageType to whatever the factory or onCreate sets.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (null != args) {
            id = args.getString("id");
            mBean = (LiveListBean) args.getSerializable("bean");
        }
    }

    @Override
    protected AuthorLiveDetailPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view, so it does not keep the fragment
        // alive after it is gone.
        return new AuthorLiveDetailPresenterImpl(new WeakReference<>((AuthorLiveDetailContract.IAuthorLiveDetailView) this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_author_live_detail_layout;
    }

    @Override
    public void initView(View view) {
        //直播封面
        mLiveImgIv = (ImageView) view.findViewById(R.id.iv_live_img);
        //头像展示
        mAvatarsIv = (ImageView) view.findViewById(R.id.iv_avatars);
        //头像白色遮盖
        mAvatarsCoverIv = (ImageView) view.findViewById(R.id.iv_avatars_cover);
        //标题(直播)
        mTitleNameTv = (TextView) view.findViewById(R.id.tv_title_name);
        //标题时间(直播)
        mTitleStartTimeTv = (TextView) view.findViewById(R.id.tv_title_start_time);

        //选中的直播类型
        mChooseTabLayout = view.findViewById(R.id.ll_choose_tab);  //图标展示block
        mChooseTabiconRv = (RecyclerView) view.findViewById(R.id.recyclerview_choose_tab); //图标展示block
        //剩余时间布局
        mResidueTimeLayout = view.findViewById(R.id.ll_time_residue);
        //开播
        mStartTimeTv = (TextView) view.findViewById(R.id.tv_time_time);
        mResidueTimeStatusTv = (TextView) view.findViewById(R.id.tv_residue_status);
        mResidueTime1Tv = (TextView) view.findViewById(R.id.tv_residue_time1);
        mResidueTimeSep1Tv = (TextView) view.findViewById(R.id.tv_residue_sep1);
        mResidueTime2Tv = (TextView) view.findViewById(R.id.tv_residue_time2);
        mResidueTimeSep2Tv = (TextView) view.findViewById(R.id.tv_residue_sep2);
        mResidueTime3Tv = (TextView) view.findViewById(R.id.tv_residue_time3);
        mResidueDayTv = (TextView) view.findViewById(R.id.tv_residue_day);
        mTimeDayUnitTv = (TextView) view.findViewById(R.id.tv_time_day_unit);
        //已关注人数
        mFollowerNumTv = (TextView) view.findViewById(R.id.tv_follower_num);
        //直播标题
        mLiveTitleAndAuditStatusTv = (TextView) view.findViewById(R.id.tv_live_title_and_audit_status);
        //直播状态
        mStatusTv = (SuperTextView) view.findViewById(R.id.tv_status);
        //作者头像
        mAvatarsSmallIv = (ImageView) view.findViewById(R.id.iv_avatars_small);
        //作者名字
        mAuthorNameTv = (TextView) view.findViewById(R.id.tv_author_name);
        //作者简介
        mAuthorDescTv = (TextView) view.findViewById(R.id.tv_author_desc);
        //直播描述
        mLiveDescTv = (ExpandableTextView) view.findViewById(R.id.tv_live_desc);
        //直播标签
        mTagsRv = (RecyclerView) view.findViewById(R.id.recycler_view_tags);
        //直播平台归类
        mPlatformsRv = (RecyclerView) view.findViewById(R.id.recycler_view_platforms);
        // The platform list has a fixed size and does not scroll on its own, so it scrolls as part
        // of the enclosing page.
        mPlatformsRv.setHasFixedSize(true);
        mPlatformsRv.setNestedScrollingEnabled(false);
        mLiveDescTitleTv = (TextView) view.findViewById(R.id.tv_live_desc_title);

        mShareButton = (TextView) view.findViewById(R.id.tv_share);
        mShareButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Sharing is blocked with a toast while the status is "0", "1" or "6", which
                 // includes the initial "0" before any detail has loaded.
                 if ("0".equals(mPhp_status) || "1".equals(mPhp_status) || "6".equals(mPhp_status)) {
                     BaseToast.showRoundRectToast("审核通过后可进行分享");
                     return;
                 }
                 YiLuEvent.onEvent("YILU_APP_YLYC_APP_WD_ZBLB_ZBXQ_FX");
                 // The share call passes the id field, which is set only through the id-based
                 // factory.
                 ShareHelper.getInstance().shareWxApp(activity, ShareHelper.TYPE_LIVE, id);
             }
         });
        // Preview mode hides both the follower count and the share button. The id-based mode shows
        // them.
        if (pageType == 3) {
            mFollowerNumTv.setVisibility(View.GONE);
            mShareButton.setVisibility(View.GONE);
        } else {
            mFollowerNumTv.setVisibility(View.VISIBLE);
            mShareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * The first load starts here, in the lazy-init hook, and not in initData, which is empty.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    protected void requestApi() {
        // Only pageType 2 goes to the network. Any other value renders mBean straight away and
        // hides the loading indicator first, because no presenter callback will come to do it.
        if (pageType == 2) {
            mPresenter.getDetail(id);
        } else {
            this.dismissLoading();
            this.getDetailSuc(this.mBean);
        }
    }

    /**
     * This always asks the presenter again by id, whatever pageType is. In preview mode id is null
     * unless the arguments held one.
     */
    public void resh() {
        mPresenter.getDetail(id);
    }

    /**
     * The presenter calls this on success, and requestApi calls it for preview. A null bean only
     * switches the state layout to content and leaves every view as it was.
     */
    @Override
    public void getDetailSuc(final LiveListBean pBean) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }

        if (null != pBean) {
            //直播封面
            if (TextUtils.isEmpty(pBean.getLive_img_url())) {
                // With no cover image, the avatar fills the cover area. The avatar overlay, the
                // title and the start time are then shown on top of it.
                GlideImageUtils.roundGSMH(activity, pBean.getAvatar(), mLiveImgIv);
                mAvatarsIv.setVisibility(View.VISIBLE);
                mAvatarsCoverIv.setVisibility(View.VISIBLE);
                mTitleNameTv.setVisibility(View.VISIBLE);
                mTitleStartTimeTv.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageRound(activity, pBean.getAvatar(), mAvatarsIv);
                mTitleNameTv.setText(pBean.getLive_title());
                try {
                    // live_start_time is read as seconds since the epoch and multiplied by 1000
                    // for Date. If it is null or not a number, the title start time is hidden.
                    Date date = new Date(Long.parseLong(pBean.getLive_start_time()) * 1000);
                    mTitleStartTimeTv.setText(mSimpleDateFormat.format(date));
                } catch (Exception e) {
                    mTitleStartTimeTv.setVisibility(View.GONE);
                }
            } else {
                // With a cover image, the overlay views used for the avatar-style cover are
                // hidden.
                GlideImageUtils.loadImageNet(activity, pBean.getLive_img_url(), mLiveImgIv);
                mAvatarsIv.setVisibility(View.GONE);
                mAvatarsCoverIv.setVisibility(View.GONE);
                mTitleNameTv.setVisibility(View.GONE);
                mTitleStartTimeTv.setVisibility(View.GONE);
            }

            //直播平台图标
            if (pBean.getLive_platforms() == null || pBean.getLive_platforms().size() <= 0) {
                // An empty or null platform list hides the icon strip. Otherwise a horizontal list
                // shows one rounded icon per platform, and items with an empty icon URL load
                // nothing.
                mChooseTabLayout.setVisibility(View.GONE);
            } else {
                mChooseTabLayout.setVisibility(View.VISIBLE);
                BaseQuickAdapter adapter = new BaseQuickAdapter<LiveTabBean.LiveTabDetailBean, BaseViewHolder>(R.layout.item_choose_tab_img_layout, pBean.getLive_platforms()) {
                    @Override
                    protected void convert(BaseViewHolder helper, LiveTabBean.LiveTabDetailBean item) {
                        ImageView imageView = helper.getView(R.id.image);
                        if (!TextUtils.isEmpty(item.getIcon())) {
                            GlideImageUtils.loadImageRound(activity, item.getIcon(), imageView);
                        }
                    }
                };
                mChooseTabiconRv.setAdapter(adapter);
                mChooseTabiconRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            }

            // The status code is saved to the field before any use below, because the share click
            // handler and the status branches both read it.
            this.mPhp_status = pBean.getPhp_status();

            //开播时间
            StringBuilder des = new StringBuilder();
            // If the start time cannot be parsed, des stays empty and mStartTimeTv is set to a
            // blank text.
            try {
                Date date = new Date(Long.parseLong(pBean.getLive_start_time()) * 1000);
                des.append(mSimpleDateFormat.format(date));
            } catch (Exception e) {
            }
            mStartTimeTv.setText(des);

            // Preview mode always shows a fixed status label on a grey block, whatever the bean's
            // status. No countdown is started.
            if (this.pageType == 3) {
                this.mResidueTimeLayout.setVisibility(View.VISIBLE);
                this.mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                this.mResidueTime1Tv.setVisibility(View.GONE);
                this.mResidueTime2Tv.setVisibility(View.GONE);
                this.mResidueTime3Tv.setVisibility(View.GONE);
                this.mResidueTimeSep1Tv.setVisibility(View.GONE);
                this.mResidueTimeSep2Tv.setVisibility(View.GONE);
                this.mResidueDayTv.setVisibility(View.GONE);
                this.mTimeDayUnitTv.setVisibility(View.GONE);
                this.mResidueTimeStatusTv.setText("预览状态");
                this.mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_line_c));
                this.mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.base_text_body0));

            } else {
                // Any timer from an earlier render is cancelled first, so a refresh (including the
                // one fired from onFinish) never leaves two timers updating the same views.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                // Outside preview a start time that does not parse as a long counts as 0, which
                // hides the countdown.
                long startTime;
                // Only NumberFormatException is caught here. An unparseable start time becomes 0,
                // which makes residue negative and hides the countdown when the status is "3".
                try {
                    startTime = Long.parseLong(pBean.getLive_start_time()) * 1000;
                } catch (NumberFormatException e) {
                    startTime = 0;
                }
                // The bean's time is taken as the server's current time in seconds. If it is 0,
                // the device clock is used instead, so the remaining time does not depend on clock
                // skew when the server sends it. Example: start 1000 s, time 400 s gives a residue
                // of 600000 ms.
                long currentTime = pBean.getTime() * 1000;
                if (currentTime == 0) {
                    currentTime = System.currentTimeMillis();
                }
                long residue = startTime - currentTime;

                //已结束 PHP_status == 5
                if ("5".equals(mPhp_status)) {
                    // Status "5" shows a static label on a grey block, with every time digit and
                    // the day view hidden.
                    this.mResidueTimeLayout.setVisibility(View.VISIBLE);
                    this.mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                    this.mResidueTime1Tv.setVisibility(View.GONE);
                    this.mResidueTime2Tv.setVisibility(View.GONE);
                    this.mResidueTime3Tv.setVisibility(View.GONE);
                    this.mResidueTimeSep1Tv.setVisibility(View.GONE);
                    this.mResidueTimeSep2Tv.setVisibility(View.GONE);
                    this.mResidueDayTv.setVisibility(View.GONE);
                    this.mTimeDayUnitTv.setVisibility(View.GONE);
                    this.mResidueTimeStatusTv.setText("已结束");
                    this.mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_line_c));
                    this.mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.base_text_body0));
                } else if ("4".equals(mPhp_status)) {  // 直播中PHP_status == 4
                    // Status "4" shows a static label on the primary-colour block with white text,
                    // and no digits.
                    this.mResidueTimeLayout.setVisibility(View.VISIBLE);
                    this.mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                    this.mResidueTime1Tv.setVisibility(View.GONE);
                    this.mResidueTime2Tv.setVisibility(View.GONE);
                    this.mResidueTime3Tv.setVisibility(View.GONE);
                    this.mResidueTimeSep1Tv.setVisibility(View.GONE);
                    this.mResidueTimeSep2Tv.setVisibility(View.GONE);
                    this.mResidueDayTv.setVisibility(View.GONE);
                    this.mTimeDayUnitTv.setVisibility(View.GONE);
                    this.mResidueTimeStatusTv.setText("直播中");
                    this.mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                    this.mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
                } else if ("3".equals(mPhp_status)) { // 即将开始PHP_status == 3
                    //不足1秒时隐藏倒计时
                    if (residue < 1000) {
                        // Under one second left (or a start time already past) the whole time
                        // block is hidden, and no timer is started.
                        this.mResidueTimeLayout.setVisibility(View.GONE);
                    } else if (residue > 24 * 60 * 60 * 1000) { //24小时
                        // More than 24 hours left shows only a whole-day count. It is not ticked,
                        // so the number changes only on the next render.
                        this.mResidueTimeLayout.setVisibility(View.VISIBLE);
                        this.mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                        this.mResidueTime1Tv.setVisibility(View.GONE);
                        this.mResidueTime2Tv.setVisibility(View.GONE);
                        this.mResidueTime3Tv.setVisibility(View.GONE);
                        this.mResidueTimeSep1Tv.setVisibility(View.GONE);
                        this.mResidueTimeSep2Tv.setVisibility(View.GONE);
                        this.mResidueDayTv.setVisibility(View.VISIBLE);
                        this.mTimeDayUnitTv.setVisibility(View.VISIBLE);
                        this.mResidueTimeStatusTv.setText("倒计时");
                        this.mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                        this.mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        // Integer division truncates to whole days. Example: residue 90061000 ms
                        // (25 h 1 min 1 s) gives 1.
                        long residueDay = residue / 1000 / 60 / 60 / 24;
                        this.mResidueDayTv.setText(String.valueOf(residueDay));
                    } else { // 小于24小时
                        // Within 24 hours, the hour, minute and second digits and their separators
                        // are shown, and a one-second timer fills them in.
                        this.mResidueTimeLayout.setVisibility(View.VISIBLE);
                        this.mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                        this.mResidueTime1Tv.setVisibility(View.VISIBLE);
                        this.mResidueTime2Tv.setVisibility(View.VISIBLE);
                        this.mResidueTime3Tv.setVisibility(View.VISIBLE);
                        this.mResidueTimeSep1Tv.setVisibility(View.VISIBLE);
                        this.mResidueTimeSep2Tv.setVisibility(View.VISIBLE);
                        this.mResidueDayTv.setVisibility(View.GONE);
                        this.mTimeDayUnitTv.setVisibility(View.GONE);
                        this.mResidueTimeStatusTv.setText("倒计时");
                        this.mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                        this.mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        //更新倒计时显示
                        CountDownTimer timer = new CountDownTimer(residue, 1000) {
                            // Each tick splits the remaining milliseconds into hours, minutes and
                            // seconds. Example: 3725000 ms gives 3725 s, then 1 h, 125 s left,
                            // then 2 min, 5 s, shown as "01", "02", "05". Hours never pass 24
                            // here, because longer residues take the day branch.
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long totalSeconds = millisUntilFinished / 1000;
                                long hour = totalSeconds / 60 / 60;
                                long hourSeconds = hour * 60 * 60;
                                long hourResidueSeconds = totalSeconds - hourSeconds;
                                long minute = hourResidueSeconds / 60;
                                long minuteSeconds = minute * 60;
                                long seconds = hourResidueSeconds - minuteSeconds;
                                mResidueTime1Tv.setText(String.format(Locale.getDefault(), "%02d", hour));
                                mResidueTime2Tv.setText(String.format(Locale.getDefault(), "%02d", minute));
                                mResidueTime3Tv.setText(String.format(Locale.getDefault(), "%02d", seconds));
                            }

                            // When the countdown ends, requestApi runs again. In pageType 2 this
                            // fetches a fresh detail, whose status can then leave "3" and stop the
                            // countdown.
                            @Override
                            public void onFinish() {
                                //最后从新请求
                                requestApi();
                            }
                        };
                        timer.start();
                        // The running timer is kept in the field so that later renders and
                        // onDestroyView can cancel it.
                        mCountDownTimer = timer;
                    }
                } else {
                    // Any other status, such as "0", "1" or "6", hides the time block entirely.
                    this.mResidueTimeLayout.setVisibility(View.GONE);
                }
            }

            //已关注人数

            if (pBean.getHits() <= 0) {
                // A follower count of zero or less clears the text and shows no message.
                this.mFollowerNumTv.setText("");
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("已有").append(String.valueOf(pBean.getHits())).append("人关注");
                int color1 = ContextCompat.getColor(activity, R.color.base_primary);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color1);
                // The span starts after the two leading characters and stops before the three
                // trailing ones, so only the digits are coloured. Example: a count of 128 gives a
                // length-8 string, and the span covers indices 2 to 5, the "128".
                builder.setSpan(colorSpan, 2, builder.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                this.mFollowerNumTv.setText(builder);
            }

            //直播标题
            String liveAndAuditTitle = pBean.getLive_title();
            // A null or empty status name becomes "", so length() below is safe.
            String liveAndAuditPrefix1 = TextUtils.isEmpty(pBean.getStatus_name()) ? "" : pBean.getStatus_name();
            // Names shorter than three characters get three padding characters, and longer ones
            // get two. Example: an empty name gets three, a four-character name gets two.
            boolean isShortPrefix = liveAndAuditPrefix1.length() < 3 ? true : false;
            // The padded prefix is placed before the title and made invisible further down. It
            // leaves a blank gap at the start of the title while mStatusTv shows the status name.
            String liveAndAuditPrefix = liveAndAuditPrefix1 + (isShortPrefix ? "空空空" : "空空");

            //附加直播状态
            SpannableStringBuilder detailLiveTitle = new SpannableStringBuilder();
            // The badge and the hidden prefix appear only in pageType 2. Preview shows the bare
            // title, and mStatusTv keeps its layout visibility.
            if (this.pageType == 2) {
                //审核中
                if ("0".equals(mPhp_status)) {
                    // Status "0" draws the badge in red tones. The other branches differ only in
                    // colours.
                    this.mStatusTv.setVisibility(View.VISIBLE);
                    mStatusTv.setText(liveAndAuditPrefix1);
                    mStatusTv.setTextColor(Color.parseColor("#FF434F"));
                    mStatusTv.setSolid(Color.parseColor("#FFECED"));

                    detailLiveTitle.append(liveAndAuditPrefix).append(liveAndAuditTitle);
                    int liveAndAuditPrefixFont = 12;
                    int liveAndAuditPrefixLeftIndentColor = android.R.color.transparent;
                    // The prefix gets a fixed 12 dp size (the true flag means dip) and a
                    // transparent colour. It takes up space but cannot be seen.
                    detailLiveTitle.setSpan(new AbsoluteSizeSpan(liveAndAuditPrefixFont, true), 0, liveAndAuditPrefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    detailLiveTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, liveAndAuditPrefixLeftIndentColor)), 0, liveAndAuditPrefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if ("3".equals(mPhp_status)) { // 即将开始
                    this.mStatusTv.setVisibility(View.VISIBLE);
                    mStatusTv.setText(liveAndAuditPrefix1);
                    mStatusTv.setTextColor(Color.parseColor("#1B1C33"));
                    mStatusTv.setSolid(Color.parseColor("#E3E3E6"));

                    detailLiveTitle.append(liveAndAuditPrefix).append(liveAndAuditTitle);
                    int liveAndAuditPrefixFont = 12;
                    int liveAndAuditPrefixLeftIndentColor = android.R.color.transparent;
                    detailLiveTitle.setSpan(new AbsoluteSizeSpan(liveAndAuditPrefixFont, true), 0, liveAndAuditPrefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    detailLiveTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, liveAndAuditPrefixLeftIndentColor)), 0, liveAndAuditPrefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if ("4".equals(mPhp_status)) { // 直播中
                    this.mStatusTv.setVisibility(View.VISIBLE);
                    mStatusTv.setText(liveAndAuditPrefix1);
                    mStatusTv.setTextColor(Color.parseColor("#634DFF"));
                    mStatusTv.setSolid(Color.parseColor("#1A634DFF"));

                    detailLiveTitle.append(liveAndAuditPrefix).append(liveAndAuditTitle);
                    int liveAndAuditPrefixFont = 12;
                    int liveAndAuditPrefixLeftIndentColor = android.R.color.transparent;
                    detailLiveTitle.setSpan(new AbsoluteSizeSpan(liveAndAuditPrefixFont, true), 0, liveAndAuditPrefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    detailLiveTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, liveAndAuditPrefixLeftIndentColor)), 0, liveAndAuditPrefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                } else if ("5".equals(mPhp_status) || "6".equals(mPhp_status)) { // 状态5、6
                    // Statuses "5" and "6" share the same grey badge.
                    this.mStatusTv.setVisibility(View.VISIBLE);
                    mStatusTv.setText(liveAndAuditPrefix1);
                    mStatusTv.setTextColor(Color.parseColor("#B0B1B8"));
                    mStatusTv.setSolid(Color.parseColor("#EDEDF0"));

                    detailLiveTitle.append(liveAndAuditPrefix).append(liveAndAuditTitle);
                    int liveAndAuditPrefixFont = 12;
                    int liveAndAuditPrefixLeftIndentColor = android.R.color.transparent;
                    detailLiveTitle.setSpan(new AbsoluteSizeSpan(liveAndAuditPrefixFont, true), 0, liveAndAuditPrefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    detailLiveTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, liveAndAuditPrefixLeftIndentColor)), 0, liveAndAuditPrefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // For statuses with no matching badge, such as "1", the badge is hidden and
                    // the title is shown with no gap.
                    this.mStatusTv.setVisibility(View.GONE);
                    detailLiveTitle.append(liveAndAuditTitle);
                }
            } else {
                detailLiveTitle.append(liveAndAuditTitle);
            }
            // The spanned title is set once, after every branch has built it.
            this.mLiveTitleAndAuditStatusTv.setText(detailLiveTitle);

            //作者头像
            GlideImageUtils.loadImageRound(activity, pBean.getAvatar(), mAvatarsSmallIv);
            // The small avatar opens the author's main page, passing author_id as a string, only
            // in pageType 2. In preview the click does nothing.
            this.mAvatarsSmallIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageType == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("authorId", String.valueOf(pBean.getAuthor_id()));
                        ARouterUtils.navigation("/my/mainpage", bundle);
                    }
                }
            });

            //作者姓名
            mAuthorNameTv.setText(pBean.getAuthor_name());
            //作者描述
            mAuthorDescTv.setText(pBean.getDescription());

            // The description title and the description body are both hidden when the description
            // is empty, so the heading never shows without text.
            if (TextUtils.isEmpty(pBean.getLive_description())) {
                mLiveDescTitleTv.setVisibility(View.GONE);
            } else {
                mLiveDescTitleTv.setVisibility(View.VISIBLE);
            }

            //直播描述
            if (TextUtils.isEmpty(pBean.getLive_description())) {
                mLiveDescTv.setVisibility(View.GONE);
            } else {
                mLiveDescTv.setVisibility(View.VISIBLE);
                // bind is called with the bean before setContent on the expandable view.
                mLiveDescTv.bind(pBean);
                mLiveDescTv.setContent(pBean.getLive_description());
            }

            // The tag list is shown only when the bean has at least one tag. Each row shows one
            // tag name.
            if (pBean.getTags() != null && pBean.getTags().size() > 0) {
                mTagsRv.setVisibility(View.VISIBLE);
                BaseQuickAdapter<LiveTagListBean.ListBean.TagsBean, BaseViewHolder> adapter = new BaseQuickAdapter<LiveTagListBean.ListBean.TagsBean, BaseViewHolder>(R.layout.live_detail_tags_item_layout, pBean.getTags()) {
                    @Override
                    protected void convert(BaseViewHolder helper, LiveTagListBean.ListBean.TagsBean item) {
                        helper.setText(R.id.text, item.getTagName());
                    }
                };
                mTagsRv.setAdapter(adapter);
            } else {
                mTagsRv.setVisibility(View.GONE);
            }

            // The platform list is hidden when there are no platforms. The adapter also gets
            // pageType.
            if (pBean.getLive_platforms() != null && pBean.getLive_platforms().size() > 0) {
                mPlatformsRv.setVisibility(View.VISIBLE);
                LiveDetailPlatformsAdapter adapterPlatforms = new LiveDetailPlatformsAdapter(pBean.getLive_platforms(), pageType);
                adapterPlatforms.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        // The event is logged for every child click, before the preview check and
                        // whatever child was tapped.
                        YiLuEvent.onEvent("YILU_APP_YLYC_APP_WD_ZBLB_ZBXQ_FXHB");

                        // In preview mode, every platform action stops with a toast.
                        if (pageType == 3) {
                            BaseToast.showRoundRectToast("预览中不可操作");
                            return;
                        }
                        // The share child asks ShareHelper to render a bitmap for this platform,
                        // then opens the poster page with it.
                        if (view.getId() == R.id.tv_share) {
                            try {
                                //分享使用
                                isFirst = true;
                                // A loading dialog is shown while the image is generated. The
                                // callback dismisses it whether or not a bitmap came back.
                                ViewLoading.show(activity, "图片生成中....", true, true);

                                ShareCallBack callBacks1 = new ShareCallBack() {
                                    @Override
                                    public void getScoll(Bitmap bitmap) {
                                        ViewLoading.dismiss(activity);
                                        // The poster page opens only on the first callback after a
                                        // tap and only for a non-null bitmap. isFirst is then
                                        // cleared, so any later callback does nothing.
                                        if (isFirst) {
                                            if (bitmap != null) {
                                                Bundle bundle = new Bundle();
                                                // The bitmap is handed over through the ModelStorage
                                                // singleton, not the Bundle, which stays empty.
                                                ModelStorage.getInstance().setBitmap(bitmap);
                                                ARouterUtils.navigation("/share/activity_poster", bundle);
                                            }
                                        }
                                        isFirst = false;
                                    }
                                };
                                // position indexes the same live_platforms list the adapter was
                                // built from.
                                LiveTabBean.LiveTabDetailBean tabDetail = pBean.getLive_platforms().get(position);
                                // The share uses the id field, which is set only in pageType 2,
                                // the only mode that gets this far.
                                ShareHelper.getInstance().getBitmapFromView(activity, ShareHelper.TYPE_LIVE, id, tabDetail.getPlatform_id(), callBacks1);
                            } catch (Exception e) {
                            }
                        } else if (view.getId() == R.id.tv_save_text) {
                            try {
                                LiveTabBean.LiveTabDetailBean tabDetail = pBean.getLive_platforms().get(position);
                                // The copy action puts the platform's live_text on the clipboard
                                // as plain text. Any exception is swallowed without a message.
                                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText("Label", tabDetail.getLive_text());
                                cm.setPrimaryClip(mClipData);
                                BaseToast.showRoundRectToast("已复制");
                            } catch (Exception e) {
                            }
                        } else if (view.getId() == R.id.tv_save_image) {
                            try {
                                final LiveTabBean.LiveTabDetailBean tabDetail = pBean.getLive_platforms().get(position);
                                // The save action checks for write permission first. The QR image
                                // is downloaded only once the permission is granted, and a denial
                                // does nothing.
                                PermissionUtils.checkWritePermissionsRequest(getActivity(), new PermissionCallBack() {
                                    @Override
                                    public void onPermissionGranted(Context mContext) {
                                        // Glide decodes the platform's QR code URL into a Bitmap
                                        // and delivers it to the target below.
                                        Glide.with((Activity) activity)
                                                .asBitmap()
                                                .load(tabDetail.getLive_qrcode_url())
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(final Bitmap bm, Transition<? super Bitmap> transition) {
                                                        // A non-empty returned path counts as a successful
                                                        // save to the gallery. A null or empty path shows a
                                                        // retry message.
                                                        String namePath = FileSaveUtils.saveBitmap(activity, bm, true);
                                                        if (null != namePath && namePath.length() > 0) {
                                                            BaseToast.showRoundRectToast("已经保存至相册");
                                                        } else {
                                                            BaseToast.showRoundRectToast("稍后再试");
                                                        }
                                                    }

                                                    @Override
                                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                        // A failed image load shows a failure toast and logs
                                                        // the event.
                                                        super.onLoadFailed(errorDrawable);
                                                        BaseToast.showRoundRectToast("保存失败");
                                                        Log.i("AuthorLiveDetail", "图片加载失败");
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onPermissionDenied(Context mContext, int reason) {

                                    }
                                });
                            } catch (Exception e) {
                                // Only exceptions thrown while setting up the save are caught
                                // here. Failures inside the Glide callbacks are handled by
                                // onLoadFailed.
                                BaseToast.showRoundRectToast("保存失败");
                            }
                        }
                    }
                });
                // The adapter is replaced on every render, together with its click listener.
                mPlatformsRv.setAdapter(adapterPlatforms);
            } else {
                mPlatformsRv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The countdown is cancelled before the views are destroyed, so onTick and onFinish cannot
        // touch freed views or start a new request.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // The message is ignored, and only the error state of the state layout is shown.
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        // Only the loading indicator is hidden here. Showing the content is left to getDetailSuc.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
