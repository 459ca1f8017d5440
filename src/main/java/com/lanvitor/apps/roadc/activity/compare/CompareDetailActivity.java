/*
 * Shows a side-by-side table of configuration parameters for several car models, in either
 * comparison mode (FROM_PK) or parameter-configuration mode (FROM_PS_PEIZHI). The presenter loads
 * the data for the model ids in midList. The success callback flattens the configuration groups
 * into header rows (type "1") and parameter rows (type "2") and stores them in two lists, leftData
 * and rightData, that share the same row objects. The "Gone" lists hold the rows actually
 * displayed and are kept as the same list instances that the two adapters were given, so they are
 * cleared and refilled, never reassigned. Deleting a column, adding a model through the brand
 * picker, toggling "hide identical" and applying the filter popup all rewrite these shared lists
 * and the model header row. The name list and the detail list scroll together vertically, and the
 * header strip and the content scroll together horizontally.
 */
package com.lanvitor.apps.roadc.activity.compare;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.CommonPseriesModelListBean;
import com.lanvitor.apps.roadc.bean.OfferCarModelConfigsBean;
import com.lanvitor.apps.roadc.interfaces.contract.CompareDetailContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.CompareDetailPresenterImpl;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.compare.CompareFilterPopup;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 车型对比页面，也用于参数配置展示，可隐藏各车型相同的配置项
 */
public class CompareDetailActivity extends BaseMVPActivity<CompareDetailContainer.ICompareDetailView, CompareDetailPresenterImpl> implements CompareDetailContainer.ICompareDetailView<OfferCarModelConfigsBean> {

    /**
     * Request code for the brand picker; onActivityResult matches it to recognise the picker's
     * result.
     */
    private static int TO_BRAND_CODE = 111;

    @Autowired
    String title = "";
    @Autowired
    String psid = "";
    /**
     * Chooses the page mode. FROM_PK adds an "add model" cell and -1 placeholders, and anything
     * else uses -2 placeholders.
     */
    @Autowired
    int from = FROM_PK;
    /**
     * Model ids in column order. A delete click removes the entry at the same index it removes
     * from titleData, so the two lists are treated as parallel.
     */
    @Autowired
    List<String> midList;

    private TextView sep_title;
    private ListView mListViewName, mListViewInfo;
    private LinearLayout headerLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout rl_no_data2;

    /**
     * One entry per model column; getShow() decides whether the column's header cell is drawn.
     */
    private List<OfferCarModelConfigsBean.OtherDataBean> titleData;
    /**
     * All flattened rows. leftData and rightData hold the same row objects, so changes made
     * through one list's rows are seen through the other.
     */
    private List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> leftData;
    /**
     * The rows the name adapter displays: either every row of leftData, or only the rows that
     * differ while "hide identical" is on.
     */
    private List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> leftDataGone;
    private List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> rightData;
    /**
     * The list instance given to lvInfoAdapter in initView; it is refilled with clear/addAll so
     * the adapter keeps seeing it.
     */
    private List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> rightDataGone;

    private LvNameAdapter lvNameAdapter;
    private LvInfoAdapter lvInfoAdapter;

    public static final int FROM_PS_PEIZHI = 115; //来自参数配置
    public static final int FROM_PK = 117; //来自pk

    /**
     * True while the "hide identical" switch is on.
     */
    public Boolean isCompare = false;
    //对比筛选
    private OfferCarModelConfigsBean.SieveDataBean mCompareSieveData;
    private BasePopupView filterPopupView;
    private CompareFilterPopup mCompareFilterPopup;

