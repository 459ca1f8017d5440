/*
 * Builds the header block of a city picker: one content row with the current city, a location
 * button, a grid of recent cities and a grid of index letters. The constructor reads the saved
 * city from LocationPrefrencesUtlis into a NowBean, seeding preferences first when no city name is
 * stored. Each bind rebuilds the three sections in order. User actions go out through
 * CityHeaderClickLinstener: the current city or a history cell calls onHistoryClick, a letter
 * calls onTagClick, and confirming the clear dialog calls clearHistory. The location button asks
 * GDLocationUtil for a fix and passes coordinates, or zeros on failure, to the CityAreaActivity.
 */
package com.lanvitor.apps.roadc.adapter.area;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.detail.CityAreaActivity;
import com.lanvitor.apps.roadc.bean.area.CityAllBean;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.location.GDLocationUtil;
import com.lanvitor.apps.roadc.utils.location.LocationHelper;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.gcssloop.RCRelativeLayout;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.util.List;

public class CityAreaHeaderAdapter extends IndexableHeaderAdapter {
    /**
     * Set after construction; every call into it is guarded by a null check, so taps before it is
     * set do nothing beyond local UI changes.
     */
    private CityHeaderClickLinstener cityHeaderClickLinstener;
    /**
     * Snapshot of the saved city, assigned only in the constructor; initDingWei reads this object
     * on every bind, so later preference changes need a new adapter to show.
     */
    private CityAllBean.NowBean bean;

    public void setCityHeaderClickLinstener(CityHeaderClickLinstener cityHeaderClickLinstener) {
        this.cityHeaderClickLinstener = cityHeaderClickLinstener;
    }

    /**
     * Non-null only when the context is a CityAreaActivity; both location callbacks skip posting
     * to it otherwise.
     */
    CityAreaActivity activity;
    private List<CityAllBean.ListBean.DataBean> historyBean;
    private LayoutInflater mInflater;
    private static final int TYPE = 1;
    Context mContext;
    private List<String> letters;
    /**
     * Compared with each displayed city name to decide which cell gets the highlight colors.
     */
    private String defaultCity;


