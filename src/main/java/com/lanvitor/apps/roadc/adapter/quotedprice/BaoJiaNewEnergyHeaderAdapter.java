/*
 * Builds the content of an indexed-list header for new-energy cars, made of a five-column grid of
 * hot brands and a vertical list of filter groups, each group a four-column grid of chips. setData
 * stores both lists and calls notifyDataSetChanged, and onBindContentViewHolder then builds each
 * section once, under isCache1 and isCache2. A brand tap opens either an ad target, in an in-app
 * web view or through a VIEW intent, or a series list through ARouter. A chip tap reports an event
 * through event(), then opens a filtered result screen whose filter comes from the group's type
 * and the chip's values.
 */
package com.lanvitor.apps.roadc.adapter.quotedprice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.BaoJiaNewEnergyBean;
import com.lanvitor.apps.roadc.bean.select.LBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Content items all share view type TYPE and a VH holder inflated from
 * common_item_new_energy_header. The bound entity is ignored, so each item shows the adapter's own
 * two lists.
 */
public class BaoJiaNewEnergyHeaderAdapter extends IndexableHeaderAdapter {

    private Context mContext;
    private static final int TYPE = 1;

    private List<BaoJiaNewEnergyBean.HotBrandsBean> brandsList;
    private List<BaoJiaNewEnergyBean.ChoosesBean> chooseList;

    /**
     * Each flag turns true the first time its section is built. The guard does not check whether
     * the current holder already has an adapter, so after that first build, no later bind rebuilds
     * the section, even on another holder.
     */
    private boolean isCache1 = false;
    private boolean isCache2 = false;

    public BaoJiaNewEnergyHeaderAdapter(Context context, String index, String indexTitle, List datas) {
        super(index, indexTitle, datas);
        mContext = context;
    }

