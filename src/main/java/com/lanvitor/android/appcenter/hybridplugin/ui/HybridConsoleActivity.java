/*
 * Shows the console entries held by the HybridLogStack singleton as a vertical list and reloads it
 * on change. During view setup the activity builds an empty adapter, registers itself as an
 * observer, and then fills the adapter from getCopiedConsoleList. When a CONSOLE notification
 * arrives, it fetches the console list again and replaces the adapter's rows. The floating button
 * only asks the stack to clean its console log; the list on screen changes only when a CONSOLE
 * notification triggers a reload.
 */
package com.lanvitor.android.appcenter.hybridplugin.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanvitor.android.appcenter.hybridplugin.HybridLogStack;
import com.lanvitor.android.appcenter.hybridplugin.R;
import com.lanvitor.android.appcenter.hybridplugin.adapter.HybridLogConsoleAdapter;
import com.lanvitor.android.appcenter.hybridplugin.data.HybridLogConsole;
import com.lanvitor.android.appcenter.hybridplugin.listener.IHybridDataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能: hybrid console页面
 */

public class HybridConsoleActivity extends AppCompatActivity implements IHybridDataObserver {

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private HybridLogConsoleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_console);
        initView();
        initData();
    }

    private void initView() {
        // init Toolbar
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.hybridLog_white));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // init clean fab
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HybridLogStack.getInstance().cleanConsoleLog();
            }
        });

        // init console recycler view
        mRecyclerView = findViewById(R.id.recy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // resetAdapterData clears and refills the list that getData returns, so the adapter starts
        // with an empty, modifiable ArrayList.
        mAdapter = new HybridLogConsoleAdapter(new ArrayList<HybridLogConsole>());
        mRecyclerView.setAdapter(mAdapter);

        // Registration comes after the adapter exists, because onDataChanged reloads into mAdapter
        // and would hit a null adapter if it were called earlier.
        HybridLogStack.getInstance().addHybridDataObserver(this);
    }


    private void initData(){
        resetAdapterData(HybridLogStack.getInstance().getCopiedConsoleList());
    }

    /**
     * Replaces the rows in place instead of swapping in a new list, then redraws every row. An
     * empty source leaves the list empty.
     */
    private void resetAdapterData(List<HybridLogConsole> mOriginData) {
        List<HybridLogConsole> data = mAdapter.getData();
        data.clear();
        data.addAll(mOriginData);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataChanged(NotifyType type) {
        //这里可以分辨是哪里的数据变化，本页面只需监听CONSOLE变化
        if (type == NotifyType.CONSOLE){
            initData();
        }
    }
}
