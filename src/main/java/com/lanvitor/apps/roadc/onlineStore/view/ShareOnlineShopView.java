/*
 * Builds a shareable poster for an online store from one StoreShareBean.SharePosterBean, then
 * reports its measured size once every image is done. setDataChange fills the name and address,
 * adds up to three car cards, and starts async Glide loads for the car covers, the QR code and the
 * background cover. Four completion flags and a car counter are shared by those Glide callbacks,
 * and each callback calls isAllEnd after setting its flag. Only when all four flags are true does
 * isAllEnd have ShareHelper measure the view and hand the result to the ShareCallBack. The view
 * must be built with an Activity context, because isAllEnd casts the context to Activity.
 */
package com.lanvitor.apps.roadc.onlineStore.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.onlineStore.bean.StoreShareBean;
import com.lanvitor.apps.roadc.view.RoundImageView;
import com.lanvitor.apps.roadc.view.share.ShareCallBack;
import com.lanvitor.apps.roadc.view.share.ShareHelper;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

/**
 * 在线店铺分享
 */

public class ShareOnlineShopView extends LinearLayout {

    /**
     * Kept for inflating car cards, for Glide requests, and for the Activity cast in isAllEnd.
     */
    private Context mContext;
    private LinearLayout ll_sell_warp,ll_sell,ll_car_warp,ll_car;
    private ImageView bg_car,iv_code;
    private TextView tv_name,tv_address;

    /**
     * firstImgEnd tracks the QR code, secondImgEnd the background cover, threeImgEnd the sell
     * section and fourImgEnd the car list; each is set whether its image loads or fails.
     */
    private Boolean firstImgEnd = false;
    private Boolean secondImgEnd = false;
    private Boolean threeImgEnd = false;
    private Boolean fourImgEnd = false;
    /**
     * Number of car cover images finished, loaded or failed, since setDataChange last reset it.
     */
    private int carEndCount = 0;

    public ShareOnlineShopView(Context context) {
        super(context);
        initView(context);
    }

    public ShareOnlineShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareOnlineShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates share_online_shop_view with this view as the parent so the layout's views become
     * its children, then caches them; setDataChange relies on these references.
     */
    private void initView(Context context) {
        mContext=context;
        LayoutInflater.from(context).inflate(R.layout.share_online_shop_view, this);
        bg_car= (ImageView) findViewById(R.id.bg_car);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_address=(TextView)findViewById(R.id.tv_address);
        iv_code=(ImageView)findViewById(R.id.iv_code);

        ll_sell_warp=(LinearLayout)findViewById(R.id.ll_sell_warp);
        ll_sell=(LinearLayout)findViewById(R.id.ll_sell);
        ll_car_warp=(LinearLayout)findViewById(R.id.ll_car_warp);
        ll_car=(LinearLayout)findViewById(R.id.ll_car);

    }