    /**
     * Both lists are kept by reference, and the nested adapters built in a bind hold these same
     * list objects.
     */
    public void setData(
            List<BaoJiaNewEnergyBean.HotBrandsBean> brandsList,
            List<BaoJiaNewEnergyBean.ChoosesBean> chooses) {
        this.brandsList = brandsList;
        this.chooseList = chooses;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        //使用自己定义的 XML
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.common_item_new_energy_header, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        // The cast holds because onCreateContentViewHolder always returns a VH.
        VH vh = (VH) holder;

        // Example: the first bind with three brands builds the grid and sets isCache1. Every later
        // bind skips this block.
        if (brandsList != null && brandsList.size() > 0 && !isCache1) {
            isCache1 = true;
            GridLayoutManager manager = new GridLayoutManager(mContext, 5);
            vh.ppRecyclerView.setLayoutManager(manager);
            // Five-column brand grid whose cells carry an ad badge and a tap target.
            vh.ppRecyclerView.setAdapter(new BaseQuickAdapter<BaoJiaNewEnergyBean.HotBrandsBean, BaseViewHolder>(
                    R.layout.common_item_baojia_pp2, this.brandsList
            ) {
                @Override
                protected void convert(BaseViewHolder holder,
                                       BaoJiaNewEnergyBean.HotBrandsBean data) {
                    LinearLayout linear = holder.getView(R.id.ll);
                    TextView name = holder.getView(R.id.item_name);
                    ImageView pic = holder.getView(R.id.item_pic);

                    // Brand images use loadImageNet here, while the car header uses
                    // loadImageRound.
                    GlideImageUtils.loadImageNet(mContext, data.getPic(), pic, false);

                    if (data.getPbname() != null) {
                        name.setText(data.getPbname());
                    }
                    // The tap is bound to the ll layout rather than the whole item view. The click
                    // event is reported before any navigation, on every tap.
                    linear.setOnClickListener((View view) -> {
                        YiLuEvent.onEvent("YILU_APP_XC_XNY_RMPP_C");
                        // A brand counts as an ad only when isAd is 1, adDic is non-null and its
                        // aid is non-empty. The same test further down sets the ad badge, so the
                        // badge shows exactly when the tap goes to the ad target.
                        if (data.getIsAd() == 1 && data.getAdDic() != null
                                && !TextUtils.isEmpty(data.getAdDic().getAid())) {
                            int out_type = data.getAdDic().getOut_type();
                            String url = data.getAdDic().getUrl();
                            // out_type 1 opens the in-app web view route with the url, fromType 2,
                            // the brand id, type "2" and the brand name. out_type 2 hands the url
                            // to an external VIEW intent. Any other out_type on an ad brand does
                            // nothing after the event.
                            if (out_type == 1) {
                                //app内跳转
                                ARouter.getInstance()
                                        .build("/base/webview")
                                        .withString("url", url)
                                        .withInt("fromType", 2)
                                        .withString("id", data.getPbid())
                                        .withString("type", "2")
                                        .withString("pbname", data.getPbname())
                                        .navigation(mContext);
                            } else if (out_type == 2) {
                                //外跳转
                                try {
                                    // An exception from parsing or starting the intent, such as no
                                    // app handling the URL, is caught and only printed, so the tap
                                    // then has no visible effect.
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(url);
                                    intent.setData(content_url);
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A brand that is not an ad opens the series list with type "2", where
                            // the car header passes "0".
                            ARouter.getInstance()
                                    .build("/price/select_series_car_activity")
                                    .withString("pbid", data.getPbid())
                                    .withString("type", "2")
                                    .withString("title", data.getPbname())
                                    .navigation();
                        }
                    });

                    if (data.getIsAd() == 1 && data.getAdDic() != null
                            && !TextUtils.isEmpty(data.getAdDic().getAid())) {
                        // The badge is set on every bind, both shown and hidden, so a recycled
                        // cell does not keep a badge from its previous brand.
                        holder.setVisible(R.id.ad_tv, true);
                    } else {
                        holder.setVisible(R.id.ad_tv, false);
                    }
                }
            });
        }

        // Example: the first bind with two filter groups builds this list and sets isCache2, and
        // later binds skip it.
        if (chooseList != null && chooseList.size() > 0 && !isCache2) {
            isCache2 = true;
            vh.chooseRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            vh.chooseRecyclerView.setAdapter(
                    new BaseAdapter<BaoJiaNewEnergyBean.ChoosesBean>(mContext,
                            R.layout.item_newenergy_children_list, chooseList) {
                        @Override
                        protected void convert(ViewHolder holder,
                                               BaoJiaNewEnergyBean.ChoosesBean data) {
                            TextView tvConfig = holder.getView(R.id.tv_config);
                            RecyclerView configRecyclerView = holder.getView(
                                    R.id.config_recycler_view);
                            // A null title skips setText, keeping the view's previous text.
                            if (data.getTitle() != null) {
                                tvConfig.setText(data.getTitle());
                            }

                            // Only a group with children gets a grid. A null or empty l skips
                            // setting both the layout manager and the adapter.
                            List<BaoJiaNewEnergyBean.ChoosesBean.ChooseChilden> l = data.getL();
                            if (l != null && l.size() > 0) {
                                configRecyclerView.setLayoutManager(
                                        new GridLayoutManager(mContext, 4));
                                configRecyclerView.setAdapter(
                                        new BaseAdapter<BaoJiaNewEnergyBean.ChoosesBean.ChooseChilden>(
                                                mContext, R.layout.common_item_new_money, l) {
                                            @Override
                                            protected void convert(ViewHolder holder,
                                                                   BaoJiaNewEnergyBean.ChoosesBean.ChooseChilden data1) {
                                                SuperTextView tvMoney = holder.getView(
                                                        R.id.item_money);
                                                if (data1.getText() != null) {
                                                    tvMoney.setText(data1.getText());
                                                }

                                                tvMoney.setOnClickListener(
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // The event is reported for every chip tap, before
                                                                // the group type is checked.
                                                                event(data1);
                                                                // The branch is chosen by the outer group's getT,
                                                                // not by the chip. A null or unrecognised type only
                                                                // reports the event.
                                                                if (data.getT() != null
                                                                        && data.getT().equals(
                                                                        "price")) {
                                                                    // Same rule as the car header: "0_0" leaves the list
                                                                    // empty, so no price filter is sent. The third
                                                                    // argument here is 2 rather than 0.
                                                                    String s =
                                                                            data1.getMin() + "_"
                                                                                    + data1.getMax();
                                                                    LBean bean = new LBean();
                                                                    bean.setT("price");
                                                                    bean.setV(s);
                                                                    List<LBean> list = new ArrayList<>();
                                                                    bean.setN(data1.getText());
                                                                    if (!s.equals("0_0")) {
                                                                        list.add(bean);
                                                                    }
                                                                    SkipToActivityUitls
                                                                            .skipToSelectCarResult(
                                                                                    (Serializable) list,
                                                                                    new ArrayList<>(),
                                                                                    2, 333);
                                                                } else if (data.getT() != null
                                                                        && data.getT().equals(
                                                                        "xuhang")) {
                                                                    // The xuhang filter is always added, even when min
                                                                    // and max give "0_0", unlike the price branch.
                                                                    List<LBean> list = new ArrayList<>();
                                                                    LBean bean = new LBean();
                                                                    bean.setT("xuhang");
                                                                    bean.setV(
                                                                            data1.getMin() + "_"
                                                                                    + data1.getMax());
                                                                    bean.setN(data1.getText());
                                                                    list.add(bean);
                                                                    SkipToActivityUitls
                                                                            .skipToSelectCarResult(
                                                                                    (Serializable) list,
                                                                                    new ArrayList<>(),
                                                                                    2, 333);
                                                                } else if (data.getT() != null
                                                                        && data.getT().equals(
                                                                        "fuel")) {
                                                                    // The fuel filter takes the chip's getValue as its
                                                                    // value unchanged, with no min and max pair.
                                                                    List<LBean> list = new ArrayList<>();
                                                                    LBean bean = new LBean();
                                                                    bean.setT("fuel");
                                                                    bean.setV(data1.getValue());
                                                                    bean.setN(data1.getText());
                                                                    list.add(bean);
                                                                    SkipToActivityUitls
                                                                            .skipToSelectCarResult(
                                                                                    (Serializable) list,
                                                                                    new ArrayList<>(),
                                                                                    2, 333);
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    /**
     * Picks an event name by exact match of the chip text against fixed labels. The literal is the
     * receiver of equals, so a null text matches nothing, and text with no match reports no event.
     */
    private void event(BaoJiaNewEnergyBean.ChoosesBean.ChooseChilden data1) {
        if ("8-15万".equals(data1.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_8W_C");
        } else if ("15-20万".equals(data1.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_15W_C");
        } else if ("20-30万".equals(data1.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_20W_C");
        } else if ("30万以上".equals(data1.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_30W_C");
        } else if ("100-200".equals(data1.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_100_C");
        } else if ("200-300".equals(data1.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_200_C");
        } else if ("300-400".equals(data1.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_300_C");
        } else if ("400-500".equals(data1.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_400_C");
        } else if ("纯电动".equals(data1.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_CDD_C");
        } else if ("插电混动".equals(data1.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_CDHD_C");
        } else if ("增程式".equals(data1.getText())) {
            YiLuEvent.onEvent("YILU_APP_XC_XNY_ZCS_C");
        }
    }

    /**
     * A fixed value, the same for every content item, since all of them use the one VH layout.
     */
    @Override
    public int getItemViewType() {
        return TYPE;
    }

    /**
     * Holds the brand grid and the filter-group list, looked up once by id when the holder is
     * created.
     */
    private class VH extends BaseViewHolder {
        RecyclerView ppRecyclerView;
        RecyclerView chooseRecyclerView;
        View line;

        public VH(View itemView) {
            super(itemView);
            ppRecyclerView = getView(R.id.pp_recycler_view);
            chooseRecyclerView = getView(R.id.choose_recycler_view);
            line = getView(R.id.line);
        }
    }
}
