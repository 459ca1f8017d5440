/*
 * Binds a dealer or salesperson home page as a list of sections chosen by item type, built with
 * the parent's section, rows, chips and photos methods. convert casts each item's payload to the
 * bean its type expects, so the data for a type must carry that bean. Taps go to the parent's
 * mListener, and each tap does nothing while it is null. fromType decides whether the header
 * stands for the shop or for its salesperson.
 */
package com.lanvitor.apps.roadc.adapter.homepage;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.HomePageBean;
import com.lanvitor.apps.roadc.bean.HomePageForShopBean;
import com.lanvitor.apps.roadc.bean.HomePageImageBean;
import com.lanvitor.apps.roadc.bean.HomePageMajorBean;
import com.lanvitor.apps.roadc.onlineStore.adapter.HomePageAdapter;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a dealer's (fromType 1) or salesperson's home page, by item type: 1000 the shop
 * or the salesperson with the shop photos, 1001 coupons, 1002 the latest article, 1003 and 1004
 * the brands or series sold, 1005 the cars on offer, 1006 the sales staff.
 */
public class HomePageForShopAdapter extends HomePageAdapter {

    public interface OnAdapterItemClickListener extends HomePageAdapter.OnAdapterItemClickListener {
    }

    /**
     * 1 means the shop's own page; any other value shows the salesperson whenever a sale record is
     * present.
     */
    private final int fromType;

    public HomePageForShopAdapter(List<HomePageBean> data, int fromType, String uid, String smid) {
        super(data, uid);
        this.fromType = fromType;
        // Maps item type 1002 to the section layout.
        addItemType(1002, R.layout.item_store_section);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean item) {
        switch (item.getItemType()) {
            case 1000:
                bindShop(helper, (HomePageForShopBean) item.getT());
                break;
            case 1001:
                bindCoupons(helper, (HomePageForShopBean) item.getT());
                break;
            case 1002:
                bindArticle(helper, (HomePageForShopBean) item.getT());
                break;
            case 1003:
            case 1004:
                // Both types share the chip layout and differ only in the heading: brands for
                // 1003, series for 1004.
                bindMajor(helper, (HomePageMajorBean) item.getT(), item.getItemType() == 1003 ? "主营品牌" : "主营车系");
                break;
            case 1005:
                bindCars(helper, (HomePageForShopBean) item.getT());
                break;
            case 1006:
                bindSellers(helper, (HomePageForShopBean) item.getT());
                break;
            default:
                break;
        }
    }

