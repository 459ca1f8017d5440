/*
 * Builds the sections of a multi-type home list: a banner carousel, a grid of top menu buttons,
 * rows of recommended search and brand tags, and a tab strip bound to a pager of child fragments.
 * The constructor maps four item view types to layouts and subscribes the adapter to the event
 * bus. convert binds nothing, so a section only gets content when its inflated view and data are
 * passed to the matching setViewType_ method. Taps either navigate directly through routes,
 * intents or activity helpers, or, for tags, are packed into a string map and handed to the
 * OnNewItemOnClickListener. Fields kept across calls (banner, pager, title list, navigator adapter
 * and city title view) let the lifecycle methods, setViewPager and the event handler act on views
 * built earlier, so each of those only has an effect after the matching setViewType_ call.
 */
package com.lanvitor.apps.roadc.adapter.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.index.IndexChildNewBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.fragment.index.IndexChildNewFragment;
import com.lanvitor.apps.roadc.fragment.main.IndexNewFragment;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.location.GDLocationUtil;
import com.lanvitor.apps.roadc.utils.location.LocationHelper;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.PagerTitleView.IndexPagerIndicatorView;
import com.lanvitor.apps.roadc.view.PagerTitleView.IndexTabPagerTitleView;
import com.lanvitor.apps.roadc.view.banner.transformer.DefaultTransformer;
import com.lanvitor.apps.roadc.view.banner.view.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Item view types 14, 11, 12 and 30 are registered in the constructor, and each pairs by number
 * with the setViewType_ method that has the same suffix.
 */
public class IndexNewNetAdapter extends BaseMultiItemQuickAdapter<IndexChildNewBean, BaseViewHolder> {
    
    /**
     * Assigned only by setViewType_14 and null until then, which is why onPause, onResume and
     * onDestory each check it before use.
     */
    private BannerView banner;
    
    /**
     * Title view at tab index 2. It is reassigned each time the navigator adapter builds that
     * title, so event code 56 can change its text without rebuilding the whole strip.
     */
    IndexTabPagerTitleView cityTextView;
    
    /**
     * Kept as a field so that selecting page 2 and event code 2 can call notifyDataSetChanged,
     * which makes the navigator rebuild every title view through getTitleView.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;
    
    /**
     * Receives the tag taps from setViewType_12 as a map. Its keys are drawn from type, min, max,
     * text, value and value2, and which ones are present depends on the tag tapped.
     */
    public interface OnNewItemOnClickListener {
        
        void onItemClick(Map<String, String> params);
    }
    
    /**
     * Null until setOnNewItemOnClickListener is called; while it is null, tag taps still send
     * their analytics event but no map is delivered.
     */
    private OnNewItemOnClickListener mOnNewItemOnClickListener;
    IndexNewFragment mFragment;
    /**
     * Parallel lists rebuilt by setViewType_30: entry i of each belongs to category i, and the
     * pager adapter receives both, so they must keep the same length and order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    List<String> mTitleList = new ArrayList<>();
    
    /**
     * Created on the first setViewType_11 call that has a non-empty menu; later calls reuse it
     * instead of creating another adapter.
     */
    private IndexChildTopMenuAdapter sonFourBtnAdapter;
    
    /**
     * Assigned in setViewType_30. Title taps and setViewPager read it, so both depend on that call
     * having already run.
     */
    ViewPager viewPager;
    
    /**
     * Last page index selected in the pager, written by the page change listener in
     * setViewType_30.
     */
    private int selectIndex = 0;
    
    private int locationClick = 0;
    
    /**
     * Registering with the event bus here means the adapter receives EventMessage posts from
     * construction onward. The fragment supplies the context, the child fragment manager for the
     * pager, and the listener for each child fragment.
     */
    public IndexNewNetAdapter(List<IndexChildNewBean> data, IndexNewFragment mFragment) {
        super(data);
        EventBusUtils.register(this);
        this.mFragment = mFragment;
        // Each type number maps to one layout; an item whose type is none of these four has no
        // layout registered by this adapter.
        addItemType(14, R.layout.item_index_child_banner_view);
        addItemType(11, R.layout.item_index_child_list_view);
        addItemType(12, R.layout.item_index_child_tui_jian);
        addItemType(30, R.layout.layout_item_index_magicindicator);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, IndexChildNewBean item) {
        helper.getItemViewType();
    }
    
