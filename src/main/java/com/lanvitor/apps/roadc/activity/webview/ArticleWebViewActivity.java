/*
 * Shows one article or post in an X5WebView and connects the page to native title-bar and
 * bottom-bar controls. initData chooses the page address, either from the intent's "url" extra or
 * from a bundled asset page keyed by id. initView wires the buttons, loads the page and registers
 * the JavaScript bridge handlers. The page's "toRetuenAllData" call fills the author, follow, like
 * and collect state and sets isJsLoad, which most bottom-bar actions wait for. User actions go to
 * the presenter, and its results come back through the IArticleWebView callbacks, which update
 * fields, redraw icons and push changes into the page with callHandler; EventBus messages keep
 * follow state in sync or close the screen.
 */
package com.lanvitor.apps.roadc.activity.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lanvitor.apps.roadc.Global;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.live.LiveCommonInputActivity;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.AttentionAttSellerBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CommentDetailBackBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.Marquee;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.ArticleWebContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ArticleWebPresenterImpl;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.activity.ReportStartActionUtils;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.other.NumberUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.utils.x5.InterWebListener;
import com.lanvitor.apps.roadc.utils.x5.WebProgress;
import com.lanvitor.apps.roadc.utils.x5.X5WebChromeClient;
import com.lanvitor.apps.roadc.utils.x5.X5WebView;
import com.lanvitor.apps.roadc.view.bocaiwebview.WVJBWebView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.comment.CommentDetailDialog;
import com.lanvitor.apps.roadc.view.popup.comment.CommentManagerUtils;
import com.lanvitor.apps.roadc.view.reddotview.YCRedDotView;
import com.lanvitor.apps.roadc.view.share.BaseShareDialog;
import com.lanvitor.apps.roadc.view.share.CommentListDialog;
import com.lanvitor.apps.roadc.view.share.ShareHelper;
import com.lanvitor.commonlibs.appupdate.utils.DensityUtil;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for ArticleWebPresenterImpl. Network results come back through the set*Success
 * and set*Failed callbacks below, and the page talks to native code through the handlers
 * registered in initWebViewBridge.
 */
public class ArticleWebViewActivity extends BaseMVPActivity<ArticleWebContract.IArticleWebView, ArticleWebPresenterImpl> implements ArticleWebContract.IArticleWebView<Object> {

    //内容部分
    private X5WebView mWebView;
    /**
     * Taken from mWebView in initView, so it stays null until then; onKeyDown and onDestroy check
     * for null before using it.
     */
    private X5WebChromeClient x5WebChromeClient;
    //加载进度
    private WebProgress progress;
    //标题头部
    private ImageView iv_title_image, iv_title_bigv;
    private TextView tv_title_name;
    private SuperTextView tv_title_follow;
    //底部
    private LinearLayout mLayoutBottom;
    private ImageView zanImg, favImg;
    /**
     * Both hold "0" or "1" from the page data, or "" until toRetuenAllData has run. The click
     * handlers compare them with equals, so any other value matches neither branch.
     */
    private String isLike = "";
    private String isCollect = "";
    /**
     * Set to true only inside the toRetuenAllData handler. Until then the comment,
     * scroll-to-comment, like, collect and share actions either do nothing or show a loading
     * toast.
     */
    private boolean isJsLoad = false;
    //数据参数
    private String url;
    @Autowired
    String id = "";
    /**
     * authorId and cuid come from the page data. toPostFavAuthor follows the cuid when it is
     * non-empty and not "0", and follows authorId otherwise.
     */
    private String authorId = "";
    private String cuid = "";
    /**
     * A value of 1 makes showShareDialog open the variant with edit and delete; any other value
     * opens the report and shield variant.
     */
    private int pub_source = 0;
    /**
     * 0 means not following and 1 means following, as changeFollowStatus draws it. The value is
     * sent to the page through "updateAttentionStatus".
     */
    private int attention = 0;
    private RelativeLayout titleLayoutA, titleLayoutB;
    /**
     * A threshold in dp reported by the page. While it is still -1, every scroll position,
     * including 0, counts as past it, so the listener switches to title B.
     */
    private int offsetTop = -1;
    /**
     * Read from the page's topic.id and passed to the topic list route; it stays 0 if the page
     * never reports it.
     */
    private int topicId;
    private RelativeLayout commonLayout;
    /**
     * Created on first use in setRedCountView and attached to commonLayout as a count badge.
     */
    private YCRedDotView ycRedDotView;
    /**
     * Starts from the page's "comments" value and goes up by one for each comment the server
     * accepts.
     */
    private int comments = 0;

