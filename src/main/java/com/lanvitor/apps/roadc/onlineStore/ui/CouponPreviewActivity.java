/*
 * Shows one coupon fetched by the id passed in the launching Intent, and lets the user claim it or
 * leave for the shop. onCreate binds the views and styles the title bar, then starts the coupon
 * request and a tracking event. initViewData fills the screen from the response and sets the
 * buttons and tips by the coupon's valid_status. onClick reads the same status from the stored
 * bean to pick an action. Claiming the coupon, or a login-success event from EventBus, runs
 * getCouponData again, so the whole screen is redrawn from a fresh response.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.lanvitor.apps.roadc.Global;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.onlineStore.bean.OnlineCouponInfoBean;
import com.lanvitor.apps.roadc.utils.NetEventUtils;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    private QMUIRoundLinearLayout phone_lv;
    private ImageView imgv_user, imgv_coupon_tips;
    private TextView tips_tv, tips_tv_2, tv_user_name, tv_company_address, tv_company_name, tv_phone, tv_role, tv_title, tv_start_time, tv_value, id_tv_car_type, tv_car_title, tv_car_tips, tv_phone_tips;
    private Button bt_right, bt_left;
    private LinearLayout lv_car_list;
    /**
     * Both values start from the Intent extras. buid is replaced by the response's buid once data
     * arrives, so later navigation uses the server value.
     */
    private String couponId, buid;
    /**
     * Stays null until the first successful fetch, and bt_right ignores clicks until then.
     */
    private OnlineCouponInfoBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_store_coupon_preview);
        // Paired with the unregister in onDestroy. Registering here lets a login-success event
        // refresh the coupon while this screen is open.
        EventBusUtils.register(this);

        imgv_user = findViewById(R.id.imgv_user);
        phone_lv = findViewById(R.id.phone_lv);
        phone_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a token set, tapping the phone row does nothing. The row only offers login
                // to users who are not signed in.
                if (TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                    RouterHelper.startLogin(CouponPreviewActivity.this, null);
                }
            }
        });
        tips_tv_2 = findViewById(R.id.tips_tv_2);
        bt_right = findViewById(R.id.bt_right);
        tv_phone_tips = findViewById(R.id.tv_phone_tips);
        bt_left = findViewById(R.id.bt_left);
        tips_tv = findViewById(R.id.tips_tv);
        imgv_coupon_tips = findViewById(R.id.imgv_coupon_tips);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_company_address = findViewById(R.id.tv_company_address);
        tv_title = findViewById(R.id.tv_title);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_value = findViewById(R.id.tv_value);
        id_tv_car_type = findViewById(R.id.id_tv_car_type);
        lv_car_list = findViewById(R.id.lv_car_list);
        tv_car_tips = findViewById(R.id.tv_car_tips);
        tv_car_title = findViewById(R.id.tv_car_title);
        tv_role = findViewById(R.id.tv_role);
        bt_right.setOnClickListener(this);
        bt_left.setOnClickListener(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        ImageView closeImageView = findViewById(R.id.bt_base_close_textView);
        TextView titleTextView = findViewById(R.id.tv_base_title_content);

        titleTextView.setTextColor(ColorUtils.getColor(R.color.white));
        findViewById(R.id.rl_base_common_title_view).setBackgroundColor(ColorUtils.string2Int("#634DFF"));
        titleTextView.setText("领取优惠券");
        findViewById(R.id.bt_base_close_textView).setVisibility(View.VISIBLE);
        closeImageView.setImageResource(R.drawable.icon_coupon_whiteback);
        findViewById(R.id.bt_base_close_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        buid = getIntent().getStringExtra("buid");
        couponId = getIntent().getStringExtra("couponId");
        // With no coupon id, neither the fetch nor the tracking event runs. The layout keeps its
        // defaults and bean stays null, so bt_right does nothing.
        if (TextUtils.isEmpty(couponId)) {
            return;
        }

        getCouponData();
        // Runs while the fetch is still in flight, so it reports the buid from the Intent extra,
        // not the server's buid.
        event();
    }

    private void event() {
        Map<String, String> args = new HashMap<>();
        args.put("buid", buid);
        args.put("class", "COUPON");
        args.put("target_id", "0");
        args.put("event", "YILU_APP_C_QUAN_P");
        NetEventUtils.getInstance().getEvent(args);
    }

    /**
     * Shows the loading dialog and requests the coupon by coupon_id on an IO thread, then delivers
     * the result on the main thread. It also runs after a claim and after a login event, so every
     * call redraws the page.
     */
    private void getCouponData() {
        DialogLoading.show(this);
        Map<String, String> args = new HashMap<>();
        args.put("coupon_id", couponId);
        NetWorkUtils.getInstance().requestApi().getOnlineCouponInfo(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<OnlineCouponInfoBean>>(this) {


                    @Override
                    protected void dismissLoading() {
                        DialogLoading.dismiss(CouponPreviewActivity.this);

                    }

                    @Override
                    protected void onSuccess(BaseResponse<OnlineCouponInfoBean> response) {
                        // Only the success path fills the views. On failure the screen keeps
                        // whatever it showed before.
                        initViewData(response.getData());
                    }
                });
    }

    private void initViewData(OnlineCouponInfoBean data) {
        DialogLoading.dismiss(this);
        // The phone number comes from the "USER" preferences store and falls back to an empty
        // string. receiveCoupon later sends this same text as the phone.
        tv_phone.setText(SPUtils.getInstance("USER").getString("USER_PHONE", ""));
        buid = data.getBuid();
        bean = data;

        tv_user_name.setText(data.getUser().getName());
        tv_company_name.setText("公司：" + data.getShop_name());
        tv_company_address.setText("地址：" + data.getShop_address());
        GlideImageUtils.loadImageCorner(this, data.getUser().getAvatar(), imgv_user);
        tv_role.setText(data.getCoupon().getContent() + "\n\n以及免责声明：以上内容由经纪人自行发布，一鹿有车仅提供技术支持。");
        tv_title.setText(data.getCoupon().getTitle());
        tv_value.setText(data.getCoupon().getMoney());
        tv_start_time.setText(data.getCoupon().getBegin_date() + " 至 " + data.getCoupon().getEnd_date());
        id_tv_car_type.setText(data.getCoupon().getApply_scope());
        tv_car_title.setText(data.getQuote().getTitle());
        // The stamp image is hidden only for status 1. Every other status shows it, and the switch
        // below picks the image.
        imgv_coupon_tips.setVisibility(data.getCoupon().getValid_status() == 1 ? View.GONE : View.VISIBLE);
        QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) phone_lv.getBackground();
        // Resets the phone row background on every call before status 4 may grey it. The text
        // colors set for status 4 are not reset here.
        drawable.setBgData(ColorStateList.valueOf(ColorUtils.string2Int("#FFEFF0")));
        // Status 1 keeps the layout's claimable state. Statuses 2 and 3 hide the left button and
        // the phone row and turn the right button into a shop link. Status 4 greys the phone row
        // and relabels the right button to view the code.
        switch (data.getCoupon().getValid_status()) {
            case 1:
                break;
            case 2:
            case 3:
                bt_left.setVisibility(View.GONE);
                bt_right.setText("逛逛TA的小店");
                tips_tv.setVisibility(View.VISIBLE);
                tips_tv_2.setVisibility(View.GONE);
                phone_lv.setVisibility(View.GONE);
                imgv_coupon_tips.setImageResource(R.drawable.yilu_coupon_none);
                break;
            case 4: {
                bt_right.setText("已领取 查看券码");
                tv_phone_tips.setTextColor(ColorUtils.string2Int("#C8C8CC"));
                tv_phone.setTextColor(ColorUtils.string2Int("#C8C8CC"));
                drawable.setBgData(ColorStateList.valueOf(ColorUtils.string2Int("#F7F8FA")));
                imgv_coupon_tips.setImageResource(R.drawable.yilu_coupon_draw);
            }
            break;
        }
        // Runs after the first switch, so for status 2 it keeps the same button changes. It also
        // sets tips_tv's text and replaces the stamp image chosen above. Status 3 keeps the first
        // switch's image and tips_tv's layout text.
        switch (data.getCoupon().getValid_status()) {
            case 2:
                bt_left.setVisibility(View.GONE);
                bt_right.setText("逛逛TA的小店");
                tips_tv.setText("优惠券过期了，进店看看其他优惠吧！");
                tips_tv.setVisibility(View.VISIBLE);
                tips_tv_2.setVisibility(View.GONE);
                phone_lv.setVisibility(View.GONE);
                imgv_coupon_tips.setImageResource(R.drawable.yilu_coupon_overdue);
                break;
        }

        // initViewData can run several times on one screen, after a claim or a login. Clearing
        // here stops the car rows from being added again each time.
        lv_car_list.removeAllViews();
        // Scope 1 hides tv_car_tips and adds one whole-store line. Any quote rows below are still
        // appended after it.
        if (data.getCoupon().getApply_scope_int() == 1) {
            tv_car_tips.setVisibility(View.GONE);
            TextView textView = new TextView(this);
            textView.setText("该优惠券全店通用（所有车型均可用）；");
            textView.setTextColor(ColorUtils.string2Int("#5E5E66"));
            lv_car_list.addView(textView);
        }
        // A null content list ends the method before the loop. An empty list just adds no rows.
        if (data.getQuote().getContent() == null)
            return;
        for (int i = 0; i < data.getQuote().getContent().size(); i++) {
            OnlineCouponInfoBean.QuoteBean.ContentBean contentBean = data.getQuote().getContent().get(i);
            TextView textView = new TextView(this);
            textView.setText(contentBean.getQuoteName());
            textView.setTextColor(ColorUtils.string2Int("#5E5E66"));
            // The 5dp bottom padding spaces each quote row from the next.
            textView.setPadding(0, 0, 0, SizeUtils.dp2px(5.0F));
            lv_car_list.addView(textView);
        }

    }


    /**
     * The extra keys "couponId" and "buid" must match the ones onCreate reads.
     */
    public static void goTo(Context context, String couponId, String buid) {
        Intent intent = new Intent(context, CouponPreviewActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("buid", buid);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // bt_left is hidden for statuses 2 and 3, but it stays visible for statuses 1 and 4. There
        // it opens the shop home with the current buid.
        if (v.getId() == R.id.bt_left) {
            ARouter.getInstance().build("/online/store/home")
                    .withString("uid", buid)
                    .navigation(this);
        } else if (v.getId() == R.id.bt_right) {
            if (bean == null) {
                return;
            }
            // The status comes from the last loaded bean. For example, after a claim succeeds and
            // the refetch reports status 4, the same button opens the coupon code screen.
            switch (bean.getCoupon().getValid_status()) {
                case 1:
                    // Without a token, login starts and no claim is sent. The login-success event
                    // later triggers a refetch, and the user taps again to claim.
                    if (TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                        RouterHelper.startLogin(CouponPreviewActivity.this, null);
                        return;
                    }
                    receiveCoupon();
                    break;
                case 2:
                case 3:
                    ARouter.getInstance().build("/online/store/home")
                            .withString("uid", buid)
                            .navigation(this);
                    break;
                case 4:
                    CouponCodeActivity.goTo(CouponPreviewActivity.this, couponId, buid);
                    break;
            }

        }
    }

    /**
     * Sends the coupon id and the phone shown on screen. On success it refetches, so the new
     * status redraws the buttons and stamp.
     */
    private void receiveCoupon() {
        DialogLoading.show(this);
        Map<String, String> args = new HashMap<>();
        args.put("coupon_id", couponId);
        args.put("phone", tv_phone.getText().toString());
        NetWorkUtils.getInstance().requestApi().receiveCoupon(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<Object>>(this) {


                    @Override
                    protected void dismissLoading() {
                        DialogLoading.dismiss(CouponPreviewActivity.this);

                    }

                    @Override
                    protected void onSuccess(BaseResponse<Object> response) {
                        getCouponData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Both handlers below are empty, yet EventBus delivers each EventMessage to every subscriber
     * method of that type. So the login handler below receives the same events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(EventMessage message) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage message) {
        // Refetches only for code 1 with flag "mes_success", and ignores every other EventMessage.
        if (message.getCode() == 1 && TextUtils.equals(message.getFlag(), "mes_success")) {
            getCouponData();
        }
    }
}
