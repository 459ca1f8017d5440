/*
 * Builds a store's home page from items whose type selects a section. Type 1000 is the store
 * header, with its cover, photo row and call buttons. Types 1001 to 1006 share one section layout,
 * filled by a title with an optional "more" link and a nested list: rows for offers, hot cars and
 * sales staff, and a four-column grid for brand and series names. Each nested list gets a new
 * layout manager and adapter on every bind. All taps are forwarded to mListener, and each one
 * checks it for null first.
 */
package com.lanvitor.apps.roadc.onlineStore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.HomePageBean;
import com.lanvitor.apps.roadc.bean.HomePageImageBean;
import com.lanvitor.apps.roadc.bean.HomePageMajorBean;
import com.lanvitor.apps.roadc.onlineStore.bean.StoreHomeBean;
import com.lanvitor.apps.roadc.onlineStore.bean.StoreTopBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of an online store's home page, by item type: 1000 the store (cover, name, address,
 * call), 1001 its offers, 1003 its brands, 1004 its series, 1005 its hot cars, 1006 its sales
 * staff. Taps go to the OnAdapterItemClickListener.
 */
public class HomePageAdapter extends BaseMultiItemQuickAdapter<HomePageBean, BaseViewHolder> {

    public interface OnAdapterItemClickListener {
        void clickSeller();

        void attention(int isAttentionSeller);

        void onItemShortVideo(String seller);

        void toExerciseList();

        void onItemGiveCar(List<HomePageImageBean> imgList, HomePageImageBean currentItem);

        void onPbPsItemClick(int position, HomePageMajorBean.DataBean item);

        void onAllHotCar();

        void onItemHotCar(String carId);

        void toSellerHomePage(String uid, String sellerId);

        void toCallSellerPhone(String phone);

        void toCopyWechat(String useCode);

        void toCallShopPhone();

        void toCouponDetail(String id);

        void toArticleDetail(String id, String title);
    }

    /**
     * May be null; every tap checks it before calling.
     */
    protected OnAdapterItemClickListener mListener;

    /**
     * Types 1001 and 1003 to 1006 reuse one layout and differ only in what convert puts into it.
     */
    public HomePageAdapter(List<HomePageBean> data, String uid) {
        super(data);
        addItemType(1000, R.layout.item_store_top);
        addItemType(1001, R.layout.item_store_section);
        addItemType(1003, R.layout.item_store_section);
        addItemType(1004, R.layout.item_store_section);
        addItemType(1005, R.layout.item_store_section);
        addItemType(1006, R.layout.item_store_section);
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean item) {
        // getT() is cast to the bean class expected for the type, so an item must carry the
        // matching bean. An unregistered type is left unbound.
        switch (item.getItemType()) {
            case 1000:
                bindTop(helper, (StoreTopBean) item.getT());
                break;
            case 1001:
                bindOffers(helper, (StoreHomeBean) item.getT());
                break;
            case 1003:
                bindBrands(helper, (StoreHomeBean.BrandSeriesBean) item.getT());
                break;
            case 1004:
                bindSeries(helper, (StoreHomeBean.BrandSeriesBean) item.getT());
                break;
            case 1005:
                bindHotCars(helper, (StoreHomeBean) item.getT());
                break;
            case 1006:
                bindSales(helper, (StoreHomeBean) item.getT());
                break;
            default:
                break;
        }
    }

