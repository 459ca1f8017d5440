package com.lanvitor.watchdog.service;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.watchdog.service.adapter.PluginMenuContainAdapter;

/**
 * The plugin menu: every plugin of the plugin center in a grid; a click runs the plugin.
 */
public class PluginMenuActivity extends AppCompatActivity {

    private static final int SPAN_COUNT = 4;

    private PluginMenuContainAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("插件中心");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mAdapter = new PluginMenuContainAdapter(this, PluginCenter.getPlugins());
        recyclerView.setAdapter(mAdapter);
        setContentView(recyclerView);
        PluginCenter.setMenu(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plugins listed by the server may have come in since the menu was made.
        mAdapter.setData(PluginCenter.getPlugins());
    }
}
