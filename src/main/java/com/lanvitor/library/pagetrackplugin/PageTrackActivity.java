/*
 * Debug screen that lists recorded page events from PageTrackStack in a RecyclerView. A toolbar
 * search filters them by page id, and a clear action empties both the list and the stack. The list
 * is reloaded from the stack on each resume. The search view is wired up when the options menu is
 * created, and a back press first closes an open search before it finishes the screen.
 */
package com.lanvitor.library.pagetrackplugin;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PageTrackActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private PageTrackAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, which keeps it as both its shown and its
     * unfiltered data.
     */
    private List<PageTrackVO> mData = new ArrayList<>();
    private SearchView mSearchView;
    private SearchView.SearchAutoComplete mSearchAutoComplete;

    public static Intent newIntent(Context context) {

        return new Intent(context, PageTrackActivity.class);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        // Status bar colouring needs API 21. On API 23 and up the light-status-bar flag is also
        // cleared, so the bar's icons are drawn light on the dark colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.page_track_colorPrimaryDark));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int uiFlags = getWindow().getDecorView().getSystemUiVisibility();
                uiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(uiFlags);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_track_activity_page_track);
        initView();
    }

    private void initView() {

        mToolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.recy);

        this.mToolbar.setTitle("页面追踪中心");
        setSupportActionBar(this.mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Clearing the adapter alone would let the next onResume reload the old entries,
                // so the shared stack is emptied too.
                if (item.getItemId() == R.id.action_clear) {
                    mAdapter.clear();
                    PageTrackStack.INSTANCE.clean();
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
        mAdapter = new PageTrackAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Pulls a fresh copy each time the screen returns to the front, so pages tracked while it
        // was hidden show up.
        mAdapter.setData(PageTrackStack.INSTANCE.toList());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        initSearchMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initSearchMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.page_track_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // The max width is the full screen width in pixels, so the expanded search view can span
        // the toolbar.
        mSearchView.setMaxWidth(width);

        mSearchAutoComplete = mSearchView.findViewById(R.id.search_src_text);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filters on every keystroke; returning false leaves the default SearchView
                // handling in place.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the search text field is showing, back clears the query and collapses the search
        // instead of leaving the screen. It does this by calling SearchView's private
        // onCloseClicked through reflection, and a failure there is only printed.
        if (mSearchAutoComplete.isShown()) {
            try {
                //隐藏输入
                mSearchAutoComplete.setText("");
                Method method = mSearchView.getClass().getDeclaredMethod("onCloseClicked");
                method.setAccessible(true);
                method.invoke(mSearchView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
