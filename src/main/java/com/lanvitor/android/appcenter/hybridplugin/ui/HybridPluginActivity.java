/*
 * Builds a two-level, collapsible log list from the HybridLogStack call list. Each call becomes a
 * HybridLogItem0 parent, and its sub-calls become HybridLogItem1 children in reverse order.
 * mOriginData keeps the last parent list handed to the adapter, and toolbar searches filter it and
 * then replace it. An empty search reloads from the stack. A scroll listener shows a floating
 * header for the parent of the first visible child, and tapping that header collapses the parent.
 * The console menu entry opens HybridConsoleActivity.
 */
package com.lanvitor.android.appcenter.hybridplugin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.appcenter.hybridplugin.HybridLogStack;
import com.lanvitor.android.appcenter.hybridplugin.R;
import com.lanvitor.android.appcenter.hybridplugin.adapter.HybridLogAdapter;
import com.lanvitor.android.appcenter.hybridplugin.adapter.HybridLogItem0;
import com.lanvitor.android.appcenter.hybridplugin.adapter.HybridLogItem1;
import com.lanvitor.android.appcenter.hybridplugin.data.HybridLogCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 功    能: HybridPlugin主页面
 */

public class HybridPluginActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private SearchView mSearchView;
    private SearchView.SearchAutoComplete mSearchAutoComplete;
    private ViewGroup mFloatView;
    private TextView mFloatSourceTv;
    private TextView mFloatProtocolTv;

    private HybridLogAdapter mAdapter;

    /**
     * Last query applied. Empty means the list is unfiltered, and initData resets it to empty.
     */
    private String mLastQueryStr;
    private String mFloatProtocolStr;
    private int mCurrentFloatPosition = 0;
    private int mFloatViewHeight;


    /**
     * 材料来源，主要用于Search的自定义
     */
    private List<HybridLogItem0> mOriginData = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. It runs
     * the delayed reset of the search on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_plugin);

        initView();
        initData();
    }

    private void initView() {
        // init Toolbar
        mToolbar = findViewById(R.id.toolbar);

        // init RecyclerView
        mRecyclerView = findViewById(R.id.recy);

        //init FloatView
        mFloatView = findViewById(R.id.hybrid_recy_float);
        // onScrolled casts the layout manager to LinearLayoutManager, so it must stay this type.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFloatSourceTv = mFloatView.findViewById(R.id.hybrid_recy_float_source_tv);
        mFloatProtocolTv = mFloatView.findViewById(R.id.hybrid_recy_float_protocol_tv);


        mToolbar.setTitle("Hybrid日志中心");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.hybridLog_white));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the console item starts an activity, yet every item is reported as handled
                // by returning true.
                if (item.getItemId() == R.id.action_console) {
                    Intent i = new Intent(HybridPluginActivity.this, HybridConsoleActivity.class);
                    startActivity(i);
                }
                return true;
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //init Adapter
        mAdapter = new HybridLogAdapter(new ArrayList<MultiItemEntity>());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                mFloatViewHeight = mFloatView.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The first visible row decides the header. A null entity or a parent row hides
                // the header, because the parent's own row is then on screen.
                int position = lm.findFirstVisibleItemPosition();

                MultiItemEntity entity = mAdapter.getItem(position);

                if (entity == null || entity instanceof HybridLogItem0){
                    mFloatView.setVisibility(View.GONE);
                    return;
                } else {
                    mFloatView.setVisibility(View.VISIBLE);
                }

                // Any entity that is not a HybridLogItem0 is cast to HybridLogItem1, so the
                // adapter must hold only these two types.
                final HybridLogItem0 item0 = ((HybridLogItem1)entity).getParentItem();

                // Skips rebinding while the parent shown is the same item.
                if (mFloatView.getTag() == item0){
                    return;
                }
                // The tag is compared by identity. After resetAdapterData builds new parent
                // objects, the header rebinds even for the same call.
                mFloatView.setTag(item0);

                mFloatSourceTv.setText(item0.getCall().getFrom().toString());

                mFloatProtocolStr = item0.getCall().getProtocol();
                mFloatProtocolTv.setText(mFloatProtocolStr);

                // Index of the parent in the adapter's flat list, or -1 when that list no longer
                // holds it.
                final int containerPos = mAdapter.getData().indexOf(item0);

                if (containerPos != -1){
                    mFloatView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is looked up again at click time, because expanding,
                            // collapsing or resetting can shift rows after this listener was set.
                            int currentPos = mAdapter.getData().indexOf(item0);
                            if (currentPos != -1){
                                mAdapter.collapse(currentPos);
                            }
                        }
                    });

                } else {
                    // Disables clicks without removing a listener that was bound for an earlier
                    // parent.
                    mFloatView.setClickable(false);
                }
            }
        });
    }

    /**
     * Returns false when the stack has no calls. In that case the adapter is left untouched, so
     * rows already shown stay.
     */
    private boolean initData() {

        //重置搜索字段
        mLastQueryStr = "";

        //处理一级目录
        List<HybridLogCall> calls = HybridLogStack.getInstance().getCopiedCallList();
        if (calls == null || calls.isEmpty()){
            return false;
        }

        List<HybridLogItem0> data = new ArrayList<>();
        for (HybridLogCall call : calls){
            HybridLogItem0 item0 = new HybridLogItem0(call);

            if (call.getSubCalls() != null && !call.getSubCalls().isEmpty()){

                List<HybridLogItem1> item1List = new ArrayList<>();
                for (HybridLogCall subCall : call.getSubCalls()){
                    item1List.add(new HybridLogItem1(subCall,item0));
                }

                // Newest-last sub-calls become newest-first children, so sub-calls a, b, c are
                // shown as c, b, a.
                Collections.reverse(item1List);

                item0.setSubItems(item1List);
            }

            data.add(item0);
        }

        resetAdapterData(data);

        return true;
    }

    /**
     * Only parent items are put into the adapter's list, and that same list becomes mOriginData
     * for the next search.
     */
    private void resetAdapterData(List<HybridLogItem0> dataList) {
        List<MultiItemEntity> data = mAdapter.getData();
        data.clear();
        data.addAll(dataList);
        mOriginData = dataList;
        mAdapter.notifyDataSetChanged();
    }

    private boolean searchLogDataByQueryText(String queryText) {

        //有可能两次查询条件一样不用刷新
        if (!TextUtils.isEmpty(mLastQueryStr) && mLastQueryStr.equals(queryText)){
            return false;
        }
        //回退
        if (TextUtils.isEmpty(queryText)){
            return initData();
        }

        mLastQueryStr = queryText;

        List<HybridLogItem0> dataList = new ArrayList<>();

        // mOriginData was replaced by the previous search's result, so successive queries narrow
        // what is already filtered until an empty query reloads.
        for (HybridLogItem0 originItem0 : mOriginData){

            // Filters the sub-call list of call.clone() rather than the list reached through the
            // displayed item.
            HybridLogCall call = originItem0.getCall().clone();
            List<HybridLogCall> subCalls = call.getSubCalls();


            if (subCalls != null && !subCalls.isEmpty()){
                Iterator<HybridLogCall> iterator = subCalls.iterator();

                while (iterator.hasNext()){
                    HybridLogCall subCall = iterator.next();
                    // A child is kept when its protocol contains the query, or when its params or
                    // callback params have the query as an exact key. For the query "pay",
                    // protocol "payOrder" matches, but a params key "payment" does not.
                    if ((!TextUtils.isEmpty(subCall.getProtocol()) && subCall.getProtocol().contains(queryText))
                            || (subCall.getParams() != null && subCall.getParams().containsKey(queryText))
                            || (subCall.getCallbackParams() != null && subCall.getCallbackParams().containsKey(queryText))){
                        continue;
                    } else {
                        iterator.remove();
                    }
                }

            }

            // Every parent is kept, even when none of its children matched.
            HybridLogItem0 item0 = new HybridLogItem0(call);

            if (subCalls != null){
                // Walking backwards gives the same order as initData: remaining sub-calls a, c
                // become children c, a.
                for (int i = subCalls.size() - 1; i >= 0; i--){
                    HybridLogItem1 item1 = new HybridLogItem1(subCalls.get(i),item0);

                    item0.addSubItem(item1);
                }
            }

            dataList.add(item0);
        }

        resetAdapterData(dataList);

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        initSearchMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }


    private void initSearchMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.hybridlog_menu, menu);

        // init Search
        mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));

        // Caps the search view at the screen width in pixels, so the expanded field can span the
        // toolbar.
        final int originMaxWidth = getResources().getDisplayMetrics().widthPixels;
        mSearchView.setMaxWidth(originMaxWidth);
        mSearchAutoComplete = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);

        // 设置监听器SearchView的查询文本上的事件
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return searchLogDataByQueryText(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                //变化过清理消息队列
                if (TextUtils.isEmpty(newText) && !TextUtils.isEmpty(mLastQueryStr)){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Passing an empty string takes the initData branch and restores the
                            // full list.
                            searchLogDataByQueryText("");
                        }
                    }, 1000);
                } else {
                    mHandler.removeMessages(0);
                }

                // Returning false leaves the SearchView's default handling of text changes in
                // place.
                return false;
            }
        });
    }

    /**
     * Builds an explicit intent for this activity. The caller is responsible for starting it.
     */
    public static Intent newIntent(Context context){
        Intent intent = new Intent(context, HybridPluginActivity.class);

        return intent;
    }
}
