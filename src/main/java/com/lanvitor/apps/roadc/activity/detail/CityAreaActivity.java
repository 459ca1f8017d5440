/*
 * Lets the user pick a city from an indexed list, a search, the history or the current location,
 * and makes it the stored choice. The full list loads on start and on retry; setSuccessDataView
 * builds the header from its letters and the saved history. Typed text replaces the index with
 * search results, and clearing the box brings the index back. A pick or a location posts an area
 * code. Only the answer in setPostAddressDataView1 stores the city, records history, posts event
 * 2, calls the router callback and closes.
 */
package com.lanvitor.apps.roadc.activity.detail;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.area.CityAreaHeaderAdapter;
import com.lanvitor.apps.roadc.adapter.area.CityAreaIndexAdapter;
import com.lanvitor.apps.roadc.adapter.area.CitySearchAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.area.AddressLocationBean;
import com.lanvitor.apps.roadc.bean.area.CityAllBean;
import com.lanvitor.apps.roadc.bean.area.SearchCityBean;
import com.lanvitor.apps.roadc.interfaces.contract.CityAreaContract;
import com.lanvitor.apps.roadc.interfaces.presenter.CityAreaPresenterImpl;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The city picker (router module cityPicker, extras "city" and "__RouterId__"): the current city,
 * the recently chosen ones, the index letters that jump to their cities and every city under its
 * letter; typed text lists the cities whose names hold it instead. The picked city is reported to
 * the server, stored as the chosen city, announced with event 2 and handed to the caller's
 * callback; then the screen closes.
 */
