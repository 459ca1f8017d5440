/*
 * Shows a four-page swipeable guide whose pages are inflated once in initView, held in a list and
 * served to a ViewPager by the inner adapter. Both the skip button in the activity layout and the
 * button on the last page call toNext, which clears the guide flag, opens the home route and
 * closes this activity.
 */
package com.lanvitor.apps.roadc.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.coorchice.library.SuperTextView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    /**
     * Pages in display order; the adapter indexes this list by pager position, so its size is the
     * page count (four once initView has run).
     */
    private ArrayList<View> views = new ArrayList<View>();

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {
    }

    /**
     * Stores false for "isShowGuide" in the "alert" preferences, then opens the "/common/home"
     * route and finishes, so pressing back from home does not return to the guide.
     */
    private void toNext() {
        SPUtils.getInstance("alert").put("isShowGuide", false);
        ARouterUtils.navigation("/common/home");
        finish();
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.itemButton)).setOnClickListener(v -> toNext());
        LayoutInflater lf = LayoutInflater.from(this);
        // Each page is inflated with no parent, so the adapter can attach it to the pager itself;
        // a view that already has a parent would make addView throw.
        views.add(lf.inflate(R.layout.guide_1, null));
        views.add(lf.inflate(R.layout.guide_2, null));
        views.add(lf.inflate(R.layout.guide_3, null));
        View guide = lf.inflate(R.layout.guide_last, null);
        views.add(guide);
        // Only the last page carries this button, and it does the same as the skip button.
        SuperTextView btn_next = guide.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(v -> toNext());
        GuideViewPagerAdapter guideViewPagerAdapter = new GuideViewPagerAdapter();
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(guideViewPagerAdapter);

    }

    @Override
    public void initListener() {

    }


    /**
     * Hands out the prebuilt views rather than creating pages on demand, so a page view is reused
     * each time the pager instantiates its position again.
     */
    class GuideViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        /**
         * Adds the stored view at child index 0 and returns that same view as the page key, which
         * is why isViewFromObject can compare by identity and destroyItem can remove by position.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * No pager state is saved, and restoreState ignores its input, so the pager always starts
         * from the fixed views list.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

}
