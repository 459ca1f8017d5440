/*
 * Fragment version of the permission list, showing each permission from the kit's privacy data
 * with its grant state. onCreateView only inflates the layout and finds the RecyclerView.
 * onViewCreated attaches the adapter and builds mList with one closed entry per PermissionBean.
 * onResume, which runs after that, checks each permission against getContext() and reloads the
 * adapter, so the toggles follow any changes made while the fragment was away. A tap forwards the
 * bean to the kit's close callback when the row is open and to the open callback otherwise, if the
 * option config supplies that callback.
 */
package com.lanvitor.android.scs.sdk.privacykit;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.scs.sdk.privacykit.bean.PermissionBean;
import com.lanvitor.android.scs.sdk.privacykit.bean.PermissionShowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 权限管理Fragment
 */
public class SCSPermissionShowFragment extends Fragment {

    private PermissionShowAdapter mAdapter;
    private List<PermissionShowBean> mList;
    private RecyclerView mRv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scs_privacy_config, container, false);
        // Kept in a field because the adapter and layout manager are attached later, in
        // onViewCreated.
        mRv = view.findViewById(R.id.rv_list);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PermissionShowAdapter(getContext(), SCSPrivacyKit.getInstance().getSCSPrivacyUIConfig());
        // The listener reads mList lazily; it is assigned a few lines below, before any tap can be
        // delivered.
        mAdapter.setListener(position -> {
            // Ignores positions beyond the current list.
            if (position >= mList.size()) {
                return;
            }

            if (mList.get(position).isOpen) {
                if (SCSPrivacyKit.getInstance().getOptionConfig() != null
                        && SCSPrivacyKit.getInstance().getOptionConfig().getOnPermissionCloseCallback() != null) {
                    SCSPrivacyKit.getInstance().getOptionConfig().getOnPermissionCloseCallback().onPermissionClose(mList.get(position).permissionBean);
                }
            } else {
                if (SCSPrivacyKit.getInstance().getOptionConfig() != null
                        && SCSPrivacyKit.getInstance().getOptionConfig().getOnPermissionOpenCallback() != null) {
                    SCSPrivacyKit.getInstance().getOptionConfig().getOnPermissionOpenCallback().onPermissionOpen(mList.get(position).permissionBean);
                }
            }

        });
        mRv.setAdapter(mAdapter);

        mList = new ArrayList<>();
        if (SCSPrivacyKit.getInstance().getPrivacyBean() != null && SCSPrivacyKit.getInstance().getPrivacyBean().getPermissionBeanList() != null) {
            List<PermissionBean> permissionBeanList = SCSPrivacyKit.getInstance().getPrivacyBean().getPermissionBeanList();

            for (PermissionBean bean : permissionBeanList) {

                // Every entry starts closed; onResume sets the real grant state before the list is
                // first shown.
                PermissionShowBean showBean = new PermissionShowBean(bean, false);
                mList.add(showBean);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mList is null only if onViewCreated has not run for this instance.
        if (mList != null) {
            for (PermissionShowBean showBean : mList) {
                // Entries without a permissionBean keep their previous isOpen value.
                if (showBean.permissionBean != null)
                    showBean.isOpen = ActivityCompat.checkSelfPermission(getContext(), showBean.permissionBean.getPermissionSysEnum()) == PackageManager.PERMISSION_GRANTED;
            }

            mAdapter.addAllData(mList);
        }
    }
}