    //评论弹窗
    private CommentDetailDialog mCommentDetailDialog = null;
    //为 1 时是帖子，编辑跳转 /create/post，否则跳转 /article/new
    private int isTie;

    /**
     * The id from the page data. Edit and delete in the share dialog use it rather than the routed
     * id.
     */
    private String articleId;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a full-screen custom view, such as video, and then steps back through
        // the web history. Only when neither applies does the default handling run, which closes
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下的如果是BACK
            if (x5WebChromeClient != null && x5WebChromeClient.inCustomView()) {
                x5WebChromeClient.hideCustomView();
                return true;
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ArticleWebPresenterImpl createPresenter() {
        // The presenter gets only a weak reference, so a request that is still pending does not
        // keep a destroyed activity reachable.
        return new ArticleWebPresenterImpl(new WeakReference<ArticleWebContract.IArticleWebView>(this));
    }

    @Override
    protected void onDestroy() {
        // Teardown order matters: the video view is removed, the WebView is detached from its
        // parent, its children are cleared, and only then is it destroyed. Any exception is
        // logged, and super.onDestroy still runs.
        try {
            if (x5WebChromeClient != null) {
                x5WebChromeClient.removeVideoView();
            }
            if (mWebView != null) {
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }

                mWebView.removeAllViews();

                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            Log.e("X5WebViewActivity", e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, JavaScript is switched back on and the
        // current follow state is sent to the page, so it matches changes made elsewhere.
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.callHandler("updateAttentionStatus", attention);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Retrying after a network error reloads the current page and hides the error layout
        // straight away, without waiting for the load result.
        if (mWebView != null) {
            mWebView.reload();
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    public void initData() {
        // initView passes url to loadUrl, so url must be set here first.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            // With no "url" extra, the bundled news page is opened with newId set to id, the query
            // being built by HtmlUtils.getHtmlUrl. An empty id still produces newId="".
            if (TextUtils.isEmpty(url)) {
                Map<String, String> htmlParamMap = new HashMap<String, String>();
                htmlParamMap.put("newId", "" + id);
                String htmlPath = "file:///android_asset/appHtml/v500/news/index.html";
                url = HtmlUtils.getHtmlUrl(htmlPath, htmlParamMap);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        // Gives a white status bar with dark icons to match the white title bar.
        StateAppBar.setStatusBarLightMode(this, Color.parseColor("#ffffff"));

        mWebView = findViewById(R.id.web_view);

        progress = findViewById(R.id.progress);
        // The bar stays visible until the web listener's hindProgressBar or the page data handler
        // hides it.
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));


        //标题A
        titleLayoutA = findViewById(R.id.titleLayoutA);
        // Title A is shown at the top of the page; the scroll listener swaps it for title B once
        // the reader passes offsetTop.
        titleLayoutA.setVisibility(View.VISIBLE);
        //标题B
        titleLayoutB = findViewById(R.id.titleLayoutB);

        FrameLayout fl_back = findViewById(R.id.fl_back);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout fl_back2 = findViewById(R.id.fl_back2);
        fl_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //头部 头像，名称，关注
        iv_title_image = findViewById(R.id.iv_title_image);
        iv_title_bigv = findViewById(R.id.iv_title_bigv);
        iv_title_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAuthor();
            }
        });
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAuthor();
            }
        });
        tv_title_follow = findViewById(R.id.tv_title_follow);
        tv_title_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs a token, otherwise the login prompt is shown. The button is
                // redrawn before the request is sent; attention itself changes only in
                // setAttentionAttSellerView, and a failure redraws from the unchanged value
                // through changeFollowStatus.
                if (TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                    onNoLogin("");
                } else {
                    if (attention == 0) {
                        tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                        tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                        tv_title_follow.setText("已关注");
                        toPostFavAuthor();
                    } else {
                        // Unfollowing asks for confirmation first. Cancel leaves both the button
                        // and attention as they were.
                        DialogUtils.showNormalDialog(ArticleWebViewActivity.this, "提示", "是否取消关注？", "取消", "确认",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                                        tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                                        tv_title_follow.setText("关注");
                                        toPostFavAuthor();
                                    }
                                },
                                new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false);
                    }
                }
            }
        });
