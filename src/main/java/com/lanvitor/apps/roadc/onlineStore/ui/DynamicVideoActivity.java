/*
 * Plays a short video from the "url" extra, then fetches the video's details by "id" and fills the
 * author, like, car and quote views from the reply. initView drives the order. initViews binds
 * views and sends a tracking event, initMediaPlayer configures the player and starts playback, and
 * loadDtaas requests details whose success callback stores mBean. The follow, like and share taps
 * act on that state: follow returns early while mBean is null, and like flips mIsLike only after
 * the server accepts the change. The activity lifecycle is forwarded to the player for resume,
 * pause and stop.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.DynamicVideo;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.onlineStore.bean.DynamicBeanResult;
import com.lanvitor.apps.roadc.utils.NetEventUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.lanvitor.apps.roadc.view.AliVcMediaPlayerView;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicVideoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These four fields are set from the Intent extras of the same names; id is sent as "vid" in
     * the detail and like requests.
     */
    String url;

    String id;

    String buid;

    DynamicBeanResult.ListBean.QuoteInfoBean quote;

    private TextView leftButton1;

    private TextView tv_share;

    private ImageView ivUser;

    private TextView tvUserName;

    private TextView tvLike;

    private ImageView add_att_iv;

    private TextView tv_name;

    private RelativeLayout bottomLayout;

    private ImageView mImageView;

    private ImageView close_iv;

    private TextView tv_car_price;

    private TextView tv_car_min_price;

    private TextView tv_car_name;


    /**
     * Holds the details from the last successful detail request and stays null until one arrives,
     * so follow does nothing and share fails into its catch until then.
     */
    private DynamicVideo mBean;

    /**
     * Seeded from the details, flipped only when a like request succeeds, and read by
     * attentionLikeVideoSuccessfully to choose the icon.
     */
    private boolean mIsLike = false;

    AliVcMediaPlayerView mediaPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YiLuEvent.onEvent("YILU_APP_C_VIDIO_P");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamicvideo;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initView(View root) {
        StateAppBar.translucentStatusBar(this, true);
        mediaPlayerView = findViewById(R.id.sv_video);

        // Views must be bound before loadDtaas, because its success callback writes to them.
        initViews();

        initMediaPlayer();
        loadDtaas();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    public void initViews() {
        ivUser = findViewById(R.id.iv_user);
        add_att_iv = findViewById(R.id.add_att_iv);
        tvLike = findViewById(R.id.tv_like);
        tv_share = findViewById(R.id.tv_share);
        leftButton1 = findViewById(R.id.leftButton1);
        tvUserName = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        bottomLayout = findViewById(R.id.mBottomLayout2);
        mImageView = findViewById(R.id.mImageView);
        close_iv = findViewById(R.id.close_iv);
        tv_car_name = findViewById(R.id.tv_car_name);
        tv_car_price = findViewById(R.id.tv_car_price);
        tv_car_min_price = findViewById(R.id.tv_car_min_price);

        ivUser.setOnClickListener(this);
        add_att_iv.setOnClickListener(this);
        tvLike.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        leftButton1.setOnClickListener(this);
        findViewById(R.id.tv_phone).setOnClickListener(this);
        close_iv.setOnClickListener(this);
        tv_car_min_price.setOnClickListener(this);

        //单点打点
        Map<String, String> mapTag = new HashMap<>();
        // The tracker receives the same event name as onCreate, tagged with buid and the fixed
        // class "VIDEO".
        mapTag.put("buid", buid);
        mapTag.put("class", "VIDEO");
        mapTag.put("target_id", "0");
        mapTag.put("event", "YILU_APP_C_VIDIO_P");
        NetEventUtils.getInstance().getEvent(mapTag);
    }


    private void initMediaPlayer() {
        mediaPlayerView = ((AliVcMediaPlayerView) findViewById(R.id.sv_video));
        //设置需要全屏时是否显示封面图片
        mediaPlayerView.setCoverImageVisibility(View.VISIBLE);
        //设置加载提示显示、隐藏
        mediaPlayerView.setLoaddingViewVisibility(View.VISIBLE);

        mediaPlayerView.shieldPraise(true);

        mediaPlayerView.setVideoScalingMode(0);
        mediaPlayerView.setCoverScaleType(null, 0);
        // The video URL comes straight from the Intent, so playback does not wait for the detail
        // request.
        mediaPlayerView.setVideoURL(url);
        mediaPlayerView.setKeepScreenOn(true);

        playVideo();
    }

    private void playVideo() {
        // Guards against a player view missing from the layout, the same check the lifecycle
        // methods use.
        if (mediaPlayerView != null) {
            mediaPlayerView.play(true);
        }
    }


    private void showViewSuccess(DynamicVideo bean) {
        mBean = bean;
        // The follow button is hidden when the viewer already follows this shop.
        add_att_iv.setVisibility(bean.isAttention() ? View.GONE : View.VISIBLE);
        Drawable placeholderAuthorImage = GlideImageUtils.getPlaceholderAuthorImage();
        if (bean.getUserInfo() != null) {
            GlideImageUtils.loadImageRound(this, bean.getUserInfo().getAvatar(), ivUser,
                    placeholderAuthorImage, placeholderAuthorImage, false);
            // The name is prefixed with "@", and an empty name leaves the title's existing text.
            if (!TextUtils.isEmpty(bean.getUserInfo().getName()))
                tvUserName.setText("@" + bean.getUserInfo().getName());
        }

        // A count of 0 shows the placeholder "赞", and 12 shows "12"; like() later parses this text
        // back as the count.
        tvLike.setText((bean.getVideo().getGoodNum() == 0 ? "赞" : bean.getVideo().getGoodNum() + ""));
        mIsLike = bean.isLiked();
        // Makes the like icon match the liked flag from the server.
        attentionLikeVideoSuccessfully();

        if (bean.getCar() != null) {
            tv_name.setText(bean.getCar().getModel_name());
            GlideImageUtils.loadImageCorner(this, bean.getCar().getCover(), mImageView);
        }

        // The price bar appears only when the Intent carried a quote with a non-empty id, whatever
        // the detail reply holds.
        if (quote != null && !TextUtils.isEmpty(quote.getId())) {
            tv_car_name.setText(quote.getModel_name());
            tv_car_price.setText(getPrice());
            startAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.add_att_iv:
                goNetAttention();
                break;
            case R.id.tv_like:
                like();
                break;
            case R.id.iv_user:
                // Opens the shop home route for buid with a slide-in-from-bottom transition.
                ARouter.getInstance().build("/online/store/home")
                        .withString("uid",buid)
                        .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                        .navigation();
                break;
            case R.id.leftButton1:
                finish();
                break;
            case R.id.tv_share:
                // Any exception, including a null mBean before details arrive, is caught and
                // printed, so the tap then shares nothing.
                try {
                    UMMin umMin = new UMMin(mBean.getShare().getWebpageUrl());
                    //缩略图
                    umMin.setThumb(new UMImage(this, mBean.getShare().getThumbImage()));
                    //标题
                    umMin.setTitle(AppUtils.getString(mBean.getShare().getTitle()));
                    //小程序页面路径
                    umMin.setPath(mBean.getShare().getPath());
                    //小程序原始id
                    umMin.setUserName(AppUtils.getString(mBean.getShare().getUserName()));
                    // Shares to WeChat as a mini-program card; with a null callback, no share
                    // result is reported back.
                    new ShareAction(this)
                            .withMedia(umMin)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(null)
                            .share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_phone:
               // Hands the phone lookup to PhoneUtils for this buid with the fixed code "20".
               PhoneUtils.getPhone(DynamicVideoActivity.this, "20", buid);
                break;

            case R.id.tv_car_min_price:
                // Opens the quote dialog route with the quote's id and psid and this video's id,
                // all from the Intent.
                ARouter.getInstance()
                        .build("/dialog/short_video_bao_jia_mesift")
                        .withSerializable("quoteId", quote.getId())
                        .withSerializable("psid", quote.getPsid())
                        .withSerializable("fromType", "1")
                        .withSerializable("id", id)
                        .withString("refer", "yilu_broker_vip_video_quote")
                        .navigation();
                break;

            case R.id.close_iv:
                // Hides the quote bar for the rest of this screen; nothing here shows it again.
                bottomLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * With quote_type "1", reduce_price "3000" gives "优惠3000元" for type "1" and "优惠3000元起"
     * otherwise. For any other quote_type, price "12.5" gives "12.5万" or "12.5万起" by the same type
     * rule. A "0" amount gives "暂无报价" in either branch.
     */
    public String getPrice() {
        if (quote.getQuote_type().equals("1")) {
            if ("0".equals(quote.getReduce_price())) {
                return "暂无报价";
            } else {
                if (quote.getType().equals("1")) {
                    return "优惠" + quote.getReduce_price() + "元";
                } else {
                    return "优惠" + quote.getReduce_price() + "元起";
                }
            }
        } else {
            if ("0".equals(quote.getPrice())) {
                return "暂无报价";
            } else {
                if (quote.getType().equals("1")) {
                    return quote.getPrice() + "万";
                } else {
                    return quote.getPrice() + "万起";
                }
            }
        }
    }


    /**
     * 获取动态视频详情
     */
    public void loadDtaas() {
        Map<String, String> params = new HashMap<>();
        // The server identifies the video by "vid", filled from the id extra.
        params.put("vid", id);
        NetWorkUtils.getInstance().requestApi().getDynmicVideo(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<DynamicVideo>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<DynamicVideo> data) {
                        showViewSuccess(data.getData());
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }


    /**
     * 关注
     */
    public void goNetAttention() {
        // The shop code comes only from the details, so the follow request cannot be built before
        // they load.
        if (mBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // uid carries the video's shop code, buid carries the extra of that name, and type is the
        // fixed "2".
        params.put("uid", mBean.getShopCode());
        params.put("buid", buid);
        params.put("type", "2");
        NetWorkUtils.getInstance().requestApi().getDynmicAttention(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        addAtt();
                        // Posts code 60 with flag "mes_success" on the event bus so subscribers
                        // elsewhere can react to the new follow.
                        EventBusUtils.post(new EventMessage.Builder().setCode(60).setFlag("mes_success").create());
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }


    /**
     * 点赞 / 取消点赞
     */
    public void like() {
        // The "like" parameter sends the new state, for example "true" when liking. The flag is
        // updated only when the request succeeds.
        final boolean newLike = !mIsLike;
        Map<String, String> params = new HashMap<>();
        params.put("vid", id);
        params.put("like", "" + newLike);
        NetWorkUtils.getInstance().requestApi().getDynmicVideoLike(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        mIsLike = newLike;

                        // The count is rebuilt from the label, and text that fails to parse, such
                        // as "赞", counts as 0. Liking from "赞" shows "1". Unliking from "1" gives
                        // 0 and shows "赞", and unliking from "赞" gives -1, which also shows "赞".
                        if (mIsLike) {

                            int attNum = 0;
                            try {
                                attNum = Integer.parseInt(tvLike.getText().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            tvLike.setText(++attNum + "");

                        } else {

                            int attNum = 0;
                            try {
                                attNum = Integer.parseInt(tvLike.getText().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            attNum--;

                            tvLike.setText(attNum > 0 ? (attNum + "") : "赞");
                        }

                        // Swaps the icon to match the new state after the count is updated.
                        attentionLikeVideoSuccessfully();
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }


    /**
     * setCompoundDrawables draws with the drawable's own bounds, so each icon gets bounds from its
     * minimum size first, or it would not show.
     */
    public void attentionLikeVideoSuccessfully() {
        if (!mIsLike) {
            Drawable drawable = getResources().getDrawable(R.drawable.shart_video_right_unstart_iv);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(null, drawable, null, null);
        } else if (mIsLike) {
            Drawable drawable = getResources().getDrawable(R.drawable.shart_video_right_start_iv);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(null, drawable, null, null);
        }
    }


    /**
     * Plays the follow-success animation on the button. When it ends, the icon is swapped, and a
     * Runnable that hides the button is passed to firstNetRequestDelay with 500L.
     */
    private void addAtt() {
        //让动画实现关注动画效果
        Animation mSuccessAnim_right_1 = AnimationUtils.loadAnimation(this, R.anim.property_animator_add_att_suc);
        mSuccessAnim_right_1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                add_att_iv.setImageDrawable(getResources().getDrawable(R.drawable.att_suc_icon));
                firstNetRequestDelay(500L, new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable runs later, so it checks the view reference before hiding
                        // it.
                        if (add_att_iv != null) {
                            add_att_iv.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        add_att_iv.startAnimation(mSuccessAnim_right_1);
    }


    /**
     * Makes the quote bar visible and attaches the marquee-left animation to it.
     */
    private void startAnimation() {
        bottomLayout.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_marquee_left);
        bottomLayout.setAnimation(anim);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mediaPlayerView != null) {
            mediaPlayerView.resume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        if (mediaPlayerView != null) {
            mediaPlayerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mediaPlayerView != null) {
            mediaPlayerView.stopPlayback();
        }
    }

}