    //筛选右侧的textview
    private TextView rightText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public CompareDetailPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this activity.
        return new CompareDetailPresenterImpl(new WeakReference<CompareDetailContainer.ICompareDetailView>(this));
    }

    @Override
    public void initData() {
        // These lists must exist before initView, because initView hands leftDataGone and
        // rightDataGone to the adapters.
        titleData = new ArrayList<>();
        leftData = new ArrayList<>();
        leftDataGone = new ArrayList<>();
        rightData = new ArrayList<>();
        rightDataGone = new ArrayList<>();
        // An empty default, replaced by the server's sieve data in parameter-configuration mode.
        mCompareSieveData = new OfferCarModelConfigsBean.SieveDataBean();
    }


    @Override
    public void initListener() {

    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void offerCarModelConfigsModelsSuccessfully(OfferCarModelConfigsBean model) {
        // In parameter-configuration mode, layout_right is hidden.
        if (from == FROM_PS_PEIZHI) {
            layout_right.setVisibility(View.GONE);
        }
        //车系配置 筛选赋值
        List<OfferCarModelConfigsBean.ConfigListBean> models = new ArrayList<>();
        // Replaced again by model.getOtherData() below; titleData can be reassigned because
        // initHeader reads the field itself rather than a saved reference.
        titleData = new ArrayList<>();
        //origin data 原始数据不要动 只存
        leftData.clear();
        rightData.clear();
        leftDataGone.clear();
        rightDataGone.clear();
        try {
            if (from == FROM_PS_PEIZHI) {
                //有选择的列表  保存选中状态
                mCompareSieveData = model.getSieveData();
                // Gives each sieve group one false flag per option, so the filter popup starts
                // with nothing selected; a group with 3 options gets [false, false, false].
                for (int i = 0; i < mCompareSieveData.getSieveItems().size(); i++) {
                    OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean bean1 = mCompareSieveData.getSieveItems().get(i);
                    List<Boolean> selectAll1 = new ArrayList<>();
                    for (int j = 0; j < bean1.getItems().size(); j++) {
                        selectAll1.add(false);
                    }
                    bean1.setSelected(selectAll1);
                }
            }

            // Flattens each config group into one header row plus its parameter rows. For example,
            // groups with 3 and 2 parameters give 2 + 5 = 7 rows.
            models.addAll(model.getConfigList());
            for (int i = 0; i < models.size(); i++) {
                OfferCarModelConfigsBean.ConfigListBean bean = models.get(i);
                OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean paramitemsBean = new OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean();
                paramitemsBean.setName(bean.getName());
                // Type "1" marks a group header row. The hide-identical filter always keeps these
                // rows, and the sticky section title reads them.
                paramitemsBean.setType("1");

                List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean> valueitems = new ArrayList<>();
                // The header row copies the value cells of the group's first parameter into a new
                // list, so it has the same number of cells as the data rows. A group with no
                // parameters gets only the marker cell.
                if (bean.getParamitems().size() > 0) {
                    valueitems.addAll(bean.getParamitems().get(0).getValueitems());
                }
                // Appends a marker cell for the trailing header column: specid -1 in comparison
                // mode, -2 otherwise. The hide-identical comparison skips both ids.
                if (from == FROM_PK) { //来自pk
                    OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean value_title = new OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean();
                    value_title.setSpecid(-1);
                    valueitems.add(value_title);
                } else {
                    OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean value_title = new OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean();
                    value_title.setSpecid(-2);
                    valueitems.add(value_title);
                }
                paramitemsBean.setValueitems(valueitems);
                leftData.add(paramitemsBean);
                rightData.add(paramitemsBean);

                // Parameter rows are the server's own objects. They are tagged type "2" and
                // changed in place by adding the placeholder cell.
                for (int j = 0; j < bean.getParamitems().size(); j++) {
                    OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean paramitemsBean1 = bean.getParamitems().get(j);
                    paramitemsBean1.setType("2");
                    leftData.add(paramitemsBean1);
                    rightData.add(paramitemsBean1);
                    //为末尾的添加车型列补一个占位值
                    if (from == FROM_PK) { //来自pk
                        OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean placeholder = new OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean();
                        placeholder.setSpecid(-1);
                        placeholder.setValue("");
                        paramitemsBean1.getValueitems().add(placeholder);
                    } else {
                        OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean placeholder = new OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean();
                        placeholder.setSpecid(-2);
                        placeholder.setValue("");
                        paramitemsBean1.getValueitems().add(placeholder);
                    }
                }

            }
            // titleData is taken straight from the response, so its entries are the same objects
            // whose show flags the filter later changes.
            titleData = model.getOtherData();

            // The display lists start with every row, matching the switch, which initHeader resets
            // to off.
            leftDataGone.addAll(leftData);
            rightDataGone.addAll(rightData);
            isCompare = false;

            // initHeader must run before the adapters are notified, so the header columns match
            // the rebuilt rows. Any exception in this flow switches the page to the error state
            // instead.
            initHeader();
            lvNameAdapter.notifyDataSetChanged();
            lvInfoAdapter.notifyDataSetChanged();
            statusLayoutManager.showContent();
        } catch (Exception e) {
            statusLayoutManager.showError();
            e.printStackTrace();
        }
    }


    /**
     * 隐藏相同开关及车型表头初始化
     */
    private void initHeader() {
        // Called after each load and after each filter change. Every call resets the switch and
        // replaces its listener, then rebuilds the header cells from titleData.
        Switch mGone = findViewById(R.id.mGone);
        final TextView tv_title = findViewById(R.id.tv_title);
        // Setting the switch to unchecked happens before the new listener is attached, so it does
        // not trigger a refilter here.
        mGone.setChecked(false);
        tv_title.setText("隐藏相同");
        // When checked, keeps every header row and only those parameter rows with at least one
        // pair of neighbouring real cells that differ. When unchecked, restores every row.
        mGone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCompare = true;
                    tv_title.setText("取消隐藏");
                    leftDataGone.clear();
                    for (int i = 0; i < leftData.size(); i++) {
                        if (leftData.get(i).getType().equals("1")) {
                            leftDataGone.add(leftData.get(i));
                        } else {
                            List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean> valueitems = leftData.get(i).getValueitems();
                            // flag stays true when all real cells are equal. For example, values
                            // "A", "A", "B" plus a placeholder make flag false at j=2, so the row
                            // is kept, while "A", "A" plus a placeholder leaves flag true and the
                            // row is hidden.
                            Boolean flag = true;
                            for (int j = 0; j < valueitems.size(); j++) {
                                OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean name = valueitems.get(j);
                                // Placeholder cells (specid -1 or -2) are skipped, so the trailing
                                // empty column does not count as a difference. A row with a single
                                // real value is treated as identical.
                                if (j > 0 && name.getSpecid() != -1 && name.getSpecid() != -2) {
                                    if (!valueitems.get(j).getValue().equals(valueitems.get(j - 1).getValue())) {
                                        flag = false;
                                    }
                                }
                            }
                            if (!flag) {
                                leftDataGone.add(leftData.get(i));
                            }
                        }
                    }

                    rightDataGone.clear();
                    // The same filter is applied to rightData. Both lists hold the same row
                    // objects, so both sides end up with matching rows.
                    for (int i = 0; i < rightData.size(); i++) {
                        if (rightData.get(i).getType().equals("1")) {
                            rightDataGone.add(rightData.get(i));
                        } else {
                            List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean> valueitems = rightData.get(i).getValueitems();
                            Boolean flag = true;
                            for (int j = 0; j < valueitems.size(); j++) {
                                OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean name = valueitems.get(j);
                                if (j > 0 && name.getSpecid() != -1 && name.getSpecid() != -2) {
                                    if (!valueitems.get(j).getValue().equals(valueitems.get(j - 1).getValue())) {
                                        flag = false;
                                    }
                                }
                            }
                            if (!flag) {
                                rightDataGone.add(rightData.get(i));
                            }
                        }
                    }
                } else {
                    isCompare = false;
                    tv_title.setText("隐藏相同");
                    leftDataGone.clear();
                    leftDataGone.addAll(leftData);
                    rightDataGone.clear();
                    rightDataGone.addAll(rightData);
                }
                // Both adapters are refreshed so the name column and the detail column stay
                // row-aligned.
                lvNameAdapter.notifyDataSetChanged();
                lvInfoAdapter.notifyDataSetChanged();
            }
        });

        // With one model or none there is nothing to compare, so the switch is disabled.
        if (midList.size() <= 1) {
            mGone.setEnabled(false);
        } else {
            mGone.setEnabled(true);
        }

        //进行条目的添加
        headerLayout.removeAllViews();
        // One header cell is inflated per model column, but only columns with show set are added.
        // pos is still the titleData index, so clicks map to the right model even when some
        // columns are hidden.
        for (int i = 0; i < titleData.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header, null);
            final int pos = i;
            view.findViewById(R.id.layoutView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OfferCarModelConfigsBean.OtherDataBean otherDataBean = titleData.get(pos);
                    if (otherDataBean != null) {
                        // Tapping a header cell opens the model's page unless its pseries_type is
                        // "1".
                        if (!TextUtils.equals(otherDataBean.getPseries_type(), "1")) {
                            SkipToActivityUitls.skipToCarType(otherDataBean.getMid(), otherDataBean.getPseries_type());
                        }
                    }
                }
            });
            OfferCarModelConfigsBean.OtherDataBean otherDataBean = titleData.get(i);
            final ImageView img_del = view.findViewById(R.id.img_del);
            TextView tv_title1 = view.findViewById(R.id.tv_title);
            tv_title1.setText(otherDataBean.getMname());
            TextView tv_price = view.findViewById(R.id.tv_price);
            tv_price.setText(otherDataBean.getPrice_text());
            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At least two model columns are always kept. Otherwise the matching midList
                    // entry is dropped when it exists, and the column is removed.
                    if (titleData.size() <= 2) {
                        BaseToast.showRoundRectToast("最少保留两种车型~");
                    } else {
                        if(midList.size()>pos){
                            midList.remove(pos);
                        }
                        delPositon(pos);
                    }
                }
            });
            if (titleData.get(i).getShow()) {
                headerLayout.addView(view);
            }
        }
        // Comparison mode ends the strip with an "add" cell. It sends the current midList as
        // selectedList to the brand picker and expects a result on TO_BRAND_CODE. Ten or more
        // columns block adding.
        if (from == FROM_PK) { //来自pk
            final View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header_last, null);
            final ImageView imageView = view.findViewById(R.id.itemAdd);
            imageView.setImageResource(R.drawable.compare_add);
            imageView.setVisibility(View.VISIBLE);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleData.size() >= 10) {
                        BaseToast.showRoundRectToast("最大可添加十种车型");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectedList", (Serializable) midList);
                        ARouterUtils.navigation("/compare/selectbrandonlyone", bundle, CompareDetailActivity.this, TO_BRAND_CODE, R.anim.slide_in_bottom, R.anim.hold);
                    }
                }
            });
            headerLayout.addView(view);
        } else if (from == FROM_PS_PEIZHI) {
            final View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header_last, null);
            final ImageView imageView = view.findViewById(R.id.itemAdd);
            imageView.setImageResource(R.drawable.compare_no_add);
            imageView.setVisibility(View.VISIBLE);
            headerLayout.addView(view);
        }
    }

    //在数据点击 删除某一辆车的车型配置
    private void delPositon(int position) {
        //删除对应数据
        titleData.remove(position);
        //添加item之前先移除之前已经存在的item
        headerLayout.removeAllViews();

        // titleData.remove has already run, so the header is rebuilt from the shortened list with
        // the same click rules as initHeader, including delete handlers that call this method
        // again.
        for (int i = 0; i < titleData.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header, null);

            OfferCarModelConfigsBean.OtherDataBean otherDataBean = titleData.get(i);
            final ImageView img_del = view.findViewById(R.id.img_del);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(otherDataBean.getMname());
            TextView tv_price = view.findViewById(R.id.tv_price);
            tv_price.setText(otherDataBean.getPrice_text());
            final int pos = i;
            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleData.size() <= 2) {
                        BaseToast.showRoundRectToast("最少保留两种车型~");
                    } else {
                        if(midList.size()>pos){
                            midList.remove(pos);
                        }
                        delPositon(pos);
                    }
                }
            });
            view.findViewById(R.id.layoutView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OfferCarModelConfigsBean.OtherDataBean clickedBean = titleData.get(pos);
                    if (clickedBean != null) {
                        if (!TextUtils.equals(clickedBean.getPseries_type(), "1")) {
                            SkipToActivityUitls.skipToCarType(clickedBean.getMid(), clickedBean.getPseries_type());
                        }
                    }
                }
            });
            if (titleData.get(i).getShow()) {
                headerLayout.addView(view);
            }
        }

        if (from == FROM_PK) { //来自pk
            final View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header_last, null);
            final ImageView imageView = view.findViewById(R.id.itemAdd);
            imageView.setImageResource(R.drawable.compare_add);
            imageView.setVisibility(View.VISIBLE);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleData.size() >= 10) {
                        BaseToast.showRoundRectToast("最大可添加十种车型");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectedList", (Serializable) midList);
                        ARouterUtils.navigation("/compare/selectbrandonlyone", bundle, CompareDetailActivity.this, TO_BRAND_CODE, R.anim.slide_in_bottom, R.anim.hold);
                    }
                }
            });

            headerLayout.addView(view);
        } else if (from == FROM_PS_PEIZHI) {
            final View view = LayoutInflater.from(this).inflate(R.layout.compare_comparison_header_last, null);
            final ImageView imageView = view.findViewById(R.id.itemAdd);
            imageView.setImageResource(R.drawable.compare_no_add);
            imageView.setVisibility(View.VISIBLE);
            headerLayout.addView(view);
        }

        // Removes the deleted column's cell from every row. The rows are shared with leftData, so
        // the header rows lose the cell as well, and the size check skips rows that are too short.
        for (int i = 0; i < rightData.size(); i++) {
            if (rightData.get(i).getValueitems().size() > position) {
                rightData.get(i).getValueitems().remove(position);
            }
        }
        // When the switch is on, turning it off and on again fires the listener twice: the first
        // call restores every row, and the second recomputes the differing rows for the remaining
        // columns.
        Switch mGone = findViewById(R.id.mGone);
        if (mGone.isChecked()) {
            mGone.setChecked(false);
            mGone.setChecked(true);
        }
        // Only the detail adapter is notified here; the switch toggle above refreshes both
        // adapters whenever hide-identical is active.
        lvInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public String getIds() {
        // Joins midList with commas, for example ["12","34"] gives "12,34". An empty list gives an
        // empty string.
        String ids = "";
        for (int i = 0; i < midList.size(); i++) {
            ids += midList.get(i);
            ids += ",";
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    @Override
    public void initView(View view) {
        // Falls back to a Serializable "midList" extra when injection left the field null.
        if (midList == null) {
            midList = (List<String>) getIntent().getExtras().getSerializable("midList");
        }
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        if (from == FROM_PK) { //来自pk
            createTitleLayout("车型对比");
        } else {
            createTitleLayout("参数配置");
        }

        titleLayout = findViewById(R.id.titleLayout);
        sep_title = findViewById(R.id.sep_title);
        headerLayout = findViewById(R.id.headerLayout);

        // The header strip and the content area are separate horizontal scroll views that
        // combination links together.
        final LinkedHorizontalScrollView title = findViewById(R.id.sv_title);
        final LinkedHorizontalScrollView content = findViewById(R.id.sv_good_detail);

        mListViewName = findViewById(R.id.lv_goods_name);
        mListViewName.setDividerHeight(0);

        mListViewInfo = findViewById(R.id.lv_good_info);
        mListViewInfo.setDividerHeight(0);

        // The adapters are bound to the display lists, not the source lists, so every filter works
        // by rewriting leftDataGone and rightDataGone.
        lvNameAdapter = new LvNameAdapter(this, leftDataGone);
        lvInfoAdapter = new LvInfoAdapter(this, rightDataGone);
        mListViewName.setAdapter(lvNameAdapter);
        mListViewInfo.setAdapter(lvInfoAdapter);
        rl_no_data2 = findViewById(R.id.rl_no_data2);
        combination(mListViewName, mListViewInfo, title, content);
        // Starts the first load; the presenter reports back through
        // offerCarModelConfigsModelsSuccessfully or showNetWorkFailedStatus.
        mPresenter.handleOfferCarModelConfigsModels();
    }

    private void showFilterPopView() {
        // Builds the filter popup over the current sieve data. The popup's ok callback replaces
        // the sieve items and recomputes which model columns are shown.
        mCompareFilterPopup = new CompareFilterPopup(this, mCompareSieveData, new CompareFilterPopup.CompareFilterListener() {
            @Override
            public void ok(List<OfferCarModelConfigsBean.SieveDataBean.SieveItemsBean> sieveItemsBeans) {
                if (mCompareSieveData != null && mCompareSieveData.getSieveItems() != null) {
                    mCompareSieveData.getSieveItems().clear();
                    mCompareSieveData.getSieveItems().addAll(sieveItemsBeans);

                    List<Map<String, String>> list = new ArrayList<>();
                    List<String> yearList = new ArrayList<>();
                    List<String> displacementList = new ArrayList<>();
                    List<String> transmissionList = new ArrayList<>();
                    List<String> epList = new ArrayList<>();

                    // Collects every selected option as a code/value map, and also sorts each
                    // value into a list for its dimension: year, displacement, transmission or ep.
                    for (int i = 0; i < mCompareSieveData.getSieveItems().size(); i++) {
                        for (int j = 0; j < mCompareSieveData.getSieveItems().get(i).getSelected().size(); j++) {
                            if (mCompareSieveData.getSieveItems().get(i).getSelected().get(j)) {
                                String value = mCompareSieveData.getSieveItems().get(i).getItems().get(j);
                                Map<String, String> map = new HashMap<>();
                                map.put("code", mCompareSieveData.getSieveItems().get(i).getCode());
                                map.put("value", value);
                                list.add(map);
                                if (mCompareSieveData.getSieveItems().get(i).getCode().equals("year")) {
                                    yearList.add(value);
                                } else if (mCompareSieveData.getSieveItems().get(i).getCode().equals("displacement")) {
                                    displacementList.add(value);
                                } else if (mCompareSieveData.getSieveItems().get(i).getCode().equals("transmission")) {
                                    transmissionList.add(value);
                                } else if (mCompareSieveData.getSieveItems().get(i).getCode().equals("ep")) {
                                    epList.add(value);
                                }
                            }
                        }
                    }
                    // With no option selected, every column and every cell is shown again.
                    if (list.size() == 0) {
                        for (int i = 0; i < titleData.size(); i++) {
                            titleData.get(i).setShow(true);
                        }

                        for (int i = 0; i < rightData.size(); i++) {
                            for (int j = 0; j < rightData.get(i).getValueitems().size(); j++) {
                                rightData.get(i).getValueitems().get(j).setShow(true);
                            }
                        }
                    } else {
                        // Everything is hidden first, and then each model is re-evaluated.
                        for (int i = 0; i < titleData.size(); i++) {
                            titleData.get(i).setShow(false);
                        }

                        for (int i = 0; i < rightData.size(); i++) {
                            for (int j = 0; j < rightData.get(i).getValueitems().size(); j++) {
                                rightData.get(i).getValueitems().get(j).setShow(false);
                            }
                        }

                        // A model passes when, in each dimension that has selections, it matches
                        // at least one selected value: OR within a dimension, AND across
                        // dimensions. For example, with years {A, B} and ep {X}, a model of year B
                        // with ep X is shown, and one of year C is hidden.
                        for (int i = 0; i < titleData.size(); i++) {
                            Boolean flag1 = true;
                            if (yearList.size() > 0) {
                                flag1 = false;
                                for (int j = 0; j < yearList.size(); j++) {
                                    OfferCarModelConfigsBean.OtherDataBean otherDataBean = titleData.get(i);
                                    if (otherDataBean.getYear().equals(yearList.get(j))) {
                                        flag1 = true;
                                        break;
                                    }
                                }
                            }

                            Boolean flag2 = true;
                            if (displacementList.size() > 0) {
                                flag2 = false;
                                for (int j = 0; j < displacementList.size(); j++) {
                                    OfferCarModelConfigsBean.OtherDataBean otherDataBean = titleData.get(i);
                                    if (otherDataBean.getDisplacement().equals(displacementList.get(j))) {
                                        flag2 = true;
                                        break;
                                    }
                                }
                            }

                            Boolean flag3 = true;
                            if (transmissionList.size() > 0) {
                                flag3 = false;
                                for (int j = 0; j < transmissionList.size(); j++) {
                                    OfferCarModelConfigsBean.OtherDataBean otherDataBean = titleData.get(i);
                                    if (otherDataBean.getTransmission().equals(transmissionList.get(j))) {
                                        flag3 = true;
                                        break;
                                    }
                                }
                            }

                            Boolean flag4 = true;
                            if (epList.size() > 0) {
                                flag4 = false;
                                for (int j = 0; j < epList.size(); j++) {
                                    OfferCarModelConfigsBean.OtherDataBean otherDataBean = titleData.get(i);
                                    if (otherDataBean.getEp().equals(epList.get(j))) {
                                        flag4 = true;
                                        break;
                                    }
                                }
                            }
                            if (flag1 && flag2 && flag3 && flag4) {
                                for (int j = 0; j < rightData.size(); j++) {
                                    // Cell i of every row belongs to model i, so this relies on
                                    // each row's cells being index-aligned with titleData.
                                    rightData.get(j).getValueitems().get(i).setShow(true);
                                }
                                titleData.get(i).setShow(true);
                            } else {
                                for (int j = 0; j < rightData.size(); j++) {
                                    rightData.get(j).getValueitems().get(i).setShow(false);
                                }
                                titleData.get(i).setShow(false);
                            }
                        }
                    }
                }

                // The header is rebuilt so that only the columns still shown get cells.
                initHeader();
                lvInfoAdapter.notifyDataSetChanged();

                // noData ends true when at least one model is shown; the empty-result view is
                // shown only when none is.
                Boolean noData = false;
                for (int i = 0; i < titleData.size(); i++) {
                    if (titleData.get(i).getShow()) {
                        noData = true;
                    }
                }
                if (!noData) {
                    rl_no_data2.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data2.setVisibility(View.GONE);
                }
            }
        });
        // Wraps the popup in an XPopup view.
        filterPopupView = new XPopup.Builder(this).asCustom(mCompareFilterPopup);

    }


    /**
     * Initially both flags are false, so neither list drives the other until one of them gets a
     * touch scroll.
     */
    boolean isLeftListEnabled = false; // 左侧列表是否可以触发滑动事件标记
    boolean isRightListEnabled = false; // 右侧列表是否可以触发滑动事件标记

    /**
     * 联动ListView1和ListView2的滚动。当一个ListView处于滚动状态时不能触发另一个ListView的滚动
     *
     * @param lvName   cars name列表
     * @param lvDetail cars detail详情列表
     * @param title    横向滚动条1
     * @param content  横向滚动条2
     */
    private void combination(final ListView lvName, final ListView lvDetail, final LinkedHorizontalScrollView title, final LinkedHorizontalScrollView content) {
        // Each horizontal scroller mirrors the other's position, which keeps the header columns
        // over their data columns.
        content.setMyScrollChangeListener(new LinkedHorizontalScrollView.LinkScrollChangeListener() {
            @Override
            public void onScroll(LinkedHorizontalScrollView myHorScrollView, int x, int y, int oldX, int oldY) {
                title.scrollTo(x, y);
            }
        });
        title.setMyScrollChangeListener(new LinkedHorizontalScrollView.LinkScrollChangeListener() {
            @Override
            public void onScroll(LinkedHorizontalScrollView myHorScrollView, int x, int y, int oldX, int oldY) {
                content.scrollTo(x, y);
            }
        });

        lvName.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvName.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A touch on the name list makes it the leader and disables following from the
                // detail list, so the two onScroll handlers don't feed each other's scrolls back.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isRightListEnabled = false;
                    isLeftListEnabled = true;
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // After scrolling stops, the detail list may drive again.
                    isRightListEnabled = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The first visible child's top offset is copied, so the other list aligns to the
                // pixel and not just to the item.
                View subView = view.getChildAt(0);
                if (subView != null) {
                    // 如果Listview1可以触发滑动事件就联动Listview2
                    if (isLeftListEnabled) {
                        lvDetail.setSelectionFromTop(firstVisibleItem, subView.getTop());
                    }
                }
                //设置悬浮的栏目包含即当前位置
                if (leftDataGone.size() > 0 && leftDataGone.get(firstVisibleItem).getType().equals("1")) {
                    // When the first visible row is a group header, its name becomes the floating
                    // section title.
                    sep_title.setText(leftDataGone.get(firstVisibleItem).getName());
                }
            }
        });

        lvDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isLeftListEnabled = false;
                    isRightListEnabled = true;
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    isLeftListEnabled = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View subView = view.getChildAt(0);
                if (subView != null) {
                    // 如果Listview2可以触发滑动事件就联动Listview1
                    if (isRightListEnabled) {
                        // Mirrors the name list's handler: it runs only while the detail list is
                        // the one being touched or after both are idle.
                        lvName.setSelectionFromTop(firstVisibleItem, subView.getTop());
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title bar to give more room to the table, and portrait shows it
        // again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleLayout.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras are ignored.
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (requestCode == CompareDetailActivity.TO_BRAND_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Ten or more columns already present reject the addition.
                if (titleData.size() >= 10) {
                    BaseToast.showRoundRectToast("最大可添加9种车型");
                    return;
                }
                List<String> mids = midList;
                CommonPseriesModelListBean.ListBean.GroupItemBean selectMidBean = (CommonPseriesModelListBean.ListBean.GroupItemBean) data.getExtras().getSerializable("selectMidBean");
                // An id that is already listed is removed first, then appended, so it moves to the
                // end without creating a duplicate.
                Iterator<String> it = mids.iterator();
                while (it.hasNext()) {
                    String tmp = it.next();
                    if (selectMidBean != null && tmp.equals(selectMidBean.getMid())) {
                        it.remove();
                        Log.e("======", tmp + "已经移除");
                        break;
                    }
                }
                // Reloads the configuration for the updated midList; the success callback rebuilds
                // all rows and the header.
                if (selectMidBean != null) {
                    midList.add(selectMidBean.getMid());
                    statusLayoutManager.showLoading();
                    //初始化数据之后，重新获取配置
                    mPresenter.handleOfferCarModelConfigsModels();
                }

            }
        }
    }

    /**
     * 重新加载数据
     */
    @Override
    protected void reLoadNetWorkData() {
        // Shows the loading state and requests the same configuration again.
        statusLayoutManager.showLoading();
        mPresenter.handleOfferCarModelConfigsModels();
    }

    @Override
    public void showNetWorkFailedStatus(String error) {
        // The error state is shown only when the page uses the status layout manager and that
        // manager exists.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }


    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_detail;
    }

}
