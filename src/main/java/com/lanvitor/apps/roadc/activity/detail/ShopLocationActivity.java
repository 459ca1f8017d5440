/*
 * Shows a shop's name and address above an AMap 2D map. When given a valid location, it centres
 * the map on the shop and adds a marker. The MapView is created in initView and must then be told
 * of each lifecycle step, which the overrides below forward.
 */
package com.lanvitor.apps.roadc.activity.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;

/**
 * A shop's map (/index/location): its "shopName" and "address", and AMap's map centred with a
 * marker on its "location" ("longitude,latitude").
 */
public class ShopLocationActivity extends BaseActivity {

    private MapView mapView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_location;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        String shopName = getIntent().getStringExtra("shopName");
        createTitleLayout("门店位置");
        ((TextView) findViewById(R.id.tv_shop_name)).setText(shopName);
        ((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
        mapView = findViewById(R.id.map_view);
        // MapView needs onCreate before getMap; no saved state is passed, so the map starts fresh
        // each time.
        mapView.onCreate(null);
        // A missing or empty location gives no parts, which skips the centring below.
        String[] location = TextUtils.isEmpty(getIntent().getStringExtra("location")) ? new String[0]
                : getIntent().getStringExtra("location").split(",");
        // Only exactly two comma-separated parts are used; otherwise the map stays at its default
        // view without a marker.
        if (location.length == 2) {
            // The extra holds longitude then latitude, while LatLng takes latitude first:
            // "116.4,39.9" becomes LatLng(39.9, 116.4).
            LatLng position = new LatLng(Double.parseDouble(location[1].trim()), Double.parseDouble(location[0].trim()));
            AMap map = mapView.getMap();
            // Zoom level 16 frames the area around the shop.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
            map.addMarker(new MarkerOptions().position(position).title(shopName));
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map must follow the activity's lifecycle, so each callback is forwarded after the
        // activity's own.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources when the screen is destroyed.
        mapView.onDestroy();
    }
}
