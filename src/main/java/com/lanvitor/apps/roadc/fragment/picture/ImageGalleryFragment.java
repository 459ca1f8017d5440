/*
 * Shows the pictures of one picture type in a horizontal, page-snapping list that opens at the
 * position passed in. initData reads the request keys from the arguments, and the first lazy init
 * calls requestApi, which picks one of three presenter calls by `from`. setSuccessDataView refills
 * the list shared with the adapter, clamps the start position into `current` and scrolls there.
 * After that, a scroll that settles updates `current`, and showTitle writes "n/total" to a
 * PictureGalleryActivity host, but only while this page is visible. getImageUrl reads the same
 * list and index for the host.
 */
package com.lanvitor.apps.roadc.fragment.picture;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.picture.PictureGalleryActivity;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.car.PseriesModelPicListBean;
import com.lanvitor.apps.roadc.interfaces.contract.CarPictureContract;
import com.lanvitor.apps.roadc.interfaces.presenter.CarPicturePresenterImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One picture type of the full-screen gallery: its pictures one per page, opened at pos. The
 * host's title shows "n/total" of the picture in view.
 */
public class ImageGalleryFragment extends BaseStateMVPFragment<CarPictureContract.ICarPictureView, CarPicturePresenterImpl>
        implements CarPictureContract.ICarPictureView<PseriesModelPicListBean[]> {

    private String psid;
    private String pcid;
    private String mid;
    private String type;
    private int from;
    private String colorId;
    /**
     * Requested start index from the arguments; setSuccessDataView clamps it into the list's range
     * before it is used.
     */
    private int pos;
    /**
     * Zero-based index of the picture in view, set on load and whenever a scroll settles; both
     * showTitle and getImageUrl read it.
     */
    private int current;
    /**
     * Set only by onSupportVisible and onSupportInvisible, so that only the page in view writes
     * the host's title.
     */
    private boolean visible;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BaseQuickAdapter<PseriesModelPicListBean, BaseViewHolder> mAdapter;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private final List<PseriesModelPicListBean> list = new ArrayList<>();

    /**
     * Puts the request keys and start position into the arguments that initData reads back;
     * colorId goes under "color_id", and the key strings must match on both sides.
     */
    public static ImageGalleryFragment newInstance(String psid, String pcid, String mid, String type, int from, String colorId,
                                                   int pos, int tabIndex, ShortVideoDetailBean.ListBean.AdDicBean adDicBean) {
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("psid", psid);
        bundle.putString("pcid", pcid);
        bundle.putString("mid", mid);
        bundle.putString("type", type);
        bundle.putInt("from", from);
        bundle.putString("color_id", colorId);
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            psid = bundle.getString("psid");
            pcid = bundle.getString("pcid");
            mid = bundle.getString("mid");
            type = bundle.getString("type");
            from = bundle.getInt("from");
            colorId = bundle.getString("color_id");
            pos = bundle.getInt("pos");
        }
    }

    /**
     * The large picture in view, or null before the pictures have loaded.
     */
    public String getImageUrl() {
        // With an empty list the check 0 < 0 fails, so the result is null until pictures arrive.
        return current >= 0 && current < list.size() ? list.get(current).getBigPic() : null;
    }

    @Override
    protected CarPicturePresenterImpl createPresenter() {
        return new CarPicturePresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_series_car;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        // Horizontal, not reversed; together with the PagerSnapHelper below, each picture settles
        // as one full page.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        mAdapter = new BaseQuickAdapter<PseriesModelPicListBean, BaseViewHolder>(R.layout.item_gallery_image, list) {
            @Override
            protected void convert(BaseViewHolder helper, PseriesModelPicListBean item) {
                Glide.with(mContext).load(item.getBigPic()).into((ImageView) helper.getView(R.id.iv_gallery_image));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The index is read only once scrolling stops, so the title does not change
                // mid-fling; NO_POSITION is skipped when no item is fully in view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        current = position;
                        showTitle();
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The request starts on the first lazy init rather than at view creation.
        requestApi();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        visible = true;
        // Rewrites the title when this page comes into view, because another page may have written
        // its own count while it was visible.
        showTitle();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        visible = false;
    }

    private void showTitle() {
        // For example, current 2 of 5 pictures gives "3/5", and an empty list gives "0/0"; nothing
        // happens if the host is another activity.
        if (activity instanceof PictureGalleryActivity && visible) {
            ((PictureGalleryActivity) activity).setTvTitle(list.isEmpty() ? "0/0" : (current + 1) + "/" + list.size());
        }
    }

    @Override
    protected void requestApi() {
        // The request always sends type and pcid, and sends color_id only when one was given. A
        // from of 2 asks for a model's pictures by mid, 3 asks for the import series list by psid,
        // and any other value asks for the series list by psid.
        statusLayoutManager.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("pcid", pcid);
        if (colorId != null) {
            map.put("color_id", colorId);
        }
        if (from == 2) {
            map.put("mid", mid);
            mPresenter.getModelPicList(map);
        } else if (from == 3) {
            map.put("psid", psid);
            mPresenter.getImportPseriesModelPicList(map);
        } else {
            map.put("psid", psid);
            mPresenter.getPseriesModelPicList(map);
        }
    }

    @Override
    public void setSuccessDataView(PseriesModelPicListBean[] data) {
        list.clear();
        if (data != null) {
            list.addAll(Arrays.asList(data));
        }
        mAdapter.notifyDataSetChanged();
        // Clamps pos into the list: pos 7 with 5 pictures gives min(7, 4) = 4, and an empty list
        // gives max(0, -1) = 0.
        current = Math.max(0, Math.min(pos, list.size() - 1));
        if (!list.isEmpty()) {
            // Scrolls after notifyDataSetChanged so the target position exists in the adapter.
            recyclerView.scrollToPosition(current);
            statusLayoutManager.showContent();
        } else {
            setEmptyView();
        }
        // Runs on both branches, so an empty result still shows "0/0" when the page is visible.
        showTitle();
    }

    @Override
    public void setEmptyView() {
        statusLayoutManager.showEmptyData();
    }

    @Override
    public void showNetWorkFailedStatus(String uniqueTag) {
        statusLayoutManager.showError();
    }

    @Override
    public void dismissLoading() {
        // Does nothing while statusLayoutManager is still null.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
