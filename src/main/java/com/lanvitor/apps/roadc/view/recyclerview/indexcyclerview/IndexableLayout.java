/*
 * Builds one flat row list from header adapters and an IndexableAdapter, and shows it in a
 * RecyclerView with a touchable index column on the right. Setting the adapter, adding a header
 * adapter, changing the compare mode, or a notifyDataSetChanged on any registered adapter through
 * the shared observer runs rebuild. Rebuild refills mRows and mIndexPositions, then refreshes the
 * index bar and the inner RowAdapter. RowAdapter reads mRows to choose each row's view type and
 * routes creation, binding and clicks to the adapter that owns the row. The bar maps a touch to an
 * entry, looks up its first row and scrolls that row to the top.
 */
package com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.Transliterator;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A list filed under index letters: first the rows of its header adapters, then the items of its
 * IndexableAdapter grouped by the pinyin initial of their index text, A to Z and "#" last, each
 * group under a title row. A bar of the index entries runs down the right side; touching an entry
 * scrolls its rows to the top and, once setOverlayStyle_MaterialDesign is set, shows the entry in a
 * round bubble. The compare mode orders the items of a group: MODE_FAST by their first character,
 * MODE_ALL_LETTERS by their whole text, MODE_NONE as given.
 */
public class IndexableLayout extends FrameLayout {

    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;
    public static final int MODE_NONE = 2;

    /**
     * View types of title and item rows, kept at the top of the int range; a header adapter's
     * getItemViewType must differ from both, since RowAdapter tests these two first.
     */
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    private static final String INDEX_OTHER = "#";

