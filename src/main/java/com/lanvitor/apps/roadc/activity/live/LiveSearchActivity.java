/*
 * Runs a keyword search on submit and shows the result in two lists, anchors in a vertical list
 * and shows in a two-column grid, both refilled from one LiveSearchResultAllBean. The presenter
 * answers through getLiveSearchResultAllSuc, setEmptyView or showNetWorkFailedStatus, and each of
 * these sets the one text view used for empty or error text. Tapping an anchor routes to
 * /my/mainpage with that anchor's author id.
 */
package com.lanvitor.apps.roadc.activity.live;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.live.LivingAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.live.LiveSearchResultAllBean;
import com.lanvitor.apps.roadc.bean.live.LiveingBean;
import com.lanvitor.apps.roadc.interfaces.contract.LiveSearchContract;
import com.lanvitor.apps.roadc.interfaces.presenter.LiveSearchAllPresenterImpl;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 直播搜索 (/live/search): the anchors and the shows whose name holds the keyword. A show
 * opens its detail, an anchor the anchor's home page.
 */
public class LiveSearchActivity extends BaseMVPActivity<LiveSearchContract.ILiveSearchAllView, LiveSearchAllPresenterImpl>
        implements LiveSearchContract.ILiveSearchAllView<LiveSearchResultAllBean> {

    /**
     * These are the adapters' backing lists; each search clears and refills them in place, so the
     * adapters keep the same list objects.
     */
    private final List<LiveingBean.DataBean> mLives = new ArrayList<>();
    private final List<LiveSearchResultAllBean.AuthorBean> mAuthors = new ArrayList<>();
    private EditText mSearchEt;
    private TextView mEmptyTv;
    private LivingAdapter mLiveAdapter;
    private BaseAdapter<LiveSearchResultAllBean.AuthorBean> mAuthorAdapter;

    @Override
    public LiveSearchAllPresenterImpl createPresenter() {
        return new LiveSearchAllPresenterImpl(new WeakReference<LiveSearchContract.ILiveSearchAllView>(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_search_layout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("搜索直播");
        mSearchEt = findViewById(R.id.edt_search);
        mEmptyTv = findViewById(R.id.tv_empty);
        RecyclerView authors = findViewById(R.id.rv_author);
        authors.setLayoutManager(new LinearLayoutManager(this));
        // Anchor rows reuse the single-text area_item_list layout, prefixed with 主播：.
        mAuthorAdapter = new BaseAdapter<LiveSearchResultAllBean.AuthorBean>(this, R.layout.area_item_list, mAuthors) {
            @Override
            protected void convert(ViewHolder holder, LiveSearchResultAllBean.AuthorBean author) {
                ((TextView) holder.getView(R.id.myTitleTextView)).setText("主播：" + author.getAuthor_name());
            }
        };
        authors.setAdapter(mAuthorAdapter);
        RecyclerView lives = findViewById(R.id.rv_live);
        lives.setLayoutManager(new GridLayoutManager(this, 2));
        mLiveAdapter = new LivingAdapter(this, R.layout.item_liveing_big_layout, mLives);
        lives.setAdapter(mLiveAdapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // Returning true for the keyboard's search key consumes it; other actions fall through to
        // the default handling.
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // Anchor taps route by path through ARouterUtils, with the author id in the bundle.
        mAuthorAdapter.setOnItemClickListener((holder, author, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("authorId", author.getAuthor_id());
            ARouterUtils.navigation("/my/mainpage", bundle);
        });
    }

    private void search() {
        // The keyword is trimmed first, so one of only spaces sends no request and leaves the old
        // results.
        String keyword = mSearchEt.getText().toString().trim();
        if (!keyword.isEmpty()) {
            mPresenter.getLiveSearchResultAll(keyword);
        }
    }

    @Override
    public void getLiveSearchResultAllSuc(LiveSearchResultAllBean data) {
        // Both lists are cleared even on a null response, so stale results never mix with new
        // ones.
        mLives.clear();
        mAuthors.clear();
        if (data != null && data.getLive() != null) {
            mLives.addAll(data.getLive());
        }
        if (data != null && data.getAuthor() != null) {
            mAuthors.addAll(data.getAuthor());
        }
        mLiveAdapter.notifyDataSetChanged();
        mAuthorAdapter.notifyDataSetChanged();
        // The empty text appears only when both lists are empty; anchors with no shows, for
        // example, hide it.
        if (mLives.isEmpty() && mAuthors.isEmpty()) {
            setEmptyView();
        } else {
            mEmptyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEmptyView() {
        mEmptyTv.setText("没有找到相关的直播");
        mEmptyTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Shows the failure message in the empty view, while the lists keep whatever the last
        // search left.
        mEmptyTv.setText(msg);
        mEmptyTv.setVisibility(View.VISIBLE);
    }
}
