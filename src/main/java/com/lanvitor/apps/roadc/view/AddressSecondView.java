/*
 * Builds its layout in code: a padded title above a list that takes the rest of the height.
 * setView fills both from a city and its district list and sets the row tap handler. A later call
 * replaces the adapter and the handler, so the view can show another city. The listener from
 * setOnItemClickListener is read at tap time, so it may be set before or after setView.
 */
package com.lanvitor.apps.roadc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvitor.apps.roadc.bean.area.AllAddressBean;
import com.lanvitor.apps.roadc.bean.area.AreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The second step of the area picker (a side drawer): the chosen city as its title and its
 * districts as a list. Tapping a district reports the province, city and district.
 */
public class AddressSecondView extends LinearLayout {

    private final TextView titleView;
    private final ListView listView;
    private OnItemClickListener onItemClickListener;

    public AddressSecondView(Context context) {
        this(context, null);
    }

    public AddressSecondView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressSecondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 16dp converted to pixels for the screen's density; at density 3 this gives 48px on each
        // side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        // A height of 0 with weight 1 makes the list fill whatever height the title leaves.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * @param city      the chosen city, with its province
     * @param districts the city's districts
     */
    public void setView(Context context, final AllAddressBean.ListBeanX.ListBean city, final List<AreaBean> districts) {
        final String cityName = String.valueOf(city.getName());
        titleView.setText(cityName);
        List<String> names = new ArrayList<>();
        // Names are added in the order of districts, so a row's position is also that district's
        // index in the list; an empty list gives an empty view.
        for (AreaBean district : districts) {
            names.add(String.valueOf(district.getName()));
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // The handler keeps the districts list it was given, and the size check stops a tap from
        // reading past its end if that list has become shorter since the adapter was built.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null && position < districts.size()) {
                AreaBean district = districts.get(position);
                // The province id is passed on as the city gives it, while the city and district
                // ids are turned into text; the city name is the same text shown as the title.
                onItemClickListener.onItemClick(city.getProvince_id(), String.valueOf(city.getId()),
                        String.valueOf(district.getId()), cityName, String.valueOf(district.getName()));
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * countyId and countyName are the id and name of the district that was tapped.
         */
        void onItemClick(String provinceId, String cityId, String countyId, String cityName, String countyName);
    }
}
