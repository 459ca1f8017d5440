/*
 * Full-screen gallery preview with tabs over a ViewPager of gallery pages. START either parses a
 * GalleryVO from JSON with Gson or takes one directly and puts it in the Intent. onCreate hides
 * the action bar, initData reads the GalleryVO back and finishes on bad data, and initView wires
 * the title, back button, tabs and pager. Tab selection and page selection drive each other, and
 * the changeByScroll flag stops a pager-caused tab change from moving the pager again. The pager
 * opens on the tab of the item at GalleryVO.index.
 */
package com.lanvitor.apps.destiny.imageviwer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.apps.destiny.imageviwer.adapter.GalleryFragmentAdapter;
import com.lanvitor.apps.destiny.imageviwer.helper.DisplayUtil;
import com.lanvitor.apps.destiny.imageviwer.helper.GalleryVOHelper;
import com.lanvitor.apps.destiny.imageviwer.helper.SafeViewPager;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryItemVO;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryVO;

import java.util.LinkedList;
import java.util.List;

/**
 * 图片查看页面
 */
public class ImgPreviewActivity extends SdkSupportActivity {

    public static String INTENT_IMG_PAGER_GALLERY = "intent_img_pager_gallery";

    private TabLayout mTabLayout;
    private SafeViewPager mViewPager;
    private TextView mTitle;
    private View mTop;
    private View mBack;

    private GalleryVO mGalleryVO;

    /**
     * Flat item list across all tabs. This Activity uses it only to find the starting page from
     * GalleryVO.index.
     */
    private List<GalleryItemVO> itemList = new LinkedList<>();

    private GalleryFragmentAdapter mAdapter;

    /**
     * Set true before a tab selection that the pager caused, and cleared in onTabSelected. It
     * starts true because TabLayout selects the first tab added in configureTabLayout, and that
     * selection must not move the pager.
     */
    private boolean changeByScroll = true;

    public static void START(Context context, String galleryJson) {
        // Gson returns null for null or empty JSON, so nothing is started then. Malformed JSON
        // throws instead.
        GalleryVO galleryVO = new Gson().fromJson(galleryJson, GalleryVO.class);
        if (galleryVO != null) {
            ImgPreviewActivity.START(context, galleryVO);
        }
    }

    public static void START(Context context, GalleryVO galleryVO) {
        Intent intent = new Intent(context, ImgPreviewActivity.class);
        intent.putExtra(INTENT_IMG_PAGER_GALLERY, galleryVO);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DisplayUtil.setWhiteStatus(this);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            actionBar.hide();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_img);

        TrackerHelper.trackerTrack("TANGECHEAPP_NEWCAR_PICLIST",null);

        initData();
        // 数据错误时页面已关闭，不再初始化视图
        if (isFinishing()) {
            return;
        }
        initView();
    }

    private void initData() {
        mGalleryVO = getIntent().getExtras().getParcelable(INTENT_IMG_PAGER_GALLERY);
        // The data counts as wrong when there is no GalleryVO or it has neither images nor videos.
        // Either empty list alone is accepted.
        if (mGalleryVO == null || (mGalleryVO.images == null && mGalleryVO.videos == null)) {
            Toast.makeText(this, "Wrong data!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        GalleryVOHelper.fillGalleryItemList(mGalleryVO, itemList);
    }

    private void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
        mTitle = findViewById(R.id.title);

        mBack = findViewById(R.id.back);

        mTop = findViewById(R.id.top);

        mViewPager = findViewById(R.id.viewpager);

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground so the back button gets the standard press
        // feedback.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        mBack.setBackgroundResource(outValue.resourceId);

        mTitle.setText(mGalleryVO.title);

        mTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消费点击，避免点击穿透
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TrackerHelper.trackerTrack("TANGECHEAPP_NEWCAR_PICLIST_BACK", null);

                finish();
            }
        });

        // With tags off, configureTabLayout never runs, so no tab listener exists and tabs are
        // never added.
        if (!mGalleryVO.needShowTags) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            configureTabLayout();
        }

        mAdapter = new GalleryFragmentAdapter(getSupportFragmentManager(), mGalleryVO);

        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!mGalleryVO.needShowTags) {
                    return;
                }

                // Pages past the last tab map back onto tab indexes: tabs.size() goes to tab 0 and
                // tabs.size()+1 to tab 1. Example: with 3 tabs, page 3 selects tab 0 and page 4
                // selects tab 1.
                if (position == mGalleryVO.tabs.size()) {
                    position = 0;
                } else if (position == mGalleryVO.tabs.size() + 1) {
                    position = 1;
                }

                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null && !tab.isSelected()) {

                    // Marks this selection as pager-caused, so onTabSelected only clears the flag
                    // instead of calling setCurrentItem again.
                    changeByScroll = true;
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // 页面停下
                    int position = mViewPager.getCurrentItem();
                    // When scrolling stops, page tabs.size()+1 jumps to page 1 without animation,
                    // and page 0 jumps to page tabs.size() when there is more than one tab.
                    // Example: with 3 tabs, resting on 4 goes to 1 and resting on 0 goes to 3.
                    // tabs is read even when tags are hidden, so it must be non-null.
                    if (position == mGalleryVO.tabs.size() + 1) {
                        mViewPager.setCurrentItem(1, false);
                    } else if (mGalleryVO.tabs.size() > 1 && position == 0) {
                        mViewPager.setCurrentItem(mGalleryVO.tabs.size(), false);
                    }
                }
            }
        });

        // 默认选中
        if (itemList.size() > mGalleryVO.index) {
            mViewPager.setCurrentItem(itemList.get(mGalleryVO.index).tab, false);
        }
    }

    private void configureTabLayout() {
        // Indicator color comes from the ImgViewer singleton's configuration.
        mTabLayout.setSelectedTabIndicatorColor(ImgViewer.getInstance().getIndicatorColor());
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is the item_tab TextView set in configureTabLayout. Tabs without
                // one get no styling and no pager sync.
                TextView customView = (TextView) tab.getCustomView();
                if (customView != null) {
                    customView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    customView.setTextColor(0xFF1A1D33);

                    tabSelect(customView);

                    // A pager-caused selection only clears the flag. A user tap is tracked and
                    // moves the pager to the tab's index without animation.
                    if (changeByScroll) {
                        changeByScroll = false;
                    } else {

                        TrackerHelper.trackerTrack("TANGECHEAPP_NEWCAR_PICLIST_TAB", null);

                        mViewPager.setCurrentItem(tab.getPosition(), false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                if (customView != null) {
                    customView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    customView.setTextColor(0xFF8D8E99);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // One tab is created per title in tabs, each using an inflated item_tab TextView as its
        // custom view.
        int tabCount = mGalleryVO.tabs.size();

        for (int i = 0; i < tabCount; i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tab, null, false);
            textView.setText(mGalleryVO.tabs.get(i));

            mTabLayout.addTab(mTabLayout.newTab().setCustomView(textView));
        }

        // The four spacing values are given in dp and converted to pixels before being passed.
        DisplayUtil.wrapTabIndicatorToTitle(mTabLayout,
                DisplayUtil.dip2px(this, 20),
                DisplayUtil.dip2px(this, 20),
                DisplayUtil.dip2px(this, 8),
                DisplayUtil.dip2px(this, 8));
    }

    /**
     * Hook called from onTabSelected with the selected tab's TextView after its bold styling is
     * applied. Subclasses may override it.
     */
    protected void tabSelect(TextView textView) {

    }



}
