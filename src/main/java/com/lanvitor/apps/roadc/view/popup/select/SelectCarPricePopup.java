/*
 * A drop-down popup that lets the user pick a car price range, either by tapping a preset tag or
 * by dragging a two-handle slider. The current choice is kept in the host activity's
 * mTagPriceBean2, which tags, slider and commit button all read and overwrite. Each change calls
 * getSearchNum, which merges the price with the activity's other filters and shows the server's
 * matching-series count on the commit button. Pressing commit closes the popup and hands the
 * current price bean to the listener.
 */
package com.lanvitor.apps.roadc.view.popup.select;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.select.SelectCarResultActivity;
import com.lanvitor.apps.roadc.adapter.select.HelpSelectPopPriceTagAdapter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.select.LBean;
import com.lanvitor.apps.roadc.bean.select.SearchItemBean;
import com.lanvitor.apps.roadc.bean.select.SearchNumBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.other.GetSelectCarNumUtils;
import com.lanvitor.apps.roadc.utils.other.NumberUtils;
import com.lanvitor.apps.roadc.view.seek.DoubleSeekBar;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//价格弹窗
public class SelectCarPricePopup extends PartShadowPopupView {

    /**
     * Host activity; it owns the shared filter state (mTagPriceBean2, tagFilterList, type) and is
     * also used as the Context.
     */
    private SelectCarResultActivity context;

    private RecyclerView recyclerView;
    private TextView tvPrice;
    private DoubleSeekBar sbRange;
    private Button btnCommit;

    private HelpSelectPopPriceTagAdapter priceTagAdapter;

    private SelectCarPriceListener listener;
    /**
     * Current slider handle values, changed by drags and used to build the price bean when a drag
     * ends.
     */
    private int leftPrice;
    private int rightPrice;
    /**
     * First and last entries of the slider value list; they stay 0 when that list is missing or
     * empty.
     */
    private int minPrice;
    private int maxPrice;
    /**
     * Request counter; only the newest count request may update the button.
     */
    private int searchNumSeq;

    public SearchItemBean priceItem;

    /**
     * Sets none of the activity, listener or price data that loadData reads.
     */
    public SelectCarPricePopup(Context context) {
        super(context);
    }

