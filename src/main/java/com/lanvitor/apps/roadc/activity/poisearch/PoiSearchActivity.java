/*
 * Lets the user pick a place from AMap POI search results and returns it to the calling screen. On
 * start it searches with an empty keyword inside a circle around the lat/lng passed in the
 * launching intent. Typing in the search box schedules a keyword search through the handler one
 * second after the latest change. Each search runs asynchronously with 20 items per page, and
 * onPoiSearched fills addressList and the adapter, replacing them on page 1 and appending on later
 * pages, while pull-up load-more asks for the next page. Tapping a result asks the presenter to
 * save that address, and showPoiSuccess finishes the activity with the address in the result
 * intent.
 */
package com.lanvitor.apps.roadc.activity.poisearch;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.poisearch.PoiSearchAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.address.AddressBean;
import com.lanvitor.apps.roadc.interfaces.contract.PoiSearchContract;
import com.lanvitor.apps.roadc.interfaces.presenter.PoiSearchPresenter;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title:   PoiSearchActivity.java
 * <p>
 * Description: 位置搜索
 */

public class PoiSearchActivity extends BaseMVPActivity<PoiSearchContract.View, PoiSearchPresenter> implements PoiSearch.OnPoiSearchListener, PoiSearchContract.View{

    private EditText edt_search;
    private PoiSearch poiSearch;
    /**
     * Page number of the next request; reset to 1 for the first load and for every new keyword,
     * and incremented only after a successful result, so a failed load-more retries the same page.
     */
    private int mPage;
    /**
     * Coordinates as strings from the intent; they are parsed only when the keyword is empty, to
     * centre the nearby search.
     */
    private String lat, lng;
    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefreshLayout;
    private PoiSearchAdapter mAdapter;
    /**
     * Keyword of the current search; an empty value means a nearby search around lat/lng, and
     * afterTextChanged compares the editor text with it to skip scheduling when nothing differs.
     */
    private String searchName = "";
    /**
     * 地图数据集合
     */
    private List<AddressBean> addressList = new ArrayList<>();
    /**
     * A message with what 1 carries the delayed keyword; handling it makes that keyword current
     * and restarts from page 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String name = (String) msg.obj;
                searchName = name;
                mPage = 1;
                onSearch();
                LogUtils.v("Dev", "准备搜索" + searchName);
            }
        }
    };

    @Override
    public PoiSearchPresenter createPresenter() {
        return new PoiSearchPresenter(new WeakReference<>(this));
    }

    @Override
    public void initData() {
        // These must be read before onSearch, because the empty-keyword search parses them into a
        // LatLonPoint.
        lng = getIntent().getStringExtra("lng");
        lat = getIntent().getStringExtra("lat");
        mPage = 1;
        onSearch();
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initView(View view) {
        edt_search = (EditText) findViewById(R.id.edt_search);
        edt_search.setHint("搜索地点");
        edt_search.getRootView().setBackgroundColor(0xffffffff);
        initEditView();
        StateAppBar.setStatusBarLightMode(this, 0xFFFFFFFF);
        recyclerView = findViewById(R.id.recyclerview);
        //上拉加载
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Load-more requests page mPage, which already points past the last loaded page; when
        // offline it only ends the loading animation after 500 ms and keeps load-more enabled so
        // the user can pull again.
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                onSearch();
            } else {
                swipeRefreshLayout.finishLoadMore(500);
                swipeRefreshLayout.setNoMoreData(false);
            }
        });
        mAdapter = new PoiSearchAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The position indexes addressList, which matches the adapter item for item because both
        // are cleared on page 1 and extended with the same beans on later pages; the loading view
        // stays up until the presenter calls showPoiSuccess or showPoiError.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ViewLoading.show(PoiSearchActivity.this);
                Map<String, String> map = new HashMap<>();
                map.put("address", addressList.get(position).getTitle());
                map.put("lat", String.valueOf(addressList.get(position).getLatitude()));
                map.put("lng", String.valueOf(addressList.get(position).getLongitude()));
                mPresenter.saveAddress(map);
            }
        });
    }

    private void initEditView() {
        edt_search.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        LogUtils.v("Dev", searchName + "    " + s);
                        // 输入停止一秒后再搜索
                        if (!TextUtils.equals(searchName, s.toString())) {
                            // Each new text cancels the pending message before posting its own, so
                            // the one-second timer restarts; typing "a", "ab", "abc" 300 ms apart
                            // leaves only "abc", searched one second after the last keystroke.
                            handler.removeMessages(1);
                            Message msg = new Message();
                            msg.obj = s.toString();
                            msg.what = 1;
                            handler.sendMessageDelayed(msg, 1000);
                        }
                        String editable = s.toString();

                    }

                });
    }

    @Override
    public void showPoiSuccess(Map<String, String> map) {
        ViewLoading.dismiss(this);
        Intent intent = new Intent();
        intent.putExtra("address", map.get("address"));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showPoiError(String errorMag) {
        // The activity stays open after an error, so the user can pick another result.
        ViewLoading.dismiss(this);
        Toast.makeText(this, errorMag, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller receives the default canceled result.
                finish();
            }
        });

    }

    void loadData() {

    }

    /**
     * 开始搜索
     */
    void onSearch() {
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，
        // 第三个参数表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query(searchName, "", "");
        // 设置每页最多返回多少条poiitem
        query.setPageSize(20);
        // 设置查询页码
        query.setPageNum(mPage);
        // The query above has an empty type and city and asks for page mPage with 20 items per
        // page.
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Only an empty keyword gets a 1000-metre bound around the intent's point, with latitude
        // given first; since a new PoiSearch is built on every call, keyword searches carry no
        // bound.
        if (TextUtils.isEmpty(searchName)) {
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng)), 1000);
            poiSearch.setBound(bound);
        }
        // The listener is set on every call because each search uses a fresh PoiSearch instance;
        // results arrive in onPoiSearched.
        poiSearch.setOnPoiSearchListener(this);
        // 异步poi查询
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (mPage == 1) {
                addressList.clear();
            }
            // The start index marks where this page begins, so only the new items go to the
            // adapter; with 20 items loaded and page 2 returning 20, start is 20, subList(20, 40)
            // is appended, and mPage goes from 2 to 3.
            int start = addressList.size();
            for (int i = 0; i < poiResult.getPois().size(); i++) {
                AddressBean bean = new AddressBean();
                bean.setLatitude(poiResult.getPois().get(i).getLatLonPoint().getLatitude());
                bean.setLongitude(poiResult.getPois().get(i).getLatLonPoint().getLongitude());
                bean.setTitle(poiResult.getPois().get(i).getTitle());
                bean.setText(poiResult.getPois().get(i).getSnippet());
                addressList.add(bean);
            }
            if (mPage == 1) {
                // The adapter gets copies, so addressList and the adapter's data are separate
                // lists that change in step.
                mAdapter.setNewData(new ArrayList<>(addressList));
            } else {
                mAdapter.addData(new ArrayList<>(addressList.subList(start, addressList.size())));
            }
            swipeRefreshLayout.finishLoadMore();
            mPage++;
        } else {
            // On failure mPage is left unchanged, so the next pull requests the same page again.
            swipeRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    private void disInput() {
        try {
            InputMethodManager imm = (InputMethodManager) edt_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onDestroy() {
        // Drops any pending delayed search so none starts after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poisearch;
    }
}
