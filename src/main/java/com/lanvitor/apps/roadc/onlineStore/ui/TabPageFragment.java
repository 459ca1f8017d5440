/*
 * Hosts four store tabs (home, featured models, hot posts, store info) as child fragments switched
 * by a radio group, hiding the current one and adding or showing the next. Each child is created
 * lazily once and wired to callbacks. The home child's callbacks flip radios and post EventBus
 * messages that the other tabs consume. initView calls initFragment before checking the starting
 * radio, so the home child is attached and mTempFragment is set when the first switch happens. The
 * share callbacks of the tabs end in sharePage, which needs the home child's share data.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseFragment;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.HomePageMajorBean;
import com.lanvitor.apps.roadc.onlineStore.view.OnlineStoreShareDialog;
import com.lanvitor.apps.roadc.utils.NetEventUtils;
import com.lanvitor.apps.roadc.utils.activity.ReportStartActionUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.view.share.ShareHelper;

import java.util.HashMap;
import java.util.Map;

public class TabPageFragment extends BaseFragment {


    public static final String TAB_PAGE_FRAGMENT = "TabPageFragment";
    //首页
    private OnlineStoreHomeFragment newHomePageForShopFragment;
    //精选车型
    private QuotedPriceFragment quotedPriceForHomePageFragment;
    //热门动态
    private DynamicWrapperFragment shopDynamicWrapperFragment;
    //商家门店
    private StoreInfoFragment businessStoreFragment;

    private RadioGroup radioGroup;

    //临时fragment
    private Fragment mTempFragment;
    /**
     * Store id passed to every child; setArguments turns a missing or null value into an empty
     * string.
     */
    private String uid;
    private RadioButton quoted_price_radio;
    private RadioButton shop_dynamic_radio;
    private RadioButton store_radio;
    private RadioButton home_page_radio;

    /**
     * Selects the starting tab; setArguments maps a missing or null value to "home".
     */
    String indexType = "home";

    /**
     * The arguments are parsed immediately by the setArguments override, so a null indexType from
     * the activity becomes "home" here.
     */
    public static TabPageFragment getInstance(String uid, String indexType) {
        TabPageFragment fragment = new TabPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("indexType", indexType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // getString with a default also replaces an explicit null, so the activity's null
            // extras become "" and "home".
            uid = args.getString("uid","");
            indexType = args.getString("indexType","home");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_home_page;
    }

    @Override
    public void initView(View view) {
        radioGroup = view.findViewById(R.id.radio_group);
        home_page_radio = radioGroup.findViewById(R.id.home_page_radio);
        quoted_price_radio = radioGroup.findViewById(R.id.quoted_price_radio);
        quoted_price_radio.setText("精选车型");
        shop_dynamic_radio = radioGroup.findViewById(R.id.shop_dynamic_radio);
        shop_dynamic_radio.setText("热门动态");
        store_radio = radioGroup.findViewById(R.id.store_radio);
        // Set before initFragment so switchFragment always has a current fragment to hide; the
        // call returns the cached home child, which initFragment then adds.
        mTempFragment = createHomePageForShopFragment();
        initFragment();
        // The listener is attached before the starting radio is checked, so checking a non-home
        // radio fires it and switches tabs.
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        int type = 0;
        // An unknown string leaves type at 0: "price" selects tab 1, while "other" falls back to
        // home.
        switch (indexType){
            case "home":
                type = 0;
                break;
            case "price":
                type = 1;
                break;
            case "dynamic":
                type = 2;
                break;
            case "shop":
                type = 3;
                break;
        }
        switch (type) {
            case 0:
                // RadioGroup fires the listener only if home was not already checked; either way,
                // the home child is already showing from initFragment.
                home_page_radio.setChecked(true);
                break;
            case 1:
                quoted_price_radio.setChecked(true);
                break;
            case 3:
                store_radio.setChecked(true);
                break;
            case 2:
                shop_dynamic_radio.setChecked(true);
                break;
            default:
                home_page_radio.setChecked(true);
                break;
        }
    }


    private OnlineStoreHomeFragment createHomePageForShopFragment() {
        if (newHomePageForShopFragment == null) {
            newHomePageForShopFragment = OnlineStoreHomeFragment.getInstance(uid);
            newHomePageForShopFragment.setOnCallBackListener(new OnlineStoreHomeFragment.OnCallBackListener() {
                @Override
                public void clickSeller() {//最新上架点击sell
                    // Checking the store radio first runs the listener, which creates the store
                    // tab, before the code 8 event that makes the tab reload with "#saller"
                    // appended is posted.
                    store_radio.setChecked(true);
                    EventBusUtils.post(new EventMessage.Builder().setCode(8).setFlag("mes_success").setEvent("#saller").create());
                }

                @Override
                public void onAllHotCarMonrClick() {//爆款车型点击查看更多
                    // The quoted tab receives a code 9 event carrying a DataBean named "全部品牌".
                    quoted_price_radio.setChecked(true);
                    HomePageMajorBean.DataBean dataBean = new HomePageMajorBean.DataBean();
                    dataBean.setName("全部品牌");
                    EventBusUtils.post(new EventMessage.Builder().setCode(9).setFlag("mes_success").setEvent(dataBean).create());
                }

                @Override
                public void onPbPsClick(int process, HomePageMajorBean.DataBean dataBean) {
                    // keyWord is set before the radio is checked, so a QuotedPriceFragment created
                    // by that check starts with this brand name; keyWord is cleared again after
                    // 300 ms.
                    keyWord = dataBean.getName();
                    quoted_price_radio.setChecked(true);
                    quoted_price_radio.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyWord = "";
                        }
                    }, 300);
                    // By this point the radio check has created the quoted tab if it was missing,
                    // so the code 9 event is posted in both cases.
                    if (quotedPriceForHomePageFragment != null) {
                        EventBusUtils.post(new EventMessage.Builder().setCode(9).setFlag("mes_success").setEvent(dataBean).create());
                    }
                }

                @Override
                public void share() {
                    sharePage();
                }
            });
        }
        return newHomePageForShopFragment;
    }

    private QuotedPriceFragment createQuotedPriceForHomePageFragment() {
        if (quotedPriceForHomePageFragment == null) {
            // Reads keyWord at creation time, so the value is the brand name only during the 300
            // ms window after onPbPsClick.
            quotedPriceForHomePageFragment = QuotedPriceFragment.getInstance(uid, keyWord);
            quotedPriceForHomePageFragment.setOnCallBackListener(new QuotedPriceFragment.OnCallBackListener() {
                @Override
                public void onCallBack() {
                    sharePage();
                }
            });
        }
        return quotedPriceForHomePageFragment;
    }

    private DynamicWrapperFragment createShopDynamicWrapperFragment() {
        if (shopDynamicWrapperFragment == null) {
            shopDynamicWrapperFragment = DynamicWrapperFragment.getInstance(uid);
            shopDynamicWrapperFragment.setOnCallBackListener(new DynamicWrapperFragment.OnCallBackListener() {
                @Override
                public void onCallBack() {
                    sharePage();
                }
            });
        }
        return shopDynamicWrapperFragment;
    }

    private StoreInfoFragment createBusinessStoreFragment() {
        if (businessStoreFragment == null) {
            // The store URL is read from the home child once, at first creation. With no home
            // child it is an empty string, and later URL changes do not reach the existing store
            // tab.
            String url = newHomePageForShopFragment == null ? "" : newHomePageForShopFragment.getStoreUrl();
            businessStoreFragment = StoreInfoFragment.getInstance(uid, url);
            businessStoreFragment.setOnCallBackListener(new QuotedPriceFragment.OnCallBackListener() {
                @Override
                public void onCallBack() {
                    sharePage();
                }
            });
        }
        return businessStoreFragment;
    }


    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    private void initFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Children restored after a re-creation have lost their callbacks; fresh ones replace them.
        for (Fragment f : fm.getFragments()) {
            ft.remove(f);
        }
        // commitNow attaches the home child synchronously, so it is added before the radio
        // listener can run a switch.
        ft.add(R.id.shop_home_page_fragment, createHomePageForShopFragment(), TAB_PAGE_FRAGMENT).commitNow();
    }


    /**
     * 碎片切换
     *
     * @param toFragment
     */
    private void switchFragment(Fragment toFragment) {
        // Re-selecting the current tab does nothing.
        if (toFragment != mTempFragment) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // 先判断是否被add过
            if (!toFragment.isAdded()) {
                // 隐藏当前的fragment，add下一个
                ft.hide(mTempFragment).add(R.id.shop_home_page_fragment, toFragment).commit();
            } else {
                ft.hide(mTempFragment).show(toFragment).commit();
            }
            // mTempFragment tracks the visible tab for the next switch; it is set at once, while
            // commit() applies the transaction later.
            mTempFragment = toFragment;
        }
    }

    private void sharePage() {
        // Without share data from the home child no dialog is shown; the home child exists by
        // then, because initView creates it before any other child.
        if (newHomePageForShopFragment.getHomeShare() == null)
            return;
        OnlineStoreShareDialog TS = new OnlineStoreShareDialog(activity, ShareHelper.TYPE_BUSINESS, uid, -1);
        TS.setStoreShareBean(newHomePageForShopFragment.getHomeShare());
        // Shield is ignored; report passes the store id to ReportStartActionUtils.
        TS.setOnShidldReportListener(new OnlineStoreShareDialog.OnShidldReportListener() {
            @Override
            public void shield(boolean shield) {

            }

            @Override
            public void report() {
                ReportStartActionUtils.actionStart(3, uid);
            }
        });
        TS.show();
    }


    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Each tab change sends one tracking event with the store id, a fixed class and target
            // id, and a per-tab event name, then switches the child; an unknown id does neither.
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("buid",uid);
            hashMap.put("class","WD");
            hashMap.put("target_id","0");
            if (i == R.id.home_page_radio) {
                hashMap.put("event","YILU_APP_C_HY_P");
                NetEventUtils.getInstance().getEvent(hashMap);
                switchFragment(createHomePageForShopFragment());
            } else if (i == R.id.quoted_price_radio) {
                hashMap.put("event", "YILU_APP_C_JXCX_P");
                NetEventUtils.getInstance().getEvent(hashMap);
                switchFragment(createQuotedPriceForHomePageFragment());
            } else if (i == R.id.shop_dynamic_radio) {
                hashMap.put("event", "YILU_APP_C_RMDT_P");
                NetEventUtils.getInstance().getEvent(hashMap);
                switchFragment(createShopDynamicWrapperFragment());
            } else if (i == R.id.store_radio) {
                hashMap.put("event", "YILU_APP_C_MDJS_P");
                NetEventUtils.getInstance().getEvent(hashMap);
                switchFragment(createBusinessStoreFragment());
            }
        }
    };
    /**
     * Shared between onPbPsClick and createQuotedPriceForHomePageFragment; it is empty except
     * during the 300 ms window after a brand click.
     */
    private String keyWord = "";
}
