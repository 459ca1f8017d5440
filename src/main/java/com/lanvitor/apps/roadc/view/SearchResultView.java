package com.lanvitor.apps.roadc.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.lanvitor.apps.roadc.fragment.search.SearchVideoChildFragment;

/**
 * The results of a search on the search screen: initFragment shows the results of the keyword in
 * this view (the view needs an id to hold them).
 */
public class SearchResultView extends FrameLayout {

    public SearchResultView(Context context) {
        super(context);
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the results of the keyword; a new search replaces the earlier results.
     *
     * @param index the result page to show (see setCurrentItem)
     */
    public void initFragment(String keyword, int index) {
        FragmentActivity activity = findActivity();
        if (activity == null || getId() == NO_ID) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(getId(), SearchVideoChildFragment.getInstance(keyword))
                .commitAllowingStateLoss();
        setCurrentItem(index);
    }

    /**
     * The result page to show. The video results are the only page there is, so every index
     * shows them.
     */
    public void setCurrentItem(int index) {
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
