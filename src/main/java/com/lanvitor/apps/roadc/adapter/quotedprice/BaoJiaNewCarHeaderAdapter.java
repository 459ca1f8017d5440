/*
 * Builds the content of an indexed-list header that shows three nested car lists: rows of price or
 * level chips, a grid of hot brands and a grid of hot series. setData stores the three lists and
 * calls notifyDataSetChanged. The rebind then runs onBindContentViewHolder, which gives each
 * section a layout manager and adapter once data is present, under the isCache flags. Chip taps
 * open a filtered result screen through SkipToActivityUitls, brand taps open a series list through
 * ARouter, and series taps go to SkipToActivityUitls.skipToChoose.
 */
package com.lanvitor.apps.roadc.adapter.quotedprice;

import android.content.Context;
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
import com.lanvitor.apps.roadc.bean.BaoJiaNewCarBean;
import com.lanvitor.apps.roadc.bean.select.LBean;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every content item uses view type TYPE and a VH holder inflated from common_item_car_header. The
 * entity passed to bind is ignored, so each content item shows the same three lists held by this
 * adapter.
 */
public class BaoJiaNewCarHeaderAdapter extends IndexableHeaderAdapter {
    private Context mContext;
    private static final int TYPE = 1;

    private List<BaoJiaNewCarBean.HotBrandsBean> brandsList;
    private List<BaoJiaNewCarBean.HotPseriesBean> pseriesList;
    /**
     * Each inner list is one row of price or level chips; the outer list sets how many rows are
     * drawn.
     */
    private List<List<BaoJiaNewCarBean.HotSearchBean2>> priceList;
    /**
     * One flag per section. Each section gets its layout manager and adapter on the first bind
     * that has a non-empty list, and again on any new holder that has no adapter yet. Later binds,
     * including those triggered by setData, leave that section as it is.
     */
    private boolean isCache1 = false;
    private boolean isCache2 = false;
    private boolean isCache3 = false;

    /**
     * index, indexTitle and datas go to the IndexableHeaderAdapter base. The three lists stay null
     * until setData, so a bind before then builds no nested list.
     */
    public BaoJiaNewCarHeaderAdapter(Context context, String index, String indexTitle, List datas) {
        super(index, indexTitle, datas);
        mContext = context;
    }

