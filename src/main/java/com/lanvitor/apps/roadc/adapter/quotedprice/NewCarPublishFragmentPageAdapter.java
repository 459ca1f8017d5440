/*
 * Serves a fixed list of fragments to a pager, one per page, and titles page i with the month at
 * index i of the month list. The page count comes from the fragments alone. A page beyond the end
 * of the month list gets an empty title; with three fragments and two months, page 2 is untitled.
 */
package com.lanvitor.apps.roadc.adapter.quotedprice;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvitor.apps.roadc.bean.NewCarPublishMonthBean;

import java.util.List;

/**
 * One page per launch month; month i titles fragment i.
 */
public class NewCarPublishFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<NewCarPublishMonthBean.MonthBean> months;

    public NewCarPublishFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments, List<NewCarPublishMonthBean.MonthBean> months) {
        super(fm);
        this.fragments = fragments;
        this.months = months;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < months.size() ? months.get(position).getMonth() : "";
    }
}
