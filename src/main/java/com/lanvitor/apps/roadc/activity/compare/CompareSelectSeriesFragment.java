/*
 * Series list for the comparison picker that, on a tap, opens the model list of that series from
 * the hosting activity. The already compared models arrive as an argument and are read after the
 * parent's initData. They are forwarded unchanged along with the series id and name.
 */
package com.lanvitor.apps.roadc.activity.compare;

import android.content.Intent;
import android.os.Bundle;

import com.lanvitor.apps.roadc.bean.GetPseriesBean;
import com.lanvitor.apps.roadc.fragment.ranking.SelectSeriesCarFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The series list of the comparison: a tap opens the series' models for picking one; the pick
 * comes back to CompareSelectSeriesActivity (TO_MID_CODE). The models already compared
 * ("selectedList") are passed on.
 */
public class CompareSelectSeriesFragment extends SelectSeriesCarFragment {

    /**
     * The already compared models from the arguments; stays null when there are no arguments.
     */
    private Serializable selectedList;

    public static CompareSelectSeriesFragment getInstance(ArrayList<GetPseriesBean.OnsaleBean.ListBean> list, Serializable selectedList) {
        CompareSelectSeriesFragment fragment = new CompareSelectSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putSerializable("selectedList", selectedList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            selectedList = getArguments().getSerializable("selectedList");
        }
    }

    @Override
    protected void onSeriesClick(GetPseriesBean.OnsaleBean.ListBean bean) {
        // A detached fragment has no activity to start from, so the tap is dropped.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CompareSelectMidActivity.class);
        intent.putExtra("psid", bean.getPsid());
        intent.putExtra("psName", bean.getPsname());
        intent.putExtra("selectedList", selectedList);
        // Started on the activity, not the fragment, so the result with TO_MID_CODE reaches the
        // activity's onActivityResult.
        getActivity().startActivityForResult(intent, CompareSelectSeriesActivity.TO_MID_CODE);
    }
}
