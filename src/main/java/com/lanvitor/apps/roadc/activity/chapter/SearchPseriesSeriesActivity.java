/*
 * Runs a live keyword search over series while the user types. Each edit that leaves text in the
 * box calls the presenter, and getSearchPseriesParams builds the request parameters.
 * searchPseriesSuc shows the result panel and rebuilds the list. Tapping a result posts an event
 * with code 23 and flag "mes_success", then closes the screen. Emptying the box hides the panel.
 * The isSearch flag links the result callback, the text watcher and onKeyDown, so that Back first
 * clears an open search before leaving.
 */
package com.lanvitor.apps.roadc.activity.chapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.search.SearchPseriesAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.SelectPseriesListBean;
import com.lanvitor.apps.roadc.bean.SelectPseriesSeriesBean;
import com.lanvitor.apps.roadc.interfaces.contract.SearchPseriesSeriesActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.SearchPseriesSeriesActivityPresenterImpl;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：搜索页面
 */
public class SearchPseriesSeriesActivity extends BaseMVPActivity<SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityView,
        SearchPseriesSeriesActivityPresenterImpl> implements SearchPseriesSeriesActivityContainer.ISearchPseriesSeriesActivityView<SelectPseriesListBean> {

    /**
     * Filled by the router injector from the intent extra of the same name. It can be null, and it
     * is sent with a search only when non-empty.
     */
    @Autowired(name = "selected_psids")
    String selected_psids;

    private EditText edt_search;
    private ImageView iv_clear;
    private RelativeLayout rl_search;
    private RecyclerView search_recyclerview;
    /**
     * Holds the rows shown by the current adapter. Each successful search clears it and refills it
     * in place.
     */
    private List<SelectPseriesSeriesBean.ListBean> listSearchData = new ArrayList<>();
    /**
     * Becomes true when results are shown and false when the box is emptied. It decides whether
     * Back clears the search or leaves the screen.
     */
    private boolean isSearch = false;

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public SearchPseriesSeriesActivityPresenterImpl createPresenter() {
        return new SearchPseriesSeriesActivityPresenterImpl(new WeakReference<>(SearchPseriesSeriesActivity.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_pseries_series_layout;
    }

    private TextView tvCancle;

    @Override
    public void initView(View view) {


        edt_search = (EditText) findViewById(R.id.edt_search);
        edt_search.setFocusable(true); //设置获取焦点
        edt_search.setFocusableInTouchMode(true);
        // Focusing the box and raising the keyboard on open lets the user type at once without
        // tapping the field.
        edt_search.requestFocus();
        showInput();
        edt_search.getRootView().setBackgroundColor(Color.WHITE);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        search_recyclerview = (RecyclerView) findViewById(R.id.search_recyclerview);

    }

    @Override
    public void initData() {
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void initListener() {

        // Enter only hides the keyboard through showSearchResult, because searching is driven by
        // text changes. Returning false lets the EditText still handle the key.
        edt_search.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                showSearchResult(edt_search.getText().toString());
            }
            return false;
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the clear icon. The drop-out animation is attached only if
                // the panel was visible, so an already hidden panel does not animate. Then the
                // panel is hidden and isSearch is reset.
                if (s.toString().equals("")) {
                    iv_clear.setVisibility(View.GONE);
                    if (rl_search.getVisibility() == View.VISIBLE) {
                        Animation animation = AnimationUtils.loadAnimation(SearchPseriesSeriesActivity.this, R.anim.pop_dropdown_out);
                        rl_search.setAnimation(animation);

                    }
                    rl_search.setVisibility(View.GONE);
                    isSearch = false;

                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                    // Every edit that leaves text issues a new request. The keyword is read from
                    // the box when getSearchPseriesParams builds the parameters.
                    mPresenter.handleSearchPseries();
                }

            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers the watcher's empty branch, which hides the result
                // panel, then the keyboard is raised again for new input.
                edt_search.setText("");
                showInput();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        search_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, hides the keyboard so
                // the list is not covered.
                disInput();
            }
        });

    }

    /**
     * Focuses the box and asks the input method to show the keyboard. Any exception is caught and
     * ignored, so a failure leaves the screen usable without a keyboard.
     */
    private void showInput() {
        try {
            InputMethodManager imm =
                    (InputMethodManager) edt_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                edt_search.requestFocus();
                imm.showSoftInput(edt_search, 0);
            }
        } catch (Exception e) {
        }
    }

    public void showSearchResult(String serachVaule) {

        // The keyboard is hidden for any text except "" and a single space. For example, two
        // spaces still hide it.
        if (!serachVaule.equals("") && !serachVaule.equals(" ")) {
            disInput();

        }


    }

    @Override
    public Map<String, String> getSearchPseriesParams() {
        // The keyword is always sent, even when empty. selected_psids is added only when
        // non-empty, so a null or "" value adds no key.
        Map<String, String> map = new HashMap<>();
        map.put("keyword", edt_search.getText().toString());
        if (!TextUtils.isEmpty(selected_psids)) {
            map.put("selected_psids", selected_psids);
        }
        return map;
    }

    @Override
    public void searchPseriesSuc(SelectPseriesListBean data) {
        // A null response, a null list or an empty search box leaves the panel and the current
        // results untouched.
        if (data != null && data.getList() != null && !TextUtils.isEmpty(edt_search.getText())) {

            // Set before the panel is shown so that Back clears this search instead of closing the
            // screen.
            isSearch = true;
            // The drop-in animation plays only when the panel was hidden, so later results while
            // it is open do not replay it.
            if (rl_search.getVisibility() == View.GONE) {
                Animation animation = AnimationUtils.loadAnimation(SearchPseriesSeriesActivity.this, R.anim.pop_dropdown_in);
                rl_search.setAnimation(animation);
            }

            rl_search.setVisibility(View.VISIBLE);
            listSearchData.clear();
            listSearchData.addAll(data.getList());

            // A new layout manager and adapter are created for every result set, so each response
            // rebuilds the whole list.
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            search_recyclerview.setLayoutManager(manager);

            SearchPseriesAdapter searchPseriesAdapter = new SearchPseriesAdapter(this, R.layout.search_item_layout, listSearchData);
            search_recyclerview.setAdapter(searchPseriesAdapter);
            searchPseriesAdapter.setOnItemOnListener(new SearchPseriesAdapter.MyOnItemClickListener() {
                @Override
                public void setOnItemClick(SelectPseriesSeriesBean.ListBean bean) {
                    // The event is posted before finishing. SelectPseriesBrandActivity also
                    // finishes when it receives code 23 with flag "mes_success".
                    sendEventBus(bean);
                    finish();
                }
            });
        }


    }


    private void sendEventBus(SelectPseriesSeriesBean.ListBean bean) {
        // Code 23 and flag "mes_success" together are the values that subscribers such as
        // SelectPseriesBrandActivity check before finishing.
        EventBusUtils.post(new EventMessage.Builder().setCode(23).
                setFlag("mes_success")
                .setEvent(bean).create());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While results are shown, Back clears the box, which hides the panel through the watcher,
        // and consumes the key. A second Back then leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isSearch == true) {
            edt_search.setText("");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the keyboard using the search box's window token. Exceptions are caught and ignored.
     */
    private void disInput() {
        try {
            InputMethodManager imm =
                    (InputMethodManager) edt_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

}
