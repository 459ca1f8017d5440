/*
 * Wraps each view from the adapter in a checkable frame and lays the frames out in the flow. The
 * selected positions live here, not in the adapter, and are emptied whenever an adapter is set or
 * reports a change, because a position may then stand for a different item. A tap toggles a
 * position in the set and checks or unchecks its frame. The tag view inside copies its parent's
 * state, so it follows the frame.
 */
package com.lanvitor.apps.roadc.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of the tags that its TagAdapter supplies. A tap on a tag selects it or, if it is
 * selected, clears it; a selected tag and its views are in the checked and selected state, so
 * their state-list backgrounds and colours show it. getSelectedList gives the selected positions.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * A LinkedHashSet keeps positions in the order they were tapped: selecting tag 3 and then tag
     * 0 gives {3, 0}.
     */
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering before the rebuild lets later notifyDataChanged calls reach onChanged. The
        // adapter holds one listener, so only the layout it was set on last hears them.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public Set<Integer> getSelectedList() {
        // The copy is wrapped so callers get a snapshot that neither follows later taps nor can
        // change the selection.
        return Collections.unmodifiableSet(new LinkedHashSet<>(mSelectedView));
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Each rebuild starts with no children, so tags are never added twice. The new frames
        // start unchecked, which matches the emptied set.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView container = new TagView(getContext());
            // Without this the tag view would not take on the frame's checked and selected states,
            // and its state-list drawables would not change on a tap.
            tagView.setDuplicateParentStateEnabled(true);
            // The frame takes over the tag's margins so spacing set in the item layout still
            // applies in the flow. The tag itself is re-added below with plain wrap-content params
            // and no margins.
            if (tagView.getLayoutParams() instanceof MarginLayoutParams) {
                container.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams()));
            } else {
                container.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            container.addView(tagView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the position was not selected, so a tap adds it.
                    // For example, an unselected tag 2 is added and checked, and a second tap
                    // removes and unchecks it.
                    if (!mSelectedView.remove(position)) {
                        mSelectedView.add(position);
                    }
                    container.setChecked(mSelectedView.contains(position));
                }
            });
            addView(container);
        }
    }

    /**
     * The frame around one tag view that carries its checked state down to the tag.
     */
    private static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECK_STATE = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is reserved for state_checked, which mergeDrawableStates writes into.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            // With the same value, nothing is refreshed.
            if (mChecked != checked) {
                mChecked = checked;
                // Selected is set as well, so drawables that key on state_selected also follow the
                // check.
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }
    }
}
