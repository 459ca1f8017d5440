/*
 * Drives the search screen. Base info (hot searches, hint text, a top ad) is requested through the
 * presenter at start, and hot searches plus locally saved history are shown in one list. Each edit
 * to the search box requests suggestions, which appear in a dropdown. Picking a suggestion,
 * pressing Enter, or pressing Enter on an empty box with a hint opens SearchResultView and moves
 * the term to the front of the saved history. The flags isClickSearchListView, isSuggestPending
 * and isSearch let the text watcher tell typed text from text set in code, and let it drop
 * suggestion replies that arrive too late.
 */
package com.lanvitor.apps.roadc.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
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

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.search.SearchAdapter;
import com.lanvitor.apps.roadc.adapter.search.SearchMoAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.search.SearchBean;
import com.lanvitor.apps.roadc.bean.search.SearchPsBean;
import com.lanvitor.apps.roadc.bean.search.SearchTypeBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.SearchContract;
import com.lanvitor.apps.roadc.interfaces.presenter.SearchPresenterImpl;
import com.lanvitor.apps.roadc.utils.ListDataSaveUtil;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.SearchResultView;
import com.lanvitor.apps.roadc.view.bocairecyclerview.CustomLinearLayoutManager;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseMVPActivity<SearchContract.ISearchView, SearchPresenterImpl>
        implements SearchContract.ISearchView<SearchBean, SearchPsBean>, TextWatcher {
    private EditText edt_search;
    private TextView tvCancle;
    private ImageView iv_clear;
    private RecyclerView mBocaiRecyclerView;
    private SearchResultView search_reslut;
    private RecyclerView search_recyclerview;
    //是否有搜索内容  搜索内容
    private boolean isSearch = false;
    private RelativeLayout rl_search;
    private List<SearchTypeBean> listData;//搜索头部列表数据
    private List<SearchPsBean.SearchPs> listSearchData;//搜索内容列表数据
    private SearchAdapter adapter;//搜索头部布局的adapter
    private ShortVideoDetailBean.ListBean.AdDicBean adDicBean;//搜索页面 推荐广告
    private String adSearchText;//输入框提示文字
    private SearchBean bean;
    /**
     * Passed to search_reslut.initFragment on each search; this class only reads it.
     */
    public int currentIndex = 0;  //表示类型
    /**
     * Set just around the setText in setSearchResultView so that afterTextChanged hides the
     * dropdown instead of requesting suggestions.
     */
    private boolean isClickSearchListView = false;
    //联想请求是否仍有效
    private boolean isSuggestPending = false;


    @Override
    public SearchPresenterImpl createPresenter() {
        // The presenter holds this view through a WeakReference.
        return new SearchPresenterImpl(new WeakReference<>((SearchContract.ISearchView) this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_new;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    public void initData() {
        //展示头部类型 布局 数据
        listData = new ArrayList<>();
        listSearchData = new ArrayList<>();
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // A retry from the error view repeats the base-info request.
        getData();
    }

    @Override
    public void initView(View view) {
        initFindViewById();
        YiLuEvent.onEvent("YILU_APP_SS_JGY_P");
    }

    private void initFindViewById() {
        StateAppBar.setStatusBarLightMode(this,Color.WHITE);
        search_reslut = (SearchResultView) findViewById(R.id.search_reslut);
        search_recyclerview = (RecyclerView) findViewById(R.id.search_recyclerview);
        mBocaiRecyclerView = (RecyclerView) findViewById(R.id.mBocaiRecyclerView);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        edt_search = (EditText) findViewById(R.id.edt_search);

        // The ad image spans the screen width less 16dp on each side, and its height keeps a
        // 343:44 ratio. E.g. a 750px screen at density 2: width 750-64=686, height 44*686/343=88.
        int width = SysUtils.getScreenWidth(SearchActivity.this)
                - SysUtils.Dp2Px(SearchActivity.this, 16) * 2;
        findViewById(R.id.iv_image).getLayoutParams().height = 44 * width / 343;
        edt_search.getRootView().setBackgroundColor(Color.WHITE);
        getData();
    }

    private void initRecyclerView() {
        if (adapter == null) {
            // Runs once, guarded by adapter == null. The list height is the screen height minus
            // the title and ad bars and 100px, and it goes to CustomLinearLayoutManager. The
            // measured heights are 0 if layout has not happened yet.
            int headHeight = findViewById(R.id.ll_title).getMeasuredHeight(); //标题栏高度
            int adHeight = findViewById(R.id.ad_layout).getMeasuredHeight(); //广告栏高度
            int recHeight = SysUtils.getScreenHeight(this) - headHeight - adHeight - 100;
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false, recHeight);
            mBocaiRecyclerView.setLayoutManager(linearLayoutManager);
            adapter = new SearchAdapter(this);
            mBocaiRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getData() {
        // Shows loading first; the reply comes back through setSuccessDataView or setErrorView.
        statusLayoutManager.showLoading();
        Map<String, String> map = new HashMap<>();
        mPresenter.getModelBaseInfo(map);
    }

    @Override
    public void initListener() {
        // Runs for every key event, so the analytics event fires on both down and up. A search
        // starts only on an Enter key-down, using the typed text or, if the box is empty, the
        // saved hint. Returning false lets the EditText still handle the key.
        edt_search.setOnKeyListener((v, keyCode, event) -> {
            YiLuEvent.onEvent("YILU_APP_SY_SS_C");
            // 判断是否是回车键
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!TextUtils.isEmpty(edt_search.getText().toString())) {
                    setSearchResultView(edt_search.getText().toString());
                } else {
                    if (!TextUtils.isEmpty(adSearchText)) {
                        setSearchResultView(adSearchText);
                    }
                }
            }
            return false;
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text makes afterTextChanged hide the dropdown and clear the
                // suggestion flags; the lines below then return to the home list.
                edt_search.setText("");
                showInput();
                search_reslut.setVisibility(View.GONE);
                mBocaiRecyclerView.setVisibility(View.VISIBLE);
                findViewById(R.id.search_result_layout).setVisibility(View.VISIBLE);
            }
        });
        edt_search.addTextChangedListener(this);
        //搜索内容的列表滚动隐藏键盘
        search_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, hides the keyboard.
                disInput();
            }
        });
        findViewById(R.id.ad_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // out_type 1 opens the link in the in-app web view and 2 hands it to any app that
                // handles ACTION_VIEW; other values do nothing. The catch covers the case where no
                // app can open the URL.
                if (adDicBean != null && !TextUtils.isEmpty(adDicBean.getAid())) {
                    int outType = adDicBean.getOut_type();//内部链接 或者 外部链接
                    String weburl = adDicBean.getUrl();//链接地址
                    if (outType == 1) {
                        ARouter.getInstance()
                                .build("/base/webview")
                                .withString("url", weburl)
                                .withString("title", "" + adDicBean.getTitle())
                                .navigation();
                    } else if (outType == 2) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(weburl);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setSuccessDataView(SearchBean data) {
        // bean is stored before setAdapter because setAdapter reads its hot-search list.
        // initRecyclerView runs first so that the adapter exists when setData is called.
        bean = data;
        initRecyclerView();
        setAdapter();
        //输入框提示文字
        if (!TextUtils.isEmpty(data.getAdSearchText())) {
            // Kept so that Enter on an empty box searches this hint.
            adSearchText = data.getAdSearchText();
            edt_search.setHint(data.getAdSearchText());
        }
        //头部广告
        if (data.getAd() != null && !TextUtils.isEmpty(data.getAd().getAid())) {
            adDicBean = data.getAd();
            findViewById(R.id.ad_layout).setVisibility(View.VISIBLE);
            int widthPadding = SysUtils.Dp2Px(SearchActivity.this, 32);
            int widthPaddingRight = SysUtils.Dp2Px(SearchActivity.this, 16);
            // 16dp on the sides and 32dp on top; the bottom padding is 0.
            findViewById(R.id.ad_layout).setPadding(widthPaddingRight, widthPadding, widthPaddingRight, 0);
            GlideImageUtils.loadImageCorner(this, data.getAd().getImgsrc(), (ImageView) findViewById(R.id.iv_image),
                    GlideImageUtils.getPlaceholderVideoImage(), GlideImageUtils.getPlaceholderVideoImage(), 0);
        } else {
            findViewById(R.id.ad_layout).setVisibility(View.GONE);
        }
    }

    //搜索联想
    @Override
    public void getSearchSuccess(SearchPsBean data) {
        // The reply is dropped once isSuggestPending has been cleared, that is when the box was
        // emptied or a term was chosen after the request left. The drop-in animation plays only
        // when the dropdown was hidden. A new adapter is built for every reply.
        if (data != null && isSuggestPending) {
            isSearch = true;
            if (rl_search.getVisibility() == View.GONE) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_dropdown_in);
                rl_search.setAnimation(animation);
            }
            rl_search.setVisibility(View.VISIBLE);
            listSearchData.clear();
            listSearchData.addAll(data.getData());
            SearchPsBean.SearchPs searchPs = new SearchPsBean.SearchPs(0, edt_search.getText().toString(), -100);
            // After the server's suggestions, one extra row is appended that carries the current
            // input text.
            listSearchData.add(searchPs);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            search_recyclerview.setLayoutManager(linearLayoutManager);
            SearchMoAdapter adapter = new SearchMoAdapter(this,
                    R.layout.search_item_layout, listSearchData);
            search_recyclerview.setAdapter(adapter);
            adapter.setOnItemOnListener(new SearchMoAdapter.MyOnItemClickListener() {
                @Override
                public void setOnItemClick(String search) {
                    setSearchResultView(search);
                }
            });
        }
    }

    /**
     * 跳转到搜索结果页面
     */
    public void setSearchResultView(String search) {
        // Rejects only "" and a single space, so input such as two spaces still searches. The flag
        // brackets setText because TextWatcher callbacks run synchronously inside setText.
        if (!search.equals("") && !search.equals(" ")) {
            isClickSearchListView = true;
            edt_search.setText(search);
            edt_search.setSelection(search.length());
            isClickSearchListView = false;
            //隐藏软键盘
            disInput();
            //传参 为哪些内容搜索的
            search_reslut.initFragment(search, currentIndex);
            //搜索结果页面初始化
            search_reslut.setVisibility(View.VISIBLE);
            mBocaiRecyclerView.setVisibility(View.GONE);
            findViewById(R.id.search_result_layout).setVisibility(View.GONE);
            // An existing equal entry is removed before the term is put first, so a repeat moves
            // to the top without duplicating: [b, a, c] searched with "a" becomes [a, b, c]. If
            // the stored list is null, the term is not saved.
            List<String> dataList = ListDataSaveUtil.getDataList(this);
            if (dataList != null) {
                Iterator<String> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next(), search)) {
                        iterator.remove();
                        break;
                    }
                }
                dataList.add(0, search);
                ListDataSaveUtil.setDataList(this, dataList);
            }
            setAdapter();
        }
    }

    /**
     * 获取到数据源刷新适配器
     * 0首页热搜  1搜索历史
     */
    public void setAdapter() {
        // Rebuilds up to two sections: type 0 (hot searches) when the bean has a non-empty list,
        // and type 1 (history) when the saved list is non-empty. With neither, the empty view is
        // shown. Before the first success the adapter is null, so the content view shows without
        // data.
        listData.clear();
        if (bean != null && bean.getData2() != null && bean.getData2().size() > 0) {
            SearchTypeBean bean1 = new SearchTypeBean();
            bean1.setItemType(0);//0首页热搜
            bean1.setAllSearchList(bean.getData2());
            listData.add(bean1);
        }
        List<String> dataList = ListDataSaveUtil.getDataList(this);
        if (dataList != null && dataList.size() > 0) {
            SearchTypeBean bean1 = new SearchTypeBean();
            bean1.setItemType(1);//1搜索历史
            bean1.setSearchHistory(dataList);
            listData.add(bean1);
        }
        if (listData.size() == 0) {
            setEmptyView();
        } else {
            showContentView();
            if (adapter != null) {
                adapter.setData(listData);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the screen only when neither the dropdown nor the results are showing; otherwise
        // it clears the text, which hides both through afterTextChanged, so a second Back exits.
        // Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isSearch && search_reslut.getVisibility() != View.VISIBLE) {
                finish();
            } else {
                edt_search.setText("");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!isClickSearchListView) {
            if (s.toString().equals("")) {
                // Emptied text returns from results to the home list and hides the clear button
                // and dropdown.
                if (search_reslut.getVisibility() == View.VISIBLE) {
                    search_reslut.setVisibility(View.GONE);
                    mBocaiRecyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.search_result_layout).setVisibility(View.VISIBLE);
                }
                iv_clear.setVisibility(View.GONE);
                if (rl_search.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_dropdown_out);
                    rl_search.setAnimation(animation);
                }
                rl_search.setVisibility(View.GONE);
                isSearch = false;
                // Cleared so that a suggestion reply still in flight is ignored by
                // getSearchSuccess.
                isSuggestPending = false;
            } else {
                //请求联想搜索
                iv_clear.setVisibility(View.VISIBLE);
                Map<String, String> map = new HashMap<>();
                map.put("keyword", s.toString());
                // Every non-empty change sends its own request; the flag marks the newest one as
                // wanted.
                isSuggestPending = true;
                mPresenter.getSearchContent(map);
            }
        } else {
            // The text was set in code by setSearchResultView, so the dropdown closes and no
            // suggestion request is sent.
            iv_clear.setVisibility(View.VISIBLE);
            if (rl_search.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_dropdown_out);
                rl_search.setAnimation(animation);
            }
            rl_search.setVisibility(View.GONE);
            isSearch = false;
            isSuggestPending = false;
        }
    }


    public void setCurrentItem(int index) {
        search_reslut.setCurrentItem(index);
    }

    /**
     * 展示空界面
     */
    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    public void showContentView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    /**
     * 显示错误界面
     */
    @Override
    public void setErrorView() {
        if (statusLayoutManager != null) {
            // A connection leads to the generic error view, and no connection leads to the network
            // error view; both use the same layout here.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }


    //隐藏键盘
    private void disInput() {
        // Any exception while hiding the keyboard is swallowed.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) edt_search.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(edt_search.getWindowToken(),
                        0);
            }
        } catch (Exception e) {
        }
    }


    //展示键盘
    private void showInput() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) edt_search.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Focus is requested first because showSoftInput acts on the focused view.
                edt_search.requestFocus();
                inputMethodManager.showSoftInput(edt_search, 0);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 点击空白隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard hides if the focused view is an EditText and the touch
        // lands outside it. The event is always passed on to super, so the tapped view still gets
        // it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 判断用户点击的是否是输入框以外的区域
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Window coordinates are compared with the event's, which are window-relative for an
            // Activity's dispatch. The strict comparisons count the edges as outside: with left
            // 32, a tap at x=32 hides the keyboard.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // When nothing is focused or the focused view is not an EditText, the keyboard is left as
        // it is.
        return false;
    }
}