public class CityAreaActivity extends BaseMVPActivity<CityAreaContract.IAreaView, CityAreaPresenterImpl>
        implements CityAreaContract.IAreaView<CityAllBean, SearchCityBean, AddressLocationBean> {

    /**
     * Key in the "USER" preferences under which the history is stored as a JSON list.
     */
    private static final String HISTORY_KEY = "CITY_AREA_HISTORY";
    /**
     * At most this many cities are kept in the history.
     */
    private static final int HISTORY_SIZE = 6;

    private IndexableLayout indexableLayout;
    private CityAreaIndexAdapter mAdapter;
    private RecyclerView rvSearch;
    private CitySearchAdapter searchAdapter;
    private String defaultCity;
    /**
     * Router callback id; 0 when absent, in which case no callback is called.
     */
    private int routerId;
    /**
     * The list or history city whose post is pending. It is null for a located city, so only
     * picked cities enter the history.
     */
    private CityAllBean.ListBean.DataBean chosen;

    @Override
    public CityAreaPresenterImpl createPresenter() {
        return new CityAreaPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_area;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            defaultCity = getIntent().getStringExtra("city");
            routerId = getIntent().getIntExtra("__RouterId__", 0);
        }
        // With no "city" extra, the stored city name is used as the current city.
        if (TextUtils.isEmpty(defaultCity)) {
            defaultCity = LocationPrefrencesUtlis.getCityName(this);
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("选择城市");
        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CityAreaIndexAdapter(this, defaultCity);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        indexableLayout.setCompareMode(0);
        mAdapter.setOnItemClickLinsenter(this::choose);
        rvSearch = findViewById(R.id.rv_search);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new CitySearchAdapter(new ArrayList<>());
        searchAdapter.setEmptyView(R.layout.view_custom_empty_data, rvSearch);
        searchAdapter.setOnItemClickListener((adapter, v, position) -> choose(searchAdapter.getItem(position)));
        rvSearch.setAdapter(searchAdapter);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so spaces alone count as empty.
                String name = s.toString().trim();
                searchAdapter.setSearchTitle(name);
                // An empty box sends no request and brings the index back.
                if (name.isEmpty()) {
                    setSearchErrorDataView();
                } else {
                    // A one-entry map with key "name" is the search query.
                    mPresenter.searchNetCity(Collections.singletonMap("name", name));
                }
            }
        });
        statusLayoutManager.showLoading();
        mPresenter.getModelBaseInfo(new HashMap<>());
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void reLoadNetWorkData() {
        // A retry repeats the first load and shows the loading state again.
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        mPresenter.getModelBaseInfo(new HashMap<>());
    }

    /**
     * Called by the header's locate button: an empty adCode means the location failed.
     */
    public void postAddress(String longitude, String latitude, String adCode) {
        // An empty code sends nothing. Otherwise chosen is cleared, so a pick still pending is not
        // saved as history for the located city.
        if (!TextUtils.isEmpty(adCode)) {
            chosen = null;
            mPresenter.postAddress(adCode);
        }
    }

    private void choose(CityAllBean.ListBean.DataBean bean) {
        // Entries without an area code can't be posted, so taps on them do nothing.
        if (bean == null || TextUtils.isEmpty(bean.getAreacode())) {
            return;
        }
        // Kept before the post so the answer can add this city to the history.
        chosen = bean;
        mPresenter.postAddress(bean.getAreacode());
    }

    @Override
    public void setSuccessDataView(CityAllBean model) {
        List<CityAllBean.ListBean> list = model == null || model.getList() == null ? new ArrayList<>() : model.getList();
        List<String> letters = new ArrayList<>();
        for (CityAllBean.ListBean bean : list) {
            // Letters keep their first-seen order and each appears once: A, A, B, C gives [A, B,
            // C].
            if (!TextUtils.isEmpty(bean.getLetter()) && !letters.contains(bean.getLetter())) {
                letters.add(bean.getLetter());
            }
        }
        List<String> header = new ArrayList<>();
        header.add("");
        CityAreaHeaderAdapter headerAdapter = new CityAreaHeaderAdapter(this, "#", null, header, letters, readHistory(), defaultCity);
        headerAdapter.setCityHeaderClickLinstener(new CityAreaHeaderAdapter.CityHeaderClickLinstener() {
            @Override
            public void onHistoryClick(CityAllBean.ListBean.DataBean bean) {
                choose(bean);
            }

            @Override
            public void clearHistory() {
                // Removes the stored history, so the next read starts from an empty list.
                SPUtils.getInstance("USER").remove(HISTORY_KEY);
            }

            @Override
            public void onTagClick(String tag, int position) {
                indexableLayout.scrollToIndex(tag);
            }
        });
        indexableLayout.addHeaderAdapter(headerAdapter);
        mAdapter.setDatas(list);
        // With no cities the empty state shows, though the header is still added.
        if (list.isEmpty()) {
            statusLayoutManager.showEmptyData();
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void setSearchSuccessDataView(SearchCityBean model) {
        // A null answer shows an empty result list, which the adapter covers with its empty view.
        searchAdapter.setNewData(model == null || model.getList() == null ? new ArrayList<>() : model.getList());
        rvSearch.setVisibility(View.VISIBLE);
        indexableLayout.setVisibility(View.GONE);
    }

    /**
     * A failed search or an emptied box: back to the index.
     */
    @Override
    public void setSearchErrorDataView() {
        searchAdapter.setNewData(new ArrayList<>());
        rvSearch.setVisibility(View.GONE);
        indexableLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The server's answer for the picked or located city: it becomes the chosen city.
     */
    @Override
    public void setPostAddressDataView1(AddressLocationBean model) {
        if (model == null) {
            return;
        }
        // The server's answer, not the picked entry, supplies the stored province and city names
        // and ids.
        LocationPrefrencesUtlis.setProName(this, model.getPro_name());
        LocationPrefrencesUtlis.setProId(this, model.getPro_id());
        LocationPrefrencesUtlis.setChooseAddressStr(this, model.getCity_name());
        LocationPrefrencesUtlis.setCityCode(this, model.getCity_id());
        if (chosen != null) {
            saveHistory(chosen);
        }
        // Event 2 with flag "mes_success" tells subscribers the chosen city changed.
        EventBusUtils.post(new EventMessage.Builder().setCode(2).setFlag("mes_success").create());
        if (routerId > 0) {
            // The caller receives a one-entry map with the city name under "city".
            Router.invokeCallback(routerId, Collections.singletonMap("city", (Object) model.getCity_name()));
        }
        // The result carries no data; callers learn the city from the stored values, the event or
        // the callback.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setPostAddressDataView2(AddressLocationBean model) {
    }

    @Override
    public void setPostAddressDataView2Failure(String msg) {
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    private List<CityAllBean.ListBean.DataBean> readHistory() {
        // A missing key or empty text gives an empty list, as does JSON that parses to null.
        String json = SPUtils.getInstance("USER").getString(HISTORY_KEY, "");
        List<CityAllBean.ListBean.DataBean> history = null;
        if (!TextUtils.isEmpty(json)) {
            history = new Gson().fromJson(json, new TypeToken<List<CityAllBean.ListBean.DataBean>>() {
            }.getType());
        }
        return history == null ? new ArrayList<>() : history;
    }

    /**
     * The newest city first, each city once, at most HISTORY_SIZE of them.
     */
    private void saveHistory(CityAllBean.ListBean.DataBean bean) {
        List<CityAllBean.ListBean.DataBean> history = readHistory();
        // Any entry with the same area code is removed first, so the city appears only once.
        Iterator<CityAllBean.ListBean.DataBean> it = history.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(it.next().getAreacode(), bean.getAreacode())) {
                it.remove();
            }
        }
        // With six stored cities A to F, picking D gives D, A, B, C, E, F. Picking a new G gives
        // G, A to F, and the trim below drops F.
        history.add(0, bean);
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        SPUtils.getInstance("USER").put(HISTORY_KEY, new Gson().toJson(history));
    }
}