    /**
     * The lists are kept by reference, not copied, and the nested adapters built in a bind are
     * given those same list objects.
     */
    public void setData(List<BaoJiaNewCarBean.HotBrandsBean> brandsList,
                        List<List<BaoJiaNewCarBean.HotSearchBean2>> priceList2,
                        List<BaoJiaNewCarBean.HotPseriesBean> pseriesList2) {
        this.priceList = priceList2;
        this.brandsList = brandsList;
        this.pseriesList = pseriesList2;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        //使用自己定义的 XML
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_item_car_header, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        // The cast holds because onCreateContentViewHolder always returns a VH.
        VH vh = (VH) holder;
        // Example: on the first bind with two price rows, isCache1 is false, so the section is
        // built. On a later bind to the same holder, isCache1 is true and the adapter is non-null,
        // so the block is skipped. A holder whose RecyclerView has no adapter yet is still built.
        if (priceList != null && priceList.size() > 0 && (!isCache1 || vh.moneyRecyclerView.getAdapter() == null)) {
            isCache1 = true;
            // The more row is shown only once price data exists. Its tap opens the result screen
            // with two empty lists, 0 and the request value 222.
            vh.llMore.setVisibility(View.VISIBLE);
            vh.llMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipToActivityUitls.skipToSelectCarResult(new ArrayList<>(), new ArrayList<>(), 0, 222);
                }
            });

            // The vertical list has one item per inner list, and each item holds its own grid.
            vh.moneyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            vh.moneyRecyclerView.setAdapter(new BaseAdapter<List<BaoJiaNewCarBean.HotSearchBean2>>(mContext, R.layout.common_item_baojia_money2, priceList) {
                @Override
                protected void convert(ViewHolder holder, List<BaoJiaNewCarBean.HotSearchBean2> item) {
                    RecyclerView recyclerView = holder.getView(R.id.money_recycler_view);
                    // Each row is a five-column grid, so a row of seven chips wraps into one line
                    // of five and one line of two.
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
                    recyclerView.setAdapter(new BaseAdapter<BaoJiaNewCarBean.HotSearchBean2>(mContext, R.layout.common_item_baojia_money, item) {
                        @Override
                        protected void convert(ViewHolder holder, BaoJiaNewCarBean.HotSearchBean2 data) {
                            SuperTextView tvMoney = holder.getView(R.id.item_money);
                            // A null text skips setText, so the chip keeps whatever text its view
                            // already had.
                            if (data.getText() != null) {
                                tvMoney.setText(data.getText());
                            }

                            tvMoney.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The chip's getT picks the kind of filter. Any value other
                                    // than price or level makes the tap do nothing.
                                    if (data.getT().equals("price")) {
                                        // Example: min 10 and max 15 give the value "10_15". When
                                        // both are 0 the string is "0_0" and the list stays empty,
                                        // so the result screen opens with no price filter.
                                        String s = data.getMin() + "_" + data.getMax();
                                        LBean bean = new LBean();
                                        bean.setT("price");
                                        bean.setV(s);
                                        List<LBean> list = new ArrayList<>();
                                        bean.setN(data.getText());
                                        if (!s.equals("0_0")) {
                                            list.add(bean);
                                        }
                                        SkipToActivityUitls.skipToSelectCarResult((Serializable) list, new ArrayList<>(), 0, 333);
                                    } else if (data.getT().equals("level")) {
                                        // getValue is split on a literal pipe. With one part, a
                                        // single level filter named by the chip text is sent.
                                        String[] s = data.getValue().split("\\|");
                                        List<LBean> list = new ArrayList<>();
                                        if (s.length == 1) {
                                            LBean bean = new LBean();
                                            bean.setT("level");
                                            bean.setV(s[0]);
                                            bean.setN(data.getText());
                                            list.add(bean);
                                        } else {
                                            // With several parts, getValue2 holds the matching
                                            // names, paired by index only when both splits have
                                            // the same length; otherwise the list stays empty.
                                            // Example: values "a|b" with names "X|不限" yield one
                                            // filter, a named X, because entries named 不限 are
                                            // dropped.
                                            String[] s2 = data.getValue2().split("\\|");
                                            if (s.length == s2.length) {
                                                for (int i = 0; i < s.length; i++) {
                                                    LBean bean = new LBean();
                                                    bean.setT("level");
                                                    bean.setV(s[i]);
                                                    bean.setN(s2[i]);
                                                    if (!s2[i].equals("不限")) {
                                                        list.add(bean);
                                                    }
                                                }
                                            }
                                        }
                                        SkipToActivityUitls.skipToSelectCarResult((Serializable) list, new ArrayList<>(), 0, 333);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }

        // The brand grid uses the same guard as the price section, keyed on isCache2 and
        // ppRecyclerView.
        if (brandsList != null && brandsList.size() > 0 && (!isCache2 || vh.ppRecyclerView.getAdapter() == null)) {
            isCache2 = true;

            GridLayoutManager manager = new GridLayoutManager(mContext, 5);
            vh.ppRecyclerView.setLayoutManager(manager);
            // Five-column brand grid. A tap opens the series list route with the brand's pbid,
            // type "0" and the brand name as title.
            vh.ppRecyclerView.setAdapter(new BaseQuickAdapter<BaoJiaNewCarBean.HotBrandsBean, BaseViewHolder>(R.layout.common_item_baojia_pp2, this.brandsList) {
                @Override
                protected void convert(BaseViewHolder holder, BaoJiaNewCarBean.HotBrandsBean data) {
                    LinearLayout linear = holder.getView(R.id.ll);
                    TextView name = holder.getView(R.id.item_name);
                    ImageView pic = holder.getView(R.id.item_pic);

                    // Brand logos go through loadImageRound, while the series images below use
                    // loadImageNet.
                    GlideImageUtils.loadImageRound(mContext, data.getPic(), pic, false);

                    // A null brand name skips setText, leaving the view's previous text in place.
                    if (data.getPbname() != null) {
                        name.setText(data.getPbname());
                    }
                    // The listener sits on the whole item view, so a tap anywhere in the cell
                    // navigates.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance()
                                    .build("/price/select_series_car_activity")
                                    .withString("pbid", data.getPbid())
                                    .withString("type", "0")
                                    .withString("title", data.getPbname())
                                    .navigation();
                        }
                    });
                }
            });
        }

        // The series grid uses the same guard, keyed on isCache3 and bjRecyclerView, and lays
        // items out in three columns.
        if (pseriesList != null && pseriesList.size() > 0 && (!isCache3 || vh.bjRecyclerView.getAdapter() == null)) {
            isCache3 = true;

            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            vh.bjRecyclerView.setLayoutManager(manager);
            vh.bjRecyclerView.setAdapter(new BaseQuickAdapter<BaoJiaNewCarBean.HotPseriesBean, BaseViewHolder>(R.layout.common_item_baojia_car, this.pseriesList) {
                @Override
                protected void convert(BaseViewHolder holder, BaoJiaNewCarBean.HotPseriesBean data) {
                    TextView name = holder.getView(R.id.item_name);
                    TextView money = holder.getView(R.id.item_money);
                    ImageView pic = holder.getView(R.id.item_pic);

                    GlideImageUtils.loadImageNet(mContext, data.getLeadPic(), pic, false);

                    name.setText(data.getPsname());
                    // The minimum price is followed by the 万起 suffix, so 12.5 is shown as
                    // "12.5万起".
                    money.setText(data.getMin_price() + "万起");

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The series id and series type from the tapped item are passed to
                            // skipToChoose along with mContext.
                            SkipToActivityUitls
                                    .skipToChoose(mContext, data.getPsid(), data.getPseries_type());
                        }
                    });
                }
            });
        }
    }

    /**
     * A fixed value, the same for every content item, because all of them share the one VH layout.
     */
    @Override
    public int getItemViewType() {
        return TYPE;
    }

    /**
     * Holds the nested lists and the more row, each looked up once by id through
     * BaseViewHolder.getView when the holder is created.
     */
    private class VH extends BaseViewHolder {
        RecyclerView moneyRecyclerView;
        SuperTextView tv_money_more;
        RecyclerView ppRecyclerView;
        RecyclerView bjRecyclerView;
        LinearLayout llMore;
        View line;

        public VH(View itemView) {
            super(itemView);
            moneyRecyclerView = getView(R.id.money_recycler_view);
            tv_money_more = getView(R.id.tv_money_more);
            ppRecyclerView = getView(R.id.pp_recycler_view);
            bjRecyclerView = getView(R.id.bj_recycler_view);
            llMore = getView(R.id.ll_more);
            line = getView(R.id.line);
        }
    }
}