    private final RecyclerView mRecy;
    private final IndexBar mIndexBar;
    private TextView mOverlay;
    private IndexableAdapter mAdapter;
    private final List<IndexableHeaderAdapter> mHeaderAdapters = new ArrayList<>();
    /**
     * Every row in display order, refilled from scratch by rebuild; RowAdapter positions index
     * straight into it.
     */
    private final List<Row> mRows = new ArrayList<>();
    /**
     * Maps each index entry to the position of its first row; insertion order is the bar's order,
     * with header entries first, then letters as sorted.
     */
    private final Map<String, Integer> mIndexPositions = new LinkedHashMap<>();
    private int mCompareMode = MODE_FAST;
    private final RowAdapter mRowAdapter = new RowAdapter();
    /**
     * One observer is shared by every registered adapter, so any of their notify calls rebuilds
     * the whole row list.
     */
    private final Runnable mDataObserver = new Runnable() {
        @Override
        public void run() {
            rebuild();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // createRecyclerView is overridable and runs inside this constructor, before any subclass
        // field initialisers have run.
        mRecy = createRecyclerView(context);
        mRecy.setLayoutManager(new LinearLayoutManager(context));
        mRecy.setAdapter(mRowAdapter);
        // Added after the list so the FrameLayout draws the bar over it; 24 dp wide at the right
        // edge, full height.
        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    /**
     * Makes the list, adds it (or what holds it) to this layout and returns it.
     */
    protected RecyclerView createRecyclerView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
    }

    public <T> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            // Detaches the old adapter so its later notify calls no longer rebuild this layout.
            mAdapter.unregisterObserver(mDataObserver);
        }
        mAdapter = adapter;
        adapter.registerObserver(mDataObserver);
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        adapter.registerObserver(mDataObserver);
        // Header rows appear in the order their adapters are added, all ahead of the letter
        // groups.
        mHeaderAdapters.add(adapter);
        rebuild();
    }

    public void setCompareMode(int mode) {
        // Sort keys are computed inside rebuild, so a new mode needs a full rebuild to take
        // effect.
        mCompareMode = mode;
        rebuild();
    }

    public void setOverlayStyle_MaterialDesign(int color) {
        // The bubble is made once and added last so it is drawn above list and bar; later calls
        // only change its colour.
        if (mOverlay == null) {
            mOverlay = new TextView(getContext());
            mOverlay.setGravity(Gravity.CENTER);
            mOverlay.setTextColor(Color.WHITE);
            mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            mOverlay.setVisibility(GONE);
            addView(mOverlay, new LayoutParams(dp(64), dp(64), Gravity.CENTER));
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        mOverlay.setBackground(background);
    }

    /**
     * The index letter of an item: the first letter of its index text in pinyin, or "#".
     */
    static String indexOf(Object item) {
        // Items that are not IndexableEntity get an empty string and so file under "#".
        String pinyin = item instanceof IndexableEntity ? pinyinOf(((IndexableEntity) item).getFieldIndexBy()) : "";
        char first = pinyin.isEmpty() ? ' ' : pinyin.charAt(0);
        // For example, "beijing" gives "BEIJING" and so "B", while "123 Road" starts with '1',
        // outside A–Z, and gives "#".
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : INDEX_OTHER;
    }

    /**
     * The text in upper-case Latin letters, Chinese characters spelt in pinyin (Android 10 and up;
     * before, Chinese characters stay as they are and file under "#").
     */
    static String pinyinOf(String text) {
        if (text == null) {
            return "";
        }
        // android.icu Transliterator exists only from Android 10, so older versions skip
        // transliteration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            text = HanLatin.INSTANCE.transliterate(text);
        }
        // Spaces are dropped so transliterated syllables read as one word, e.g. "bei jing" becomes
        // "BEIJING"; Locale.ROOT makes upper-casing the same in every locale.
        return text.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    /**
     * Holder class: the transliterator is built on the first access of INSTANCE, which only
     * happens inside the Android 10 branch of pinyinOf.
     */
    private static class HanLatin {
        static final Transliterator INSTANCE = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    private String sortKey(Object item) {
        // An empty key makes all items of a letter group compare equal; Collections.sort is
        // stable, so they keep the adapter's list order.
        if (mCompareMode == MODE_NONE || !(item instanceof IndexableEntity)) {
            return "";
        }
        String text = ((IndexableEntity) item).getFieldIndexBy();
        if (text == null || text.isEmpty()) {
            return "";
        }
        // MODE_FAST compares only the pinyin of the first character, so "Beijing" and "Baoding"
        // tie on "B" and keep input order; MODE_ALL_LETTERS compares the whole pinyin.
        return pinyinOf(mCompareMode == MODE_FAST ? text.substring(0, 1) : text);
    }

    private void rebuild() {
        mRows.clear();
        mIndexPositions.clear();
        for (IndexableHeaderAdapter header : mHeaderAdapters) {
            // The first row to claim an index keeps it, so a header index equal to a letter points
            // at the header rows.
            if (header.getIndex() != null && !mIndexPositions.containsKey(header.getIndex())) {
                mIndexPositions.put(header.getIndex(), mRows.size());
            }
            // Title rows are bound by the IndexableAdapter's onBindTitleViewHolder, so a header
            // title is added only once that adapter is set.
            if (header.getIndexTitle() != null && mAdapter != null) {
                mRows.add(new Row(TYPE_TITLE, header.getIndexTitle(), null, -1, null));
            }
            List<?> items = header.getItems();
            for (int i = 0; i < items.size(); i++) {
                // i is the item's index in its header's list; the header reference sends binding
                // and clicks back to that adapter.
                mRows.add(new Row(header.getItemViewType(), null, items.get(i), i, header));
            }
        }
        if (mAdapter != null) {
            List<?> items = mAdapter.getItems();
            List<Row> contents = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                // title holds the item's index letter, and i is kept as originalPosition so the
                // click listener still gets it after sorting moves the row.
                Row row = new Row(TYPE_CONTENT, indexOf(item), item, i, null);
                row.sortKey = sortKey(item);
                contents.add(row);
            }
            Collections.sort(contents, new Comparator<Row>() {
                @Override
                public int compare(Row a, Row b) {
                    // "#" files after Z.
                    int byIndex = a.title.replace(INDEX_OTHER, "[").compareTo(b.title.replace(INDEX_OTHER, "["));
                    // '[' is the character right after 'Z', so "#" against "Z" becomes "[" against
                    // "Z" and gives 1; rows with the same letter fall back to the sort key.
                    return byIndex != 0 ? byIndex : a.sortKey.compareTo(b.sortKey);
                }
            });
            String current = null;
            for (Row row : contents) {
                // Sorted by letter, each letter's rows are contiguous, so one title row goes in at
                // the start of each run.
                if (!row.title.equals(current)) {
                    current = row.title;
                    if (!mIndexPositions.containsKey(current)) {
                        mIndexPositions.put(current, mRows.size());
                    }
                    mRows.add(new Row(TYPE_TITLE, current, null, -1, null));
                }
                mRows.add(row);
            }
        }
        // The bar gets its own copy of the entries in map order and is hidden when there are none.
        mIndexBar.setIndexes(new ArrayList<>(mIndexPositions.keySet()));
        // The inner adapter is refreshed only after mRows is complete.
        mRowAdapter.notifyDataSetChanged();
    }

    /**
     * Scrolls the rows filed under the index entry to the top; an entry without rows does nothing.
     */
    public void scrollToIndex(String index) {
        // Entries with no rows, including any not in the bar, return here without scrolling.
        Integer position = mIndexPositions.get(index);
        if (position == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecy.getLayoutManager();
        // Offset 0 puts the row at the very top; scrollToPosition only brings it into view, which
        // for a row below the screen leaves it at the bottom.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecy.scrollToPosition(position);
        }
    }

    private void showOverlay(String index) {
        // Nothing is shown until setOverlayStyle_MaterialDesign has made the bubble.
        if (mOverlay == null) {
            return;
        }
        if (index == null) {
            mOverlay.setVisibility(GONE);
        } else {
            mOverlay.setText(index);
            mOverlay.setVisibility(VISIBLE);
        }
    }

    /**
     * One row of the list: a title (title), an item of the adapter (title is its index letter) or
     * an item of a header adapter (header).
     */
    private static class Row {
        final int type;
        final String title;
        final Object data;
        final int originalPosition;
        final IndexableHeaderAdapter header;
        /**
         * Compare key of content rows; stays empty for title and header rows, which are never
         * sorted.
         */
        String sortKey = "";

        Row(int type, String title, Object data, int originalPosition, IndexableHeaderAdapter header) {
            this.type = type;
            this.title = title;
            this.data = data;
            this.originalPosition = originalPosition;
            this.header = header;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Counts and positions come from the same list rebuild fills, so they match the last
            // rebuild.
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        @SuppressWarnings("unchecked")
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            if (viewType == TYPE_TITLE) {
                // Title rows return here without a click listener.
                return mAdapter.onCreateTitleViewHolder(parent);
            } else if (viewType == TYPE_CONTENT) {
                holder = mAdapter.onCreateContentViewHolder(parent);
            } else {
                IndexableHeaderAdapter header = null;
                // The first header adapter reporting this view type creates the holder, so header
                // adapters sharing a type share holders.
                for (IndexableHeaderAdapter candidate : mHeaderAdapters) {
                    if (candidate.getItemViewType() == viewType) {
                        header = candidate;
                        break;
                    }
                }
                holder = header.onCreateContentViewHolder(parent);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, since a holder is reused across rows.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Row row = mRows.get(position);
                    if (row.header != null) {
                        IndexableHeaderAdapter.OnItemHeaderClickListener listener = row.header.getOnItemHeaderClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, position, row.data);
                        }
                    } else if (mAdapter.getOnItemContentClickListener() != null) {
                        // originalPosition is the index in the list given to setDatas; position is
                        // the row in this list, counting header and title rows.
                        mAdapter.getOnItemContentClickListener().onItemClick(v, row.originalPosition, position, row.data);
                    }
                }
            });
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                // Header title rows land here too and are drawn by the IndexableAdapter.
                mAdapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.header != null) {
                row.header.onBindContentViewHolder(holder, row.data);
            } else {
                mAdapter.onBindContentViewHolder(holder, row.data);
            }
        }
    }

    /**
     * The column of index entries; touching it scrolls to the entry under the finger.
     */
    private class IndexBar extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> mIndexes = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            mPaint.setColor(Color.parseColor("#666666"));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        }

        void setIndexes(List<String> indexes) {
            mIndexes = indexes;
            // GONE with no entries, so touches on that strip reach the list beneath.
            setVisibility(indexes.isEmpty() ? GONE : VISIBLE);
            invalidate();
        }

        private float itemHeight() {
            // Rows share the height equally but never exceed 16 dp; e.g. 1000 px tall, 10 entries,
            // density 2: min(100, 32) = 32 px.
            return mIndexes.isEmpty() ? 0 : Math.min((float) getHeight() / mIndexes.size(), dp(16));
        }

        private float top() {
            // Centres the column: with the numbers above, (1000 − 320) / 2 = 340 px from the top.
            return (getHeight() - itemHeight() * mIndexes.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float itemHeight = itemHeight();
            float top = top();
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            // Centres text vertically in a row, using the negative ascent. For example, a 32 px
            // row with ascent −20 and descent 5 puts the baseline 16 + 7.5 = 23.5 px into the row.
            float baseline = itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            for (int i = 0; i < mIndexes.size(); i++) {
                canvas.drawText(mIndexes.get(i), getWidth() / 2f, top + itemHeight * i + baseline, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mIndexes.isEmpty()) {
                // Returning false lets the touch go on to views below.
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Touch y to entry index, e.g. y = 400 with top 340 and row height 32 gives
                    // 1.875, truncated to 1; touches above or below the column are clamped to the
                    // first or last entry.
                    int i = (int) ((event.getY() - top()) / itemHeight());
                    String index = mIndexes.get(Math.max(0, Math.min(i, mIndexes.size() - 1)));
                    scrollToIndex(index);
                    showOverlay(index);
                    // Returning true on DOWN is what makes this view receive the MOVE events that
                    // follow.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting or cancelling the touch hides the bubble; the list stays where it
                    // scrolled.
                    showOverlay(null);
                    return true;
                default:
                    return true;
            }
        }
    }
}
