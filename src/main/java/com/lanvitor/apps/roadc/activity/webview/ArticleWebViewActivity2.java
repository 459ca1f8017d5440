/*
 * Shows one article inside a bridged WebView and lets the reader follow its author, like, collect,
 * share and comment from native bars. initView binds the views and click listeners, then
 * initWebViewBridge registers the named handlers the page may call and loads the url that initData
 * took from the Intent. The page's "toRetuenAllData" call supplies the author ids, the follow,
 * like and collect states, the comment count and the scroll threshold, and it sets isJsLoad, which
 * the bottom-bar listeners check before they act. Follow, like, collect and comment requests run
 * on the io scheduler and report back on the main thread. Their callbacks update the shared state
 * fields and may call handlers back inside the page.
 */
package com.lanvitor.apps.roadc.activity.webview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.utils.x5.InterWebListener;
import com.lanvitor.apps.roadc.utils.x5.WebProgress;
import com.lanvitor.apps.roadc.view.bocaiwebview.WVJBWebView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.web.CommentPopupView;
import com.lanvitor.apps.roadc.view.reddotview.YCRedDotView;
import com.lanvitor.apps.roadc.view.share.BaseShareDialog;
import com.lanvitor.apps.roadc.view.share.ShareHelper;
import com.lanvitor.commonlibs.appupdate.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新版文章详情
 */

@Route(path = "/news/activity2")
@Deprecated
public class ArticleWebViewActivity2 extends BaseActivity {

    /**
     * Set in initView and nulled in onDestroy; request callbacks check it for null before calling
     * into the page.
     */
    private WVJBWebView mWebView;
    private String url;

    private ImageView zanImg, favImg;
    private RelativeLayout commonLayout;
    private LinearLayout mLayoutBottom;

    /**
     * Hold "1" or "0" as the page or the server reports them. They start empty, so until
     * "toRetuenAllData" arrives neither branch of the bottom-bar icon logic matches.
     */
    private String isLike = "", isCollect = "";//是否点赞、是否收藏
    /**
     * Becomes true only in the "toRetuenAllData" handler; the comment-scroll, like, collect and
     * share listeners do nothing while it is false.
     */
    private boolean isJsLoad = false;

    private RelativeLayout titleLayoutA, titleLayoutB;

    private WebProgress progress;
    /**
     * Badge over commonLayout, created lazily by setRedCountView on the first positive comment
     * count.
     */
    private YCRedDotView ycRedDotView;

    private ImageView iv_title_image, bgImg;
    private TextView tv_title_name;
    private SuperTextView tv_title_follow;

    /**
     * Filled from the "id" Intent extra by the generated injector. It is sent as newsId for likes
     * and collects and passed as the target of comments and shares.
     */
    @Autowired
    String id = "";
    /**
     * Both come from the page data. toPostFavAuthor follows by cuid unless cuid is empty or "0",
     * in which case it falls back to authorId; toAuthor sends both.
     */
    private String authorId = "",  cuid = "";
    /**
     * 1 means the author is followed and 0 not followed; it changes only in onSuccess of the
     * follow request or when the page sends a value.
     */
    private int attention = 0;
    /**
     * Threshold in dip for swapping the title bars. Until the page sends one, -1 lets any positive
     * scroll show titleLayoutB.
     */
    private int offsetTop = -1;


