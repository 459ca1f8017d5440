package com.lanvitor.apps.roadc.fragment.index;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.index.IndexChildTagNewAdapter;
import com.lanvitor.apps.roadc.base.BaseFragment;
import com.lanvitor.apps.roadc.base.SendListener;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the home feed pager (follow, recommended, local ...): a row of child tags above the
 * waterfall feed of its category, which an IndexFallChildFragment loads with the category code as
 * its type.
 */
public class IndexChildNewFragment extends BaseFragment implements SendListener, IndexFallChildFragment.UpdateTagListener {

    private String cateCode = "";
    private SendListener listener;
    private RecyclerView tagRecyclerView;
    private final List<IndexIndexNewBean.ChildCateBean> tagList = new ArrayList<>();
    private IndexChildTagNewAdapter tagAdapter;
    private IndexFallChildFragment fallChildFragment;

    public static IndexChildNewFragment newInstance(String cateCode) {
        IndexChildNewFragment fragment = new IndexChildNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateCode", cateCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("cateCode") != null) {
            cateCode = bundle.getString("cateCode");
        }
    }

    @Override
    public void initView(View view) {
        tagRecyclerView = view.findViewById(R.id.rv_child_tag);
        if (tagAdapter == null) {
            tagAdapter = new IndexChildTagNewAdapter(tagList, this);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagRecyclerView.setLayoutManager(manager);
            tagRecyclerView.setAdapter(tagAdapter);
        }
        fallChildFragment = (IndexFallChildFragment) getChildFragmentManager().findFragmentById(R.id.fl_index_child);
        if (fallChildFragment == null) {
            fallChildFragment = IndexFallChildFragment.getInstance(cateCode, cateCode);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_index_child, fallChildFragment)
                    .commitAllowingStateLoss();
        }
        fallChildFragment.setListener(this);
        fallChildFragment.setUpdateTagListener(this);
        fallChildFragment.setSupportRefresh(true);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void updateTagList(List<IndexIndexNewBean.ChildCateBean> childList) {
        tagList.clear();
        if (childList != null) {
            tagList.addAll(childList);
        }
        tagAdapter.notifyDataSetChanged();
        tagRecyclerView.setVisibility(tagList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void changeToTop() {
        if (listener != null) {
            listener.changeToTop();
        }
    }

    @Override
    public void changeToIndex() {
        if (listener != null) {
            listener.changeToIndex();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_child_new;
    }
}
