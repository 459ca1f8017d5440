/*
 * Loads one tab of car pictures through CarPicturePresenterImpl and shows them in a three-column
 * grid of rounded thumbnails. from picks the presenter call: 2 calls getModelPicList with a mid, 3
 * calls getImportPseriesModelPicList and any other value calls getPseriesModelPicList, the last
 * two with psid. When the host is ChooseCarPictureActivity, its mid, color_id, index and tabs are
 * read at request and click time, so its current choice applies. Each answer replaces the whole
 * grid and switches between content and empty state.
 */
package com.lanvitor.apps.roadc.fragment.picture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.picture.ChooseCarPictureActivity;
import com.lanvitor.apps.roadc.activity.picture.PictureGalleryActivity;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.car.PseriesModelPicListBean;
import com.lanvitor.apps.roadc.interfaces.contract.CarPictureContract;
import com.lanvitor.apps.roadc.interfaces.presenter.CarPicturePresenterImpl;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One picture type (tab) of a series (from 1, 3: id is a psid) or a model (from 2: id is a mid)
 * as a grid; a tap opens the pictures full screen at that picture. The host's model and colour
 * choice (event 11) reloads it. The ad of the picture pages is not shown in the grid.
 */
public class CarPictureFragment extends BaseStateMVPFragment<CarPictureContract.ICarPictureView, CarPicturePresenterImpl>
        implements CarPictureContract.ICarPictureView<PseriesModelPicListBean[]> {

    private String id;
    private String type;
    /**
     * from is 0 when the arguments lack it, and requestApi then takes the series branch.
     */
    private int from;
    private String pcid;
    private BaseQuickAdapter<PseriesModelPicListBean, BaseViewHolder> mAdapter;
    /**
     * Final list handed to the adapter; each answer refills it in place.
     */
    private final List<PseriesModelPicListBean> list = new ArrayList<>();

    /**
     * The values go into the arguments bundle so that initData can read them back after
     * recreation.
     */
    public static CarPictureFragment newInstance(String id, String type, int from, ShortVideoDetailBean.ListBean.AdDicBean adDicBean, String pcid) {
        CarPictureFragment fragment = new CarPictureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putInt("from", from);
        bundle.putString("pcid", pcid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            type = bundle.getString("type");
            from = bundle.getInt("from");
            pcid = bundle.getString("pcid");
        }
    }

    @Override
    protected CarPicturePresenterImpl createPresenter() {
        return new CarPicturePresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_series_car;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The grid has three columns, and each cell loads item.getPic() with rounded corners.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new BaseQuickAdapter<PseriesModelPicListBean, BaseViewHolder>(R.layout.item_shop_dynamic_image, list) {
            @Override
            protected void convert(BaseViewHolder helper, PseriesModelPicListBean item) {
                ImageView image = helper.getView(R.id.iv_dynamic_image);
                GlideImageUtils.loadImageCorner(mContext, item.getPic(), image, 4);
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks do nothing unless the host is ChooseCarPictureActivity, because the gallery
            // extras come from the host.
            if (!(activity instanceof ChooseCarPictureActivity)) {
                return;
            }
            ChooseCarPictureActivity host = (ChooseCarPictureActivity) activity;
            Intent intent = new Intent(activity, PictureGalleryActivity.class);
            // The gallery gets the same key the grid was loaded with: for from 2, the host's
            // current mid under mid; otherwise this tab's id under psid.
            intent.putExtra(from == 2 ? "mid" : "psid", from == 2 ? host.getMid() : id);
            intent.putExtra("pcid", pcid);
            intent.putExtra("from", from);
            intent.putExtra("color_id", host.getColor_id());
            intent.putExtra("index", host.getIndex());
            intent.putExtra("pos", position);
            // Tabs are added only when the host has data with tabs; otherwise the gallery gets no
            // tabs extra.
            if (host.getData() != null && host.getData().getTabs() != null) {
                intent.putExtra("tabs", new ArrayList<>(host.getData().getTabs()));
            }
            startActivity(intent);
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    protected void requestApi() {
        // Every load, reloads from event 11 included, shows the full loading state until
        // dismissLoading.
        statusLayoutManager.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("pcid", pcid);
        // color_id is sent only when the host has one, so a null colour leaves the key out instead
        // of sending null.
        if (activity instanceof ChooseCarPictureActivity && ((ChooseCarPictureActivity) activity).getColor_id() != null) {
            map.put("color_id", ((ChooseCarPictureActivity) activity).getColor_id());
        }
        if (from == 2) {
            // Outside ChooseCarPictureActivity, the model id falls back to this fragment's own id.
            map.put("mid", activity instanceof ChooseCarPictureActivity ? ((ChooseCarPictureActivity) activity).getMid() : id);
            mPresenter.getModelPicList(map);
        } else if (from == 3) {
            map.put("psid", id);
            mPresenter.getImportPseriesModelPicList(map);
        } else {
            map.put("psid", id);
            mPresenter.getPseriesModelPicList(map);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        // Any message with code 11 reloads, whatever its flag or event. The new choice is read
        // from the host inside requestApi.
        if (message != null && message.getCode() == 11) {
            requestApi();
        }
    }

    @Override
    public void setSuccessDataView(PseriesModelPicListBean[] data) {
        // The grid is replaced, not appended to, so a null array empties it and leads to the empty
        // state.
        list.clear();
        if (data != null) {
            list.addAll(Arrays.asList(data));
        }
        mAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void setEmptyView() {
        statusLayoutManager.showEmptyData();
    }

    @Override
    public void showNetWorkFailedStatus(String uniqueTag) {
        // Any failure shows the error page, even over pictures that were already loaded.
        statusLayoutManager.showError();
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