    /**
     * 设置数据
     * @param mSelectBean
     */
    public void setDataChange(StoreShareBean.SharePosterBean mSelectBean, ShareCallBack myOnCallBack) {
        // With a null bean the name and address keep their layout text; otherwise each field goes
        // through AppUtils.getString before display.
        if (mSelectBean!=null){
            tv_name.setText(AppUtils.getString(mSelectBean.getCompany_name()));
            tv_address.setText(AppUtils.getString(mSelectBean.getAddress()));
        }

        // The sell section is hidden, so its flag is set at once rather than waiting on any load.
        threeImgEnd = true;
        ll_sell_warp.setVisibility(GONE);

        if (mSelectBean!=null&&mSelectBean.getCar()!=null&&mSelectBean.getCar().size()>0){
            final int carSize=mSelectBean.getCar().size();
            carEndCount = 0;
            for (int i = 0; i < carSize; i++) {
                // Only the first three cars get cards; cars from index 3 on are skipped.
                if(i<=2) {
                    View view = View.inflate(mContext, R.layout.share_car_item, null);
                    // With three or more cars each card takes MATCH_PARENT width and weight 1 so
                    // the three share the row; with one or two cars each card is a fixed 100 dp
                    // wide, with wrap_content height.
                    if (carSize>=3) {
                        view.setLayoutParams(new LayoutParams(-1, -2, 1));
                    } else {
                        view.setLayoutParams(new LayoutParams(SysUtils.Dp2Px(mContext, 100), -2));
                    }
                    StoreShareBean.SharePosterBean.CarBean car = mSelectBean.getCar().get(i);
                    final RoundImageView iv_photo = (RoundImageView) view.findViewById(R.id.iv_photo);
                    // This local tv_name is the card's own name view and shadows the store name
                    // field inside this block.
                    TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
                    TextView tv_des = (TextView)view.findViewById(R.id.tv_des);
                    TextView tv_price = (TextView)view.findViewById(R.id.tv_price);

                    // Type 1 shows the formatted model name; any other type shows the model count,
                    // e.g. count 4 gives "共4款车型".
                    if (car.getType()==1){
                        tv_name.setText(AppUtils.getString(car.getSeries_name()));
                        tv_des.setText(AppUtils.getString(car.getModel_name_format()));
                    }else{
                        tv_name.setText(AppUtils.getString(car.getSeries_name()));
                        tv_des.setText("共"+car.getModel_count()+"款车型");
                    }

                    // Quote type 1 shows the discount, with "起" added unless type is 1; for
                    // example type 2 with reduce price 5000 gives "优惠5000元起". Other quote types
                    // show the price in 万.
                    if (car.getQuote_type()==1){
                        tv_price.setText("优惠"+car.getReduce_price()+"元"+(car.getType()==1?"":"起"));
                    }else{
                        tv_price.setText(car.getPrice()+"万");
                    }

                    // Each card's cover loads as a bitmap into its own iv_photo; the callback
                    // captures carSize and the callback object from this call.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(car.getCover())
                            .into(new SimpleTarget<Bitmap>() {
                                      @Override
                                      public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                          iv_photo.setImageBitmap(resource);
                                          // Each shown car counts once, whether it loads or fails.
                                          // The car flag is set when all min(carSize, 3) are done.
                                          // For example, carSize 5 waits for 3.
                                          if (++carEndCount==Math.min(carSize, 3)){
                                              fourImgEnd = true;
                                              isAllEnd(myOnCallBack);
                                          }
                                      }

                                      @Override
                                      public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                          super.onLoadFailed(errorDrawable);
                                          iv_photo.setImageResource(R.drawable.view_icon_network_error);
                                          // A failed cover counts just like a loaded one, so one
                                          // broken image still lets the car flag be set.
                                          if (++carEndCount==Math.min(carSize, 3)){
                                              fourImgEnd = true;
                                              isAllEnd(myOnCallBack);
                                          }
                                          Log.i("ShareOnlineShopView","图片加载失败");
                                      }
                                  }
                            );
                    // The card is added right away; its picture arrives later when Glide calls
                    // back.
                    ll_car.addView(view);
                }
            }
        }else{
            // With no cars the car section is hidden and its flag set, so isAllEnd waits only on
            // the other images.
            fourImgEnd = true;
            ll_car_warp.setVisibility(GONE);
        }

        // A missing or empty code URL shows the error image and marks the QR code done instead of
        // starting the load below.
        if (mSelectBean==null||mSelectBean.getCodeUrl()==null||mSelectBean.getCodeUrl().equals("")){
            iv_code.setImageResource(R.drawable.view_icon_network_error);
            firstImgEnd = true;
            isAllEnd(myOnCallBack);
            Log.i("ShareOnlineShopView","图片加载失败");
        }else{

        // The QR code image is circle-cropped before display.
        RequestOptions options = RequestOptions.circleCropTransform();

        Glide.with(mContext).asBitmap()
                .load(mSelectBean.getCodeUrl())
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        iv_code.setImageBitmap(resource);
                        firstImgEnd = true;
                        isAllEnd(myOnCallBack);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        iv_code.setImageResource(R.drawable.view_icon_network_error);
                        firstImgEnd = true;
                        isAllEnd(myOnCallBack);
                        Log.i("ShareOnlineShopView","图片加载失败");
                    }
                });
        }

        // Glide treats a null model as a failed load, so a null bean still ends in onLoadFailed,
        // which shows the default top background and sets the flag.
        Glide.with(mContext)
                .asBitmap()
                .load(mSelectBean!=null?mSelectBean.getCover():null)
                .into(new SimpleTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                              bg_car.setImageBitmap(resource);
                              secondImgEnd = true;
                              isAllEnd(myOnCallBack);
                          }

                          @Override
                          public void onLoadFailed(@Nullable Drawable errorDrawable) {
                              super.onLoadFailed(errorDrawable);
                              bg_car.setImageResource(R.mipmap.share_homepage_topbg);
                              secondImgEnd = true;
                              isAllEnd(myOnCallBack);
                              Log.i("ShareOnlineShopView","图片加载失败");
                          }
                      }
                );
    }

    /**
     * Called after each image finishes; the callback fires only when all four flags are true, with
     * the size ShareHelper measures for this view.
     */
    public void isAllEnd(ShareCallBack myOnCallBack) {
        if (firstImgEnd&&secondImgEnd&&threeImgEnd&&fourImgEnd){
            myOnCallBack.getScoll(ShareHelper.getInstance().measureSize((Activity) mContext,ShareOnlineShopView.this));
        }
    }

}
