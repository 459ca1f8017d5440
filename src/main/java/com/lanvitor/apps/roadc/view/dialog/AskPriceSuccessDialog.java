/*
 * Bottom sheet shown after an inquiry that lists recommended cars from an AskPriceSuccessBean in a
 * horizontal RecyclerView. onCreate inflates the layout and initView builds the list; tapping an
 * item passes its psid and pseries_type as strings to SkipToActivityUitls.skipToChoose. A null
 * bean hides the recommendation section.
 */
package com.lanvitor.apps.roadc.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.AskPriceSuccessBean;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

public class AskPriceSuccessDialog extends DialogFromBottom {
    private Context mContext;
    private AskPriceSuccessBean askPriceSuccessBean;

    private RecyclerView mRecyclerView;
    private LinearLayout layout_recommend;

    public AskPriceSuccessDialog(Context context, int theme, AskPriceSuccessBean askPriceSuccessBean) {
        super(context, theme);
        this.mContext = context;
        this.askPriceSuccessBean = askPriceSuccessBean;
    }

    public AskPriceSuccessDialog(Context context, AskPriceSuccessBean askPriceSuccessBean) {
        // Uses the same bottom-sheet style as AskPriceDialog.
        this(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice, askPriceSuccessBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ask_price_success_layout);
        initData();
        initView();
    }

    public void initData() {
    }

    public void initView() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses only when the dialog was built with an Activity context; with
                // any other context the button does nothing.
                if (mContext instanceof Activity) {
                    dismiss();
                }
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.ask_price_suc_recycler_view);
        layout_recommend = (LinearLayout) findViewById(R.id.layout_recommend);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The section shows whenever the bean exists, even if its recommend list is empty.
        if (askPriceSuccessBean != null) {
            layout_recommend.setVisibility(View.VISIBLE);
            BaseAdapter<AskPriceSuccessBean.RecommendBean> adapter = new BaseAdapter<AskPriceSuccessBean.RecommendBean>(mContext, R.layout.item_dialog_ask_price_success_layout, askPriceSuccessBean.getRecommend()) {
                @Override
                protected void convert(ViewHolder holder, AskPriceSuccessBean.RecommendBean o) {
                    ImageView imageView = (ImageView) holder.getView(R.id.car_pic_iv);
                    // An empty picture URL clears the image so a recycled row does not keep the
                    // previous car's picture.
                    if (!TextUtils.isEmpty(o.getLeadPic()))
                        GlideImageUtils.loadImageNet(imageView.getContext(), o.getLeadPic(), imageView);
                    else
                        imageView.setImageDrawable(null);
                    TextView name = (TextView) holder.getView(R.id.car_name_tv);
                    name.setText(AppUtils.getString(o.getPsname()));

                    TextView price = (TextView) holder.getView(R.id.car_price_tv);
                    price.setText(o.getPrice_text());
                }
            };
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<AskPriceSuccessBean.RecommendBean>() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, AskPriceSuccessBean.RecommendBean o, int position) {
                    // Concatenating with "" turns both values into strings for the call.
                    SkipToActivityUitls.skipToChoose(mContext, o.getPsid() + "", o.getPseries_type() + "");
                }
            });

        } else {
            layout_recommend.setVisibility(View.GONE);
        }
    }
}
