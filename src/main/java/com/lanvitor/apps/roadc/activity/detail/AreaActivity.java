/*
 * Lets the user choose an area in two steps and returns the choice to the calling screen. A
 * letter-grouped list of top-level areas is fetched through the presenter, flattened into an
 * indexed list, and shown with a side index. Tapping an entry requests that entry's second-level
 * areas and shows them in a right-side drawer. Picking from the drawer puts ids and names into a
 * result intent and finishes. The presenter answers through the view callbacks below; listBean
 * carries the tapped entry from loadData2 to the drawer callback.
 */
package com.lanvitor.apps.roadc.activity.detail;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.area.AreaIndexAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.UserEntity;
import com.lanvitor.apps.roadc.bean.area.AddressLocationBean;
import com.lanvitor.apps.roadc.bean.area.AllAddressBean;
import com.lanvitor.apps.roadc.bean.area.AreaBean;
import com.lanvitor.apps.roadc.bean.area.AreaTwoBean;
import com.lanvitor.apps.roadc.interfaces.contract.AreaContract;
import com.lanvitor.apps.roadc.interfaces.presenter.AreaPresenterImpl;
import com.lanvitor.apps.roadc.view.AddressSecondView;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own presenter view; the three type arguments fix the response types of the
 * list, second-level and address callbacks.
 */
public class AreaActivity extends BaseMVPActivity<AreaContract.IAreaView, AreaPresenterImpl> implements AreaContract.IAreaView<AllAddressBean, AreaTwoBean, AddressLocationBean> {

    private IndexableLayout indexableLayout;
    private AreaIndexAdapter mAdapter;
    private DrawerLayout mDrawerLayout;
    private AddressSecondView rightDrawer;
    /**
     * Allocated once and reused; each second-level response replaces its contents before it is
     * handed to the drawer.
     */
    private List<AreaBean> dataList2;
    /**
     * Set in loadData2 before the second-level request and read when the response arrives, so the
     * drawer shows whatever entry was tapped last at that moment.
     */
    private AllAddressBean.ListBeanX.ListBean listBean;

    @Override
    public AreaPresenterImpl createPresenter() {
        // The presenter gets only a weak reference, so it does not keep the activity from being
        // collected.
        return new AreaPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // The retry path shows the loading state again before requesting, matching the first load
        // in initView.
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    public void initData() {
        dataList2 = new ArrayList<>();

    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("选择地区");
        initLayout();
        initIndexAbleLayout();
        // Called after initIndexAbleLayout so mAdapter already exists when setSuccessDataView
        // fills it.
        statusLayoutManager.showLoading();
        loadData();
    }

    private void initLayout() {
        rightDrawer = findViewById(R.id.address_second);
        indexableLayout = findViewById(R.id.indexableLayout);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
    }

    public void loadData() {
        // The top-level list request takes no parameters, so an empty map is sent.
        Map<String, String> map = new HashMap<>();
        mPresenter.getModelBaseInfo(map);
    }

    public void loadData2(UserEntity userEntity) {
        try {
            // If the pbid is not a number, or another step here throws, the exception is
            // swallowed; no request is sent, and listBean keeps its previous value.
            listBean = new AllAddressBean.ListBeanX.ListBean(Integer.parseInt(userEntity.getPbid()), userEntity.getNick(), userEntity.getLetter(), userEntity.getProvince_id(), userEntity.getProvince_name());
            Map<String, String> map = new HashMap<>();
            // The numeric id goes back to a string; for example, id 12 is sent as "12".
            map.put("id", listBean.getId() + "");
            mPresenter.getTwoData(map);
        } catch (Exception ignore) {

        }

    }

    public void postAddress(String province_id, String city_id, String county_id) {
        mPresenter.postAddress(province_id, city_id, county_id);
    }

    public void postAddress(String province_id, String city_id) {
        // Only this overload shows the loading dialog; showNetWorkFailedStatus dismisses it on
        // failure.
        ViewLoading.show(this, "加载中");
        mPresenter.postAddress(province_id, city_id);
    }


    @Override
    public void setSuccessDataView(AllAddressBean allAddressBean) {
        // An empty flattened list shows the empty state instead of content.
        List<UserEntity> list = initDatas(allAddressBean.getList());
        mAdapter.setDatas(list);
        if (list.size() > 0) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }

    }

    private void initIndexAbleLayout() {
        mAdapter = new AreaIndexAdapter(this);
        //设置 布局管理器
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        //设置 适配器
        indexableLayout.setAdapter(mAdapter);
        //设置右侧指示器样式
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        //设置右侧栏的栏比较模式
        indexableLayout.setCompareMode(0);
        // The entity here is one built by initDatas, so loadData2 reads the id, name, letter and
        // province fields copied there.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            loadData2(entity);

        });
    }

    @Override
    public void setTwoSuccessDataView(AreaTwoBean areaTwoBean) {
        // Clearing first keeps results from an earlier tap out of the drawer.
        dataList2.clear();
        dataList2.addAll(areaTwoBean.getData());
        rightDrawer.setView(this, listBean, dataList2);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        // The listener is set again on each response; a pick returns the ids and names with
        // RESULT_OK and closes the screen.
        rightDrawer.setOnItemClickListener((province_id, city_id, county_id, city_name, cty_name) -> {
            Intent intent = new Intent();
            intent.putExtra("province_id", province_id);
            intent.putExtra("city_id", city_id);
            intent.putExtra("county_id", county_id);
            intent.putExtra("city_name", city_name);
            intent.putExtra("cty_name", cty_name);
            setResult(RESULT_OK, intent);
            finish();
        });


    }

    @Override
    public void initListener() {

    }

    @Override
    public void setPostAddressDataView1(AddressLocationBean addressLocationBean) {

    }

    @Override
    public void setPostAddressDataView2(AddressLocationBean addressLocationBean) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer first; only a second press reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void showNetWorkFailedStatus(String view) {
        // The error state and the dialog dismissal both happen only when a status layout manager
        // exists.
        if (isUserStateLayoutManager()) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
                ViewLoading.dismiss(AreaActivity.this);
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    /**
     * Turns letter groups into one flat list in group order. For example, group A with two areas
     * and group B with one gives three entities, the first two tagged A and the last tagged B,
     * each with an empty third field.
     */
    private List<UserEntity> initDatas(List<AllAddressBean.ListBeanX> allAddressBeans) {
        List<UserEntity> data = new ArrayList<>();
        for (int i = 0; i < allAddressBeans.size(); i++) {
            List<AllAddressBean.ListBeanX.ListBean> listBeans = allAddressBeans.get(i).getList();
            for (int j = 0; j < listBeans.size(); j++) {
                UserEntity userEntity = new UserEntity(allAddressBeans.get(i).getLetter(), listBeans.get(j).getName(), "", listBeans.get(j).getId() + "");
                userEntity.setProvince_id(listBeans.get(j).getProvince_id());
                userEntity.setProvince_name(listBeans.get(j).getProvince_name());
                data.add(userEntity);
            }

        }


        return data;
    }


}
