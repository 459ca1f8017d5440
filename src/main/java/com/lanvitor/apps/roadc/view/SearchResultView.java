package com.lanvitor.apps.roadc.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.search.SearchActivity;
import com.lanvitor.apps.roadc.fragment.search.SearchCarShopFragment;
import com.lanvitor.apps.roadc.fragment.search.SearchOverviewFragment;
import com.lanvitor.apps.roadc.fragment.search.SearchVideoChildFragment;

/**
 * The results of a search on the search screen: a tab for each result page (overview, videos, car
 * shops) above the page that is shown.
 */
public class SearchResultView extends FrameLayout {

    /** The result pages' indexes, in the order of their tabs. */
    public static final int PAGE_OVERVIEW = 0;
    public static final int PAGE_VIDEO = 1;
    public static final int PAGE_CAR_SHOP = 2;

    private static final int[] TABS = {R.id.tv_result_overview, R.id.tv_result_video, R.id.tv_result_car_shop};

    private final Fragment[] pages = new Fragment[TABS.length];

    public SearchResultView(Context context) {
        super(context);
        init();
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_search_result, this);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> setCurrentItem(index));
        }
    }

    /**
     * Shows the results of the keyword; a new search replaces the earlier results.
     *
     * @param index the result page to show (see setCurrentItem)
     */
    public void initFragment(String keyword, int index) {
        FragmentActivity activity = findActivity();
        if (activity == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            if (page != null) {
                transaction.remove(page);
            }
        }
        pages[PAGE_OVERVIEW] = SearchOverviewFragment.getInstance(keyword);
        pages[PAGE_VIDEO] = SearchVideoChildFragment.getInstance(keyword);
        pages[PAGE_CAR_SHOP] = SearchCarShopFragment.getInstance(keyword);
        // each page loads its results when it is first shown
        for (Fragment page : pages) {
            transaction.add(R.id.search_result_pages, page).hide(page);
        }
        transaction.commitAllowingStateLoss();
        setCurrentItem(index);
    }

    /**
     * The result page to show (PAGE_OVERVIEW, PAGE_VIDEO or PAGE_CAR_SHOP); the search screen's
     * next search opens on it too.
     */
    public void setCurrentItem(int index) {
        FragmentActivity activity = findActivity();
        if (activity == null || index < 0 || index >= pages.length || pages[index] == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commitAllowingStateLoss();
        if (activity instanceof SearchActivity) {
            ((SearchActivity) activity).currentIndex = index;
        }
    }

    private FragmentActivity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