    /**
     * Detaches the WebView from its parent before destroying it and nulls the field, so late
     * network callbacks skip calling into the page. Any exception during teardown is logged and
     * super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (mWebView != null) {
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception ignored) {
            Log.e("X5WebViewActivity", ignored.getMessage());
        }
        super.onDestroy();
    }


    /**
     * JavaScript is switched on here and off again in onStop, so page scripts run only while the
     * screen is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    /**
     * A retry reloads the page and shows the content state again; without a WebView only the base
     * behaviour runs.
     */
    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        if (mWebView != null) {
            mWebView.reload();
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        }
    }

    /**
     * The url read here is loaded at the end of initWebViewBridge; a missing Intent leaves it
     * null.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article2;
    }

    /**
     * Binds the views, attaches the listeners and sets up the title-bar swap on scroll.
     * initWebViewBridge also starts the page load, so it is called last, after everything it
     * relies on is bound.
     */
    @Override
    public void initView(View layout) {
        StateAppBar.setStatusBarLightMode(ArticleWebViewActivity2.this, Color.WHITE);

        mWebView = (WVJBWebView) findViewById(R.id.web_view);
        progress = (WebProgress) findViewById(R.id.progress);
        // The progress bar stays visible until "toRetuenAllData" hides it.
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));

        titleLayoutA = (RelativeLayout) findViewById(R.id.titleLayoutA);
        // titleLayoutA is the bar shown at the top of the article; the scroll listener swaps it
        // with titleLayoutB.
        titleLayoutA.setVisibility(View.VISIBLE);
        titleLayoutB = (RelativeLayout) findViewById(R.id.titleLayoutB);

        FrameLayout fl_back = (FrameLayout) findViewById(R.id.fl_back);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FrameLayout fl_back2 = (FrameLayout) findViewById(R.id.fl_back2);
        fl_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_title_image = (ImageView) findViewById(R.id.iv_title_image);
        iv_title_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAuthor();
            }
        });

        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toAuthor();
            }
        });

        tv_title_follow = (SuperTextView) findViewById(R.id.tv_title_follow);
        tv_title_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button shows the followed style before the request. toPostFavAuthor still
                // sees attention 0 and sends is_att "1". Both failure callbacks restore the style
                // of the unchanged attention.
                if (attention == 0) {
                    tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                    tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                    tv_title_follow.setText("已关注");

                    toPostFavAuthor();
                } else {
                    // Unfollowing needs confirmation; cancelling leaves both the button and
                    // attention untouched.
                    DialogUtils.showNormalDialog(ArticleWebViewActivity2.this, "提示", "确认不再关注？", "取消", "确认", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                            tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                            tv_title_follow.setText("关注");

                            toPostFavAuthor();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    }, false);
                }


            }
        });

        RelativeLayout mLayoutComment = (RelativeLayout) findViewById(R.id.mLayoutComment);
        mLayoutBottom = (LinearLayout) findViewById(R.id.mLayoutBottom);
        // Opens a comment popup for this article with type "1"; the text it returns is posted
        // through addComment.
        mLayoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                new XPopup.Builder(ArticleWebViewActivity2.this)
                        .autoOpenSoftInput(true)
                        .asCustom(new CommentPopupView(ArticleWebViewActivity2.this, id, "1")
                                .setmOnItemistener(new CommentPopupView.OnItemistener() {
                                    @Override
                                    public void onClick(String article_id, String type, String text) {
                                        addComment(article_id, type, text);
                                    }
                                }))
                        .show();
            }
        });

        commonLayout = (RelativeLayout) findViewById(R.id.commonLayout);
        // Asks the page to scroll to its comments; taps are ignored until the page has sent its
        // data.
        commonLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (isJsLoad) {
                    mWebView.callHandler("scrollComment", "", new WVJBWebView.WVJBResponseCallback<Object>() {
                        @Override
                        public void onResult(Object o) {

                        }
                    });
                }
            }
        });

        zanImg = (ImageView) findViewById(R.id.zanImg);
        favImg = (ImageView) findViewById(R.id.favImg);

        RelativeLayout zanLayout = (RelativeLayout) findViewById(R.id.zanLayout);
        zanLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (isJsLoad) {
                    // The icon flips at once from the current isLike, and toPostArticleZan then
                    // stores the state the server reports. An empty isLike changes no icon but
                    // still sends the request.
                    if ("0".equals(isLike)) {
                        zanImg.setImageResource(R.drawable.acrticle_zan_on);
                        zanImg.startAnimation(AnimationUtils
                                .loadAnimation(ArticleWebViewActivity2.this, R.anim.view_zan_touch_up));
                    } else if ("1".equals(isLike)) {
                        zanImg.setImageResource(R.drawable.acrticle_zan);
                    }
                    toPostArticleZan();
                }
            }
        });

        RelativeLayout favLayout = (RelativeLayout) findViewById(R.id.favLayout);
        favLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (isJsLoad) {
                    // The icon changes before the request. toPostArticleFav puts back the icon of
                    // the unchanged isCollect if the request fails.
                    if ("0".equals(isCollect)) {
                        favImg.setImageResource(R.drawable.acrticle_fav_on);
                        favImg.startAnimation(AnimationUtils
                                .loadAnimation(ArticleWebViewActivity2.this, R.anim.view_collect_touch_up));
                    } else if ("1".equals(isCollect)) {
                        favImg.setImageResource(R.drawable.acrticle_fav);
                    }
                    toPostArticleFav();
                }
            }
        });

        RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.shareLayout);
        shareLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Shares this article's id as text and video content, once the page has loaded.
                if (isJsLoad) {
                    new BaseShareDialog(ArticleWebViewActivity2.this, ShareHelper.TYPE_TEXT_VIDEO, id).show();
                }
            }
        });

        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }

        // 判断SDK达到23及以上
        if (Build.VERSION.SDK_INT >= 23) {
            // 滚动超过 offsetTop 时切换标题栏
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Example: with offsetTop 200, a scroll whose dip value is 250 hides
                    // titleLayoutA and shows titleLayoutB, and scrolling back to 150 dip reverses
                    // it. Visibility is set only when it differs. The listener exists only on API
                    // 23 and above, so older devices always keep titleLayoutA.
                    if (DensityUtil.px2dip(ArticleWebViewActivity2.this, scrollY) > offsetTop) {
                        if (titleLayoutA.getVisibility() == View.VISIBLE) {
                            titleLayoutA.setVisibility(View.GONE);
                        }

                        if (titleLayoutB.getVisibility() == View.GONE) {
                            titleLayoutB.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (titleLayoutA.getVisibility() == View.GONE) {
                            titleLayoutA.setVisibility(View.VISIBLE);
                        }

                        if (titleLayoutB.getVisibility() == View.VISIBLE) {
                            titleLayoutB.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        initWebViewBridge();

    }

    /**
     * Registers the named handlers on the WebView. loadUrl is the last step, after every handler
     * is in place.
     */
    @JavascriptInterface
    public void initWebViewBridge() {

        // 前端触发点击头像和作者进入作者主页
        mWebView.registerHandler("toSeller", new WVJBWebView.WVJBHandler<Object,Object>() {
            // "toSeller" opens the author page with the authorId and cuid stored at that moment;
            // both are still empty if the page data has not arrived.
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback<Object> callback) {
                toAuthor();
            }
        });

        // 前端触发点击底部按钮进入咨询最低价
        mWebView.registerHandler("toGetMinPrice", new WVJBWebView.WVJBHandler<String, String>() {
            // "toGetMinPrice" expects a JSON string with "id" and hands that id to the
            // price-inquiry flow. optString yields an empty string when the key is missing, and
            // unparsable data is only logged.
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject dataObject = new JSONObject(data);

                    String product_id = dataObject.optString("id");
                    AskPriceActivityActionStartUtils.fromNewsPage(product_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // 前端触发点击配置进入车款详情
        mWebView.registerHandler("toPs", new WVJBWebView.WVJBHandler<String, String>() {
            // "toPs" reads "id" and "type" from the JSON and opens the selection screen with them;
            // missing keys become empty strings.
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject dataObject = new JSONObject(data);

                    String id = dataObject.optString("id");
                    String type = dataObject.optString("type");
                    SkipToActivityUitls.skipToChoose(ArticleWebViewActivity2.this, id+"", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // 前端触发关注或取消关注作者
        mWebView.registerHandler("toGuanZhu", new WVJBWebView.WVJBHandler<String, String>() {
            // "toGuanZhu" first overwrites attention with the page's "is_favored", then behaves
            // like the title follow button: at 0 it follows straight away, otherwise it asks for
            // confirmation before unfollowing. A missing key gives 0, and any exception is
            // swallowed.
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject object = new JSONObject(data);
                    attention = object.optInt("is_favored");

                    if (attention == 0) {
                        tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                        tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                        tv_title_follow.setText("已关注");

                        toPostFavAuthor();
                    } else {
                        DialogUtils.showNormalDialog(ArticleWebViewActivity2.this, "提示", "是否取消关注？", "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                                tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                                tv_title_follow.setText("关注");

                                toPostFavAuthor();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false);
                    }
                } catch (Exception ignore) {

                }
            }
        });

        // 在文章详情页面传值进来 包含作者名字 小视频 封面 authorId 头像 关注信息
        mWebView.registerHandler("toRetuenAllData", new WVJBWebView.WVJBHandler<String, String>() {
            // "toRetuenAllData" sends an outer object. Its "id" key holds the article fields,
            // while "offsetTop" sits at the top level.
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject object = new JSONObject(data);
                            // If "id" is absent this is null and the next line throws; the catch
                            // only logs, so none of the state below is set.
                            JSONObject dataObject = object.optJSONObject("id");
                            String title = dataObject.optString("title");
                            String rel_video = dataObject.optString("rel_video");
                            String cover = dataObject.optString("cover");
                            authorId = dataObject.optString("author");
                            cuid = dataObject.optString("cuid");
                            attention = dataObject.optInt("is_favored");

                            // getString throws when "author_name" is missing. That skips
                            // everything after it, including isJsLoad, so the bottom bar stays
                            // hidden and inactive.
                            tv_title_name.setText(dataObject.getString("author_name"));
                            GlideImageUtils.loadImageRound(ArticleWebViewActivity2.this, dataObject.optString("avatar"), iv_title_image);
                            if (attention == 1) {
                                tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                                tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                                tv_title_follow.setText("已关注");
                            } else {
                                tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                                tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                                tv_title_follow.setText("关注");
                            }

                            // 读取滚动到该位置触发关注信息按钮的变换
                            offsetTop = object.optInt("offsetTop");

                            // From here on the page counts as loaded: the progress bar hides, the
                            // bottom bar shows and the bottom listeners start acting.
                            progress.hide();
                            mLayoutBottom.setVisibility(View.VISIBLE);
                            isJsLoad = true;

                            // These use getString, so a missing "isCollect" throws after isJsLoad
                            // is already true. isCollect and isLike then stay empty, and the badge
                            // and icons are not updated.
                            isCollect = dataObject.getString("isCollect");
                            isLike = dataObject.getString("isLike");
                            int comments = dataObject.optInt("comments");
                            setRedCountView(comments);

                            // Any value other than "1", including "0", shows the off icons.
                            if (isLike.equals("1")) {
                                zanImg.setImageResource(R.drawable.acrticle_zan_on);
                            } else {
                                zanImg.setImageResource(R.drawable.acrticle_zan);
                            }

                            if (isCollect.equals("1")) {
                                favImg.setImageResource(R.drawable.acrticle_fav_on);
                            } else {
                                favImg.setImageResource(R.drawable.acrticle_fav);
                            }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 前端触发点击图片查看大图
        mWebView.registerHandler("yiluWebCheckImage", new WVJBWebView.WVJBHandler<String, String>() {
            // "yiluWebCheckImage" opens a photo viewer at the tapped index over every image url
            // the page sends, copied into a list of strings.
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject dataObject = new JSONObject(data);

                    int index = dataObject.optInt("index");
                    JSONArray imgArr = dataObject.optJSONArray("imgArr");

                    ArrayList<Object> listUrlsThumbnail = new ArrayList<>();
                    for (int i=0; i<imgArr.length(); i++) {
                        listUrlsThumbnail.add(imgArr.getString(i));
                    }

                    DialogUtils.showPhotoViewDialog(ArticleWebViewActivity2.this, null, index, listUrlsThumbnail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.loadUrl(url);
    }


    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progress.hide();
        }

        @Override
        public void showErrorView(int type) {
            if (type == 1001) {
                statusLayoutManager.showNetWorkError();
            }
        }

        @Override
        public void startProgress(int newProgress) {
            progress.setWebProgress(newProgress);
        }
    };

    @Override
    public void initListener() {

    }

    /**
     * Opens the author's main page through the router, passing the stored authorId under
     * "authorId" and cuid under "uid".
     */
    private void toAuthor() {
        Bundle bundle = new Bundle();
        bundle.putString("authorId", authorId);
        bundle.putString("uid", cuid);
        ARouterUtils.navigation("/my/mainpage", bundle);
    }

    /**
     * Toggles following: is_att is "1" when attention is 0 and "0" otherwise, and attention itself
     * flips only on success. Example: cuid "0" with authorId "42" sends smid "42" with type "1",
     * while cuid "7" sends smid "7" with type "3".
     */
    private void toPostFavAuthor() {
        Map<String, String> param = new HashMap<>();

        String attId = "";
        String attType = "";

        if (TextUtils.isEmpty(cuid) || "0".equals(cuid)) {
            attId = authorId;
            attType = "1";
        } else {
            attId = cuid;
            attType = "3";
        }

        param.put("smid", attId);
        if(attention == 0){
            param.put("is_att", "1");
        }else{
            param.put("is_att", "0");
        }
        param.put("type", attType);

        // The request runs on the io scheduler, and its callbacks run on the main thread, where
        // they touch views.
        NetWorkUtils.getInstance()
                .requestApi()
                .attentionAttSeller(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(ArticleWebViewActivity2.this) {

                    @Override
                    protected void onSuccess(BaseResponse result) {
                        // Flips attention, then tells the page through "updateAttentionStatus" so
                        // the page can refresh its own follow state.
                        if(attention == 0){
                            attention = 1;
                            BaseToast.showRoundRectToast("关注成功~");
                        }else{
                            attention = 0;
                            BaseToast.showRoundRectToast("取消成功~");
                        }

                        // The page is gone once the screen is destroyed.
                        if (mWebView == null) {
                            return;
                        }
                        mWebView.callHandler("updateAttentionStatus", "", new WVJBWebView.WVJBResponseCallback<Object>() {
                            @Override
                            public void onResult(Object o) {

                            }
                        });
                    }

                    @Override
                    protected void onNoLogin(String errorInfo) {
                        // Both failure paths leave attention unchanged and put back the button's
                        // style for it.
                        tv_title_follow.setSolid(getResources().getColor(attention == 0 ? R.color.base_tab_indicator : R.color.base_press));
                        tv_title_follow.setTextColor(getResources().getColor(attention == 0 ? R.color.white : R.color.base_text_hint));
                        tv_title_follow.setText(attention == 0 ? "关注" : "已关注");

                        super.onNoLogin(errorInfo);
                    }

                    @Override
                    protected void onAnOtherFailure(String errorMsg) {
                        tv_title_follow.setSolid(getResources().getColor(attention == 0 ? R.color.base_tab_indicator : R.color.base_press));
                        tv_title_follow.setTextColor(getResources().getColor(attention == 0 ? R.color.white : R.color.base_text_hint));
                        tv_title_follow.setText(attention == 0 ? "关注" : "已关注");

                        super.onAnOtherFailure(errorMsg);
                    }

                    // A request that fails on the network puts the button back as a refused one.
                    @Override
                    protected void showError(String message) {
                        onAnOtherFailure(message);
                    }
                });
    }

    /**
     * Sends only newsId; the server decides the new state and returns it as "is_like".
     */
    private void toPostArticleZan() {
        Map<String, String> param = new HashMap<>();
        param.put("newsId", id);

        NetWorkUtils.getInstance()
                .requestApi()
                .attentionLikeNews(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(ArticleWebViewActivity2.this) {

                    @Override
                    protected void onSuccess(BaseResponse result) {
                        if (result != null) {
                            try {
                                // The data object is turned into text and parsed again. A parse
                                // failure is logged and isLike keeps its old value.
                                JSONObject resultObject = new JSONObject(result.getData().toString());
                                // The int is turned into a string, so 1 becomes "1" and a missing
                                // key becomes "0".
                                isLike = resultObject.optInt("is_like")+"";
                                if (isLike.equals("1")) {
                                    BaseToast.showRoundRectToast("点赞成功~");
                                } else {
                                    BaseToast.showRoundRectToast("取消点赞~");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                });
    }

    /**
     * Asks to uncollect when isCollect is "1" and to collect for any other value; isCollect flips
     * only in onSuccess.
     */
    private void toPostArticleFav() {
        Map<String, String> param = new HashMap<>();
        param.put("newsId", id);
        if ("1".equals(isCollect)) {
            param.put("is_att", "0");
        } else {
            param.put("is_att", "1");
        }

        NetWorkUtils.getInstance()
                .requestApi()
                .attentionCollectNews(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(ArticleWebViewActivity2.this) {

                    @Override
                    protected void onSuccess(BaseResponse result) {
                        // An isCollect that is neither "0" nor "1" is left as it is, and no toast
                        // appears.
                        if ("0".equals(isCollect)) {
                            isCollect = "1";
                            BaseToast.showRoundRectToast("收藏成功~");
                        } else if ("1".equals(isCollect)) {
                            isCollect = "0";
                            BaseToast.showRoundRectToast("取消收藏~");
                        }
                    }

                    @Override
                    protected void onNoLogin(String errorInfo) {
                        // Any failure shows the icon of the unchanged isCollect.
                        favImg.setImageResource("1".equals(isCollect) ? R.drawable.acrticle_fav_on : R.drawable.acrticle_fav);

                        super.onNoLogin(errorInfo);
                    }

                    @Override
                    protected void onAnOtherFailure(String errorMsg) {
                        favImg.setImageResource("1".equals(isCollect) ? R.drawable.acrticle_fav_on : R.drawable.acrticle_fav);

                        super.onAnOtherFailure(errorMsg);
                    }

                    // A request that fails on the network puts the icon back as a refused one.
                    @Override
                    protected void showError(String message) {
                        onAnOtherFailure(message);
                    }
                });
    }

    /**
     * Posts a comment with the given content id, type and text. The id parameter shadows the id
     * field.
     */
    public void addComment(String id, String type, String msg) {
        Map<String, String> param = new HashMap<>();
        param.put("content_id", id);
        param.put("content_type", type);
        param.put("content", msg);

        NetWorkUtils.getInstance()
                .requestApi()
                .addComment(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(ArticleWebViewActivity2.this) {

                    // On success, asks the page to scroll to its comments and then to refresh the
                    // comment list, in that order.
                    @Override
                    protected void onSuccess(BaseResponse result) {
                        BaseToast.showRoundRectToast("添加评论成功~");
                        // The page is gone once the screen is destroyed.
                        if (mWebView == null) {
                            return;
                        }

                        mWebView.callHandler("scrollComment", "", new WVJBWebView.WVJBResponseCallback<Object>() {
                            @Override
                            public void onResult(Object o) {

                            }
                        });

                        mWebView.callHandler("updateCommentList", "", new WVJBWebView.WVJBResponseCallback<Object>() {
                            @Override
                            public void onResult(Object o) {

                            }
                        });
                    }
                });
    }

    /**
     * Shows the comment count as a badge on commonLayout. Example: a count of 3 creates the badge
     * if there is none, attaches it at the end of commonLayout with margins 5,5,0,0 and shows 3. A
     * count of 0 or less hides an existing badge and creates none.
     */
    private void setRedCountView(int count){
        if(count<=0){
            if(ycRedDotView!=null){
                ycRedDotView.setVisibility(View.GONE);
            }
            return;
        }
        if(ycRedDotView==null){
            ycRedDotView = new YCRedDotView(this);
        }
        ycRedDotView.setVisibility(View.VISIBLE);
        ycRedDotView.setTargetView(commonLayout);
        ycRedDotView.setBadgeCount(count);
        ycRedDotView.setRedHotViewGravity(Gravity.END);
        ycRedDotView.setBadgeMargin(5,5,0,0);
    }

}
