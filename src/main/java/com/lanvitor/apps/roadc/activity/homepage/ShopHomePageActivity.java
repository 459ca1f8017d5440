/*
 * Builds four tab fragments from the intent's shop code and seller id, then lets a RadioGroup
 * choose which one is visible in a single container. Checking a radio button calls show, which
 * hides the fragment held in current and shows the chosen one, adding it first if needed, so each
 * fragment is added once and keeps its state while hidden. The home fragment's callbacks reach
 * across tabs: they switch the RadioGroup, set the quoted fragment's keyword, or open the share
 * dialog that the store fragment can also open.
 */
package com.lanvitor.apps.roadc.activity.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.HomePageMajorBean;
import com.lanvitor.apps.roadc.fragment.homepage.BusinessStoreFragment;
import com.lanvitor.apps.roadc.fragment.homepage.NewHomePageForShopFragment;
import com.lanvitor.apps.roadc.fragment.homepage.QuotedPriceForHomePageFragment;
import com.lanvitor.apps.roadc.fragment.homepage.ShopDynamicFragment;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.view.share.BaseShareDialog;
import com.lanvitor.apps.roadc.view.share.ShareHelper;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

/**
 * A dealer's page (/baojia/business, the shop code in "uid") or one of its salespeople's
 * (/baojia/sale, also "sellerId"): the home, the quoted models, the dynamics and the shop's
 * introduction as tabs, "indexType" (home, dynamic, shop) choosing the first; the home's brands
 * and hot cars open the quoted models.
 */
public class ShopHomePageActivity extends BaseActivity {

    private NewHomePageForShopFragment homeFragment;
    private QuotedPriceForHomePageFragment quotedFragment;
    private ShopDynamicFragment dynamicFragment;
    private BusinessStoreFragment storeFragment;
    /**
     * The fragment now visible; it is null until the first tab is checked, so the first show has
     * nothing to hide.
     */
    private Fragment current;
    private String uid;

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_home_page;
    }

    @Override
    public void initView(View view) {
        uid = getIntent().getStringExtra("uid");
        String sellerId = AppUtils.getString(getIntent().getStringExtra("sellerId"));
        // fromType is 1 for the shop's own page, when the seller id is empty, and 0 for a
        // salesperson's page.
        int fromType = TextUtils.isEmpty(sellerId) ? 1 : 0;
        homeFragment = NewHomePageForShopFragment.getInstance(fromType, uid, sellerId);
        quotedFragment = QuotedPriceForHomePageFragment.getInstance(fromType, uid, sellerId);
        dynamicFragment = ShopDynamicFragment.getInstance(uid, sellerId);
        // The store fragment gets a ready query suffix: empty for a shop, or "&smid=" plus the
        // seller id, so seller 42 gives "&smid=42". Its third argument is fromType as text.
        storeFragment = BusinessStoreFragment.getInstance(uid, fromType == 1 ? "" : "&smid=" + sellerId, String.valueOf(fromType));
        storeFragment.setOnCallBackListener(this::share);
        RadioGroup radioGroup = findViewById(R.id.radio_group);
        homeFragment.setOnCallBackListener(new NewHomePageForShopFragment.OnCallBackListener() {
            @Override
            public void clickSeller() {
                radioGroup.check(R.id.store_radio);
                EventBusUtils.post(new EventMessage.Builder().setCode(8).setFlag("mes_success").setEvent("#saller").create());
            }

            @Override
            public void share() {
                ShopHomePageActivity.this.share();
            }

            @Override
            public void onAllHotCarMonrClick() {
                // Clears any keyword left by an earlier brand tap before the quoted tab opens.
                quotedFragment.setKeyword("");
                radioGroup.check(R.id.quoted_price_radio);
            }

            @Override
            public void onPbPsClick(int positon, HomePageMajorBean.DataBean dataBean) {
                quotedFragment.setKeyword(dataBean.getName());
                radioGroup.check(R.id.quoted_price_radio);
            }
        });
        // The listener is set before the first check below, so the starting tab also goes through
        // show. Any id other than the three named ones falls back to the home fragment.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> show(checkedId == R.id.shop_dynamic_radio ? dynamicFragment
                : checkedId == R.id.store_radio ? storeFragment : checkedId == R.id.quoted_price_radio ? quotedFragment : homeFragment));
        String indexType = getIntent().getStringExtra("indexType");
        // A missing or unknown indexType opens the home tab, and no value opens the quoted tab
        // first.
        radioGroup.check("dynamic".equals(indexType) ? R.id.shop_dynamic_radio
                : "shop".equals(indexType) ? R.id.store_radio : R.id.home_page_radio);
    }

    private void show(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.shop_home_page_fragment, fragment);
        }
        // commitNow applies the change at once, so current matches the screen before the next tap.
        transaction.commitNow();
        current = fragment;
    }

    private void share() {
        new BaseShareDialog(this, ShareHelper.TYPE_BUSINESS, uid).show();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