    /**
     * 设置顶部菜单 样式
     */
    public void setViewType_11(View view, List<IndexIndexNewBean.TopmenuBean> topmenu) {
        // Nested scrolling is turned off so the inner grid does not compete with the outer list
        // for scroll gestures. A null or empty menu skips all setup and leaves the view as
        // inflated.
        RecyclerView childRecyclerView = view.findViewById(R.id.recycler_view);
        //防止滑动冲突
        childRecyclerView.setNestedScrollingEnabled(false);
        if (topmenu != null && topmenu.size() > 0) {
            // The span count equals the menu size, so every entry sits in a single row: four
            // entries give four equal columns.
            childRecyclerView.setLayoutManager(new GridLayoutManager(mFragment.getContext(), topmenu.size()));
            // Later calls refresh the adapter made on the first call; the first call also attaches
            // it to the grid.
            if (sonFourBtnAdapter == null) {
                sonFourBtnAdapter = new IndexChildTopMenuAdapter(R.layout.item_child_son_btn_view, topmenu);
                childRecyclerView.setAdapter(sonFourBtnAdapter);
            } else {
                sonFourBtnAdapter.notifyDataSetChanged();
            }
            // Checking the decoration count keeps repeated calls on the same view from stacking
            // offsets. Each cell gets 4dp on both sides, so neighbouring buttons are 8dp apart and
            // the row ends get 4dp.
            if (childRecyclerView.getItemDecorationCount() == 0) {
                childRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                               RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.left = SizeUtils.dp2px(4);
                        outRect.right = SizeUtils.dp2px(4);
                    }
                });
            }
            // The listener is replaced on every call and reads codes from the topmenu passed to
            // this call, so that list's positions must line up with the adapter's items. A code
            // that matches none of the four cases does nothing.
            sonFourBtnAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if (sonFourBtnAdapter.getData().size() > position && position >= 0) {
                    // Each known code fires its analytics event and opens its destination, either
                    // through the car selection helper, MainActivity.launch, or an ARouter path.
                    switch (topmenu.get(position).getCode()) {
                        case "kjxc":
                            //快捷选车
                            SkipToActivityUitls.skipToSelectCarResult(new ArrayList<>(), new ArrayList<>(), 0, 222);
                            YiLuEvent.onEvent("YILU_APP_SY_KJXC_C");
                            break;
                        case "pxjk":
                            YiLuEvent.onEvent("YILU_APP_SY_PXJK_C");
                            MainActivity.launch(mFragment.getContext(), 1, 2);
                            break;
                        case "xcss":
                            YiLuEvent.onEvent("YILU_APP_SY_XCSS_C");
                            ARouterUtils.navigation("/index/new_car_publish");
                            break;
                        case "xlph":
                            //销量排行
                            ARouterUtils.navigation("/index/activity_sales_ranking");
                            YiLuEvent.onEvent("YILU_APP_SY_XLPH_C");
                            break;
                    }
                }
            });
        }
    }
    
    /**
     * 设置轮播图样式
     */
    public void setViewType_14(View view, List<IndexIndexNewBean.BannersBean> mBannerList) {
        //轮播图 view
        banner = view.findViewById(R.id.banner);
        // ll_banner wraps the carousel and the ad label, so hiding it removes the whole section.
        LinearLayout ll_banner = view.findViewById(R.id.ll_banner);
        final TextView tv_ad = view.findViewById(R.id.tv_ad);
        // An empty list hides the wrapper and leaves the carousel unconfigured, so no listeners
        // are attached.
        if (mBannerList.size() > 0) {
            ll_banner.setVisibility(View.VISIBLE);
            // The carousel spans the screen width minus 32dp with a 5:2 aspect ratio. Example: a
            // 1080px screen at density 3 gives 1080 - 96 = 984px wide and 984 * 2 / 5f = 393.6,
            // truncated to 393px high.
            int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
            ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();
            bannerLayoutParams.width = screenWidth;
            bannerLayoutParams.height = (int) (screenWidth * 2 / 5f);
            banner.setLayoutParams(bannerLayoutParams);
            List<String> imgUrlList = new ArrayList<>();
            // Only each banner's image source reaches the carousel; the page index is what ties a
            // tapped or selected page back to its BannersBean.
            for (int i = 0; i < mBannerList.size(); i++) {
                imgUrlList.add(mBannerList.get(i).getImgsrc());
            }
            //轮播图
            banner.setOffscreenPageLimit(imgUrlList.size());
            banner.setAnimationDuration(1500);
            banner.setBannerStyle(1);
            //传入数据源  设置加载图片框架
            banner.setImageLoader(new ImageNormalAdapter());
            banner.setBannerAnimation(DefaultTransformer.class);
            // Auto play is enabled here; onPause and onResume later stop and restart it to follow
            // the host's lifecycle.
            banner.isAutoPlay(true).setDelayTime(3000)
                  .setIndicatorGravity(6);
            banner.update(imgUrlList);
            //点击事件
            banner.setOnBannerListener(position -> {
                YiLuEvent.onEvent("YILU_APP_SY_BANNER_C");
                //选择 newstype ：1、新闻 2:视频 3:H5
                if (mBannerList.size() > position && position >= 0) {
                    IndexIndexNewBean.BannersBean bannersBean = mBannerList.get(position);
                    String isAd = bannersBean.getIsAd();
                    String urlOfAd = bannersBean.getUrl();
                    // An isAd value of "1" marks an ad, which is routed by out_type; every other
                    // isAd value, including null, is routed by type.
                    if ("1".equals(isAd)) {
                        int out_type = bannersBean.getOut_type();
                        // out_type 1 opens the URL in the in-app web view with the banner title;
                        // out_type 2 hands the URL to an external app; any other value does
                        // nothing.
                        if (out_type == 1) {
                            ARouter.getInstance().build("/base/webview")
                                   .withString("url", urlOfAd)
                                   .withString("title", bannersBean.getTitle() + "")
                                   .navigation();
                        } else if (out_type == 2) {
                            // startActivity throws when no installed app can handle the URI; the
                            // exception is printed and the tap has no further effect.
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(urlOfAd);
                                intent.setData(content_url);
                                mFragment.getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Type "1" opens an article, "2" a video and "3" a web page; any other
                        // value leaves the tap without navigation.
                        String type = bannersBean.getType();
                        Bundle bundle = new Bundle();
                        Map<String, String> map = new HashMap<>();
                        switch (type) {
                            case "1"://news文章
                                map.put("newId", bannersBean.getTargetid() + "");
                                // The article page is a bundled HTML asset. The target id goes
                                // into the map as newId, and HtmlUtils builds the final URL from
                                // the asset path and that map; the same id is also passed
                                // separately as id.
                                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", map));
                                bundle.putString("id", bannersBean.getTargetid() + "");
                                ARouterUtils.navigation("/index/activity_article", bundle);
                                break;
                            case "2"://视频
                                // Every argument is concatenated with an empty string, so a null
                                // getter value arrives as the text "null" rather than a null
                                // reference.
                                SkipToActivityUitls.skipToVideo(bannersBean.getTargetid() + "",
                                                                bannersBean.getWifi_rel_video() + "",
                                                                bannersBean.getRel_video() + "",
                                                                bannersBean.getCover() + "",
                                                                bannersBean.getTitle() + "",
                                                                bannersBean.getSize_msg() + "");
                                break;
                            case "3"://H5
                                bundle.putString("url", bannersBean.getUrl() + "");
                                ARouterUtils.navigation("/base/webview", bundle);
                                break;
                        }
                    }
                }
            });
            //手动滑动设置首页“广告位”显示
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
                }
                
                @Override
                public void onPageSelected(int position) {
                    // The ad label is shown only while the selected banner has isAd "1". Its state
                    // before the first page selection is whatever the layout sets.
                    if (mBannerList.size() > position && position >= 0) {
                        IndexIndexNewBean.BannersBean bannersBean = mBannerList.get(position);
                        if ("1".equals(bannersBean.getIsAd())) {
                            tv_ad.setVisibility(View.VISIBLE);
                        } else {
                            tv_ad.setVisibility(View.GONE);
                        }
                    }
                }
                
                @Override
                public void onPageScrollStateChanged(int state) {
                
                }
            });
        } else {
            // An empty banner list hides the section.
            ll_banner.setVisibility(View.GONE);
        }
    }
    
    /**
     * Stops carousel auto play; does nothing before setViewType_14 has assigned banner.
     */
    public void onPause() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }
    
    /**
     * Restarts auto play paused by onPause; also does nothing before a banner exists.
     */
    public void onResume() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }
    
    /**
     * Hands carousel teardown to releaseBanner; the banner field keeps its reference afterwards.
     */
    public void onDestory() {
        if (banner != null) {
            banner.releaseBanner();
        }
    }
    
    /**
     * 设置推荐标签与热门品牌的样式
     */
    public void setViewType_12(View view, List<IndexIndexNewBean.HotPbrandBean> mHotPbrands, List<List<IndexIndexNewBean.HotSearchBean>> mHotSearchsList) {
        // The layout has two rows of five fixed tag views. List 0 of mHotSearchsList fills the
        // recommend row and list 1 fills the brand row; both lists use HotSearchBean entries.
        LinearLayout ll_search = view.findViewById(R.id.ll_search);
        SuperTextView tv_recommend_1 = view.findViewById(R.id.tv_recommend_1);
        SuperTextView tv_recommend_2 = view.findViewById(R.id.tv_recommend_2);
        SuperTextView tv_recommend_3 = view.findViewById(R.id.tv_recommend_3);
        SuperTextView tv_recommend_4 = view.findViewById(R.id.tv_recommend_4);
        SuperTextView tv_recommend_5 = view.findViewById(R.id.tv_recommend_5);
        
        LinearLayout ll_brand = view.findViewById(R.id.ll_brand);
        SuperTextView tv_car_title_0 = view.findViewById(R.id.tv_car_title_0);
        
        SuperTextView tv_car_title_1 = view.findViewById(R.id.tv_car_title_1);
        SuperTextView tv_car_title_2 = view.findViewById(R.id.tv_car_title_2);
        SuperTextView tv_car_title_3 = view.findViewById(R.id.tv_car_title_3);
        SuperTextView tv_car_title_4 = view.findViewById(R.id.tv_car_title_4);
        
        LinearLayout ll_pseries = view.findViewById(R.id.ll_pseries);
        
        // A null outer list hides both tag rows. An empty outer list hides only the recommend row
        // here, and the brand row is hidden because its size check fails.
        if (mHotSearchsList != null) {
            //热门搜索 推荐
            if (mHotSearchsList.size() > 0) {
                List<IndexIndexNewBean.HotSearchBean> mHotSearchs = mHotSearchsList.get(0);
                ll_search.setVisibility(View.VISIBLE);
                // Tags 1 to 3 get text only when an entry exists and are never hidden, so with
                // fewer entries they keep their layout text. Tags 4 and 5 are hidden when their
                // entry is missing. Example: three entries fill tags 1 to 3 and hide tags 4 and 5.
                if (mHotSearchs.size() > 0) {
                    tv_recommend_1.setText(StringNullUtils.getString(mHotSearchs.get(0).getText()));
                }
                if (mHotSearchs.size() > 1) {
                    tv_recommend_2.setText(StringNullUtils.getString(mHotSearchs.get(1).getText()));
                }
                if (mHotSearchs.size() > 2) {
                    tv_recommend_3.setText(StringNullUtils.getString(mHotSearchs.get(2).getText()));
                }
                if (mHotSearchs.size() > 3) {
                    tv_recommend_4.setText(StringNullUtils.getString(mHotSearchs.get(3).getText()));
                } else {
                    tv_recommend_4.setVisibility(View.GONE);
                }
                if (mHotSearchs.size() > 4) {
                    tv_recommend_5.setText(StringNullUtils.getString(mHotSearchs.get(4).getText()));
                } else {
                    tv_recommend_5.setVisibility(View.GONE);
                }
            } else {
                ll_search.setVisibility(View.GONE);
            }
            // The brand row follows the same rule as the recommend row: it needs a second list,
            // titles 0 to 2 keep their layout text when empty, and titles 3 and 4 are hidden when
            // missing.
            if (mHotSearchsList.size() > 1) {//热门品牌
                ll_brand.setVisibility(View.VISIBLE);
                List<IndexIndexNewBean.HotSearchBean> mHotPbrandBeans = mHotSearchsList.get(1);
                if (mHotPbrandBeans.size() > 0) {
                    tv_car_title_0.setText(StringNullUtils.getString(mHotPbrandBeans.get(0).getText()));
                }
                if (mHotPbrandBeans.size() > 1) {
                    tv_car_title_1.setText(StringNullUtils.getString(mHotPbrandBeans.get(1).getText()));
                }
                if (mHotPbrandBeans.size() > 2) {
                    tv_car_title_2.setText(StringNullUtils.getString(mHotPbrandBeans.get(2).getText()));
                }
                if (mHotPbrandBeans.size() > 3) {
                    tv_car_title_3.setText(StringNullUtils.getString(mHotPbrandBeans.get(3).getText()));
                } else {
                    tv_car_title_3.setVisibility(View.GONE);
                }
                if (mHotPbrandBeans.size() > 4) {
                    tv_car_title_4.setText(StringNullUtils.getString(mHotPbrandBeans.get(4).getText()));
                } else {
                    tv_car_title_4.setVisibility(View.GONE);
                }
            } else {
                ll_brand.setVisibility(View.GONE);
            }
        } else {
            ll_search.setVisibility(View.GONE);
            ll_brand.setVisibility(View.GONE);
        }
        // The series row is hidden in every case.
        ll_pseries.setVisibility(View.GONE);
        // One shared listener dispatches on view id. Each case re-reads the list at tap time and
        // re-checks the index, so a tag without an entry sends only its analytics event (brand
        // tags send none) and no map reaches the listener.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                switch (v.getId()) {
                    case R.id.tv_recommend_1:
                        //10w标签
                        YiLuEvent.onEvent("YILU_APP_SY_10W_C");
                        if (mHotSearchsList != null && mHotSearchsList.size() > 0) {
                            List<IndexIndexNewBean.HotSearchBean> mHotSearchs = mHotSearchsList.get(0);
                            if (mHotSearchs.size() > 0 && mOnNewItemOnClickListener != null) {
                                // Recommend tags 1, 2 and 5 send type, min, max and text, and no
                                // value keys.
                                params.put("type", mHotSearchs.get(0).getT());
                                params.put("min", mHotSearchs.get(0).getMin());
                                params.put("max", mHotSearchs.get(0).getMax());
                                params.put("text", mHotSearchs.get(0).getText());
                                mOnNewItemOnClickListener.onItemClick(params);
                            }
                        }
                        break;
                    case R.id.tv_recommend_2:
                        //18w标签
                        YiLuEvent.onEvent("YILU_APP_SY_18W_C");
                        if (mHotSearchsList != null && mHotSearchsList.size() > 0) {
                            List<IndexIndexNewBean.HotSearchBean> mHotSearchs = mHotSearchsList.get(0);
                            if (mHotSearchs.size() > 1 && mOnNewItemOnClickListener != null) {
                                params.put("type", mHotSearchs.get(1).getT());
                                params.put("min", mHotSearchs.get(1).getMin());
                                params.put("max", mHotSearchs.get(1).getMax());
                                params.put("text", mHotSearchs.get(1).getText());
                                mOnNewItemOnClickListener.onItemClick(params);
                            }
                        }
                        break;
                    case R.id.tv_recommend_3:
                        //SUV标签
                        YiLuEvent.onEvent("YILU_APP_SY_SUV_C");
                        if (mHotSearchsList != null && mHotSearchsList.size() > 0) {
                            List<IndexIndexNewBean.HotSearchBean> mHotSearchs = mHotSearchsList.get(0);
                            if (mHotSearchs.size() > 2 && mOnNewItemOnClickListener != null) {
                                params.put("type", mHotSearchs.get(2).getT());
                                params.put("min", mHotSearchs.get(2).getMin());
                                params.put("max", mHotSearchs.get(2).getMax());
                                params.put("text", mHotSearchs.get(2).getText());
                                // Recommend tags 3 and 4 also send value and value2 on top of the
                                // price range keys.
                                params.put("value", mHotSearchs.get(2).getValue());
                                params.put("value2", mHotSearchs.get(2).getValue2());
                                mOnNewItemOnClickListener.onItemClick(params);
                            }
                        }
                        break;
                    case R.id.tv_recommend_4:
                        //新能源标签
                        YiLuEvent.onEvent("YILU_APP_SY_XNY_C");
                        if (mHotSearchsList != null && mHotSearchsList.size() > 0) {
                            List<IndexIndexNewBean.HotSearchBean> mHotSearchs = mHotSearchsList.get(0);
                            if (mHotSearchs.size() > 3 && mOnNewItemOnClickListener != null) {
                                params.put("type", mHotSearchs.get(3).getT());
                                params.put("min", mHotSearchs.get(3).getMin());
                                params.put("max", mHotSearchs.get(3).getMax());
                                params.put("text", mHotSearchs.get(3).getText());
                                params.put("value", mHotSearchs.get(3).getValue());
                                params.put("value2", mHotSearchs.get(3).getValue2());
                                mOnNewItemOnClickListener.onItemClick(params);
                            }
                        }
                        break;
                    case R.id.tv_recommend_5:
                        //高端标签
                        YiLuEvent.onEvent("YILU_APP_SY_GD_C");
                        if (mHotSearchsList != null && mHotSearchsList.size() > 0) {
                            List<IndexIndexNewBean.HotSearchBean> mHotSearchs = mHotSearchsList.get(0);
                            if (mHotSearchs.size() > 4 && mOnNewItemOnClickListener != null) {
                                params.put("type", mHotSearchs.get(4).getT());
                                params.put("min", mHotSearchs.get(4).getMin());
                                params.put("max", mHotSearchs.get(4).getMax());
                                params.put("text", mHotSearchs.get(4).getText());
                                mOnNewItemOnClickListener.onItemClick(params);
                            }
                        }
                        break;
                    case R.id.tv_car_title_0:
                        //品牌标签0
                        if (mHotSearchsList != null && mHotSearchsList.size() > 1) {
                            List<IndexIndexNewBean.HotSearchBean> mHotPbrandBeans = mHotSearchsList.get(1);
                            if (mHotPbrandBeans.size() > 0 && mOnNewItemOnClickListener != null) {
                                // Brand tags send type, value, text and value2, without min or
                                // max, and fire no analytics event.
                                params.put("type", mHotPbrandBeans.get(0).getT());
                                params.put("value", mHotPbrandBeans.get(0).getValue());
                                params.put("text", mHotPbrandBeans.get(0).getText());
                                params.put("value2", mHotPbrandBeans.get(0).getValue2());
                                mOnNewItemOnClickListener.onItemClick(params);
                            }
                        }
                        break;
                    case R.id.tv_car_title_1:
                        //品牌标签1
                        if (mHotSearchsList != null && mHotSearchsList.size() > 1) {
                            List<IndexIndexNewBean.HotSearchBean> mHotPbrandBeans = mHotSearchsList.get(1);
                            if (mHotPbrandBeans.size() > 1 && mOnNewItemOnClickListener != null) {
                                params.put("type", mHotPbrandBeans.get(1).getT());
                                params.put("value", mHotPbrandBeans.get(1).getValue());
                                params.put("text", mHotPbrandBeans.get(1).getText());
                                params.put("value2", mHotPbrandBeans.get(1).getValue2());
                                mOnNewItemOnClickListener.onItemClick(params);
                            }
                        }
                        break;
                    case R.id.tv_car_title_2:
                        //品牌标签2
                        if (mHotSearchsList != null && mHotSearchsList.size() > 1) {
                            List<IndexIndexNewBean.HotSearchBean> mHotPbrandBeans = mHotSearchsList.get(1);
                            if (mHotPbrandBeans.size() > 2 && mOnNewItemOnClickListener != null) {
                                params.put("type", mHotPbrandBeans.get(2).getT());
                                params.put("value", mHotPbrandBeans.get(2).getValue());
                                params.put("text", mHotPbrandBeans.get(2).getText());
                                params.put("value2", mHotPbrandBeans.get(2).getValue2());
                                mOnNewItemOnClickListener.onItemClick(params);
                            }
                        }
                        break;
                    case R.id.tv_car_title_3:
                        //品牌标签3
                        if (mHotSearchsList != null && mHotSearchsList.size() > 1) {
                            List<IndexIndexNewBean.HotSearchBean> mHotPbrandBeans = mHotSearchsList.get(1);
                            if (mHotPbrandBeans.size() > 3 && mOnNewItemOnClickListener != null) {
                                params.put("type", mHotPbrandBeans.get(3).getT());
                                params.put("value", mHotPbrandBeans.get(3).getValue());
                                params.put("text", mHotPbrandBeans.get(3).getText());
                                params.put("value2", mHotPbrandBeans.get(3).getValue2());
                                mOnNewItemOnClickListener.onItemClick(params);
                            }
                        }
                        break;
                    case R.id.tv_car_title_4:
                        //品牌标签4
                        if (mHotSearchsList != null && mHotSearchsList.size() > 1) {
                            List<IndexIndexNewBean.HotSearchBean> mHotPbrandBeans = mHotSearchsList.get(1);
                            if (mHotPbrandBeans.size() > 4 && mOnNewItemOnClickListener != null) {
                                params.put("type", mHotPbrandBeans.get(4).getT());
                                params.put("value", mHotPbrandBeans.get(4).getValue());
                                params.put("text", mHotPbrandBeans.get(4).getText());
                                params.put("value2", mHotPbrandBeans.get(4).getValue2());
                                mOnNewItemOnClickListener.onItemClick(params);
                            }
                        }
                        break;
                }
            }
        };
        //推荐点击事件
        tv_recommend_1.setOnClickListener(listener);
        tv_recommend_2.setOnClickListener(listener);
        tv_recommend_3.setOnClickListener(listener);
        tv_recommend_4.setOnClickListener(listener);
        tv_recommend_5.setOnClickListener(listener);
        //品牌
        tv_car_title_0.setOnClickListener(listener);
        tv_car_title_1.setOnClickListener(listener);
        tv_car_title_2.setOnClickListener(listener);
        tv_car_title_3.setOnClickListener(listener);
        tv_car_title_4.setOnClickListener(listener);
    }
    
    /**
     * Replaces any listener set earlier; passing null stops tag taps from being delivered.
     */
    public void setOnNewItemOnClickListener(OnNewItemOnClickListener listener) {
        this.mOnNewItemOnClickListener = listener;
    }
    
    /**
     * tvTile  样式
     */
    public void setViewType_30(View view, IndexIndexNewBean indexNewBean) {
        // Clearing both lists first makes repeated calls rebuild the tabs from scratch. A null
        // bean, null cateList or empty cateList leaves zero tabs and an empty pager.
        mTitleList.clear();
        mFragmentList.clear();
        //设置Title
        if (indexNewBean != null && null != indexNewBean.getCateList() && indexNewBean.getCateList().size() > 0) {
            for (int i = 0; i < indexNewBean.getCateList().size(); i++) {
                IndexIndexNewBean.CateListBean mListBean = indexNewBean.getCateList().get(i);
                mTitleList.add(mListBean.getName());
                // Each child fragment is built from its category code alone, and mFragment is set
                // as its listener.
                IndexChildNewFragment indexChildInforFragment = IndexChildNewFragment.newInstance(indexNewBean.getCateList().get(i).getCode());
                indexChildInforFragment.setListener(mFragment);
                mFragmentList.add(indexChildInforFragment);
            }
        }
        MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(mFragment.getContext());
        // With adjust mode off, titles keep their own width and the strip can scroll instead of
        // sharing the width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows mTitleList, so it changes whenever setViewType_30 rebuilds the
                // list.
                return mTitleList == null ? 0 : mTitleList.size();
            }
            
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                final IndexTabPagerTitleView simplePagerTitleView = new IndexTabPagerTitleView(context);
                // The city name is read from stored preferences each time a title is built; an
                // empty value or "北京" is shown as "本地".
                String cityName = LocationPrefrencesUtlis.getCityName(mFragment.getContext());
                if (TextUtils.isEmpty(cityName) || "北京".equals(cityName)) {
                    cityName = "本地";
                }
                // Index 2 always shows the city text rather than the category name, and becomes
                // the view that event code 56 updates.
                if (index == 2) {
                    simplePagerTitleView.setText(cityName);
                    cityTextView = simplePagerTitleView;
                } else {
                    simplePagerTitleView.setText(mTitleList.get(index));
                }
                simplePagerTitleView.setText(index == 2 ? cityName : mTitleList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setPadding(QMUIDisplayHelper.dp2px(mFragment.getContext(), 16), 0, QMUIDisplayHelper.dp2px(mFragment.getContext(), 16), 0);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_body));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_text_title));
                // The region icon and asymmetric padding (18dp left, 8dp right, 4dp gap before the
                // icon) apply only when the stored title at index 2 is not "本地". With fewer than
                // three titles, index 2 never reaches this code.
                if (index == 2 && !"本地".equals(mTitleList.get(index))) {
                    Drawable selectRedion = mFragment.getContext().getResources().getDrawable(R.drawable.icon_redion_unselect);
                    selectRedion.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 8), QMUIDisplayHelper.dp2px(mFragment.getContext(), 8));
                    simplePagerTitleView.setCompoundDrawables(null, null, selectRedion, null);
                    simplePagerTitleView.setCompoundDrawablePadding(QMUIDisplayHelper.dp2px(mFragment.getContext(), 4));
                    simplePagerTitleView.setPadding(QMUIDisplayHelper.dp2px(mFragment.getContext(), 18), 0, QMUIDisplayHelper.dp2px(mFragment.getContext(), 8), 0);
                }
                // Each title tap sends a click event, switches the pager, and for index 2 also
                // handles location and the city picker.
                simplePagerTitleView.setOnClickListener(v -> {
                    // Indexes 0, 1 and 2 get their own event id; any higher index keeps the
                    // default follow id.
                    String clickId = "INDEX_FOLLOW_CLICK";
                    switch (index) {
                        case 0:
                            clickId = "INDEX_FOLLOW_CLICK";
                            break;
                        case 1:
                            clickId = "INDEX_RECOMMEND_CLICK";
                            break;
                        case 2:
                            clickId = "INDEX_LOCAL_CLICK";
                            break;
                    }
                    MobUtils.getInstance().onEvent(mFragment.getContext(), clickId);
                    // currentItem is read before switching pages, so it tells whether tab 2 was
                    // already showing when the tap happened.
                    int currentItem = viewPager.getCurrentItem();
                    if (mTitleList.size() > index && index >= 0) {
                        viewPager.setCurrentItem(index);
                    }
                    // With no stored city, a location request starts and its outcome is posted
                    // through LocationHelper. A longitude string of "0.0" is posted the same way
                    // as a permission failure, with empty coordinates and the "北京" defaults.
                    if (index == 2) {
                        if (TextUtils.isEmpty(LocationPrefrencesUtlis.getCityName(mFragment.getContext()))) {
                            GDLocationUtil.getLocation(mFragment.getContext(), new GDLocationUtil.MyLocationListener() {
                                @Override
                                public void result(AMapLocation location) {
                                    String longitude = location.getLongitude() + "";
                                    String latitude = location.getLatitude() + "";
                                    String adcode = location.getAdCode() + "";
                                    String cityName = location.getCity() + "";
                                    if (longitude.equals("0.0") || longitude.equals("0.0")) {
                                        LocationHelper.getInstance().postAddress(mFragment.getContext(), "", "", "00002", "北京");
                                    } else {
                                        LocationHelper.getInstance().postAddress(mFragment.getContext(), longitude, latitude, adcode, cityName);
                                    }
                                }
                                
                                @Override
                                public void erro() {
                                    // Location failure shows a toast and then posts the same
                                    // default address used for a zero longitude.
                                    ToastUtils.showShort("权限未开启，请前往设置打开～");
                                    //无权限统一设置为北京
                                    LocationHelper.getInstance().postAddress(mFragment.getContext(), "", "", "00002", "北京");
                                    
                                }
                            });
                        }
                        // When the title is "本地" and a city is stored, the picker starts from the
                        // stored city; otherwise it starts from the title itself.
                        String cityNameStr = "本地".equals(mTitleList.get(index)) && !TextUtils.isEmpty(LocationPrefrencesUtlis.getCityName(mFragment.getContext())) ? LocationPrefrencesUtlis.getCityName(mFragment.getContext()) : mTitleList.get(index);
                        // The picker opens only when tab 2 was already current and its title is
                        // not "同城". The first tap on tab 2 just switches pages; a second tap opens
                        // the picker.
                        if (!"同城".equals(mTitleList.get(index)) && currentItem == 2) {
                            // When the picker returns, the tapped view and slot 2 of mTitleList
                            // both get the stored city, or "本地" if none is stored.
                            IntellijCall.create("cityPicker", "open").put("city", cityNameStr).call(mFragment.getContext(), new Callback() {
                                @Override
                                public void onResult(Map<String, Object> map) {
                                    String cityName = LocationPrefrencesUtlis.getCityName(mFragment.getContext());
                                    if (TextUtils.isEmpty(cityName)) {
                                        cityName = "本地";
                                    }
                                    ((IndexTabPagerTitleView) v).setText(cityName);
                                    mTitleList.set(2, cityName);
                                }
                            });
                        }
                        // After every tap on tab 2 the region icon and padding are applied
                        // whatever the title, unlike in getTitleView where "本地" skips them.
                        Drawable selectRedion = mFragment.getContext().getResources().getDrawable(R.drawable.icon_redion_unselect);
                        selectRedion.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 8), QMUIDisplayHelper.dp2px(mFragment.getContext(), 8));
                        simplePagerTitleView.setCompoundDrawables(null, null, selectRedion, null);
                        simplePagerTitleView.setCompoundDrawablePadding(QMUIDisplayHelper.dp2px(mFragment.getContext(), 4));
                        simplePagerTitleView.setPadding(QMUIDisplayHelper.dp2px(mFragment.getContext(), 18), 0, QMUIDisplayHelper.dp2px(mFragment.getContext(), 8), 0);
                    }
                });
                return simplePagerTitleView;
            }
            
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator line is 22dp wide and sits 6dp off the bottom edge.
                IndexPagerIndicatorView indicator = new IndexPagerIndicatorView(context);
                indicator.setYOffset(QMUIDisplayHelper.dp2px(context, 6));
                indicator.setLineWidth(QMUIDisplayHelper.dp2px(context, 22));
                indicator.setMode(2);
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            
            @Override
            public void onPageSelected(int position) {
                // Selecting page 2 rebuilds the titles so that index 2 shows the currently stored
                // city and cityTextView points to the new view.
                if (position == 2) {
                    // 重新生成地区标题，同时更新 cityTextView
                    commonNavigatorAdapter.notifyDataSetChanged();
                }
                switch (position) {
                    
                    case 0:
                        YiLuEvent.onEvent("YILU_APP_SY_WDGZ_C");
                        YiLuEvent.onEvent("YILU_APP_SY_GZ_P");
                        break;
                    case 1:
                        YiLuEvent.onEvent("YILU_APP_SY_RM_C");
                        break;
                    case 2:
                        YiLuEvent.onEvent("YILU_APP_SY_DVZQ_C");
                        YiLuEvent.onEvent("YILU_APP_SY_DVZQ_P");
                        break;
                }
                // Records the page index whether it came from a swipe, a title tap or
                // setViewPager.
                selectIndex = position;
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
        });
        // The offscreen limit equals the fragment count, so every child fragment stays alive while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        //设置适配器
        BaseFragmentPageAdapter mPageAdapter = new BaseFragmentPageAdapter(mFragment.getChildFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(mPageAdapter);
        // Binding forwards the pager's scroll and selection callbacks to the indicator so the
        // strip follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        //默认选中第二个标签
        commonNavigator.onPageSelected(1);
        magicIndicator.setNavigator(commonNavigator);
        viewPager.setCurrentItem(1);
    }
    
    /**
     * Ignored until setViewType_30 has built the pager with at least two tabs. positionIndex goes
     * to the pager unchecked, and ViewPager clamps an out-of-range index to the first or last
     * page.
     */
    public void setViewPager(int positionIndex) {
        if (viewPager != null && mFragmentList.size() > 1) {
            viewPager.setCurrentItem(positionIndex);
        }
    }
    
    /**
     * The event bus delivers this on the main thread because it updates views. Code 56 carries a
     * String that goes straight onto the city title; code 2 copies the stored city into title slot
     * 2 and rebuilds the titles, and needs at least three titles and a built navigator. Other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        if (eventMessage != null) {
            switch (eventMessage.getCode()) {
                case 56:
                    if (cityTextView != null) {
                        cityTextView.setText((String) eventMessage.getEvent());
                    }
                    break;
                case 2://刷新地区标题
                    if (mTitleList.size() > 2 && commonNavigatorAdapter != null) {
                        mTitleList.set(2, LocationPrefrencesUtlis.getCityName(mFragment.getContext()));
                        commonNavigatorAdapter.notifyDataSetChanged();
                    }
                    break;
                
            }
        }
    }
    
}
