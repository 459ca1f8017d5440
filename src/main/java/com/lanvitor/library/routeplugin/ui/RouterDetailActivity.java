/*
 * Screen that lists recorded route protocols and lets the user search and clear them. onCreate
 * copies the plugin's newest-first list into its own mData. It then registers mReceiver for the
 * plugin's local broadcast, so entries recorded while the screen is open are added to the adapter.
 * The adapter is built over that copy, so the plugin's list and this screen's list are separate
 * objects, and the clear menu item empties both. The search view in the menu filters the adapter
 * as the text changes. Back first closes an open search before it finishes the screen.
 */
package com.lanvitor.library.routeplugin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.library.routeplugin.R;
import com.lanvitor.library.routeplugin.RouterPlugin;
import com.lanvitor.library.routeplugin.adapter.RouterInfoAdapter;
import com.lanvitor.library.routeplugin.data.RouterInfoVO;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RouterDetailActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private SearchView mSearchView;

    private RecyclerView mRecyclerView;
    private RouterInfoAdapter mAdapter;
    private List<RouterInfoVO> mData = new ArrayList<>();
    private SearchView.SearchAutoComplete mSearchAutoComplete;

    public static Intent newIntent(Context context) {
        return new Intent(context, RouterDetailActivity.class);
    }

    /**
     * Runs for each capture broadcast. Until initView has set mAdapter, an incoming entry goes
     * only to the plugin's list.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RouterInfoVO data = (RouterInfoVO) intent.getSerializableExtra(RouterPlugin.EXTRA_ROUTE);
            if (mAdapter != null) {
                mAdapter.addData(data);
            }
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Setting the status bar color needs API 21. On API 23 and up, clearing
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws the status icons light over the primary color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.Rp_ColorPrimary));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                int i = getWindow().getDecorView().getSystemUiVisibility();
                i &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(i);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routeplugin_activity_router_detail);
        // The list is copied, not shared, so later entries reach it only through mReceiver. That
        // receiver appends them at the end, while the copied entries stay newest first.
        mData.addAll(RouterPlugin.getInstance().getData());
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter(RouterPlugin.BROAD_ACTION_ROUTE_INTERCEPTOR));
        initView();
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.recy);
        mToolbar.setTitle("路由中心");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_clear) {
                    // Both lists are cleared, so entries do not come back from the plugin's list
                    // the next time the screen opens.
                    mAdapter.clear();
                    RouterPlugin.getInstance().clearList();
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

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes mData as its own list, so adds and clears through the adapter change
        // this activity's mData.
        mAdapter = new RouterInfoAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        initSearchMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initSearchMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.router_plugin_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        int width = getResources().getDisplayMetrics().widthPixels;
        // Allowing the screen width lets the expanded search view span the whole toolbar.
        mSearchView.setMaxWidth(width);

        mSearchAutoComplete = mSearchView.findViewById(R.id.search_src_text);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every text change. Returning false leaves the SearchView's default
                // handling in place.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // mSearchAutoComplete is set only in onCreateOptionsMenu. With the search field showing,
        // back clears the text, which resets the filter to the full list, and closes the search
        // instead of leaving the screen.
        if (mSearchAutoComplete.isShown()) {
            try {
                mSearchAutoComplete.setText("");
                // Collapse the search view through its private close handler
                Method method = mSearchView.getClass().getDeclaredMethod("onCloseClicked");
                method.setAccessible(true);
                method.invoke(mSearchView);
            } catch (Exception e) {
                // If the close call fails, the error is only printed, and the screen stays open
                // with the text cleared.
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so that no further broadcasts reach this
        // finished screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
