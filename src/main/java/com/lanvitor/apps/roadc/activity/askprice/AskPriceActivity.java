/*
 * Runs an ask-price flow over a transparent screen. The page type passed in through ARouter
 * decides, in initData, which of psid, mid, uid, smid or infoid the incoming id and id2 fill and
 * which dialogType is used, and getLeadGetModelBaseParams turns those into a content_card request.
 * When leadGetModelBaseSuc receives the base data, recommended shops are loaded through LoginVM,
 * and an AskPriceDialog is built whose callbacks collect phone, captcha and name and submit the
 * lead through the presenter. A successful submit swaps the form for a success dialog; dismissing
 * either dialog finishes the activity, and finish() is ignored while a dialog is showing. Sticky
 * EventBus messages can replace the chosen model while the form is open, and a safety-check web
 * page opened for result returns the values used to request a verification code.
 */
package com.lanvitor.apps.roadc.activity.askprice;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.AdvisoryBean;
import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChooseModelBean;
import com.lanvitor.apps.roadc.bean.AskPricePublicOrderChooseModelBean;
import com.lanvitor.apps.roadc.bean.AskPriceSuccessBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.JudgeResult;
import com.lanvitor.apps.roadc.bean.NewVerifyBean;
import com.lanvitor.apps.roadc.bean.ShopDynamicBean;
import com.lanvitor.apps.roadc.interfaces.contract.AskPriceActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.AskPriceActivityPresenterImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.newlogin.data.dto.ShopTempDTO;
import com.lanvitor.apps.roadc.newlogin.vm.LoginVM;
import com.lanvitor.apps.roadc.utils.ToastHelperExt;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.view.dialog.AskPriceDialog;
import com.lanvitor.apps.roadc.view.dialog.AskPriceSuccessDialog;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;
import com.lanvitor.segment.dialog.DialogHelper;
import com.lanvitor.segment.toast.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 询价弹框
 */

