/*
 * Activity listing each permission from the kit's privacy data with its current grant state.
 * onCreate wires the back button and the adapter, then builds mList with one closed entry per
 * PermissionBean. onResume reads the real state with ActivityCompat.checkSelfPermission and
 * reloads the adapter, so the toggles are refreshed whenever the screen comes back, for example
 * after system settings. A toggle tap changes nothing locally: it passes the bean to the close
 * callback for an open row and to the open callback otherwise, but only when the option config
 * supplies that callback.
 */
package com.lanvitor.android.scs.sdk.privacykit;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.scs.sdk.privacykit.bean.PermissionBean;
import com.lanvitor.android.scs.sdk.privacykit.bean.PermissionShowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @decs: 权限入口 Activity
 */
public class SCSPermissionSettingActivity extends AppCompatActivity {

    private PermissionShowAdapter mAdapter;
    private List<PermissionShowBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PermissionShowAdapter(this, SCSPrivacyKit.getInstance().getSCSPrivacyUIConfig());
        // mList is assigned further down in onCreate, before any tap can be delivered, so the
        // listener always sees the built list.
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
        recyclerView.setAdapter(mAdapter);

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
        if (mList != null) {
            for (PermissionShowBean showBean : mList) {
                // Entries without a permissionBean keep their previous isOpen value.
                if (showBean.permissionBean != null)
                    showBean.isOpen = ActivityCompat.checkSelfPermission(this, showBean.permissionBean.getPermissionSysEnum()) == PackageManager.PERMISSION_GRANTED;
            }

            mAdapter.addAllData(mList);
        }
    }
}
