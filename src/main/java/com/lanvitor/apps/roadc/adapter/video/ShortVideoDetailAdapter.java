/*
 * Binds a scrolling list of short-video detail items, where view types 1000 and 1001 inflate the
 * same layout and differ only in which overlay is shown. convert picks the branch for the holder's
 * type, and both branches run setAdapterItem0. That method chooses between an embedded WebView
 * (source type 1) and the native player view, then fills the like and comment counts, author,
 * caption, product card, shop button, location, phone and follow state from the bean. Type 1001
 * then hides the regular info area and writes its own caption with an inline label image. A group
 * of Lottie helpers shares the single mLottieView field, and onViewDetachedFromWindow stops
 * whatever animation that field refers to.
 */
package com.lanvitor.apps.roadc.adapter.video;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.destiny.utils.AppUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CVideoBean;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.MyClickableSpan;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.lanvitor.apps.roadc.view.AliVcMediaPlayerView;
import com.lanvitor.apps.roadc.view.VerticalCenterImageSpan;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShortVideoDetailAdapter extends BaseMultiItemQuickAdapter<ShortVideoDetailBean.ListBean, ShortVideoDetailAdapter.VideoHolder> {

    private Context mContext;
    /**
     * The same list object handed to the base adapter, so appending to or clearing it outside is
     * reflected by getItemCount and by the rows the base class binds.
     */
    private List<ShortVideoDetailBean.ListBean> mDataList;

    public ShortVideoDetailAdapter(Context mContext, List<ShortVideoDetailBean.ListBean> dataList) {
        super(dataList);
        this.mContext = mContext;
        this.mDataList = dataList;
        // Both types map to one layout resource, so every visibility that differs between them has
        // to be set explicitly in convert on each bind.
        addItemType(1000, R.layout.shortvideo_item_detail);
        addItemType(1001, R.layout.shortvideo_item_detail);
    }

    @Override
    public int getItemCount() {
        // The count is exactly the data list size.
        return mDataList.size();
    }

    @Override
    public void convert(final VideoHolder helper, final ShortVideoDetailBean.ListBean bean) {
        switch (helper.getItemViewType()) {
            case 1000:// 普通视频布局
                helper.mBottomLayout1.setVisibility(View.VISIBLE);
                helper.getView(R.id.cl_info).setVisibility(View.VISIBLE);
                helper.mBottomLayoutAd.setVisibility(View.GONE);
                // Regular items re-enable the praise handling that the ad branch turns off,
                // because a reused player view may still carry the ad setting.
                helper.mediaPlayerView.shieldPraise(false);
                setAdapterItem0(helper, bean);
                break;
            case 1001:// 广告视频布局
                // Runs the shared binding first and then overrides the areas that differ for ads,
                // so the ad-specific visibility is what stays on screen.
                setAdapterItem0(helper, bean);
                helper.mBottomLayout1.setVisibility(View.GONE);
                helper.getView(R.id.cl_info).setVisibility(View.GONE);
                helper.mBottomLayoutAd.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getAuthor())) {
                    helper.tvTitleAd.setText("@" + bean.getAuthor());
                    helper.tvTitleAd.setVisibility(View.VISIBLE);
                } else {
                    helper.tvTitleAd.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getTitle())) {
                    // Builds the ad caption as the title followed by " # name" for each series
                    // that has a non-empty name; series with empty names are skipped.
                    StringBuilder sb = new StringBuilder(bean.getTitle());

                    if (bean.getPseries() != null) {
                        for (ShortVideoDetailBean.ListBean.PseriesBean series : bean.getPseries()) {
                            if (!TextUtils.isEmpty(series.getPsname())) {
                                sb.append(" # ").append(series.getPsname());
                            }
                        }
                    }

                    // Snapshot of the caption before the placeholder is added; its length marks
                    // where the label image goes.
                    String str = sb.toString();
                    sb.append(" 图片");
                    if (!TextUtils.isEmpty(str)) {
                        SpannableString spanString = new SpannableString(sb.toString());
                        VerticalCenterImageSpan span = new VerticalCenterImageSpan(mContext, R.drawable.ad_label_short_video_detail_ic);
                        // The span covers the two characters after the separating space. With
                        // title "abc" and no series, str is "abc" (length 3), the text is "abc "
                        // plus the two placeholder characters, and the image replaces offsets 4 to
                        // 6, i.e. exactly the placeholder.
                        spanString.setSpan(span, str.length() + 1, str.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.tvNameAd.setText(spanString);
                    }
                    helper.tvNameAd.setVisibility(View.VISIBLE);
                } else {
                    helper.tvNameAd.setVisibility(View.GONE);
                }

                // Ads turn off the player's praise handling; regular items turn it back on in the
                // other branch.
                helper.mediaPlayerView.shieldPraise(true);
                break;
        }
    }


    private void setAdapterItem0(final VideoHolder mHolder, final ShortVideoDetailBean.ListBean bean) {

        // Source type 1 is played as a web page in the WebView; every other type goes to the
        // native player view, and the other view is hidden so only one is visible per row.
        if (bean.getSourceType() == 1) {// h5视频
            mHolder.mWebview.setVisibility(View.VISIBLE);
            mHolder.mediaPlayerView.setVisibility(View.GONE);

            WebSettings mWebSettings = mHolder.mWebview.getSettings();
            // JavaScript must be on for the autoplay script injected in onPageFinished to run.
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setLoadWithOverviewMode(true);
            // 是否显示缩放控件
            mWebSettings.setDisplayZoomControls(true);
            // 设置可以访问文件
            mWebSettings.setAllowFileAccess(true);
            // 开启 DOM storage API 功能
            mWebSettings.setDomStorageEnabled(true);
            // 开启 database storeage API 功能
            mWebSettings.setDatabaseEnabled(true);
            // 开启 Application Caches 功能
            mWebSettings.setAppCacheEnabled(true);
            // 允许视频无需用户手势自动播放
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
            // 设置文字缩放百分比
            mWebSettings.setTextZoom(100);
            // 设置最小字号:8
            mWebSettings.setMinimumFontSize(8);
            // 设置默认字号，默认值是16
            mWebSettings.setDefaultFontSize(16);
            // 设置页面的布局类型
            // 单一列布局（自适应屏幕）
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebSettings.setLoadsImagesAutomatically(true);
            mWebSettings.setDefaultTextEncodingName("UTF-8");
            // All these settings are reapplied to the WebView on each bind of a type-1 row.
            mWebSettings.setNeedInitialFocus(true);
            //允许网络加载
            mWebSettings.setBlockNetworkLoads(false);

            mHolder.mWebview.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Once a page loads, tries to start the first video element; the try/catch
                    // inside the script swallows the error when the page has no video tag.
                    view.loadUrl("javascript:try{ var video = document.getElementsByTagName('video')[0]; " +
                            "video.play();" +
                            "}catch(e){}");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // http and https links are loaded in the same WebView.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return false;
                    } else if (url.startsWith("snssdk1128")) {
                        if (AppUtil.isApplicationInstalled(mContext, "com.ss.android.ugc.aweme")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            mContext.startActivity(intent);
                        } else {
                            BaseToast.showRoundRectToast("检测到您未安装抖音,请去应用市场下载");
                        }

                    }
                    // Any scheme other than http or https reports the URL as handled, so the
                    // WebView never navigates to it itself.
                    return true;
                }
            });
            mHolder.mWebview.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                }
            });
            // Starts loading the item's video URL into the WebView on every bind.
            mHolder.mWebview.loadUrl(bean.getVideo_src());

        } else {// 播放器播放
            mHolder.mWebview.setVisibility(View.GONE);
            mHolder.mediaPlayerView.setVisibility(View.VISIBLE);
            // Cover and loading indicator are shown again on every bind, before the new URL is
            // set.
            mHolder.mediaPlayerView.setCoverImageVisibility(View.VISIBLE);
            mHolder.mediaPlayerView.setLoaddingViewVisibility(View.VISIBLE);
            mHolder.mediaPlayerView.setVideoScalingMode(0);
            mHolder.mediaPlayerView.setCoverScaleType(bean.getCover(), 0);
            mHolder.mediaPlayerView.setKeepScreenOn(true);
            mHolder.mediaPlayerView.setVideoURL(bean.getVideo_src());
            // The error callback only acts for source type 4; other types get no retry.
            mHolder.mediaPlayerView.setErrorCallBack(new AliVcMediaPlayerView.ErrorLinsteners() {
                @Override
                public void errorCallBack() {
                    //播放出错时重新请求视频地址
                    if (bean.getSourceType() == 4) {
                        // The refetch request sends the item id as vid and a fixed type of "1".
                        Map<String, String> params = new HashMap<>();
                        params.put("vid", bean.getId());
                        params.put("type", "1");

                        NetWorkUtils.getInstance().requestApi().showVideoScr(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MVCResponseSubscriber<BaseResponse<CVideoBean>>(mContext) {
                                    @Override
                                    protected void onSuccess(BaseResponse<CVideoBean> response) {
                                        // A null body or an empty URL leaves the bean and the
                                        // player unchanged.
                                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getVideo_src())) {
                                            // The new URL is written back into the bean, so later
                                            // binds of this row use it instead of the failed one.
                                            bean.setVideo_src(response.getData().getVideo_src());
                                            mHolder.mediaPlayerView.setVideoURL2(bean.getVideo_src());
                                            // Rebinds every visible row, which means
                                            // setAdapterItem0 runs again for them with their
                                            // current bean data.
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                }
            });

        }

        //跳转店铺页
        if (!TextUtils.isEmpty(bean.getShopUrlWithoutArgs()) && !"null".equals(bean.getShopUrlWithoutArgs())) {
            // The shop button shows only when the URL is non-empty and is not the literal string
            // "null"; tapping logs the event and opens the URL through the webv/open route.
            mHolder.mBtnShop.setVisibility(View.VISIBLE);
            mHolder.mBtnShop.setOnClickListener((v) -> {
                MobUtils.getInstance().onEvent(mContext, "VIDEO_PLAYBACK_SHOP_CLICK");
                IntellijCall.create("webv", "open")
                        .put("url", bean.getShopUrlWithoutArgs())
                        .call(mContext);
            });
        } else {
            mHolder.mBtnShop.setVisibility(View.GONE);
        }

        //卡片
        if (bean.getContentCard() != null && !TextUtils.isEmpty(bean.getContentCard().shopCode)) {
            // The card shows only when the card object exists and has a non-empty shopCode; the
            // image is loaded with corner radius 4 and the placeholder image for both loading and
            // error.
            mHolder.mFlCard.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageCorner(mContext, bean.getContentCard().imagUrl, mHolder.mImgCar, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 4);
            // Falls back to the brand name when the series name is empty.
            String text = TextUtils.isEmpty(bean.getContentCard().seriesName) ? bean.getContentCard().brandName : bean.getContentCard().seriesName;
            mHolder.mTvCardName.setText(text);
            if (!TextUtils.isEmpty(bean.getContentCard().minPrice)) {
                mHolder.mTvCarPrice.setText(bean.getContentCard().minPrice);
            } else {
                mHolder.mTvCarPrice.setText("");
            }
            // The tap opens the card's shopUrl, which is a separate field from the shop button's
            // URL.
            mHolder.mFlCard.setOnClickListener((v) -> {
                MobUtils.getInstance().onEvent(mContext, "VIDEO_PLAYBACK_CARD_CLICK");
                IntellijCall.create("webv", "open")
                        .put("url", bean.getContentCard().shopUrl)
                        .call(mContext);
            });
        } else {
            mHolder.mFlCard.setVisibility(View.GONE);
        }

        // Any value Integer.parseInt rejects (null, empty, non-numeric) leaves the count at 0. For
        // example "12" shows "12", while "abc" falls back to 0 and shows the text label.
        int mLikeCount = 0;
        try {
            mLikeCount = Integer.parseInt(bean.getLikes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLikeCount == 0) {
            mHolder.tvLike.setText("赞");
        } else {
            mHolder.tvLike.setText(mLikeCount + "");
        }

        // Only is_liked == 1 counts as liked; any other value shows the unliked icon.
        if (bean.getIs_liked() == 1) {
            Drawable startTop = mContext.getResources().getDrawable(R.drawable.shart_video_right_start_newiv);
            // setCompoundDrawables does not size the drawable itself, so its bounds are set to its
            // minimum size first.
            startTop.setBounds(0, 0, startTop.getMinimumWidth(), startTop.getMinimumHeight());
            mHolder.tvLike.setCompoundDrawables(null, startTop, null, null);
        } else {
            Drawable unStartTop = mContext.getResources().getDrawable(R.drawable.shart_video_right_unstart_newiv);
            unStartTop.setBounds(0, 0, unStartTop.getMinimumWidth(), unStartTop.getMinimumHeight());
            mHolder.tvLike.setCompoundDrawables(null, unStartTop, null, null);
        }

        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Drawable errorDrawable = null;
            // Author page type 1 uses the author placeholder on load failure; every other type
            // uses the sale placeholder.
            if (bean.getAuthor_page_type() == 1) {
                errorDrawable = GlideImageUtils.getPlaceholderAuthorImage();
            } else {
                errorDrawable = GlideImageUtils.getPlaceholderSaleImage();
            }
            GlideImageUtils.loadImageRound(mContext, bean.getAvatar(), mHolder.tv_user, errorDrawable, errorDrawable, false);
            mHolder.tv_user.setVisibility(View.VISIBLE);
        } else {
            mHolder.tv_user.setVisibility(View.GONE);
        }

        // Same fallback rule as the like count: an unparsable comment count shows the text label
        // instead of a number.
        int mCommentCount = 0;
        try {
            mCommentCount = Integer.parseInt(bean.getComments());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCommentCount == 0) {
            mHolder.tv_comment.setText("评论");
        } else {
            mHolder.tv_comment.setText(mCommentCount + "");
        }

        if (!TextUtils.isEmpty(bean.getAuthor())) {
            mHolder.tvTitle.setText("@" + bean.getAuthor());
            mHolder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getTitle())) {
            // SpanUtils builds the caption in place on tv_name, with the title followed by each
            // non-empty series name after " # ".
            SpanUtils spanUtils = SpanUtils.with(mHolder.tv_name).append(bean.getTitle());

            if (bean.getPseries() != null) {
                for (ShortVideoDetailBean.ListBean.PseriesBean series : bean.getPseries()) {
                    if (!TextUtils.isEmpty(series.getPsname())) {
                        spanUtils.append(" # " + series.getPsname());
                    }
                }
            }
            // Only the topic segment gets a click span. The tap logs an event and opens the topic
            // list, passing the topic id parsed as an int.
            if (!TextUtils.isEmpty(bean.getTopic_name())) {
                spanUtils.append(" # " + bean.getTopic_name())
                        .setClickSpan(new MyClickableSpan(mContext.getResources().getColor(R.color.white)) {
                            @Override
                            public void onClick(View widget) {
                                YiLuEvent.onEvent("YILU_APP_XQ_HT_C");
                                ARouter.getInstance().build("/index/talk_one_list")
                                        .withInt("topicId", Integer.parseInt(bean.getTopic_id()))
                                        .navigation();
                            }
                        });
            }
            // Nothing is written to tv_name until create() is called, so it has to come after
            // every append.
            spanUtils.create();
            mHolder.tv_name.setVisibility(View.VISIBLE);
        } else {
            mHolder.tv_name.setVisibility(View.GONE);
        }

        ShortVideoDetailBean.ListBean.ShopDataBean shop_data = bean.getShop_data();

        // A non-empty address takes priority. Otherwise a non-empty shop city name is shown
        // together with the second shop location field, joined by "-", and with neither the area
        // line is hidden.
        if (!TextUtils.isEmpty(bean.getAddress())) {
            mHolder.tv_area.setVisibility(View.VISIBLE);
            mHolder.tv_area.setText(bean.getAddress() + "");
        } else {
            if (shop_data != null && shop_data.getCity_name() != null && shop_data.getCity_name().length() > 0) {
                mHolder.tv_area.setVisibility(View.VISIBLE);
                mHolder.tv_area.setText(bean.getShop_data().getCity_name() + "-" + bean.getShop_data().getCty_name());
            } else {
                mHolder.tv_area.setVisibility(View.GONE);
            }
        }

        // The ask-price entry shows only when b2c info exists and has a non-empty info id.
        if (bean.getB2cinfo() != null && !TextUtils.isEmpty(bean.getB2cinfo().getInfoid())) {
            mHolder.askPriceTv.setVisibility(View.VISIBLE);
        } else {
            mHolder.askPriceTv.setVisibility(View.GONE);
        }
        // The second bottom layout starts hidden on every bind; the close button also hides it.
        mHolder.mBottomLayout2.setVisibility(View.GONE);
        mHolder.carName.setText(bean.getB2cinfo() == null ? "" : bean.getB2cinfo().getMname());
        // With b2c info present the price gets the ten-thousand unit suffix appended, so a price
        // of "12.5" displays as "12.5万".
        mHolder.tv_car_price.setText(bean.getB2cinfo() == null ? "" : bean.getB2cinfo().getPrice() + "万");
        mHolder.closeIv.setOnClickListener((v) -> {

            mHolder.mBottomLayout2.setVisibility(View.GONE);
        });

        // The phone entry shows only when a sale phone exists, but its click listener is attached
        // either way.
        if (TextUtils.isEmpty(bean.getSale_phone()))
            mHolder.tvPhone.setVisibility(View.GONE);
        else
            mHolder.tvPhone.setVisibility(View.VISIBLE);

        mHolder.tvPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The phone lookup needs a FragmentActivity. With any other context the tap does
                // nothing; otherwise it passes the fixed type "8" and the author id.
                if (mContext instanceof FragmentActivity) {
                    PhoneUtils.getPhone((FragmentActivity) mContext, "8", bean.getAuthor_id());
                }
            }
        });

        // is_attention == 1 hides the follow icon. Any other value shows it and reloads the
        // add-follow drawable.
        if (bean.getIs_attention() == 1) {
            mHolder.addAttIv.setVisibility(View.GONE);
        } else {
            mHolder.addAttIv.setVisibility(View.VISIBLE);
            mHolder.addAttIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.add_att_icon));
        }
    }


    /**
     * The view the star animation last ran on, shared by toStarAnim, the start/stop helpers,
     * onDestroyAnimating and onViewDetachedFromWindow. While it is null, every helper is a no-op.
     */
    private LottieAnimationView mLottieView;

    /**
     * Looks up every child view once per inflated row, so the bind code can reach them as fields
     * without repeated findViewById calls.
     */
    public class VideoHolder extends BaseViewHolder {
        RelativeLayout contentLayout;
        AliVcMediaPlayerView mediaPlayerView;
        WebView mWebview;
        TextView tvLike, tv_comment,
                tvTitle, tvShare, tvPhone, tv_area, tv_name, tv_car_price, tv_car_min_price, carName;
        ImageView tv_user, mImageView, addAttIv;
        RelativeLayout mBottomLayout1;
        TextView askPriceTv;
        RelativeLayout mBottomLayout2;

        View closeIv, bottom_tv;


        /**
         * ===============广告所需要===============
         */
        View mBottomLayoutAd; //广告底部布局
        /**
         * Views in this group belong to the ad overlay that the 1001 branch shows and the 1000
         * branch hides.
         */
        View titleLayoutAd;//广告底部标题栏
        TextView tvTitleAd;
        TextView tvNameAd; //广告文本
        TextView askPriceTvAd; //广告询价
        TextView mTvCardName, mTvCarPrice;

        ImageView mImgCar;
        FrameLayout mFlCard;
        Button mBtnShop;

        /**
         * ===============广告所需要===============
         */

        VideoHolder(View itemView) {
            // Each lookup depends on the id existing in the shared item layout; a missing id
            // leaves that field null.
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
            mediaPlayerView = (AliVcMediaPlayerView) itemView.findViewById(R.id.sv_video);
            mWebview = (WebView) itemView.findViewById(R.id.wb_video);
            tvLike = (TextView) itemView.findViewById(R.id.tv_like);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tv_user = (ImageView) itemView.findViewById(R.id.tv_user);
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mImageView = (ImageView) itemView.findViewById(R.id.mImageView);
            tv_car_price = (TextView) itemView.findViewById(R.id.tv_car_price);
            tv_car_min_price = (TextView) itemView.findViewById(R.id.tv_car_min_price);
            mBottomLayout1 = (RelativeLayout) itemView.findViewById(R.id.mBottomLayout1);
            mBottomLayout2 = (RelativeLayout) itemView.findViewById(R.id.mBottomLayout2);
            askPriceTv = (TextView) itemView.findViewById(R.id.ask_price_tv);
            carName = (TextView) itemView.findViewById(R.id.tv_car_name);
            closeIv = itemView.findViewById(R.id.close_iv);
            bottom_tv = itemView.findViewById(R.id.bottom_tv);
            addAttIv = (ImageView) itemView.findViewById(R.id.add_att_iv);


            mBottomLayoutAd = itemView.findViewById(R.id.mBottomLayout_ad);
            titleLayoutAd = itemView.findViewById(R.id.title_layout_ad);
            tvTitleAd = (TextView) itemView.findViewById(R.id.tv_title_ad);
            tvNameAd = (TextView) itemView.findViewById(R.id.tv_name_ad);
            askPriceTvAd = (TextView) itemView.findViewById(R.id.ask_price_tv_ad);
            mTvCardName = (TextView) itemView.findViewById(R.id.tv_card_name);
            mTvCarPrice = (TextView) itemView.findViewById(R.id.tv_card_price);
            mImgCar = (ImageView) itemView.findViewById(R.id.img_car);
            mFlCard = (FrameLayout) itemView.findViewById(R.id.fl_carinfo);
            mBtnShop = (Button) itemView.findViewById(R.id.btn_shop);

        }
    }

    private void toStarAnim(Context context, LottieAnimationView mLottieView) {
        // Stores the view in the shared field before anything else, so the later start, stop and
        // destroy calls act on this view.
        this.mLottieView = mLottieView;
        mLottieView.setVisibility(View.VISIBLE);
        // The animation and its listener are configured only when the star.json asset exists.
        // startAnimating still runs either way and plays whatever animation the view already
        // holds.
        if (SysUtils.isFileExists(context, "star.json", "")) {
            try {
                // A failure to parse the asset is printed and ignored, and the view keeps its
                // previous composition.
                mLottieView.setAnimation("star.json");
            } catch (Exception e) {
                e.printStackTrace();
            }

            mLottieView.loop(true);
            // The repeat count of 2 is set after loop(true), so it is the repeat setting that
            // stays.
            mLottieView.setRepeatCount(2);
            // Each call adds another listener. Listeners pile up until onDestroyAnimating removes
            // them all.
            mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cancels if still animating (a no-op otherwise) and then hides the view; a
                    // cancel also hides it through the cancel callback.
                    stopAnimating();
                    mLottieView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mLottieView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // Runs on every call, including when the asset is missing.
        startAnimating();
    }

    /**
     * Restarts from progress 0 only when the view is idle, so calling again during playback does
     * not rewind it. Start and stop synchronize on the adapter instance.
     */
    private synchronized void startAnimating() {
        if (mLottieView != null && !mLottieView.isAnimating()) {
            mLottieView.setProgress(0);
            mLottieView.playAnimation();
        }
    }

    /**
     * Only cancels a running animation. A cancel fires onAnimationCancel on any listener added in
     * toStarAnim, which hides the view.
     */
    public synchronized void stopAnimating() {
        if (mLottieView != null && mLottieView.isAnimating()) {
            mLottieView.cancelAnimation();
        }
    }

    /**
     * Detaches composition and animator listeners from the shared view but leaves the view itself
     * and the field in place.
     */
    public void onDestroyAnimating() {
        if (mLottieView != null) {
            mLottieView.removeAllLottieOnCompositionLoadedListener();
            mLottieView.removeAllAnimatorListeners();
            mLottieView.removeAllLottieOnCompositionLoadedListener();
        }
    }

    /**
     * Any row leaving the window stops the single shared animation, whether or not that row owns
     * mLottieView.
     */
    @Override
    public void onViewDetachedFromWindow(VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        stopAnimating();
    }

}