public class AskPriceActivity extends BaseMVPActivity<AskPriceActivityContainer.IAskPriceActivityView, AskPriceActivityPresenterImpl>
        implements AskPriceActivityContainer.IAskPriceActivityView<AdvisoryBean, AskPriceSuccessBean, NewVerifyBean.LBean, JudgeResult> {
    /**
     * Loading overlay shown while a lead submit or captcha send runs; it is hidden in leadAddSuc,
     * in sendCode's onTerminate and in onDestroy.
     */
    private DialogHelper mDialogHelper;

    private LoginVM loginVM;
    public static final String TAG = "AskPriceActivity";
    /**
     * Page-type routing key, matched against the *_PAGE constants in initData,
     * getLeadGetModelBaseParams, leadGetModelBaseSuc and getLeadAddParams; it stays 1 when the
     * Intent has no type extra.
     */
    @Autowired
    int type = 1;
    @Autowired
    String shopCode = "";
    @Autowired
    String id = "";
    @Autowired
    String id2 = "";
    /**
     * Read only for SHOP_DYNAMIC_MULTIPLE_PAGE; for that type it must hold at least one car,
     * because initData reads index 0.
     */
    @Autowired
    ArrayList<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> related_cars = null;
    /**
     * Working copy of the selected related car; it is set only for SHOP_DYNAMIC_MULTIPLE_PAGE and
     * later overwritten by code-17 events.
     */
    private ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean currentRelatedCar = null;

    /**
     * These id fields are first filled from id/id2 by initData, then overwritten by server data in
     * leadGetModelBaseSuc and by EventBus choices; both request builders read them.
     */
    private String infoid = "";
    private String psid = "";
    private String psName = "";
    private String mid = "";
    private String smid = "";
    private String uid = "";
    private String phone = "";
    private String code = "";
    /**
     * Starts at "4"; onCallBack sets it to "1" when shopCodesSize is 0 and back to "4" when it is
     * 1.
     */
    private String service_num = "4";
    private String mUserName = "";
    /**
     * Replaced by the recommendation list in leadGetModelBaseSuc; mShopCode is derived from it in
     * onCallBack.
     */
    private List<ShopTempDTO> shops = new ArrayList<>();
    /**
     * Chosen per page type in initData (0, 1, 4, 5 or 6) and passed to the AskPriceDialog
     * constructor.
     */
    private int dialogType = 0;
    private AskPriceDialog askPriceDialog = null;
    private AskPriceSuccessDialog successDialog = null;
    private AdvisoryBean activityBean;
    /**
     * One shop code, or all recommended codes joined by commas, built in onCallBack;
     * getLeadAddParams sends it for every page type except the two shop pages.
     */
    private String mShopCode;
    private String mname;
    private String price;

    /**
     * Set only as a side effect of getLeadGetModelBaseParams and read later by leadGetModelBaseSuc
     * and getLeadAddParams, so it stays null until that parameter map has been built.
     */
    private String contentCard;

    /**
     * Values callers put in the type extra. A value with no case in the switches, such as ME_PAGE,
     * leaves every id untouched and produces an empty base-data parameter map.
     */
    public static final int PSERIES_PAGE = 1;     // 车系个人专区
    public static final int PSERIES_MODEL_PAGE = 2;  // 车型个人专区
    public static final int PSERIES_SHOP_PAGE = 3;   // 个人专区的商家
    public static final int NEWS_PAGE = 4;    // 车闻
    public static final int LONG_VIDEO_PAGE = 5;     // 长视频
    public static final int SAAS_VIDEO_PAGE = 7;     // 短视频
    public static final int SALE_ARTICLE_PAGE = 6;
    public static final int PRICE_INFO_PAGE = 8;      // 价格资讯
    public static final int MODEL_PAGE = 9;          // 车型
    public static final int MODEL_SHOP_PAGE = 10;     // 车型商家
    public static final int SHOP_PAGE = 11;           // 商家
    public static final int SALE_PAGE = 12;           // 车商行情
    public static final int LIVE_PAGE = 13;          // 车主直播
    public static final int SHOP_QUOTED_PRICE_PAGE = 14;  // 报价播放页
    public static final int SHOP_DYNAMIC_SINGLE_PAGE = 15;  //单车车商推荐页
    public static final int SHOP_DYNAMIC_MULTIPLE_PAGE = 16;  //多车车商推荐页
    public static final int IMG_GALLER_PAGE = 17; // 车型多图
    public static final int ME_PAGE = 18; // 个人页
    public static final int SALE_HOME_PAGE = 19; // 车商行情二级页
    public static final int INDEX_TOP_SALE_PAGE = 0;  // 首页金刚位车源

    /**
     * Request code that ties the safety-web navigation in getNewVerifySuc to its handling in
     * onActivityResult.
     */
    public static final int TO_SAFE_WEB = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysUtils.fullScreenAndTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Bound to this activity and unbound in onDestroy; it serves both the shop recommendation
        // request and the captcha send.
        loginVM = new LoginVM(this);
        mDialogHelper = new DialogHelper(this);
    }

    @Override
    public AskPriceActivityPresenterImpl createPresenter() {
        return new AskPriceActivityPresenterImpl(new WeakReference<>(this));
    }

    /**
     * Returning false makes the body of reLoadNetWorkData and the goneLoading step of
     * dismissLoading no-ops; the other statusLayoutManager calls stay null-guarded.
     */
    @Override
    protected Boolean isUserStateLayoutManager() {
        return false;
    }

    @Override
    protected void reLoadNetWorkData() {
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            mPresenter.handleLeadGetModelBase();
        }
    }

    /**
     * Receives the base data for the page. It stores the series, model, user and price values,
     * then loads recommended shops before building and showing the form, because the dialog
     * constructor takes the shop list.
     */
    @Override
    public void leadGetModelBaseSuc(AdvisoryBean bean) {
        final AdvisoryBean activityBean = bean;
        // A null bean or empty id means the page cannot be asked about. The first time this runs
        // no dialog exists yet, so finish() is not blocked.
        if (activityBean == null || TextUtils.isEmpty(activityBean.getId())) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
            BaseToast.showRoundRectToast("该车源不支持询价");
            finish();
            return;
        }
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
        psid = activityBean.getPsid();
        psName = activityBean.getPsname();
        // With the pseries card, mid keeps its current value, which is empty from initData unless
        // an event set it, instead of taking the server's model.
        if (!"pseries".equals(contentCard)) {
            mid = activityBean.getMid();
        }

        // Shop pages already hold a uid from initData, and the server value replaces it only when
        // it is non-empty and not "0"; every other page always takes the server uid.
        if (type == PSERIES_SHOP_PAGE || type == MODEL_SHOP_PAGE) {
            if (!TextUtils.isEmpty(activityBean.getUid()) && !"0".equals(activityBean.getUid())) {
                uid = activityBean.getUid();
            }
        } else {
            uid = activityBean.getUid();
        }

        phone = activityBean.getUser_phone();
        price = activityBean.getPrice();
        mname = activityBean.getMname();
        this.activityBean = activityBean;
        loginVM.getRecommendShop(psid, mid, "", "", LocationPrefrencesUtlis.getCityCode(AskPriceActivity.this), new DataCallback<List<ShopTempDTO>>(this) {
            @Override
            public void onNext(List<ShopTempDTO> shopTempDTOS) {
                shops = shopTempDTOS;
                // A dialog already on screen is reused, so a repeated callback only refreshes its
                // listeners and data; otherwise a new dialog is built with the current dialogType,
                // type and shops.
                if (askPriceDialog == null || !askPriceDialog.isShowing()) {
                    askPriceDialog = new AskPriceDialog(AskPriceActivity.this, dialogType, type, shops);
                }
                // Closing the form closes the activity; by the time the listener runs the dialog
                // is no longer showing, so the finish() guard lets it through.
                askPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        AskPriceActivity.this.finish();
                    }
                });
                askPriceDialog.setOnCallBackListener(new AskPriceDialog.OnCallBackListener() {
                    @Override
                    public void onCallBack(String phone, String captcha, String userName, int shopCodesSize) {
                        AskPriceActivity.this.phone = phone;
                        AskPriceActivity.this.code = captcha;
                        AskPriceActivity.this.mUserName = userName;
                        mShopCode = "";
                        // Example: with shops A and B, shopCodesSize 0 sends "A" with service_num
                        // "1", while shopCodesSize 1 sends "A,B" with service_num "4". Any other
                        // size leaves mShopCode empty and service_num unchanged.
                        if (shopCodesSize == 0) {
                            service_num = "1";
                            if (shops.size() > 0) {
                                mShopCode = shops.get(0).shopCode;
                            }
                        } else if (shopCodesSize == 1) {
                            service_num = "4";
                            if (shops.size() > 0) {
                                for (ShopTempDTO shop : shops) {
                                    mShopCode = mShopCode + shop.shopCode + ",";
                                }
                                // Drops the trailing comma the loop adds, turning "A,B," into
                                // "A,B"; the size check above keeps this from running on an empty
                                // string.
                                mShopCode = mShopCode.substring(0, mShopCode.length() - 1);
                            }
                        }
                        // The overlay stays up until leadAddSuc hides it.
                        mDialogHelper.showLoadingDialog();
                        mPresenter.handleLeadAdd();
                    }

                    @Override
                    public void judgeVerifyCodeRequired(String mobile) {
                        // The number is kept so that the verification-code request in
                        // onActivityResult is sent for it.
                        phone = mobile;
                    }


                    @Override
                    public void sendCode(String userMobile) {
                        phone = userMobile;
                        mDialogHelper.showLoadingDialog();
                        // Captcha send through LoginVM: errors show their display text, completion
                        // shows the sent message and starts the dialog countdown through
                        // sendAskPriceVerifyCodeSuc, and onTerminate hides the overlay in either
                        // case.
                        loginVM.sendCaptcha(userMobile, false, 4, new DataCallback<String>(AskPriceActivity.this) {
                            @Override
                            public void onError(String display, Throwable throwable) {
                                ToastHelperExt.show(display);
                            }

                            @Override
                            public void onNext(String s) {
                                //unused
                            }

                            @Override
                            public void onComplete() {
                                //执行成功逻辑
                                ToastHelper.show(R.string.login_sms_captcha_sended);
                                //计时+发送短信验证码成功改变UI状态
                                sendAskPriceVerifyCodeSuc();
                            }

                            @Override
                            public void onTerminate() {
                                mDialogHelper.hideLoadingDialog();
                            }
                        });

                    }
                });
                askPriceDialog.show();
                // The multiple-car page also passes the full related_cars list to the dialog along
                // with the base data.
                if (type == SHOP_DYNAMIC_MULTIPLE_PAGE) {
                    askPriceDialog.setData(activityBean, related_cars);
                } else {
                    askPriceDialog.setData(activityBean);
                }
            }
        });
    }


    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Taps on the root layout, or any other finish() call, are ignored while either dialog is
        // on screen; the dialogs close the activity from their dismiss listeners once they have
        // stopped showing.
        if (askPriceDialog != null && askPriceDialog.isShowing()) {
            return;
        }
        if (successDialog != null && successDialog.isShowing()) {
            return;
        }
        super.finish();
    }

    /**
     * Builds the lead submission from the values gathered in onCallBack and leadGetModelBaseSuc;
     * contentCard must already be set by getLeadGetModelBaseParams.
     */
    @Override
    public Map<String, String> getLeadAddParams() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The two shop pages send the shopCode extra they were opened with; every other page sends
        // the code(s) picked from the recommendations.
        if (type == PSERIES_SHOP_PAGE || type == MODEL_SHOP_PAGE) {
            params.put("shopCode", shopCode);
        } else {
            params.put("shopCode", mShopCode);
        }

        params.put("cityCode", LocationPrefrencesUtlis.getCityCode(this));
        // The captcha key is left out entirely when no code was entered.
        if (!TextUtils.isEmpty(code)) {
            params.put("captcha", code);
        }
        params.put("calledName", mUserName);
        params.put("modelCode", mid);
        params.put("seriesCode", psid);
        params.put("carType", "1");
        params.put("deviceType", "2");
        params.put("contentCard", contentCard);
        return params;
    }

    /**
     * The form's dismiss listener is cleared before dismissing it, so closing the form here does
     * not finish the activity. The success dialog is shown after a 100 ms delay and finishes the
     * activity when it is dismissed.
     */
    @Override
    public void leadAddSuc() {
        mDialogHelper.hideLoadingDialog();
        BaseToast.showRoundRectToast("提交成功");
        if (askPriceDialog != null) {
            askPriceDialog.setOnDismissListener(null);
            askPriceDialog.dismiss();
        }


        successDialog = new AskPriceSuccessDialog(this, null);
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AskPriceActivity.this.finish();
            }
        });
        firstNetRequestDelay(100, new Runnable() {
            @Override
            public void run() {
                successDialog.show();
            }
        });


    }

    /**
     * After a 300 ms delay, opens the safety web page for result with the url, appkey, scene and
     * token from the bean; the outcome comes back to onActivityResult under TO_SAFE_WEB.
     */
    @Override
    public void getNewVerifySuc(NewVerifyBean.LBean lBean) {
        final NewVerifyBean.LBean bean = lBean;
        firstNetRequestDelay(300, new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/my/safetyweb")
                        .withString("url", bean.getUrl())
                        .withString("appkey", bean.getAppkey())
                        .withString("scene", bean.getScene())
                        .withString("token", bean.getToken())
                        .navigation(AskPriceActivity.this, TO_SAFE_WEB);
            }
        });
    }

    @Override
    public void judgeVerifyCodeRequiredSuc(JudgeResult result) {
        if (result != null && askPriceDialog != null) {
            //false表示需要验证码，true表示不需要验证码
            askPriceDialog.showCodeLayout(!result.isRes());
        }
    }

    @Override
    public void sendAskPriceVerifyCodeSuc() {
        BaseToast.showRoundRectToast("验证码已发送");
        if (askPriceDialog != null) {
            askPriceDialog.startCountDown();
        }
    }

    @Override
    public void initView(View view) {
        this.findViewById(R.id.titleLayout).setBackground(getResources().getDrawable(android.R.color.transparent));

        // Starts the base-data request. The presenter reads getLeadGetModelBaseParams, so the ids
        // set in initData must already be in place.
        mPresenter.handleLeadGetModelBase();
    }


    /**
     * Maps id and id2 onto the fields each page type uses and picks the dialog layout. Example:
     * PSERIES_MODEL_PAGE with id "a" and id2 "b" gives psid "a", mid "b" and dialogType 0, while
     * SHOP_PAGE with id "a" gives uid "a" and dialogType 4.
     */
    @Override
    public void initData() {
        switch (type) {
            case INDEX_TOP_SALE_PAGE:
            case PSERIES_PAGE: {
                psid = id;
                dialogType = 1;
                break;
            }
            case PSERIES_MODEL_PAGE: {
                psid = id;
                mid = id2;
                dialogType = 0;
                break;
            }
            case PSERIES_SHOP_PAGE: {
                psid = id;
                uid = id2;
                dialogType = 4;
                break;
            }
            case NEWS_PAGE: {
                psid = id;
                dialogType = 1;
                break;
            }
            case LONG_VIDEO_PAGE: {
                psid = id;
                dialogType = 1;
                break;
            }
            case SAAS_VIDEO_PAGE: {
                infoid = id;
                dialogType = 5;
                break;
            }
            case SALE_ARTICLE_PAGE:
            case SALE_HOME_PAGE: {
                infoid = id;
                dialogType = 5;
                break;
            }
            case PRICE_INFO_PAGE: {
                infoid = id;
                dialogType = 5;
                break;
            }
            case MODEL_PAGE: {
                mid = id;
                dialogType = 0;
                break;
            }
            case MODEL_SHOP_PAGE: {
                uid = id;
                mid = id2;
                dialogType = 5;
                break;
            }
            case SHOP_PAGE: {
                uid = id;
                dialogType = 4;
                break;
            }
            case SALE_PAGE: {
                uid = id;
                smid = id2;
                dialogType = 0;
                break;
            }
            case LIVE_PAGE: {
                psid = id;
                dialogType = 1;
                break;
            }
            case SHOP_QUOTED_PRICE_PAGE: {
                infoid = id;
                dialogType = 5;
                break;
            }
            case SHOP_DYNAMIC_SINGLE_PAGE: {
                infoid = id;
                dialogType = 5;
                break;
            }
            case SHOP_DYNAMIC_MULTIPLE_PAGE: {
                // work on a copy so the passed-in list stays unchanged
                ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean first = related_cars.get(0);
                currentRelatedCar = new ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean();
                currentRelatedCar.setMid(first.getMid());
                currentRelatedCar.setMname(first.getMname());
                currentRelatedCar.setInfoid(first.getInfoid());
                currentRelatedCar.setPrice(first.getPrice());
                currentRelatedCar.setCover(first.getCover());
                infoid = currentRelatedCar.getInfoid();
                dialogType = 6;
                break;
            }
            case IMG_GALLER_PAGE: {
                mid = id;
                dialogType = 0;
                break;
            }
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AskPriceActivity.this.finish();
            }
        });
    }

    /**
     * The progress bar lives inside the dialog, so it is shown only while the form is on screen.
     */
    @Override
    public void showLoading() {
        if (askPriceDialog != null && askPriceDialog.isShowing()) {
            askPriceDialog.setProgressBarVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissLoading() {
        if (isUserStateLayoutManager() && null != statusLayoutManager)
            statusLayoutManager.goneLoading();
        if (askPriceDialog != null && askPriceDialog.isShowing()) {
            askPriceDialog.setProgressBarVisibility(View.GONE);
        }
    }

    /**
     * Builds the base-data request for the current type and, as a side effect, records the same
     * card name in contentCard for later requests. Each card sends only the ids its type filled
     * in; for example, SALE_PAGE sends uid and smid.
     */
    @Override
    public Map<String, String> getLeadGetModelBaseParams() {
        Map<String, String> params = new HashMap<>();
        switch (type) {
            case INDEX_TOP_SALE_PAGE: {
                contentCard = "index_topsale";
                params.put("content_card", "index_topsale");
                params.put("psid", psid);
                break;
            }
            case PSERIES_PAGE: {
                contentCard = "pseries";
                params.put("content_card", "pseries");
                params.put("psid", psid);
                break;
            }
            case PSERIES_MODEL_PAGE: {
                contentCard = "pseries_model";
                params.put("content_card", "pseries_model");
                params.put("psid", psid);
                params.put("mid", mid);
                break;
            }
            case PSERIES_SHOP_PAGE: {
                contentCard = "pseries_shop";
                params.put("content_card", "pseries_shop");
                params.put("psid", psid);
                params.put("uid", uid);
                break;
            }
            case NEWS_PAGE: {
                contentCard = "news";
                params.put("content_card", "news");
                params.put("psid", psid);
                break;
            }
            case LONG_VIDEO_PAGE: {
                contentCard = "long_video";
                params.put("content_card", "long_video");
                params.put("psid", psid);
                break;
            }
            case SAAS_VIDEO_PAGE: {
                contentCard = "saas_video_page";
                params.put("content_card", "saas_video_page");
                params.put("infoid", infoid);
                break;
            }
            case SALE_ARTICLE_PAGE:
            case SALE_HOME_PAGE: {
                contentCard = "sale_article";
                params.put("content_card", "sale_article");
                params.put("infoid", infoid);
                break;
            }
            case PRICE_INFO_PAGE: {
                contentCard = "price_info";
                params.put("content_card", "price_info");
                params.put("infoid", infoid);
                break;
            }
            case MODEL_PAGE: {
                contentCard = "model_page";
                params.put("content_card", "model_page");
                params.put("mid", mid);
                break;
            }
            case MODEL_SHOP_PAGE: {
                contentCard = "model_shop";
                params.put("content_card", "model_shop");
                params.put("uid", uid);
                params.put("mid", mid);
                break;
            }
            case SHOP_PAGE: {
                contentCard = "shop_page";
                params.put("content_card", "shop_page");
                params.put("uid", uid);
                break;
            }
            case SALE_PAGE: {
                contentCard = "sale_page";
                params.put("content_card", "sale_page");
                params.put("uid", uid);
                params.put("smid", smid);
                break;
            }
            case LIVE_PAGE: {
                contentCard = "live";
                params.put("content_card", "live");
                params.put("psid", psid);
                break;
            }
            case SHOP_QUOTED_PRICE_PAGE: {
                contentCard = "car_offer";
                params.put("content_card", "car_offer");
                params.put("infoid", infoid);
                break;
            }
            case SHOP_DYNAMIC_SINGLE_PAGE: {
                contentCard = "dynamic";
                params.put("content_card", "dynamic");
                params.put("infoid", infoid);
                break;
            }
            // Reads infoid from currentRelatedCar instead of the infoid field, so a car chosen
            // through a code-17 event is used on a later request.
            case SHOP_DYNAMIC_MULTIPLE_PAGE: {
                contentCard = "dynamic";
                params.put("content_card", "dynamic");
                params.put("infoid", currentRelatedCar.getInfoid());
                break;
            }
            // The image-gallery page reuses the model_page card and sends only mid.
            case IMG_GALLER_PAGE: {
                contentCard = "model_page";
                params.put("content_card", "model_page");
                params.put("mid", mid);
                break;
            }
        }
        return params;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_price_layout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    /**
     * Sticky subscription, so an event posted before this activity registered is still delivered
     * on the main thread. Only "mes_success" messages with code 13 or 17 change anything.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage message) {
        LogUtils.i(TAG, "MainThread: " + Thread.currentThread().getName());
        if (TextUtils.equals(message.getFlag(), "mes_success")) {
            if (message.getCode() == 13) {//询价页选择公开订单数据
                // Payloads of any other type are ignored, which keeps the cast below from failing.
                if (message.getEvent() instanceof AskPricePublicOrderChooseModelBean.ListBeanX.ListBean) {
                    AskPricePublicOrderChooseModelBean.ListBeanX.ListBean bean = (AskPricePublicOrderChooseModelBean.ListBeanX.ListBean) message.getEvent();
                    psid = bean.getPsid();
                    psName = bean.getPsname();
                    mid = bean.getMid();
                    price = bean.getPrice();
                    mname = bean.getMname();
                    // Before the base data has arrived, only the plain fields are updated;
                    // afterwards the bean is patched too and pushed into a visible dialog so the
                    // form shows the new model.
                    if (activityBean != null) {
                        activityBean.setPsid(bean.getPsid());
                        activityBean.setPsname(bean.getPsname());
                        activityBean.setMid(bean.getMid());
                        activityBean.setMname(bean.getMname());
                        // Appending "" turns the value into the String the setter takes.
                        activityBean.setMarket_price(bean.getMarket_price() + "");
                        activityBean.setLeadPic(bean.getLeadPic());
                        activityBean.setPrice(bean.getPrice() + "");
                        if (askPriceDialog != null && askPriceDialog.isShowing()) {
                            askPriceDialog.setData(activityBean);
                        }
                    }
                }
            } else if (message.getCode() == 17) {//选择车型订单数据
                if (message.getEvent() instanceof AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean) {
                    AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean bean = (AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean) message.getEvent();
                    psid = bean.getPsid();
                    psName = bean.getPsname();
                    mid = bean.getMid();
                    price = bean.getPrice();
                    mname = bean.getMname();

                    if (activityBean != null) {
                        activityBean.setPsid(bean.getPsid());
                        activityBean.setPsname(bean.getPsname());
                        activityBean.setMid(bean.getMid());
                        activityBean.setMname(bean.getMname());
                        activityBean.setMarket_price(bean.getMarket_price() + "");
                        activityBean.setLeadPic(bean.getLeadPic());
                        activityBean.setPrice(bean.getPrice());
                        activityBean.setLeadPic(bean.getLeadPic());
                        if (askPriceDialog != null && askPriceDialog.isShowing()) {
                            askPriceDialog.setData(activityBean);
                        }
                    }
                    // Only the working copy is updated, so the list passed in through the Intent
                    // stays unchanged while a later request uses the new infoid.
                    if (type == SHOP_DYNAMIC_MULTIPLE_PAGE) {
                        currentRelatedCar.setMid(bean.getMid());
                        currentRelatedCar.setMname(bean.getMname());
                        currentRelatedCar.setInfoid(bean.getInfoid());
                        currentRelatedCar.setPrice(bean.getPrice());
                        currentRelatedCar.setCover(bean.getLeadPic());
                    }
                }
            }
        }
    }

    /**
     * Stops the dialog's countdown before dismissing it and drops both dialog references.
     * Dismissing here still fires the dismiss listeners, which call finish().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (askPriceDialog != null) {
            askPriceDialog.cancelCountDown();
            if (askPriceDialog.isShowing()) {
                askPriceDialog.dismiss();
            }
            askPriceDialog = null;
        }
        if (successDialog != null) {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            successDialog = null;
        }
        mDialogHelper.hideLoadingDialog();
        loginVM.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the safety page under TO_SAFE_WEB continues. Its token,
        // session id and signature are sent with the phone recorded earlier by sendCode or
        // judgeVerifyCodeRequired.
        if (requestCode == TO_SAFE_WEB && resultCode == RESULT_OK) {
            String token = data.getStringExtra("token_params_safety_check");
            String sessionId = data.getStringExtra("sessionid_params_safety_check");
            String sig = data.getStringExtra("sig_params_safety_check");
            mPresenter.sendAskPriceVerifyCode(phone, token, sessionId, sig);
        }
    }
}