    public CityAreaHeaderAdapter(Context context, String index, String indexString, List datas, List<String> letters, List<CityAllBean.ListBean.DataBean> historyBean, String defaultCity) {
        super(index, indexString, datas);
        mContext = context;
        if (mContext instanceof CityAreaActivity) {
            activity = (CityAreaActivity) mContext;
        }
        this.defaultCity = defaultCity;

        CityAllBean.NowBean nowBean = new CityAllBean.NowBean();
        String cityName = LocationPrefrencesUtlis.getCityName(mContext);
        LocationPrefrencesUtlis.getCityCode(mContext);
        // 没有保存过城市时默认使用北京
        if (TextUtils.isEmpty(cityName)) {
            LocationPrefrencesUtlis.setChooseAddressStr(mContext, "北京");
            LocationPrefrencesUtlis.setCityCode(mContext, "00002");
        }
        // These reads come after the seeding step, so any values it just wrote are picked up here.
        nowBean.setName(LocationPrefrencesUtlis.getCityName(mContext));
        nowBean.setCity_id(LocationPrefrencesUtlis.getCityId(mContext));
        nowBean.setAreacode(LocationPrefrencesUtlis.getCityCode(mContext));
        nowBean.setPro_id(LocationPrefrencesUtlis.getProId(mContext));
        bean = nowBean;

        mInflater = LayoutInflater.from(context);
        this.letters = letters;
        this.historyBean = historyBean;
    }


    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new VH(mInflater.inflate(R.layout.city_area_item_header, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        // Each section builds a fresh layout manager and inner adapter on every bind, so a rebind
        // fully replaces the previous state.
        initDingWei(holder, entity);
        initHistory(holder);
        initTag(holder);
    }

    private void initTag(RecyclerView.ViewHolder holder) {
        VH vh = (VH) holder;
        // Seven columns of letters; clicks report both the letter and its position.
        vh.tagRecycler.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 7));
        CityTagAdapter adapter = new CityTagAdapter(letters);
        vh.tagRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (cityHeaderClickLinstener != null) {
                    MobUtils.getInstance().onEvent(mContext, "INDEX_LOCAL_SELECTION_LIST_CLICK");
                    // position indexes letters directly because CityTagAdapter was built on that
                    // same list.
                    cityHeaderClickLinstener.onTagClick(letters.get(position), position);
                }
            }
        });
    }

    /**
     * Hides the section when the list is null or empty; otherwise shows it as a 4-column
     * CityChildAdapter grid that highlights defaultCity.
     */
    private void initHistory(RecyclerView.ViewHolder holder) {
        VH vh = (VH) holder;
        if (historyBean == null || historyBean.size() == 0) {
            vh.rlHistory.setVisibility(View.GONE);
            return;
        }
        vh.rlHistory.setVisibility(View.VISIBLE);
        vh.historyRecyclerView.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 4));
        CityChildAdapter adapter = new CityChildAdapter(historyBean, defaultCity);
        vh.historyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (cityHeaderClickLinstener != null) {
                    // The grid was built on historyBean, so the click position maps straight into
                    // it.
                    cityHeaderClickLinstener.onHistoryClick(historyBean.get(position));
                }
            }
        });
        vh.tvClearHistory.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Clearing asks for confirmation first, using the custom layout
                // pop_article_del_image for the dialog.
                new XPopup.Builder(v.getContext())
                        .setPopupCallback(new SimpleCallback() {
                        })
                        .asConfirm("提示", "是否要清空历史记录?",
                                "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // After the listener is told, the local list is emptied,
                                        // the grid refreshed and the section hidden; a later bind
                                        // then sees an empty list and keeps it hidden.
                                        if (cityHeaderClickLinstener != null) {
                                            cityHeaderClickLinstener.clearHistory();
                                        }
                                        historyBean.clear();
                                        adapter.notifyDataSetChanged();
                                        vh.rlHistory.setVisibility(View.GONE);
                                    }
                                }, null, false)
                        .bindLayout(R.layout.pop_article_del_image)
                        .show();
            }
        });
    }

    /**
     * Shows the snapshot city's name and wires the city tap and the location button.
     * bean.getName() is dereferenced, so the saved name must be non-null here.
     */
    private void initDingWei(RecyclerView.ViewHolder holder, Object entity) {
        VH vh = (VH) holder;
        TextView tvCity = (TextView) vh.dingWeiLayout.findViewById(R.id.mCityTextView);
        RCRelativeLayout cityLayout = (RCRelativeLayout) vh.dingWeiLayout.findViewById(R.id.cityLayout);
        tvCity.setText(bean.getName());
        // Matching name: base_primary stroke and text on bg_primary. Otherwise: base_line_c stroke
        // and base_text_body text on white. This is the same scheme CityChildAdapter uses.
        if (bean.getName().equals(defaultCity)) {
            cityLayout.setStrokeColor(cityLayout.getContext().getResources().getColor(R.color.base_primary));
            tvCity.setTextColor(tvCity.getContext().getResources().getColor(R.color.base_primary));
            tvCity.setBackgroundColor(tvCity.getContext().getResources().getColor(R.color.bg_primary));
        } else {
            cityLayout.setStrokeColor(cityLayout.getContext().getResources().getColor(R.color.base_line_c));
            tvCity.setTextColor(tvCity.getContext().getResources().getColor(R.color.base_text_body));
            tvCity.setBackgroundColor(tvCity.getContext().getResources().getColor(R.color.white));
        }
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityHeaderClickLinstener != null) {
                    // The current city is wrapped as a DataBean (area code, province id, name) so
                    // the listener handles it through the same onHistoryClick path as a history
                    // pick.
                    CityAllBean.ListBean.DataBean dataBean = new CityAllBean.ListBean.DataBean();
                    dataBean.setAreacode(bean.getAreacode());
                    dataBean.setProvince_id(bean.getPro_id());
                    dataBean.setName(bean.getName());
                    cityHeaderClickLinstener.onHistoryClick(dataBean);
                }
            }
        });
        TextView tvDingwei = (TextView) vh.dingWeiLayout.findViewById(R.id.mRightTextView);
        tvDingwei.setOnClickListener(v -> {
            MobUtils.getInstance().onEvent(mContext, "INDEX_LOCAL_SELECTION_LOCATION_CLICK");
            ViewLoading.show(mContext, "定位中");
            GDLocationUtil.getLocation(mContext, new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(AMapLocation location) {
                    if (activity != null) {
                        // Values are turned into strings by concatenation; for example a longitude
                        // of 116.4 becomes "116.4", and an unset one becomes "0.0".
                        String longitude = location.getLongitude() + "";
                        String latitude = location.getLatitude() + "";
                        String adCode = location.getAdCode() + "";
                        String address = location.getCity() + "";
                        // A longitude string of "0.0" is treated as no permission: zeros and an
                        // empty area code are posted and the displayed city is left unchanged.
                        if (longitude.equals("0.0") || longitude.equals("0.0")) {
                            ToastUtils.showShort("权限未开启，请前往设置打开～");
                            activity.postAddress("0", "0", "");
                            return;
                        }
                        // On success the header text changes to the located city, LocationHelper
                        // gets the full address, then the activity receives longitude, latitude
                        // and adCode.
                        tvCity.setText(location.getCity());
                        LocationHelper.getInstance().postAddress(mContext, longitude, latitude, adCode, address);
                        BaseToast.showRoundRectToast("定位成功");
                        activity.postAddress(longitude, latitude, adCode);
                    }
                }

                @Override
                public void erro() {
                    // The toast appears even without an activity; zeros are posted only when one
                    // exists.
                    ToastUtils.showShort("权限未开启，请前往设置打开～");
                    if (activity != null) {
                        activity.postAddress("0", "0", "");
                    }
                }
            });
        });
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }


    /**
     * Holds every section's views from city_area_item_header; initDingWei looks up its inner views
     * from dingWeiLayout on each bind.
     */
    private class VH extends RecyclerView.ViewHolder {

        TextView tv_index;
        RecyclerView historyRecyclerView;
        RecyclerView tagRecycler;
        RelativeLayout dingWeiLayout;
        RelativeLayout tagView;
        RelativeLayout rlHistory;
        TextView tvClearHistory;

        VH(View itemView) {
            super(itemView);
            tv_index = (TextView) itemView.findViewById(R.id.tv_index);
            dingWeiLayout = (RelativeLayout) itemView.findViewById(R.id.dingWeiLayout);
            tagView = (RelativeLayout) itemView.findViewById(R.id.tagView);
            tagRecycler = itemView.findViewById(R.id.tagRecycler);
            historyRecyclerView = itemView.findViewById(R.id.historyRecycler);
            rlHistory = itemView.findViewById(R.id.rlHistory);
            tvClearHistory = itemView.findViewById(R.id.tvClearHistory);

        }
    }

    /**
     * Callbacks for the header's user actions; the current-city tap and history taps both arrive
     * through onHistoryClick.
     */
    public interface CityHeaderClickLinstener {
        void onHistoryClick(CityAllBean.ListBean.DataBean bean);

        void clearHistory();

        void onTagClick(String tag, int position);
    }
}