    /**
     * priceItem supplies the preset tags (getL) and the slider tick values (getL2).
     */
    public SelectCarPricePopup(SelectCarResultActivity context, SelectCarPriceListener listener, SearchItemBean priceItem) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.priceItem = priceItem;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_car_price;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be bound before loadData fills and configures them.
        initView();
        loadData();
        initListener();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        tvPrice = findViewById(R.id.tv_price);
        sbRange = findViewById(R.id.sb_range);
        btnCommit = findViewById(R.id.btn_commit);
    }

    private void loadData() {
        // Both lists may be null; each part below checks its own list.
        List<LBean> tags = priceItem.getL();
        List<Integer> values = priceItem.getL2();
        if (values != null && values.size() > 0) {
            minPrice = values.get(0);
            maxPrice = values.get(values.size() - 1);
        }

        //标签
        if (tags != null && tags.size() > 0) {
            // Preset tags are laid out four per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            priceTagAdapter = new HelpSelectPopPriceTagAdapter(R.layout.item_help_select_car_tag, tags);
            recyclerView.setAdapter(priceTagAdapter);
            priceTagAdapter.setOnItemClickListener((adapter, view, position) -> {

                // Positions outside the tag list are ignored.
                if (tags.size() > position && position >= 0) {

                    //当前选择条件
                    String value = tags.get(position).getV();
                    String name = tags.get(position).getN();

                    // Values look like "left_right", with 0 on one side meaning open-ended; a
                    // value without "_" resets the slider to the full range.
                    if (value != null && value.length() > 0 && value.contains("_")) {
                        String[] brAndSr = value.split("_");
                        if (brAndSr.length > 1) {
                            int leftValue = NumberUtils.parseString(brAndSr[0]);
                            int rightValue = NumberUtils.parseString(brAndSr[1]);

                            // The name suffix picks which handles move: a "no limit" name gives
                            // the full range, "above" keeps the left value up to max, "below" goes
                            // from min to the right value. For example, value "10_20" with an
                            // ordinary name sets the slider to 10..20.
                            if (name.endsWith("不限")) {
                                sbRange.setProgress(minPrice, maxPrice);
                            } else if (name.endsWith("以上")) {
                                sbRange.setProgress(leftValue, maxPrice);
                            } else if (name.endsWith("以下")) {
                                sbRange.setProgress(minPrice, rightValue);
                            } else {
                                sbRange.setProgress(leftValue, rightValue);
                            }
                        }
                    } else {
                        sbRange.setProgress(minPrice, maxPrice);
                    }

                    // The tapped tag becomes the shared choice, so commit sends the tag itself,
                    // not a bean built from the slider.
                    context.mTagPriceBean2 = tags.get(position);
                    getSearchNum();
                    // Redraws every tag after the selection changes.
                    priceTagAdapter.notifyDataSetChanged();

                }
            });
        }

        //价格区间滑动条
        if (values != null && values.size() > 1) {
            sbRange.setVisibility(View.VISIBLE);

            // Starts the handles from the shared choice. For example, "15_0" gives 15..maxPrice,
            // "0_30" gives minPrice..30, and "0_0" or a value without "_" gives the full range.
            String[] brAndSr = context.mTagPriceBean2.getV().split("_");
            leftPrice = brAndSr.length > 1 ? NumberUtils.parseString(brAndSr[0]) : 0;
            rightPrice = brAndSr.length > 1 ? NumberUtils.parseString(brAndSr[1]) : 0;
            if (leftPrice == 0) {
                if (rightPrice == 0) {
                    leftPrice = minPrice;
                    rightPrice = maxPrice;
                } else {
                    leftPrice = minPrice;
                }
            } else {
                if (rightPrice == 0) {
                    rightPrice = maxPrice;
                }
            }

            sbRange.setRange(minPrice, maxPrice, 0);
            // The start position is applied 300 ms later, after setRange; any exception there is
            // printed and swallowed.
            sbRange.postDelayed(() -> {
                try {
                    sbRange.setProgress(leftPrice, rightPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 300);

            // Tick labels are the raw values as text, one per entry.
            String[] valuesTemp = new String[values.size()];
            for (int i = 0; i < values.size(); i++) {
                valuesTemp[i] = values.get(i) + "";
            }
            sbRange.setTickMarkTextArray(valuesTemp);
            sbRange.setSeekListener(new DoubleSeekBar.OnSeekListener() {
                @Override
                public void onRangeChanged(DoubleSeekBar view, float minSeek, float maxSeek, boolean isFromUser) {
                    // Seek values are cut to whole numbers.
                    leftPrice = (int) minSeek;
                    rightPrice = (int) maxSeek;

                    // Label only; the shared choice changes when the drag ends.
                    if (leftPrice == minPrice && rightPrice == maxPrice)
                        tvPrice.setText("价格不限");
                    else if (leftPrice == minPrice && rightPrice != maxPrice)
                        tvPrice.setText(rightPrice + "万以下");
                    else if (leftPrice != minPrice && rightPrice == maxPrice)
                        tvPrice.setText(leftPrice + "万以上");
                    else
                        tvPrice.setText(leftPrice + "-" + rightPrice + "万");

                    LogUtils.d("滑动控件-----onRangeChanged");
                }

                @Override
                public void onStartTrackingTouch(DoubleSeekBar doubleSeekBar, boolean isLeft) {
                    LogUtils.d("滑动控件-----onStartTrackingTouch");
                }

                @Override
                public void onStopTrackingTouch(DoubleSeekBar doubleSeekBar, boolean isLeft) {
                    LogUtils.d("滑动控件-----onStopTrackingTouch");

                    // The shared choice is rebuilt only when a listener exists.
                    if (listener != null) {
                        LBean priceBean2 = new LBean();
                        priceBean2.setT("price");
                        // Same four cases as the label, with 0 marking an open end. For example,
                        // min 0, max 50 and handles at 0..20 give name "20万以下" and value "0_20",
                        // and handles at 0..50 give "0_0".
                        if (leftPrice == minPrice && rightPrice == maxPrice) {
                            priceBean2.setN("价格不限");
                            priceBean2.setV("0_0");
                        } else if (leftPrice == minPrice && rightPrice != maxPrice) {
                            priceBean2.setN(rightPrice + "万以下");
                            priceBean2.setV("0_" + rightPrice);
                        } else if (leftPrice != minPrice && rightPrice == maxPrice) {
                            priceBean2.setN(leftPrice + "万以上");
                            priceBean2.setV(leftPrice + "_0");
                        } else {
                            priceBean2.setN(leftPrice + "-" + rightPrice + "万");
                            priceBean2.setV(leftPrice + "_" + rightPrice);
                        }
                        // A dragged range replaces any tapped tag as the shared choice.
                        context.mTagPriceBean2 = priceBean2;
                        if (priceTagAdapter != null) {
                            priceTagAdapter.notifyDataSetChanged();
                        }
                        getSearchNum();
                    }

                }
            });
        } else {
            sbRange.setVisibility(View.GONE);
        }

        // Fetches the count once for the starting selection.
        getSearchNum();
    }

    private void initListener() {
        btnCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Dismisses first, then passes on whatever the shared choice is at that moment.
                dismiss();
                if (listener != null) {
                    listener.price(context.mTagPriceBean2);
                }
            }
        });
    }

    /**
     * Builds query parameters from the activity's filters plus the current price and shows the
     * returned count on the commit button.
     */
    private void getSearchNum() {

        //筛选标签数据
        List<LBean> newList = new ArrayList<>();
        List<LBean> tagFilterList = context.tagFilterList;
        for (int i = 0; i < tagFilterList.size(); i++) {
            // Drops any existing price filter so only the popup's current price is sent.
            if (!tagFilterList.get(i).getT().equals("price")) {
                newList.add(tagFilterList.get(i));
            }
        }
        // A "no limit" price adds no price filter at all.
        if (!context.mTagPriceBean2.getN().endsWith("不限")) {
            newList.add(context.mTagPriceBean2);
        }
        Map<String, String> statistics = GetSelectCarNumUtils.getParametersData(newList);
        // The activity's type is sent along with every count request.
        statistics.put("type", context.type + "");
        // Each request takes a new number; a response whose number is no longer the latest is
        // ignored.
        final int seq = ++searchNumSeq;

        NetWorkUtils.getInstance()
                .requestApi()
                .getSearchNum(statistics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<SearchNumBean>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<SearchNumBean> data) {
                        // Stale, empty or data-less responses leave the button unchanged.
                        if (seq != searchNumSeq || data == null || data.getData() == null)
                            return;
                        int number = data.getData().getNumber();
                        // The count is checked as a valid integer in text form before it is shown.
                        if (NumberUtils.isValidInt(number + "")) {
                            if (number > 0) {
                                // A positive count enables the button and shows it orange with
                                // white text.
                                btnCommit.setText("共" + number + "款车系符合筛选条件");
                                btnCommit.setClickable(true);
                                btnCommit.setBackgroundResource(R.drawable.shape_btn_orange_round);
                                btnCommit.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_font_white));
                            } else {
                                // A zero count turns off clicks and shows the label style, so
                                // nothing can be committed.
                                btnCommit.setClickable(false);
                                btnCommit.setText("共" + 0 + "款车系符合筛选条件");
                                btnCommit.setBackgroundResource(R.drawable.shape_bg_label_round);
                                btnCommit.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_tab_indicator1));
                            }
                        }
                    }
                });
    }

    /**
     * Receives the price bean chosen when commit is pressed.
     */
    public interface SelectCarPriceListener {
        void price(LBean bean);//标签数据
    }
}