//底部按钮，评论、点赞。。。
        mLayoutBottom = findViewById(R.id.mLayoutBottom);
        //评论
        RelativeLayout mLayoutComment = findViewById(R.id.mLayoutComment);
        mLayoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the text input for a top-level comment. Request type 0 maps to request
                // code 101, which onActivityResult turns into addComment.
                YiLuEvent.onEvent("YILU_APP_XQ_PL_C");
                if (isJsLoad) {
                    actionStartInput(0, null);
                } else {
                    BaseToast.showRoundRectToast("加载中");
                }
            }
        });
        commonLayout = findViewById(R.id.commonLayout);
        // NoDoubleClickListener filters rapid repeat taps. The page is asked to scroll to its
        // comment section, and the empty response is ignored.
        commonLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isJsLoad) {
                    mWebView.callHandler("scrollComment", "{}", new WVJBWebView.WVJBResponseCallback<String>() {
                        @Override
                        public void onResult(String data) {
                        }
                    });
                } else {
                    BaseToast.showRoundRectToast("加载中");
                }
            }
        });
        //点赞
        zanImg = findViewById(R.id.zanImg);
        favImg = findViewById(R.id.favImg);
        RelativeLayout mLayoutZan = findViewById(R.id.zanLayout);
        mLayoutZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                YiLuEvent.onEvent("YILU_APP_XQ_DZ_C");
                // The icon is flipped before the request, with the animation only on liking.
                // isLike is not changed here; setAttentionLikeNewsSuccess reads the new value from
                // the response or restores the icon.
                if (isJsLoad) {
                    if ("0".equals(isLike)) {
                        zanImg.setImageResource(R.drawable.acrticle_zan_on);
                        Animation anim = AnimationUtils.loadAnimation(ArticleWebViewActivity.this, R.anim.view_zan_touch_up);
                        zanImg.startAnimation(anim);
                    } else if ("1".equals(isLike)) {
                        zanImg.setImageResource(R.drawable.acrticle_zan);
                    }
                    toPostArticleZan();
                }
            }
        });
        //收藏
        RelativeLayout mLayoutFav = findViewById(R.id.favLayout);
        mLayoutFav.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                YiLuEvent.onEvent("YILU_APP_XQ_SC_C");
                // Unlike the like button, collecting checks for a login token before anything
                // else.
                if (TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                    onNoLogin("");
                } else {
                    if (isJsLoad) {
                        if ("0".equals(isCollect)) {
                            favImg.setImageResource(R.drawable.acrticle_fav_on);
                            Animation anim = AnimationUtils.loadAnimation(ArticleWebViewActivity.this, R.anim.view_collect_touch_up);
                            favImg.startAnimation(anim);
                        } else if ("1".equals(isCollect)) {
                            favImg.setImageResource(R.drawable.acrticle_fav);
                        }
                        // The current isCollect is sent with the request, and
                        // setAttentionCollectNewsSuccess flips it only when the server answers
                        // 200.
                        toPostArticleFav();
                    }
                }
            }
        });
        //分享
        RelativeLayout mLayoutShare = findViewById(R.id.shareLayout);
        mLayoutShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showShareDialog();
            }
        });
        //更多分享
        View moreLayout = findViewById(R.id.more_layout);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        View moreLayout1 = findViewById(R.id.more_layout1);
        moreLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        // The page loads from url, which initData set. The web listeners and bridge handlers are
        // attached right after this call.
        mWebView.loadUrl(url);

        // Turns on remote debugging of the page's contents on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            X5WebView.setWebContentsDebuggingEnabled(true);
        }
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebChromeClient.setWebListener(interWebListener);
        // The chrome client and the WebView client share one listener, so progress updates and
        // error handling come from both.
        mWebView.getX5WebViewClient().setWebListener(interWebListener);
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
        // View.OnScrollChangeListener exists only from API 23. On older devices the title never
        // switches and stays as A.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The scroll offset is turned into dp before comparing. For example, at
                    // density 3 with offsetTop 200, scrollY 660 px is about 220 dp and shows B,
                    // while 300 px is about 100 dp and shows A.
                    if (DensityUtil.px2dip(ArticleWebViewActivity.this, scrollY) > offsetTop) {
                        //切换状态为B
                        if (titleLayoutA.getVisibility() == View.VISIBLE) {
                            titleLayoutA.setVisibility(View.GONE);
                        }
                        if (titleLayoutB.getVisibility() == View.GONE) {
                            titleLayoutB.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //切换状态为A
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
        // Registers the named handlers the page calls. It runs after loadUrl, on the main thread,
        // in the same initView pass.
        initWebViewBridge();
    }


    /**
     * requestType 0 opens the input for a top-level comment (request 101), and 1 opens it for a
     * reply inside the comment detail dialog (request 102). Any other value starts nothing. A
     * non-empty tips string is passed as the input hint.
     */
    private void actionStartInput(int requestType, String tips) {
        Intent intent = new Intent(ArticleWebViewActivity.this, LiveCommonInputActivity.class);
        if (!TextUtils.isEmpty(tips)) {
            intent.putExtra("hint", tips);
        }
        switch (requestType) {
            case 0:
                startActivityForResult(intent, 101);
                break;
            case 1:
                startActivityForResult(intent, 102);
                break;
        }
    }

    //分享弹窗显示/隐藏
    private void showShareDialog() {
        YiLuEvent.onEvent("YILU_APP_XQ_FX_C");
        // Nothing happens before the page data arrives. The dialog type passed is 5 for pub_source
        // 1 and 1 otherwise, which selects which listener it uses.
        if (isJsLoad) {
            if (pub_source == 1) {
                BaseShareDialog shareDialog = new BaseShareDialog(this, ShareHelper.TYPE_TEXT_VIDEO, id, 5);
                shareDialog.setEditLinsenter(new BaseShareDialog.EditLinsenter() {
                    @Override
                    public void delete() {
                        // Delete targets articleId, the id read from the page, and asks for
                        // confirmation in showDelPopup.
                        showDelPopup(articleId);
                    }

                    @Override
                    public void edit() {

                        Bundle bundle = new Bundle();
                        bundle.putString("id", articleId);
                        bundle.putBoolean("isWeb", true);
                        // isTie 1 opens the post editor and anything else opens the article
                        // editor. Both get articleId and isWeb=true and slide in from the bottom.
                        ARouterUtils.navigation(isTie == 1 ? "/create/post" : "/article/new", bundle, ArticleWebViewActivity.this, R.anim.slide_in_bottom, R.anim.hold);


                    }

                    @Override
                    public void share(int Type) {

                        // The share callback only logs an event for channels 1 to 4; other values
                        // are ignored.
                        switch (Type) {
                            case 1: {
                                YiLuEvent.onEvent("YILU_APP_XQ_FX_C_WX");
                                break;
                            }
                            case 2: {
                                YiLuEvent.onEvent("YILU_APP_XQ_FX_C_PYQ");
                                break;
                            }
                            case 3: {
                                YiLuEvent.onEvent("YILU_APP_XQ_FX_C_WB");
                                break;
                            }
                            case 4: {
                                YiLuEvent.onEvent("YILU_APP_XQ_FX_C_HB");
                                break;
                            }
                        }


                    }

                });
                shareDialog.show();
            } else {
                BaseShareDialog shareDialog = new BaseShareDialog(this, ShareHelper.TYPE_TEXT_VIDEO, id, 1);
                shareDialog.setOnShidldReportListener(new BaseShareDialog.OnShidldReportListener() {
                    @Override
                    public void report() {
                        YiLuEvent.onEvent("YILU_APP_XQ_JB_C");
                        // Reports the routed id with report type 1. Shield has no action here.
                        ReportStartActionUtils.actionStart(1, id);

                    }

                    @Override
                    public void shield(boolean isShield) {

                    }

                    @Override
                    public void share(int Type) {

                        switch (Type) {
                            case 1: {
                                YiLuEvent.onEvent("YILU_APP_XQ_FX_C_WX");
                                break;
                            }
                            case 2: {
                                YiLuEvent.onEvent("YILU_APP_XQ_FX_C_PYQ");
                                break;
                            }
                            case 3: {
                                YiLuEvent.onEvent("YILU_APP_XQ_FX_C_WB");
                                break;
                            }
                            case 4: {
                                YiLuEvent.onEvent("YILU_APP_XQ_FX_C_HB");
                                break;
                            }
                        }

                    }

                });
                shareDialog.show();
            }
        }
    }

    @JavascriptInterface
    public void initWebViewBridge() {
        //进入话题
        mWebView.registerHandler("toTopicList", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                YiLuEvent.onEvent("YILU_APP_XQ_HT_C");
                ARouter.getInstance().build("/index/talk_one_list").withInt("topicId", topicId).navigation();
            }
        });
        //进入作者主页
        mWebView.registerHandler("toSeller", new WVJBWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback<Object> jsCallback) {
                toAuthor();
            }
        });
        // 询底价
        mWebView.registerHandler("toGetMinPrice", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                YiLuEvent.onEvent("YILU_APP_XQ_XDJ_C");
                try {
                    // Expects JSON with an "id" field. optString gives "" if it is missing, and a
                    // malformed payload is only logged.
                    JSONObject jb = new JSONObject(data);
                    String choose_id = jb.optString("id");
                    AskPriceActivityActionStartUtils.fromNewsPage(choose_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //进入优选详情
        mWebView.registerHandler("toPs", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    YiLuEvent.onEvent("YILU_APP_XQ_TJCC_C");
                    JSONObject jb = new JSONObject(data);
                    String choose_id = jb.optString("id");
                    String mType = jb.optString("type");
                    // Passes the page's id and type on to the recommended item screen; the type
                    // string is passed unchanged.
                    SkipToActivityUitls.skipToChoose(ArticleWebViewActivity.this, "" + choose_id, mType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        //进入广告
        mWebView.registerHandler("toAd", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jb = new JSONObject(data);
                    String title = jb.optString("title");
                    // This local url shadows the field, so the address of the page on screen is
                    // left unchanged.
                    String url = jb.optString("url");
                    String out_type = jb.optString("out_type");
                    // out_type "2" hands the link to an outside app with ACTION_VIEW. Any other
                    // value, including a missing one, opens the in-app /base/webview route with
                    // the title.
                    if (out_type.equals("2")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        ARouter.getInstance().build("/base/webview").withString("url", url).withString("title", title).navigation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        //举报复制
        mWebView.registerHandler("toReportMenu", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jb = new JSONObject(data);
                    // Both values are captured final for the dialog callbacks. Copy does nothing
                    // when the comment text is empty, and report uses type 5 with the comment's
                    // id.
                    final String comment = jb.optString("comment");
                    final String commentId = jb.optString("id");
                    CommentListDialog commentListDialog = new CommentListDialog(ArticleWebViewActivity.this);
                    commentListDialog.setOnCopyReportListener(new CommentListDialog.OnCopyReportListener() {
                        @Override
                        public void copy() {
                            if (!TextUtils.isEmpty(comment)) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                //参数一：标签；参数二：内容
                                ClipData clipData = ClipData.newPlainText("Label", comment);
                                cm.setPrimaryClip(clipData);
                                BaseToast.showRoundRectToast("已复制");
                            }
                        }

                        @Override
                        public void report() {
                            ReportStartActionUtils.actionStart(5, commentId);
                        }
                    });
                    commentListDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //关注or取消
        mWebView.registerHandler("toGuanZhu", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                if (TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                    onNoLogin("");
                } else {
                    try {
                        JSONObject jb = new JSONObject(data);
                        // The follow state comes from the page's is_favored rather than the field,
                        // and a missing key reads as 0. From there it follows the same path as the
                        // title follow button.
                        attention = jb.optInt("is_favored");
                        if (attention == 0) {
                            tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                            tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                            tv_title_follow.setText("已关注");
                            toPostFavAuthor();
                        } else {
                            DialogUtils.showNormalDialog(ArticleWebViewActivity.this, "提示", "是否取消关注？", "取消", "确认",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                                            tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                                            tv_title_follow.setText("关注");
                                            toPostFavAuthor();
                                        }
                                    },
                                    new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    }, false);
                        }
                    } catch (Exception e) {
                    }
                }

            }
        });

        //获取js全部数据
        mWebView.registerHandler("toRetuenAllData", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    // The article object sits under the key "id". getJSONObject("topic") and
                    // getString throw when their keys are missing, and the catch then skips every
                    // assignment after that point, so a page without "topic" leaves isJsLoad
                    // false.
                    JSONObject jb = new JSONObject(data);
                    JSONObject articleBean = jb.optJSONObject("id");
                    String title = articleBean.optString("title");
                    String hdVideo = articleBean.optString("rel_video");
                    String img = articleBean.optString("cover");
                    authorId = articleBean.optString("author");
                    articleId = articleBean.optString("id");
                    isTie = articleBean.optInt("isTie");
                    topicId = articleBean.getJSONObject("topic").optInt("id");
                    cuid = articleBean.optString("cuid");
                    pub_source = articleBean.optInt("pub_source");
                    // isAtt arrives as a string and is turned into the 0/1 attention value by
                    // NumberUtils.parseString.
                    attention = NumberUtils.parseString(articleBean.optString("isAtt"));
                    tv_title_name.setText(articleBean.getString("author_name"));
                    String isBigV = "" + articleBean.optInt("large_v");
                    if (isBigV.equals("1")) {
                        iv_title_bigv.setVisibility(View.VISIBLE);
                    } else {
                        iv_title_bigv.setVisibility(View.GONE);
                    }
                    // 帖子/文章 页面埋点
                    if (isTie == 1) {
                        YiLuEvent.onEvent("YILU_APP_TZXQ_P");
                    } else {
                        YiLuEvent.onEvent("YILU_APP_WZXQ_P");
                    }
                    GlideImageUtils.loadImageRound(ArticleWebViewActivity.this, articleBean.optString("avatar"), iv_title_image);
                    changeFollowStatus();
                    // offsetTop comes from the outer payload, not from the article object.
                    offsetTop = jb.optInt("offsetTop");
                    progress.hide();
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    // isJsLoad becomes true here, before isCollect and isLike are read on the next
                    // lines.
                    isJsLoad = true;
                    isCollect = articleBean.getString("isCollect");
                    isLike = articleBean.getString("isLike");
                    comments = articleBean.optInt("comments");

                    // Shows the page's comment count on the badge, or hides it when the count is 0
                    // or less.
                    setRedCountView(comments);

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
        //查看大图
        mWebView.registerHandler("yiluWebCheckImage", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jb = new JSONObject(data);
                    // index is the picture to open first, and imgArr lists every image address,
                    // each read as a string.
                    int index = jb.optInt("index");
                    JSONArray jsonArray = jb.optJSONArray("imgArr");
                    ArrayList<Object> imageList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        imageList.add(jsonArray.getString(i));
                    }
                    //调整查看大图Activity
                    DialogUtils.showPhotoViewDialog(ArticleWebViewActivity.this, null, index, imageList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        mWebView.registerHandler("toReply", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                LogUtils.i("toReply", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String dataStr = jsonObject.optString("data");
                    // The detail dialog's height is the screen height minus the status bar.
                    int screenHeight = SysUtils.getScreenHeight(ArticleWebViewActivity.this) - SysUtils.getStateBarHeight(ArticleWebViewActivity.this);
                    Gson gson = new Gson();
                    Marquee.ListBean mListBean = gson.fromJson(dataStr, Marquee.ListBean.class);
                    // The dialog is kept so that onActivityResult with code 102 can add the reply
                    // to it while it is still showing.
                    mCommentDetailDialog = CommentManagerUtils.showCommentDetailDialog(ArticleWebViewActivity.this, 0, screenHeight, mListBean, id, mListBean.getContentType(),
                            PopupAnimation.TranslateFromBottom, new com.lanvitor.apps.roadc.view.popup.comment.CommentListDialog.OnInputListener() {
                                @Override
                                public void input(int requestType, String tips) {
                                    actionStartInput(requestType, tips);
                                }

                                @Override
                                public void dismiss(String json) {
                                    // When the dialog closes with state, is_like is flipped (0
                                    // becomes 1, anything else becomes 0), the object is
                                    // serialized again, and it is sent to the page through
                                    // "backComment". An empty json sends nothing.
                                    if (!TextUtils.isEmpty(json)) {
                                        Gson gson = new Gson();
                                        CommentDetailBackBean commentDetailBackBean = gson.fromJson(json, CommentDetailBackBean.class);
                                        if (commentDetailBackBean.getIs_like() == 0) {
                                            commentDetailBackBean.setIs_like(1);
                                        } else {
                                            commentDetailBackBean.setIs_like(0);
                                        }
                                        String backJson = gson.toJson(commentDetailBackBean);
                                        mWebView.callHandler("backComment", backJson, new WVJBWebView.WVJBResponseCallback<String>() {
                                            @Override
                                            public void onResult(String data) {
                                                LogUtils.i("backComment", data);
                                            }
                                        });
                                    }

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    //跳转作者主页
    private void toAuthor() {
        // Both ids are passed, and either may still be "" if the page data has not arrived.
        YiLuEvent.onEvent("YILU_APP_XQ_TX_GRZY_C");
        Bundle bundle = new Bundle();
        bundle.putString("authorId", authorId);
        bundle.putString("uid", cuid);
        ARouterUtils.navigation("/my/mainpage", bundle);

    }

    //关注
    private void toPostFavAuthor() {
        YiLuEvent.onEvent("YILU_APP_XQ_GZ_C");
        String favKey = "";
        String favType = "";
        // Picks what to follow. For example, cuid "12" gives key "12" with type "3", while cuid ""
        // or "0" gives authorId with type "1".
        if (!TextUtils.isEmpty(cuid) && !"0".equals(cuid)) {
            //关注公司
            favKey = cuid;
            favType = "3";
        } else {
            //关注的是个人
            favKey = authorId;
            favType = "1";
        }
        mPresenter.toPostFavAuthor(favKey, favType);
    }

    //点赞
    private void toPostArticleZan() {
        // Only the id is sent. The new like state is taken from the server's is_like in
        // setAttentionLikeNewsSuccess.
        mPresenter.toPostArticleZan(id);
    }

    //收藏
    private void toPostArticleFav() {
        mPresenter.toPostArticleFav(id, isCollect);
    }

    //添加评论
    public void addComment(String newsId, String contentType, String content) {
        mPresenter.addComment(newsId, contentType, content);
    }

    private void setRedCountView(int count) {
        // A count of 0 or less hides an existing badge and never creates one. Otherwise the badge
        // is created once and then reused; for example, count 3 shows "3" at the end edge of
        // commonLayout.
        if (count <= 0) {
            if (ycRedDotView != null) {
                ycRedDotView.setVisibility(View.GONE);
            }
            return;
        }
        if (ycRedDotView == null) {
            ycRedDotView = new YCRedDotView(this);
        }
        ycRedDotView.setVisibility(View.VISIBLE);
        ycRedDotView.setTargetView(commonLayout);
        ycRedDotView.setBadgeCount(count);
        ycRedDotView.setRedHotViewGravity(Gravity.END);
        ycRedDotView.setBadgeMargin(5, 5, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        // Only messages flagged "mes_success" are handled, and only codes 22 and 57; others are
        // ignored.
        if (null == eventMessage || !TextUtils.equals("mes_success", eventMessage.getFlag())) {
            return;
        }
        switch (eventMessage.getCode()) {
            case 22: {
                if (eventMessage.getEvent() instanceof AttentionAttSellerBean) {
                    AttentionAttSellerBean attentionAttSellerBean = (AttentionAttSellerBean) eventMessage.getEvent();
                    // Applies only when the event is for this article's author. authorId is ""
                    // until the page data arrives, so events for other authors leave the button
                    // and the page unchanged.
                    if (authorId.equals(attentionAttSellerBean.getAuthor_id())) {
                        attention = attentionAttSellerBean.getIs_att();
                        if (attention == 0) {
                            tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                            tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                            tv_title_follow.setText("关注");
                        } else {
                            tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                            tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                            tv_title_follow.setText("已关注");
                        }
                        // Sends the new state to the page as a string, so the page shows the same
                        // follow state as the button.
                        mWebView.callHandler("updateAttentionStatus", "" + attention, new WVJBWebView.WVJBResponseCallback<String>() {
                            @Override
                            public void onResult(String data) {
                            }
                        });
                    }
                }
                break;
            }
            case 57:
                finish();
                break;
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data is handled. Code 101 posts a top-level comment when the text is
        // not empty. Code 102 forwards the text to the detail dialog only while it is showing.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String commentContent = data.getStringExtra("comment");
                if (requestCode == 101) {
                    if (!TextUtils.isEmpty(commentContent)) {
                        addComment(id, "1", commentContent);
                    }

                } else if (requestCode == 102) {
                    if (mCommentDetailDialog != null && mCommentDetailDialog.isShow()) {
                        mCommentDetailDialog.addComment(commentContent);
                    }
                }
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setAttentionAttSellerView(BaseResponse response) {
        if (response.getStatus() == 200) {
            if (attention == 1) {
                attention = 0;
            } else {
                attention = 1;
            }
            if (attention == 1) {
                BaseToast.showRoundRectToast("收藏成功~");
            } else {
                BaseToast.showRoundRectToast("取消成功~");
            }
            mWebView.callHandler("updateAttentionStatus", "" + attention, new WVJBWebView.WVJBResponseCallback<String>() {
                @Override
                public void onResult(String data) {
                }
            });
        } else if (response.getStatus() == 2) {
            changeFollowStatus();
            onNoLogin("");
        } else {
            changeFollowStatus();
            onAnOtherFailure(response.getMsg());
        }
    }

    @Override
    public void setAttentionAttSellerFailed(String msg) {
        BaseToast.showRoundRectToast("网络错误~");
        changeFollowStatus();
    }


    @Override
    public void setAttentionLikeNewsSuccess(BaseResponse response) {
        if (response.getStatus() == 200) {
            try {
                JSONObject jsonObject = new JSONObject(response.getData().toString());
                isLike = "" + jsonObject.optInt("is_like");
                if ("1".equals(isLike)) {
                    BaseToast.showRoundRectToast("点赞成功~");
                } else {
                    BaseToast.showRoundRectToast("取消点赞~");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (response.getStatus() == 2) {
            zanImg.setImageResource("1".equals(isLike) ? R.drawable.acrticle_zan_on : R.drawable.acrticle_zan);
            onNoLogin("");
        } else {
            zanImg.setImageResource("1".equals(isLike) ? R.drawable.acrticle_zan_on : R.drawable.acrticle_zan);
            onAnOtherFailure(response.getMsg());
        }
    }

    @Override
    public void setAttentionCollectNewsSuccess(BaseResponse response) {
        // isCollect is flipped only on 200. If it held neither "0" nor "1", nothing changes and no
        // toast appears. Failures redraw the icon from the unchanged value.
        if (response.getStatus() == 200) {
            if ("0".equals(isCollect)) {
                isCollect = "1";
                BaseToast.showRoundRectToast("收藏成功~");
            } else if ("1".equals(isCollect)) {
                isCollect = "0";
                BaseToast.showRoundRectToast("取消收藏~");
            }
        } else if (response.getStatus() == 2) {
            favImg.setImageResource("1".equals(isCollect) ? R.drawable.acrticle_fav_on : R.drawable.acrticle_fav);
            onNoLogin("");
        } else {
            favImg.setImageResource("1".equals(isCollect) ? R.drawable.acrticle_fav_on : R.drawable.acrticle_fav);
            onAnOtherFailure(response.getMsg());
        }
    }

    @Override
    public void setAddCommentSuccess(BaseResponse response) {
        if (response.getStatus() == 200) {
            BaseToast.showRoundRectToast("添加评论成功~");
            comments++;
            setRedCountView(comments);
            mWebView.callHandler("updateCommentList", "", new WVJBWebView.WVJBResponseCallback<Object>() {
                @Override
                public void onResult(Object data) {
                }
            });
        } else if (response.getStatus() == 2) {
            onNoLogin("");
        } else {
            onAnOtherFailure(response.getMsg());
        }
    }

    /**
     * Draws the follow button only from attention; 0 shows the unfollowed style and any other
     * value shows the followed style. The callbacks use it to undo the early redraw made at click
     * time.
     */
    private void changeFollowStatus() {
        if (attention == 0) {
            tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
            tv_title_follow.setTextColor(getResources().getColor(R.color.white));
            tv_title_follow.setText("关注");
        } else {
            tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
            tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
            tv_title_follow.setText("已关注");
        }
    }

    //删除作品确认弹窗
    private void showDelPopup(final String id) {
        // Cancelling only closes the popup. Confirming asks the presenter to delete the item with
        // the given id, and delFinish is the view callback for a finished delete.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                })
                .asConfirm("删除", "确定要删除作品吗?", "取消", "确定"
                        , new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.delOther(id);
                            }
                        }, null, false)
                .bindLayout(R.layout.pop_article_del_image)
                .show();
    }

    @Override
    public void delFinish() {
        // Posts two success messages, codes 53 and 47, before closing this screen.
        EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());
        EventBusUtils.post(new EventMessage.Builder().setCode(47).setFlag("mes_success").create());
        finish();
    }

    /**
     * Used by both the chrome client and the WebView client, so progress and errors from either
     * one update the same bar and status layout.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progress.hide();
        }

        @Override
        public void showErrorView(int type) {
            // Only type 1001 shows the network error layout; every other type is ignored.
            if (type == 1001) {
                statusLayoutManager.showNetWorkError();
            }
        }

        @Override
        public void startProgress(int newProgress) {
            // Passes the page's load progress to the bar shown at the top.
            progress.setWebProgress(newProgress);
        }
    };
}
