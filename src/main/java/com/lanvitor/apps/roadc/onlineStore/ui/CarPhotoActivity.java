/*
 * Shows a full-screen poster page for a car: it loads a cover image, shows an optional bottom bar
 * with a quote's title and price, and logs a poster view event. Its inputs arrive as
 * ARouter-injected fields (quote, buid, cover, id), which initView reads. The bottom bar and price
 * text appear only when quote is present with a non-empty id. Tapping the bar opens the quote's
 * jump URL in YiLuWebActivity, and a price button routes to a quote dialog that carries the
 * quote's identifiers.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.webview.YiLuWebActivity;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.onlineStore.bean.DynamicBeanResult;
import com.lanvitor.apps.roadc.utils.NetEventUtils;

import java.util.HashMap;

public class CarPhotoActivity extends BaseActivity {

    private ImageView imageView;
    private ConstraintLayout bottomView;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvPriceLib;

    /**
     * Filled by ARouter from the route extra named in each annotation. quote may be null, in which
     * case the bottom bar is hidden.
     */
    @Autowired(name = "quote")
    DynamicBeanResult.ListBean.QuoteInfoBean quote;

    @Autowired(name = "buid")
    String buid;

    @Autowired(name = "cover")
    String cover;

    @Autowired(name = "id")
    String id;




    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initView(@Nullable View view) {
        StateAppBar.translucentStatusBar(this, true);

        imageView = (ImageView) findViewById(R.id.bgImg);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvPriceLib = (TextView) findViewById(R.id.tvPriceLib);
        bottomView = (ConstraintLayout) findViewById(R.id.bottomView);
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuWebActivity.actionStart(CarPhotoActivity.this, quote.getJump_url(), "");
            }
        });

        findViewById(R.id.tv_car_min_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes to the quote dialog with the quote's id, psid and mid, this page's own
                // id, fromType "2" and a fixed refer string. The quote's fields are read at click
                // time.
                ARouter.getInstance()
                        .build("/dialog/short_video_bao_jia_mesift")
                        .withSerializable("quoteId", quote.getId())
                        .withSerializable("psid", quote.getPsid())
                        .withSerializable("mid", quote.getMid())
                        .withSerializable("fromType", "2")
                        .withSerializable("id", id)
                        .withString("refer", "yilu_broker_vip_delivery_quote")
                        .navigation();
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ScreenUtils.getScreenWidth();
        SizeUtils.dp2px(32);

        // Both listener callbacks return false, which lets Glide carry on with its normal handling
        // of putting the bitmap, or the failure, into imageView.
        Glide.with(this).asBitmap().load(cover).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);



        // 有报价数据时显示底部栏，否则隐藏
        if (quote != null && !TextUtils.isEmpty(quote.getId())) {
            getPrice();
            tvTitle.setText(quote.getTitle());
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }

        // The event is logged on every initView, whether or not a quote is shown.
        initCardLog();
    }

    public void getPrice() {
        // Quote type "1" shows a discount in yuan with the unit label hidden; any other type shows
        // a price with a 万 or 万起 unit label. Example: quote_type "1", reduce_price "3000" and type
        // "2" give "优惠3000元起". quote_type "2", price "12.58" and type "1" give "12.58" with the
        // label "万".
        if (quote.getQuote_type().equals("1")) {
            tvPriceLib.setVisibility(View.GONE);

            // A reduce_price of exactly "0" means no quote. Putting the literal first means a null
            // reduce_price does not match this branch.
            if ("0".equals(quote.getReduce_price())) {
                tvPrice.setText("暂无报价");
            } else if (quote.getType().equals("1")) {
                tvPrice.setText("优惠" + quote.getReduce_price() + "元");
            } else
                tvPrice.setText("优惠" + quote.getReduce_price() + "元起");
        } else {
            if ("0".equals(quote.getPrice())) {
                // With price "0" the unit label is hidden, so "暂无报价" stands alone.
                tvPriceLib.setVisibility(View.GONE);
                tvPrice.setText("暂无报价");
            } else if (quote.getType().equals("1")) {
                tvPriceLib.setVisibility(View.VISIBLE);
                tvPrice.setText(quote.getPrice());
                tvPriceLib.setText("万");
            } else {
                tvPriceLib.setVisibility(View.VISIBLE);
                tvPrice.setText(quote.getPrice());
                tvPriceLib.setText("万起");
            }
        }
    }

    private void initCardLog() {
        HashMap<String, String> params = new HashMap<>();
        // Records the poster view through NetEventUtils with the injected buid, class POSTER,
        // target_id "0" and a fixed event name.
        params.put("buid", buid);
        params.put("class", "POSTER");
        params.put("target_id", "0");
        params.put("event", "YILU_APP_C_HAIBAO_P");
        NetEventUtils.getInstance().getEvent(params);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_photos;
    }


}
