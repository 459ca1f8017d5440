/*
 * Shows a drop-down grid of car levels whose selection state lives in isSelectList, a list of
 * flags built in the constructor to mirror levelList position by position, including each level's
 * child list. The constructor pre-marks entries whose names match the current tag filters. Taps in
 * the grid toggle a level and all its children together, then re-query the match count. Each count
 * request combines the host activity's non-level filters with the current level picks, and only
 * the newest reply may update the commit button. Pressing commit closes the popup and hands the
 * flattened selection to the listener.
 */
package com.lanvitor.apps.roadc.view.popup.select;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.select.SelectCarResultActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.select.LBean;
import com.lanvitor.apps.roadc.bean.select.LevelSelectBean;
import com.lanvitor.apps.roadc.bean.select.SearchNumBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.other.GetSelectCarNumUtils;
import com.lanvitor.apps.roadc.utils.other.NumberUtils;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCarLevelPopup extends PartShadowPopupView {

    private Context context;
    private RecyclerView recyclerView;
    private SelectCarTypeListener listener;
    private List<LBean> levelList = new ArrayList<>();
    /**
     * Parallel to levelList: entry i holds the flags for level i, and its L list holds one flag
     * per child of that level, so indexes must stay aligned.
     */
    private List<LevelSelectBean> isSelectList;

    private Button btnCommit;
    /**
     * Counter of count requests; each request captures its own value so that a late reply from an
     * older request can be recognised and ignored.
     */
    private int searchNumSeq;

    /**
     * Receives the chosen levels on commit, already flattened to selected children and selected
     * leaf levels.
     */
    public interface SelectCarTypeListener {
        void type(List<LBean> typeList);
    }


    /**
     * Requires levels and tagFilterList to be non-null, and every child of a level to have a
     * non-null name, since equals is called on it.
     */
    public SelectCarLevelPopup(Context context, SelectCarTypeListener type, List<LBean> levels, List<LBean> tagFilterList) {
        super(context);
        this.context = context;
        this.listener = type;
        this.levelList = levels;
        isSelectList = new ArrayList<>();
        // First pass: one unselected flag per level and, where the level has children, one
        // unselected flag per child.
        for (int i = 0; i < levels.size(); i++) {
            LevelSelectBean levelSelectBean = new LevelSelectBean();
            levelSelectBean.setSelect(false);
            if (levels.get(i).getL() != null && levels.get(i).getL().size() > 0) {
                List<LevelSelectBean> _levelLis = new ArrayList<>();
                for (int j = 0; j < levels.get(i).getL().size(); j++) {
                    LevelSelectBean _levelSelectBean = new LevelSelectBean();
                    _levelSelectBean.setSelect(false);
                    _levelLis.add(_levelSelectBean);
                }
                levelSelectBean.setL(_levelLis);
            }
            isSelectList.add(levelSelectBean);
        }
        //设置是否选择
        for (int i = 0; i < tagFilterList.size(); i++) {
            for (int j = 0; j < levels.size(); j++) {
                if (levels.get(j).getL() != null && levels.get(j).getL().size() > 0) {
                    for (int k = 0; k < levels.get(j).getL().size(); k++) {
                        // Children named "不限" are never pre-marked; a matching child marks both
                        // itself and its parent, and every child sharing a tag's name is marked,
                        // so duplicates all light up.
                        if (!levels.get(j).getL().get(k).getN().equals("不限")) {
                            if (levels.get(j).getL().get(k).getN().equals(tagFilterList.get(i).getN())) {
                                isSelectList.get(j).getL().get(k).setSelect(true);
                                isSelectList.get(j).setSelect(true);
                            }
                        }
                    }
                } else {
                    // Levels without children are matched on their own name.
                    if (tagFilterList.get(i).getN().equals(levels.get(j).getN())) {
                        isSelectList.get(j).setSelect(true);
                    }
                }
            }
        }
    }

    //更新数据
    public void notifyData() {
        // Builds a fresh adapter over levelList but keeps the existing isSelectList, so earlier
        // picks survive; it also triggers a new count request.
        initRecyclerView();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The button is looked up before initRecyclerView, whose count request writes its result
        // to it.
        btnCommit = findViewById(R.id.btn_commit);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        if (levelList != null && levelList.size() > 0) {
            // This local lookup shadows the field of the same name; both point at the same view
            // id.
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setHasFixedSize(true);
            //设置Adapter
            BaseQuickAdapter gridViewAdapter = new BaseQuickAdapter<LBean, BaseViewHolder>(R.layout.item_help_select_car_image, levelList) {

                @Override
                protected void convert(BaseViewHolder helper, LBean item) {
                    LinearLayout llBg = helper.getView(R.id.ll_bg);
                    ImageView ivImage = helper.getView(R.id.iv_image);
                    TextView tvTitle = helper.getView(R.id.tv_title);
                    tvTitle.setText(StringNullUtils.getString(item.getN()));
                    String imgUrl = item.getPic();
                    GlideImageUtils.loadImageCorner(mContext, imgUrl, ivImage);
                    //判断是否选择
                    LevelSelectBean selectBean = isSelectList.get(helper.getPosition());
                    // A level with children shows as selected when any child is selected, whatever
                    // its own flag; a leaf level uses its own flag. For example, children [不限, A,
                    // B] with only B set highlights the tile.
                    if (selectBean.getL() != null && selectBean.getL().size() > 0) {
                        Boolean isHasSelect = false;
                        for (int j = 0; j < selectBean.getL().size(); j++) {
                            if (selectBean.getL().get(j).isSelect()) {
                                isHasSelect = true;
                                break;
                            }
                        }
                        setCheckedBackgroundImage(llBg, tvTitle, isHasSelect);
                    } else
                        setCheckedBackgroundImage(llBg, tvTitle, selectBean.isSelect());
                    // Clears any drawable on the left, top, right or bottom of the title.
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            };

            gridViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The new state is applied to the level and all its children at once, so a
                    // group is fully on or fully off after a tap. A group pre-marked with only
                    // child A set counts as selected, so a tap clears A rather than adding the
                    // rest.
                    if (isSelectList.get(position).isSelect()) {//取消
                        if (isSelectList.get(position).getL() != null && isSelectList.get(position).getL().size() > 0) {
                            for (int i = 0; i < isSelectList.get(position).getL().size(); i++) {
                                isSelectList.get(position).getL().get(i).setSelect(false);
                            }
                            isSelectList.get(position).setSelect(false);
                        } else {
                            isSelectList.get(position).setSelect(false);
                        }
                    } else {
                        if (isSelectList.get(position).getL() != null && isSelectList.get(position).getL().size() > 0) {
                            for (int i = 0; i < isSelectList.get(position).getL().size(); i++) {
                                isSelectList.get(position).getL().get(i).setSelect(true);
                            }
                            isSelectList.get(position).setSelect(true);
                        } else {
                            isSelectList.get(position).setSelect(true);
                        }
                    }
                    // Re-queries the count with the new selection, then redraws every tile, since
                    // a whole group may have changed.
                    getSearchNum();
                    gridViewAdapter.notifyDataSetChanged();
                }
            });

            recyclerView.setAdapter(gridViewAdapter);
        }
        // Runs even when levelList is empty, so the count still reflects the other filters.
        getSearchNum();
    }

    private void initListener() {
        //确定
        btnCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The popup closes before the listener runs; the listener is optional.
                dismiss();
                if (listener != null) {
                    listener.type(getSelectLevelList());
                }
            }
        });
    }

    /**
     * Selected tiles get the primary text color and the red shape; unselected ones get the body
     * text color and the tag shape.
     */
    public void setCheckedBackgroundImage(LinearLayout llBg, TextView textView, boolean flag) {
        if (flag) {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
            llBg.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_body));
            llBg.setBackgroundResource(R.drawable.shape_bg_select_tag);
        }
    }

    /**
     * Flattens the flags into beans in grid order. For a level with children, only its selected
     * children are taken, its own flag is ignored, and any child named "不限" is skipped. A leaf
     * level is taken when its own flag is set. With children [不限, A, B] all selected, this yields
     * A and B.
     */
    private List<LBean> getSelectLevelList() {
        List<LBean> selectLevel = new ArrayList<>();
        //获取当前所选数据
        for (int i = 0; i < isSelectList.size(); i++) {
            LevelSelectBean selectBean = isSelectList.get(i);
            if (selectBean.getL() != null && selectBean.getL().size() > 0) {
                for (int j = 0; j < selectBean.getL().size(); j++) {
                    if (selectBean.getL().get(j).isSelect()) {
                        if (!levelList.get(i).getL().get(j).getN().equals("不限")) {
                            selectLevel.add(levelList.get(i).getL().get(j));
                        }
                    }
                }
            } else {
                if (selectBean.isSelect()) {
                    selectLevel.add(levelList.get(i));
                }
            }
        }
        return selectLevel;
    }

    /**
     * Precondition: context must be a SelectCarResultActivity, whose tagFilterList and type are
     * read here, and every tag must have a non-null type.
     */
    private void getSearchNum() {
        List<LBean> filter = new ArrayList<>();
        List<LBean> tagFilterList = ((SelectCarResultActivity) context).tagFilterList;
        // Tags of type "level" are dropped and replaced by the popup's current picks, so the count
        // reflects uncommitted changes in the grid.
        for (int i = 0; i < tagFilterList.size(); i++) {
            if (!tagFilterList.get(i).getT().equals("level")) {
                filter.add(tagFilterList.get(i));
            }
        }
        //获取当前所选数据
        filter.addAll(getSelectLevelList());
        Map<String, String> map = GetSelectCarNumUtils.getParametersData(filter);
        map.put("type", ((SelectCarResultActivity) context).type + "");
        // Incremented before the request goes out. If taps produce requests 3 and 4, a reply for 3
        // that arrives after 4 was sent is discarded.
        final int seq = ++searchNumSeq;

        NetWorkUtils.getInstance().requestApi()
                .getSearchNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<SearchNumBean>>(context) {

                    @Override
                    protected void onSuccess(BaseResponse<SearchNumBean> searchResponse) {
                        if (seq != searchNumSeq) {
                            return;
                        }
                        if (searchResponse != null && searchResponse.getData() != null) {
                            int n = searchResponse.getData().getNumber();
                            if (NumberUtils.isValidInt(n + "")) {
                                // A positive count enables the button with the count in its label;
                                // a count of zero or less makes it unclickable in the muted style.
                                if (n > 0) {//正常显示
                                    btnCommit.setText("共" + n + "款车系符合筛选条件");
                                    btnCommit.setClickable(true);
                                    btnCommit.setBackgroundResource(R.drawable.shape_btn_orange_round);
                                    btnCommit.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_font_white));
                                } else {//提示没有
                                    btnCommit.setClickable(false);
                                    btnCommit.setText("共0款车系符合筛选条件");
                                    btnCommit.setBackgroundResource(R.drawable.shape_bg_label_round);
                                    btnCommit.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_tab_indicator1));
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        // Layout inflated by the popup base class; onCreate finds the grid and the button in it.
        return R.layout.popup_select_car_type;
    }
}
