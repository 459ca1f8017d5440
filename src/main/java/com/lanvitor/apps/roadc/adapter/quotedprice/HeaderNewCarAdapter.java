/*
 * Binds the header rows of a new-car list, with five item types: hot price and body-type
 * shortcuts, popular brands, a horizontal hot-series strip with ad entries, a recent-history tag
 * strip and privilege activity cards. convert picks a binder by the item's view type. Each binder
 * fills nested RecyclerViews or fixed slots and sets click handlers that record analytics and
 * navigate through ARouter or SkipToActivityUitls. The history row shares historyList and
 * historyAdapter with setHistoryAndNotify, so history can be refreshed from outside without
 * rebinding the whole header. dataList must mirror the adapter's entries for that refresh to find
 * the history row.
 */
package com.lanvitor.apps.roadc.adapter.quotedprice;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.BaoJiaNewCarBean;
import com.lanvitor.apps.roadc.bean.baojia.HistoryBean;
import com.lanvitor.apps.roadc.bean.baojia.NewCarHeaderEntity;
import com.lanvitor.apps.roadc.bean.select.LBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.glide.transformations.RoundedCornersTransformation;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HeaderNewCarAdapter extends BaseMultiItemQuickAdapter<NewCarHeaderEntity, BaseViewHolder> {

    /**
     * Kept apart from the adapter's own data and read only by setHistoryAndNotify to find a type-4
     * entry; callers that swap the adapter's data must also call setDataList or that lookup checks
     * stale entries.
     */
    private List<NewCarHeaderEntity> dataList;

    /**
     * Created on the first history bind, and again when a recycled history view holds a different
     * adapter; it wraps historyList directly.
     */
    private BaseQuickAdapter historyAdapter;
    /**
     * A single list instance, only assigned here. The history adapter keeps a reference to it, so
     * both setViewType_3 and setHistoryAndNotify refill it in place instead of replacing it.
     */
    private List<HistoryBean> historyList = new ArrayList<>();

    public HeaderNewCarAdapter(List<NewCarHeaderEntity> data) {
        super(data);
        this.dataList = data;
        // The ints registered here are the item types that NewCarHeaderEntity.getItemType must
        // return; convert switches on the same numbers.
        addItemType(0, R.layout.item_bao_jia_new_car_1);
        addItemType(1, R.layout.item_bao_jia_new_car_2);
        addItemType(2, R.layout.layout_newcar_item_privilege_car);
        addItemType(3, R.layout.item_bao_jia_new_car_3);
        addItemType(4, R.layout.item_bao_jia_new_car_4);
    }

    public void setDataList(List<NewCarHeaderEntity> dataList) {
        this.dataList = dataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCarHeaderEntity item) {
        // Type 3 is bound by setViewType_2, type 4 (history) by setViewType_3 and type 2
        // (privilege) by setViewType_4, so method suffixes do not equal type numbers; unknown
        // types bind nothing.
        switch (helper.getItemViewType()) {
            case 0:
                setViewType_0(helper, item);
                break;
            case 1:
                setViewType_1(helper, item);
                break;
            case 3:
                setViewType_2(helper, item);
                break;
            case 4:
                setViewType_3(helper, item);
                break;
            case 2:
                setViewType_4(helper,item);
                break;
            default:
                break;
        }
    }

    private void setViewType_0(BaseViewHolder helper, NewCarHeaderEntity item) {
        LinearLayout ll_more = helper.getView(R.id.ll_more);
        RecyclerView moneyRecyclerView = helper.getView(R.id.money_recycler_view);

        // Each inner list is one row of shortcut buttons, laid out five per row by the nested grid
        // below.
        List<List<BaoJiaNewCarBean.HotSearchBean2>> datas = item.getHotSearch();
        // On an empty list the method returns before touching the views, so a recycled holder
        // keeps whatever ll_more visibility and adapter a previous bind left.
        if (datas == null || datas.size() <= 0) return;

        // 更多价格
        ll_more.setVisibility(View.VISIBLE);
        // Opens the select-car result screen with two empty condition lists and the codes 0 and
        // 222, so no filter is preselected.
        ll_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                ArrayList<LBean> list = new ArrayList<>();
                SkipToActivityUitls.skipToSelectCarResult(list,new ArrayList<>(),0, 222);
            }
        });

        // The outer list is vertical with one row per inner list; every row gets its own
        // five-column grid adapter.
        moneyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        moneyRecyclerView.setAdapter(new BaseAdapter<List<BaoJiaNewCarBean.HotSearchBean2>>(mContext, R.layout.common_item_baojia_money2, datas) {
            @Override
            protected void convert(final ViewHolder holder, final List<BaoJiaNewCarBean.HotSearchBean2> dataList) {
                // This lookup runs on the row holder, so it finds the grid inside the row layout,
                // not the outer list that shares the id.
                RecyclerView moneyRecyclerView = holder.getView(R.id.money_recycler_view);
                moneyRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
                moneyRecyclerView.setAdapter(new BaseAdapter<BaoJiaNewCarBean.HotSearchBean2>(mContext, R.layout.common_item_baojia_money, dataList) {
                    @Override
                    protected void convert(ViewHolder holder, final BaoJiaNewCarBean.HotSearchBean2 data) {
                        SuperTextView itemView = holder.getView(R.id.item_money);
                        // A null text leaves the previous text on a recycled button.
                        if (data.getText() != null) {
                            itemView.setText(data.getText());
                        }
                        // The click branches on getT: "price" builds at most one price filter,
                        // "level" builds zero or more level filters, and any other value does
                        // nothing; both branches log an event and then open the result screen with
                        // code 333.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击车型条件
                                if (data.getT().equals("price")) {
                                    //这里是价格
                                    String money = data.getMin() + "_" + data.getMax();

                                    // money joins min and max with an underscore, so min 10 and
                                    // max 15 give "10_15". When the result is "0_0" the list stays
                                    // empty and the screen opens with no price filter.
                                    List<LBean> list = new ArrayList<>();
                                    //这里做过滤，只保留选择的价格
                                    LBean bean = new LBean();
                                    bean.setT("price");
                                    bean.setV(money);
                                    bean.setN(data.getText());
                                    if(!money.equals("0_0")){
                                        list.add(bean);
                                    }

                                    // Analytics is recorded before navigation and depends only on
                                    // the button text, not on the filter built.
                                    event(data);
                                    SkipToActivityUitls.skipToSelectCarResult((Serializable) list,new ArrayList<>(),0, 333);
                                } else if (data.getT().equals("level")) {
                                    //这里是车型名称，车级

                                    String[] Value = data.getValue().split("\\|");
                                    //这里做过滤
                                    List<LBean> list = new ArrayList<>();
                                    // The value is split on the pipe character (escaped because
                                    // split takes a regex). A single part becomes one level filter
                                    // named by the button text.
                                    if (Value.length == 1) {

                                        LBean bean = new LBean();
                                        bean.setT("level");
                                        bean.setV(Value[0]);
                                        bean.setN(data.getText());
                                        list.add(bean);


                                    } else {

                                        // With several parts, getValue2 holds the matching names
                                        // in the same order; pairs are built by index, and a pair
                                        // whose name is 不限 is dropped. For value "x|y" and value2
                                        // "不限|z" the list holds one filter, V "y" and N "z".
                                        String[] text = data.getValue2().split("\\|");

                                        // If the two splits differ in length, no filter is added
                                        // but the result screen still opens with an empty list.
                                        if (text.length == Value.length) {
                                            for (int i = 0; i < Value.length; i++) {
                                                LBean bean = new LBean();
                                                bean.setT("level");
                                                bean.setV(Value[i]);
                                                bean.setN(text[i]);
                                                if (!text[i].equals("不限")) {
                                                    list.add(bean);
                                                }
                                            }
                                        }
                                    }

                                    event(data);
                                    SkipToActivityUitls.skipToSelectCarResult((Serializable) list,new ArrayList<>(),0, 333);
                                }
                            }

                            // Maps fixed button texts to event ids; any other text, including
                            // null, sends nothing because the constant is on the left of equals.
                            private void event(BaoJiaNewCarBean.HotSearchBean2 data) {
                                if ("7万以下".equals(data.getText())) {
                                    YiLuEvent.onEvent("YILU_APP_XC_XC_7W_C");
                                } else if ("7-10万".equals(data.getText())) {
                                    YiLuEvent.onEvent("YILU_APP_XC_XC_10W_C");
                                } else if ("10-15万".equals(data.getText())) {
                                    YiLuEvent.onEvent("YILU_APP_XC_XC_15W_C");
                                } else if ("15-20万".equals(data.getText())) {
                                    YiLuEvent.onEvent("YILU_APP_XC_XC_20W_C");
                                } else if ("20-30万".equals(data.getText())) {
                                    YiLuEvent.onEvent("YILU_APP_XC_XC_30W_C");
                                } else if ("轿车".equals(data.getText())) {
                                    YiLuEvent.onEvent("YILU_APP_XC_XC_JC_C");
                                } else if ("SUV".equals(data.getText())) {
                                    YiLuEvent.onEvent("YILU_APP_XC_XC_SUV_C");
                                } else if ("MPV".equals(data.getText())) {
                                    YiLuEvent.onEvent("YILU_APP_XC_XC_MPV_C");
                                } else if ("微面".equals(data.getText())) {
                                    YiLuEvent.onEvent("YILU_APP_XC_XC_WM_C");
                                } else if ("皮卡".equals(data.getText())) {
                                    YiLuEvent.onEvent("YILU_APP_XC_XC_PK_C");
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private void setViewType_1(BaseViewHolder helper, NewCarHeaderEntity item) {
        RecyclerView ppRecyclerView = helper.getView(R.id.pp_recycler_view);

        // Returns early on an empty list, leaving a recycled grid with its previous adapter.
        List<BaoJiaNewCarBean.HotBrandsBean> hotPbrands = item.getHotPbrands();
        if (hotPbrands == null || hotPbrands.size() <= 0) return;
        // Brands show in a five-column grid with a fresh adapter on each bind.
        ppRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        ppRecyclerView.setAdapter(new BaseQuickAdapter<BaoJiaNewCarBean.HotBrandsBean, BaseViewHolder>(R.layout.common_item_baojia_pp2, hotPbrands) {
            @Override
            protected void convert(BaseViewHolder holder, final BaoJiaNewCarBean.HotBrandsBean data) {
                LinearLayout ll = holder.getView(R.id.ll);
                TextView itemName = holder.getView(R.id.item_name);
                ImageView picView = holder.getView(R.id.item_pic);
                GlideImageUtils.loadImageNet(mContext, data.getPic(), picView, false);
                if (data.getPbname() != null) {
                    itemName.setText(data.getPbname());
                }
                // A brand click logs two analytics events and opens the series selection route
                // with the brand id, type "0" and the brand name as title.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //新车流行品牌点击事件
                        MobUtils.getInstance().onEvent(mContext, "NEWCAR_POPULAR _BRANDS_CLICK");
                        ARouter.getInstance().build("/price/select_series_car_activity")
                                .withString("pbid", data.getPbid())
                                .withString("type", "0")
                                .withString("title", data.getPbname())
                                .navigation();

                        YiLuEvent.onEvent("YILU_APP_XC_PPLB_C");
                    }
                });
            }
        });
    }

    private void setViewType_2(BaseViewHolder helper, NewCarHeaderEntity item) {
        RecyclerView bjRecyclerView = helper.getView(R.id.bj_recycler_view);
        //这里是热门车型
        List<BaoJiaNewCarBean.HotPseriesBean> hotPseries = item.getHotPseries();
        // Unlike the first two rows, this one hides its list on empty data so no stale series stay
        // visible.
        if (hotPseries == null || hotPseries.size() <= 0) {
            bjRecyclerView.setVisibility(View.GONE);
            return;
        }
        bjRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bjRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the horizontal strip does not take part in the
        // parent's vertical nested scrolling.
        bjRecyclerView.setNestedScrollingEnabled(false);

        bjRecyclerView.setAdapter(new BaseQuickAdapter<BaoJiaNewCarBean.HotPseriesBean, BaseViewHolder>(R.layout.common_item_baojia_car, hotPseries) {
            @Override
            protected void convert(BaseViewHolder holder, final BaoJiaNewCarBean.HotPseriesBean data) {
                TextView itemName = holder.getView(R.id.item_name);
                TextView itemMoney = holder.getView(R.id.item_money);
                ImageView picView = holder.getView(R.id.item_pic);
                // The same car placeholder is passed for loading and for failure.
                GlideImageUtils.loadImageNet(mContext, data.getLeadPic(), picView, GlideImageUtils.getPlaceholderCarListImage(), GlideImageUtils.getPlaceholderCarListImage());
                itemName.setText(data.getPsname());
                // A non-empty min price is shown with a suffix appended, e.g. "12.5" becomes
                // "12.5万起"; otherwise the price view is hidden.
                if(data.getMin_price()!=null && data.getMin_price().length()>0){
                    itemMoney.setText(data.getMin_price() + "万起");
                    itemMoney.setVisibility(View.VISIBLE);
                }else{
                    itemMoney.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both branches send the same event id.
                        if ("0".equals(data.getPseries_type())) {
                            MobUtils.getInstance().onEvent(mContext, "NEWCAR_POPULAR _SERIES_CLICK");
                        } else {
                            //点击二手车热门车型事件
                            MobUtils.getInstance().onEvent(mContext, "NEWCAR_POPULAR _SERIES_CLICK");
                        }


                        // An entry counts as an ad only when isAd is 1, adDic exists and its aid
                        // is non-empty; the same test below controls the ad badge. Ads open by
                        // out_type: 1 goes to the in-app webview route, 2 to an external
                        // ACTION_VIEW intent, and any other value does nothing.
                        if (data.getIsAd() == 1 && data.getAdDic() != null && !TextUtils.isEmpty(data.getAdDic().getAid())) {
                            //广告点击
                            int openType = data.getAdDic().getOut_type();
                            String url = data.getAdDic().getUrl();
                            if (openType == 1) {
                                ARouter.getInstance().build("/base/webview")
                                        .withString("url", url)
                                        .withInt("fromType", 1)
                                        .withString("id", data.getPsid())
                                        .withString("type", data.getPseries_type())
                                        .navigation(mContext);
                            } else if (openType == 2) {
                                // Starting the view intent can throw, e.g. when no app handles the
                                // URI; the exception is caught and printed so the click just does
                                // nothing.
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Non-ad entries open the choose screen for the series id and type.
                            SkipToActivityUitls.skipToChoose(mContext, data.getPsid(), data.getPseries_type());
                        }
                    }
                });

                if (data.getIsAd() == 1 && data.getAdDic() != null && !TextUtils.isEmpty(data.getAdDic().getAid())) {
                    holder.setVisible(R.id.ad_tv, true);
                } else {
                    holder.setVisible(R.id.ad_tv, false);
                }
            }
        });
        // The decoration is added only once; without this check every rebind would add another
        // 18dp right offset per item.
        if (bjRecyclerView.getItemDecorationCount() == 0) {
            bjRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = SizeUtils.dp2px(18);
                }
            });
        }
    }


    /**
     * 历史记录
     */
    private void setViewType_3(BaseViewHolder helper, NewCarHeaderEntity item) {
        LinearLayout ll_history = helper.getView(R.id.ll_history);
        RecyclerView history_recyclerView = helper.getView(R.id.history_recycler_view);

        List<HistoryBean> data = item.getHistory();
        // On empty history the row is hidden, but historyList is not cleared, so the adapter still
        // holds earlier entries.
        if (data == null || data.size() == 0) {
            ll_history.setVisibility(View.GONE);
            Log.d("历史记录","-----1");
        } else {
            ll_history.setVisibility(View.VISIBLE);
            Log.d("历史记录","-----2");
            // Clearing and refilling in place keeps the list the adapter already wraps, so
            // notifyDataSetChanged in the else branch below is enough to refresh it.
            historyList.clear();
            historyList.addAll(data);
        }

        // The history adapter wraps historyList itself and is built again only when this view does
        // not hold it yet. Otherwise binds only refill that list and notify.
        if (historyAdapter == null || history_recyclerView.getAdapter() != historyAdapter) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            history_recyclerView.setLayoutManager(layoutManager);
            history_recyclerView.setNestedScrollingEnabled(false);

            historyAdapter = new BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.view_tag_bao_jia_history, historyList) {
                @Override
                protected void convert(BaseViewHolder holder, final HistoryBean item) {
                    TextView item_name = holder.getView(R.id.tv_tag);

                    item_name.setText(item.getName());
                }
            };

            // The click reads historyList at click time; the bounds check guards against a
            // position that no longer exists after the list shrank, and the event is logged even
            // then.
            historyAdapter.setOnItemClickListener((adapter, view, position) -> {
                YiLuEvent.onEvent("YILU_APP_XC_XC_KG_C");

                if (historyList.size() <= position || position < 0) {
                    return;
                }
                String pseries_type = historyList.get(position).getPseries_type();

                String psid = historyList.get(position).getPsid();

                // Appending an empty string turns a null psid into the text "null" instead of
                // passing null.
                SkipToActivityUitls.skipToChoose(mContext, psid + "", pseries_type);
            });

            history_recyclerView.setAdapter(historyAdapter);
        } else {
            // Same adapter on the same view: historyList was already refilled above, so only a
            // redraw is needed.
            historyAdapter.notifyDataSetChanged();
        }

        // Added once per view; offsets are 3dp after each item, 0 on the first item's left and
        // 16dp after the last. A single item is position 0 and gets 3dp, not 16dp. A position of
        // -1 for a detached view falls to the 3dp branch.
        if (history_recyclerView.getItemDecorationCount() == 0) {
            final int rightAndLeft = SizeUtils.dp2px(16);
            final int space = SizeUtils.dp2px(3);
            history_recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int postion = parent.getChildAdapterPosition(view);
                    if (parent.getAdapter() != null && parent.getLayoutManager() != null) {
                        if (postion == 0) {
                            // 第一个item
                            outRect.left = 0;
                            outRect.right = space;
                        } else if (historyAdapter.getData().size() > postion && postion == historyAdapter.getData().size() - 1) {
                            // 最后一个item
                            outRect.right = rightAndLeft;
                        } else {
                            outRect.right = space;
                        }
                    }
                }
            });
        }
    }

    private void setViewType_4(BaseViewHolder helper, NewCarHeaderEntity item) {

        BaoJiaNewCarBean.PrivilegeActivityBean bean = item.getPrivilege();
        // Nothing is bound when there is no activity list or it is empty, so a recycled holder
        // keeps its previous cards.
        if (bean==null||bean.getActivityList() == null || bean.getActivityList().size() < 1) return;


        int activityListSize = bean.getActivityList().size();

        if(activityListSize <= 0) return;
        // One activity uses the large single card and hides the multi-slot row; two or more use
        // the slots.
        if (activityListSize == 1) {
            final BaoJiaNewCarBean.PrivilegeActivityBean.ActivityListBean activityListBean = bean.getActivityList().get(0);

            helper.getView(R.id.id_privilege_ll_more).setVisibility(View.GONE);
            View layout = helper.getView(R.id.id_privilege_cl_one);
            layout.setVisibility(View.VISIBLE);
            // The card opens the privilege webview route with the activity's link as "url".
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", activityListBean.getMipLink());
                    ARouterUtils.navigation("/price/activity_webview_privilege_car", bundle);
                }
            });

            //活动标题
            TextView id_privilege_one_title = helper.getView(R.id.id_privilege_one_title);
            id_privilege_one_title.setText(activityListBean.getTitle());

            //活动权益
            TextView id_privilege_one_bonus = helper.getView(R.id.id_privilege_one_bonus);
            id_privilege_one_bonus.setText(activityListBean.getFeatureTag());

            TextView id_privilege_one_title1 = helper.getView(R.id.id_privilege_one_title);
            id_privilege_one_title1.setText(activityListBean.getTitle());

            ImageView id_privilege_one_left = helper.getView(R.id.id_privilege_one_left);
            // The image gets rounded left corners with a radius of px2dp(32), i.e. 32 pixels
            // converted to dp.
            GlideImageUtils.loadImageCornerWithCornerType(mContext,
                    activityListBean.getImgUrl(),
                    id_privilege_one_left,false,
                    ConvertUtils.px2dp(32),
                    RoundedCornersTransformation.CornerType.LEFT);

            // cornerType 1 or 4 picks the "new" tag layout, 2 the time layout and 3 the hot
            // layout; any other value shows no tag.
            int tagRes = 0;
            if (activityListBean.getCornerType() == 1 || activityListBean.getCornerType() == 4) {
                tagRes = R.layout.layout_item_privilege_tag_new;

            } else if (activityListBean.getCornerType() == 2) {
                tagRes = R.layout.layout_item_privilege_tag_time;
            } else if (activityListBean.getCornerType() == 3) {
                tagRes = R.layout.layout_item_privilege_tag_hots;
            }

            LinearLayout id_privilege_one_layout = helper.getView(R.id.id_privilege_one_layout);
            // Old tags are removed first so a rebind does not stack a second tag next to the
            // previous one.
            id_privilege_one_layout.removeAllViews();
            if (tagRes != 0) {
                View view = LayoutInflater.from(mContext).inflate(tagRes, null);
                // A tag layout's root is either a QMUIRoundButton itself or a view holding
                // id_privilege_tag_text; both get the corner mark text.
                if (view instanceof QMUIRoundButton) {
                    QMUIRoundButton qmuiRoundButton = (QMUIRoundButton) view;
                    qmuiRoundButton.setText(activityListBean.getCornerMark());
                } else {
                    TextView qmuiRoundButton = view.findViewById(R.id.id_privilege_tag_text);
                    qmuiRoundButton.setText(activityListBean.getCornerMark());
                }
                id_privilege_one_layout.addView(view);
            }
        } else {
            // Indices 4k to 4k+3 hold slot k+1's typeN, titleN, picN and tag layout ids, for k
            // from 0 to 3; indices 16 to 19 are the four slot containers. Below, index 4k (a typeN
            // view) receives the title and 4k+1 (titleN) the feature tag.
            List<Integer> viewIds = new ArrayList<>();
            viewIds.add(R.id.type1);
            viewIds.add(R.id.title1);
            viewIds.add(R.id.pic1);
            viewIds.add(R.id.id_privilege_tag_layout1);

            viewIds.add(R.id.type2);
            viewIds.add(R.id.title2);
            viewIds.add(R.id.pic2);
            viewIds.add(R.id.id_privilege_tag_layout2);

            viewIds.add(R.id.type3);
            viewIds.add(R.id.title3);
            viewIds.add(R.id.pic3);
            viewIds.add(R.id.id_privilege_tag_layout3);

            viewIds.add(R.id.type4);
            viewIds.add(R.id.title4);
            viewIds.add(R.id.pic4);
            viewIds.add(R.id.id_privilege_tag_layout4);

            viewIds.add(R.id.one);
            viewIds.add(R.id.two);
            viewIds.add(R.id.three);
            viewIds.add(R.id.four);

            LinearLayout moreLayout = helper.getView(R.id.id_privilege_ll_more);
            moreLayout.setVisibility(View.VISIBLE);
            // weightSum equals the activity count, so the layout's weight total follows how many
            // activities there are.
            moreLayout.setWeightSum(activityListSize);

            // More than three activities also show a "more" view that opens moreJumpLink in the
            // privilege webview route.
            if (activityListSize > 3) {
                View id_privilege_more = helper.getView(R.id.id_privilege_more);
                id_privilege_more.setVisibility(View.VISIBLE);
                id_privilege_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", bean.getMoreJumpLink());
                        ARouterUtils.navigation("/price/activity_webview_privilege_car", bundle);
                    }
                });
            } else {
                helper.getView(R.id.id_privilege_more).setVisibility(View.GONE);
            }

            // The single card and all four slot containers are hidden first; the loop shows only
            // the slots it fills, so slots left over from a previous bind stay hidden.
            helper.getView(R.id.id_privilege_cl_one).setVisibility(View.GONE);
            helper.getView(viewIds.get(16)).setVisibility(View.GONE);
            helper.getView(viewIds.get(17)).setVisibility(View.GONE);
            helper.getView(viewIds.get(18)).setVisibility(View.GONE);
            helper.getView(viewIds.get(19)).setVisibility(View.GONE);
            for (int i = 0; i < activityListSize; i++) {
                // Indices from 4 up to size-2 are skipped, so only indices 0 to 3 and the last one
                // are bound, and the last activity always lands in slot 4. For 3 activities: index
                // 0 goes to slot 1, index 1 to slot 2, index 2 to slot 4, and slot 3 stays hidden.
                // For 6: indices 0 to 3 fill slots 1 to 4, then index 5 overwrites slot 4.
                if (i > 3 && i < activityListSize - 1) continue;

                final BaoJiaNewCarBean.PrivilegeActivityBean.ActivityListBean activityListBean = bean.getActivityList().get(i);
                int tagRes = 0;
                if (activityListBean.getCornerType() == 1 || activityListBean.getCornerType() == 4) {
                    tagRes = R.layout.layout_item_privilege_tag_new;

                } else if (activityListBean.getCornerType() == 2) {
                    tagRes = R.layout.layout_item_privilege_tag_time;
                } else if (activityListBean.getCornerType() == 3) {
                    tagRes = R.layout.layout_item_privilege_tag_hots;
                }

                // The last activity uses slot 4's tag layout (index 15); any other index i uses
                // index 4i+3.
                LinearLayout privilege_tag_layout = helper.getView(viewIds.get(i == activityListSize - 1 ? 15 : (i * 4 + 3)));
                privilege_tag_layout.removeAllViews();
                if (tagRes != 0) {
                    View view = LayoutInflater.from(mContext).inflate(tagRes, null);
                    if (view instanceof QMUIRoundButton) {
                        QMUIRoundButton qmuiRoundButton = (QMUIRoundButton) view;
                        qmuiRoundButton.setText(activityListBean.getCornerMark());
                    } else {
                        TextView qmuiRoundButton = view.findViewById(R.id.id_privilege_tag_text);
                        qmuiRoundButton.setText(activityListBean.getCornerMark());
                    }
                    privilege_tag_layout.addView(view);
                }


                // The last activity is written into slot 4's views (indices 12 to 14) and
                // container 19, whatever its index.
                if (i == activityListSize - 1) {
                    TextView title = helper.getView(viewIds.get(12));
                    title.setText(activityListBean.getTitle());

                    TextView type = helper.getView(viewIds.get(13));
                    type.setText(activityListBean.getFeatureTag());

                    ImageView pic = helper.getView(viewIds.get(14));
                    GlideImageUtils.loadImageNet(mContext, activityListBean.getImgUrl(), pic);


                    View oneView = helper.getView(viewIds.get(19));
                    oneView.setVisibility(View.VISIBLE);
                    oneView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", activityListBean.getMipLink());
                            ARouterUtils.navigation("/price/activity_webview_privilege_car", bundle);
                        }
                    });

                } else {
                    TextView title = helper.getView(viewIds.get(i * 4));
                    title.setText(activityListBean.getTitle());

                    TextView type = helper.getView(viewIds.get(i * 4 + 1));
                    type.setText(activityListBean.getFeatureTag());

                    ImageView pic = helper.getView(viewIds.get(i * 4 + 2));
                    GlideImageUtils.loadImageNet(mContext, activityListBean.getImgUrl(), pic);


                    // Container index 16+i matches slot i+1, so index 3 shows container 19, the
                    // same one the last activity uses.
                    View oneView = helper.getView(viewIds.get(16 + i));
                    oneView.setVisibility(View.VISIBLE);
                    oneView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", activityListBean.getMipLink());
                            ARouterUtils.navigation("/price/activity_webview_privilege_car", bundle);
                        }
                    });
                }
            }

        }
    }


    /**
     * Refills the shared history list in place. It then notifies only if dataList holds an entry
     * of item type 4 and the history adapter already exists.
     */
    public void setHistoryAndNotify(List<HistoryBean> list) {
        if (historyList != null) {
            historyList.clear();
            // list must be non-null, since ArrayList.addAll throws on null. A later bind of the
            // history row replaces historyList with that entity's history whenever it is
            // non-empty, so a list set here lasts only until then.
            historyList.addAll(list);
            // The scan stops at the first type-4 entry once the adapter exists. Without a history
            // row in dataList, or before the first history bind, historyList still changes but no
            // notify is sent.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getItemType() == 4) {
                    if(historyAdapter != null){
                        historyAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

}