    private void bindTop(BaseViewHolder helper, StoreTopBean top) {
        List<StoreHomeBean.BannerBean> photos = top.getPhotosBean();
        // The cover uses the first photo; with no photos, null is passed to the image loader.
        GlideImageUtils.loadImageNet(mContext, photos == null || photos.isEmpty() ? null : photos.get(0).getPic(),
                (ImageView) helper.getView(R.id.iv_store_cover));
        helper.setText(R.id.tv_store_title, top.getInfoBean() == null || top.getInfoBean().getTitle() == null ? "" : top.getInfoBean().getTitle());
        helper.setText(R.id.tv_store_sub, top.getInfoBean() == null || top.getInfoBean().getAddress() == null ? "" : top.getInfoBean().getAddress());
        helper.setText(R.id.tv_store_action, "销售顾问");
        helper.getView(R.id.tv_store_action).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.clickSeller();
            }
        });
        helper.getView(R.id.tv_store_call).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.toCallShopPhone();
            }
        });
        // A null photo list becomes an empty one, which hides the photo row. Otherwise the entries
        // are copied into a new list that is typed as HomePageImageBean.
        photos(helper, photos == null ? new ArrayList<>() : new ArrayList<>(photos));
    }

    /**
     * The photos and videos in a row; a tap opens them (onItemGiveCar).
     */
    protected void photos(BaseViewHolder helper, List<HomePageImageBean> photos) {
        RecyclerView recyclerView = helper.getView(R.id.rv_store_photos);
        recyclerView.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        // A new horizontal manager and adapter are set on every bind of the header.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<HomePageImageBean, BaseViewHolder> adapter = new BaseQuickAdapter<HomePageImageBean, BaseViewHolder>(R.layout.item_store_photo, photos) {
            @Override
            protected void convert(BaseViewHolder holder, HomePageImageBean photo) {
                GlideImageUtils.loadImageCorner(mContext, photo.getUrl1(), (ImageView) holder.getView(R.id.iv_dynamic_image), 4);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            if (mListener != null) {
                // The listener receives the whole photo list along with the entry that was tapped.
                mListener.onItemGiveCar(photos, photos.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void bindOffers(BaseViewHolder helper, StoreHomeBean bean) {
        section(helper, "优惠活动", v -> {
            if (mListener != null) {
                mListener.toExerciseList();
            }
        });
        List<StoreHomeBean.ActivityListBean> offers = bean.getActivity_list();
        // The click lambda captures the same offers list, so a row position indexes straight into
        // it.
        rows(helper, offers, (row, offer) -> {
            row.setText(R.id.tv_row_title, offer.getTitle());
            // Offer rows are text-only; the picture view is hidden.
            row.getView(R.id.iv_row_pic).setVisibility(View.GONE);
        }, position -> {
            if (mListener != null) {
                mListener.toCouponDetail(offers.get(position).getId());
            }
        });
    }

    private void bindBrands(BaseViewHolder helper, StoreHomeBean.BrandSeriesBean bean) {
        section(helper, "主营品牌", null);
        List<String> names = new ArrayList<>();
        // Chip names keep the order of getBrand().
        for (StoreHomeBean.BrandSeriesBean.BrandBean brand : bean.getBrand()) {
            names.add(brand.getName());
        }
        chips(helper, names);
    }

    private void bindSeries(BaseViewHolder helper, StoreHomeBean.BrandSeriesBean bean) {
        section(helper, "主营车系", null);
        List<String> names = new ArrayList<>();
        // Chip names keep the order of getSeries().
        for (StoreHomeBean.BrandSeriesBean.SeriesBean series : bean.getSeries()) {
            names.add(series.getName());
        }
        chips(helper, names);
    }

    private void bindHotCars(BaseViewHolder helper, StoreHomeBean bean) {
        section(helper, "超值爆款", v -> {
            if (mListener != null) {
                mListener.onAllHotCar();
            }
        });
        List<StoreHomeBean.QuoteListBean> cars = bean.getQuote_list();
        rows(helper, cars, (row, car) -> {
            GlideImageUtils.loadImageCorner(mContext, car.getPic(), (ImageView) row.getView(R.id.iv_row_pic), 4);
            row.setText(R.id.tv_row_title, car.getName());
            // A null price shows nothing; otherwise "万" is appended. For example, "12.5" shows
            // "12.5万".
            row.setText(R.id.tv_row_sub, car.getPrice() == null ? "" : car.getPrice() + "万");
        }, position -> {
            if (mListener != null) {
                mListener.onItemHotCar(cars.get(position).getMid());
            }
        });
    }

    private void bindSales(BaseViewHolder helper, StoreHomeBean bean) {
        section(helper, "销售顾问", null);
        List<StoreHomeBean.ShopSalesBean> sales = bean.getShopSales();
        rows(helper, sales, (row, sale) -> {
            GlideImageUtils.loadImageRound(mContext, sale.getAvatar(), (ImageView) row.getView(R.id.iv_row_pic));
            row.setText(R.id.tv_row_title, sale.getAlias());
            // Sales rows show both action buttons again after rows() has hidden them, one to call
            // the phone and one to copy the WeChat ID.
            row.getView(R.id.tv_row_action).setVisibility(View.VISIBLE);
            row.getView(R.id.tv_row_action2).setVisibility(View.VISIBLE);
            row.getView(R.id.tv_row_action).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.toCallSellerPhone(sale.getPhone());
                }
            });
            row.getView(R.id.tv_row_action2).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.toCopyWechat(sale.getWechat());
                }
            });
        }, position -> {
            if (mListener != null) {
                // The tapped sale's uid and id are passed together.
                mListener.toSellerHomePage(sales.get(position).getUid(), sales.get(position).getId());
            }
        });
    }

    protected void section(BaseViewHolder helper, String title, View.OnClickListener more) {
        helper.setText(R.id.tv_store_section_title, title);
        View moreView = helper.getView(R.id.tv_store_section_more);
        // A null listener hides the "more" link. The listener is set either way, so a null one
        // replaces any listener the holder had from an earlier bind.
        moreView.setVisibility(more == null ? View.GONE : View.VISIBLE);
        moreView.setOnClickListener(more);
    }

    /**
     * Brand or series names as chips; a tap filters the store's quotes by that name.
     */
    protected void chips(BaseViewHolder helper, List<String> names) {
        RecyclerView recyclerView = helper.getView(R.id.rv_store_section);
        // Four columns; for example, six names fill one row of four and a second row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_help_select_car_tag, names) {
            @Override
            protected void convert(BaseViewHolder holder, String name) {
                ((TextView) holder.getView(R.id.tv_tag)).setText(name);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            if (mListener != null) {
                // The listener receives a new DataBean with only its name set, along with the
                // chip's index in names.
                HomePageMajorBean.DataBean item = new HomePageMajorBean.DataBean();
                item.setName(names.get(position));
                mListener.onPbPsItemClick(position, item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    protected interface RowBinder<T> {
        void bind(BaseViewHolder row, T item);
    }

    protected interface RowClick {
        void onClick(int position);
    }

    /**
     * Lays items out as a vertical list of item_store_row rows and forwards taps as positions in
     * items. click is called without a null check.
     */
    protected <T> void rows(BaseViewHolder helper, List<T> items, RowBinder<T> binder, RowClick click) {
        RecyclerView recyclerView = helper.getView(R.id.rv_store_section);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BaseQuickAdapter<T, BaseViewHolder> adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_store_row, items) {
            @Override
            protected void convert(BaseViewHolder row, T item) {
                // Both action buttons are hidden before each bind, so only a binder that shows
                // them again, as the sales binder does, displays them.
                row.getView(R.id.tv_row_action).setVisibility(View.GONE);
                row.getView(R.id.tv_row_action2).setVisibility(View.GONE);
                binder.bind(row, item);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> click.onClick(position));
        recyclerView.setAdapter(adapter);
    }
}
