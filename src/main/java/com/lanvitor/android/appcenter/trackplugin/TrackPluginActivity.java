/*
 * Shows the captured tracking events as a searchable list of cards. Each time the screen resumes,
 * it reloads the adapter from TrackStack, newest event first. Typing in the toolbar search box
 * runs the adapter's filter on every change, and the clear menu item empties both the adapter and
 * the shared stack. Back first closes an open search box and only then finishes the screen.
 */
package com.lanvitor.android.appcenter.trackplugin;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class TrackPluginActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private TrackCardViewAdapter mAdapter;

    public static Intent newIntent(Context from) {
        Intent intent = new Intent(from, TrackPluginActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView, because it looks up the toolbar and RecyclerView
        // in this layout.
        setContentView(R.layout.trackcenter_activity_trackcenter);
        initView();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            // Setting the status bar color needs API 21 and the light-status-bar flag needs API
            // 23, hence the two version checks.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.trackcenter_colorPrimaryDark));
            // clear the light status bar flag so the status bar icons stay light
            if (Build.VERSION.SDK_INT >= 23) {
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up events captured while this screen was in the background. setData
        // replaces both the displayed and full lists, so any active filter result is dropped.
        mAdapter.setData(TrackStack.INSTANCE.getAllInList());
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recy);
        //设置toolbar
        mToolbar.setTitle("埋点中心");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Clearing only the adapter would let onResume reload the old events, so the stack
                // is cleared as well.
                if (item.getItemId() == R.id.action_clear) {
                    mAdapter.clear();
                    TrackPlugin.getInstance().clearList();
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
        // Starts empty; the real data arrives in onResume, which runs after onCreate.
        mAdapter = new TrackCardViewAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private SearchView mSearchView;
    private SearchView.SearchAutoComplete mSearchAutoComplete;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        initSearchMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initSearchMenu(final Menu menu) {
        // mSearchView and mSearchAutoComplete are assigned here, when the options menu is built,
        // not in onCreate.
        getMenuInflater().inflate(R.menu.trakcenter_menu, menu);
        //初始化搜索框
        mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        int width = getResources().getDisplayMetrics().widthPixels;
        // Using the screen width as the max width lets the expanded search view span the whole
        // toolbar instead of stopping at its default cap.
        mSearchView.setMaxWidth(width);
        mSearchAutoComplete = mSearchView.findViewById(R.id.search_src_text);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs asynchronously on each keystroke; returning false leaves the
                // SearchView's default handling in place.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The search text field is visible only while the search view is expanded, so Back
        // collapses the search before it closes the screen.
        if (mSearchAutoComplete.isShown()) {
            try {
                mSearchAutoComplete.setText("");
                // onCloseClicked is a private SearchView method, reached by reflection to collapse
                // the view as its close button would; any failure is only logged, and the screen
                // stays open.
                Method method = mSearchView.getClass().getDeclaredMethod("onCloseClicked");
                method.setAccessible(true);
                method.invoke(mSearchView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