    private void bindShop(BaseViewHolder helper, HomePageForShopBean bean) {
        GlideImageUtils.loadImageNet(mContext, bean.getShop().getCovers(), (ImageView) helper.getView(R.id.iv_store_cover));
        // Example: fromType 2 with a sale record titles the header with the salesperson's alias
        // and puts the shop title under it; fromType 1, or no sale record, titles it with the shop
        // and leaves the sub line empty.
        boolean shop = fromType == 1 || bean.getSale() == null;
        helper.setText(R.id.tv_store_title, shop ? bean.getShop().getTitle() : bean.getSale().getAlias());
        helper.setText(R.id.tv_store_sub, shop ? "" : bean.getShop().getTitle());
        // The follow state comes from whichever party the header shows, with 1 meaning followed;
        // the listener receives this state as it was when the row was bound.
        int attention = shop ? bean.getShop().getIs_att() : bean.getSale().getAttention();
        helper.setText(R.id.tv_store_action, attention == 1 ? "已关注" : "关注");
        helper.getView(R.id.tv_store_action).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.attention(attention);
            }
        });
        helper.getView(R.id.tv_store_call).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.toCallShopPhone();
            }
        });
        // Missing shop photos or head photos become an empty list.
        List<HomePageImageBean> photos = bean.getShop().getShopPhotos() == null || bean.getShop().getShopPhotos().getShopHead() == null
                ? new ArrayList<>() : bean.getShop().getShopPhotos().getShopHead();
        photos(helper, photos);
    }

    private void bindCoupons(BaseViewHolder helper, HomePageForShopBean bean) {
        section(helper, "优惠券", v -> {
            if (mListener != null) {
                mListener.toExerciseList();
            }
        });
        // The click lambda captures this list, so the tapped position indexes the same list the
        // rows were built from.
        List<HomePageForShopBean.ArticleCoversBean.ListBean> coupons = bean.getArticleCovers().getList();
        rows(helper, coupons, (row, coupon) -> {
            row.getView(R.id.iv_row_pic).setVisibility(View.GONE);
            row.setText(R.id.tv_row_title, coupon.getTitle());
            // A null amount leaves the sub line empty rather than showing the currency sign alone.
            row.setText(R.id.tv_row_sub, coupon.getMoney() == null ? "" : "¥" + coupon.getMoney());
        }, position -> {
            if (mListener != null) {
                mListener.toCouponDetail(coupons.get(position).getId());
            }
        });
    }

    private void bindArticle(BaseViewHolder helper, HomePageForShopBean bean) {
        section(helper, "最新动态", null);
        // The single latest article is wrapped in a one-item list so it can use the same row
        // builder.
        List<HomePageForShopBean.ArticleBean> articles = new ArrayList<>();
        articles.add(bean.getArticle());
        rows(helper, articles, (row, article) -> {
            row.getView(R.id.iv_row_pic).setVisibility(View.GONE);
            row.setText(R.id.tv_row_title, article.getTitle());
        }, position -> {
            if (mListener != null) {
                mListener.toArticleDetail("", bean.getArticle().getTitle());
            }
        });
    }

    private void bindMajor(BaseViewHolder helper, HomePageMajorBean major, String title) {
        section(helper, title, null);
        List<String> names = new ArrayList<>();
        // Names keep the order of the payload's data list.
        for (HomePageMajorBean.DataBean item : major.getData()) {
            names.add(item.getName());
        }
        chips(helper, names);
    }

    private void bindCars(BaseViewHolder helper, HomePageForShopBean bean) {
        section(helper, "在售车型", v -> {
            if (mListener != null) {
                mListener.onAllHotCar();
            }
        });
        List<HomePageForShopBean.CarBean> cars = bean.getCar();
        rows(helper, cars, (row, car) -> {
            GlideImageUtils.loadImageCorner(mContext, car.getPic(), (ImageView) row.getView(R.id.iv_row_pic), 4);
            row.setText(R.id.tv_row_title, car.getName());
            // Prices are shown with the 万 unit appended; a null price leaves the sub line empty.
            row.setText(R.id.tv_row_sub, car.getPrice() == null ? "" : car.getPrice() + "万");
        }, position -> {
            if (mListener != null) {
                mListener.onItemHotCar(cars.get(position).getId());
            }
        });
    }

    private void bindSellers(BaseViewHolder helper, HomePageForShopBean bean) {
        section(helper, "销售顾问", null);
        List<HomePageForShopBean.SellersBean> sellers = bean.getSellers();
        rows(helper, sellers, (row, seller) -> {
            GlideImageUtils.loadImageRound(mContext, seller.getAvatar(), (ImageView) row.getView(R.id.iv_row_pic));
            row.setText(R.id.tv_row_title, seller.getAlias());
            // Seller rows turn on both action buttons: one calls the seller's phone, the other
            // copies the seller's WeChat id.
            row.getView(R.id.tv_row_action).setVisibility(View.VISIBLE);
            row.getView(R.id.tv_row_action2).setVisibility(View.VISIBLE);
            row.getView(R.id.tv_row_action).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.toCallSellerPhone(seller.getPhone());
                }
            });
            row.getView(R.id.tv_row_action2).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.toCopyWechat(seller.getWechat());
                }
            });
        }, position -> {
            if (mListener != null) {
                // Passes both the uid and the id of the tapped seller.
                mListener.toSellerHomePage(sellers.get(position).getUid(), sellers.get(position).getId());
            }
        });
    }
}
