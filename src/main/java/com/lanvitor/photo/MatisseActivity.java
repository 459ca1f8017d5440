/*
 * Shows a grid of the device's media. The list is loaded once from MediaStore on a background
 * thread and swapped into mItems on the UI thread. Tapping a cell toggles it in mPicked, which
 * keeps the pick order. Every change redraws the grid, refreshes the Done button, unticks the
 * original box if a picked image is over the size cap, and tells the spec's selection listener.
 * Done returns Uris, paths and a type code to the caller. All settings come from the SelectionSpec
 * singleton, which must be filled in before this activity starts.
 */
package com.lanvitor.photo;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvitor.apps.roadc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The picker: lists the device's images and videos of the chosen types from MediaStore, newest
 * first, lets the user pick up to the set limits (images or a video, not both) and returns the
 * picked files' Uris and paths.
 */
public class MatisseActivity extends Activity {

    /**
     * Background colors of a cell's check badge, for picked and unpicked cells.
     */
    private static final int COLOR_PICKED = 0xFFFF571A;
    private static final int COLOR_UNPICKED = 0x66000000;

    private SelectionSpec mSpec;
    private final List<Item> mItems = new ArrayList<>();
    /**
     * Item has no equals, so remove and indexOf match by identity. This works because cell taps
     * pass back the very objects held in mItems.
     */
    private final List<Item> mPicked = new ArrayList<>();
    private MediaAdapter mAdapter;
    private TextView mDone;
    private CheckBox mOriginal;
    /**
     * Side of one square cell in pixels: the screen width divided evenly among the columns.
     */
    private int mCellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSpec = SelectionSpec.get();
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        if (mSpec.themeId != 0) {
            setTheme(mSpec.themeId);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(mSpec.orientation);
        setContentView(R.layout.photo_activity_matisse);

        int width = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080px-wide screen with gridExpectedSize 300 gives round(3.6) = 4 columns
        // of 270px. A size of 0 or less means 3 columns, and max keeps at least one column.
        int columns = mSpec.gridExpectedSize > 0 ? Math.max(1, Math.round(width / (float) mSpec.gridExpectedSize)) : 3;
        mCellSize = width / columns;
        GridView grid = findViewById(R.id.photo_grid);
        grid.setNumColumns(columns);
        grid.setEmptyView(findViewById(R.id.photo_empty));
        mAdapter = new MediaAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(mItems.get(position)));

        findViewById(R.id.photo_back).setOnClickListener(v -> finish());
        mDone = findViewById(R.id.photo_done);
        mDone.setOnClickListener(v -> finishWithResult());
        mOriginal = findViewById(R.id.photo_original);
        mOriginal.setVisibility(mSpec.originalEnable ? View.VISIBLE : View.GONE);
        mOriginal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A tick is undone while any picked image is over the cap. The resulting uncheck runs
            // this listener again, which then reports false.
            int over = countOverOriginalSize();
            if (isChecked && over > 0) {
                buttonView.setChecked(false);
                Toast.makeText(this, getString(R.string.photo_over_original, over, mSpec.maxOriginalSize), Toast.LENGTH_SHORT).show();
                return;
            }
            if (mSpec.onCheckedListener != null) {
                mSpec.onCheckedListener.onCheck(isChecked);
            }
        });
        updateDone();

        // The query runs off the UI thread, and its result replaces mItems only on the UI thread,
        // where the adapter reads it.
        new Thread(() -> {
            final List<Item> items = queryMedia();
            runOnUiThread(() -> {
                mItems.clear();
                mItems.addAll(items);
                mAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    private List<Item> queryMedia() {
        List<Item> items = new ArrayList<>();
        // Builds "SIZE>0 AND MIME_TYPE IN (?,?,…)" with one placeholder per chosen type, so
        // ofImage gives five. Entries of zero bytes are left out.
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.SIZE + ">0 AND "
                + MediaStore.MediaColumns.MIME_TYPE + " IN (");
        List<String> args = new ArrayList<>();
        for (MimeType type : mSpec.mimeTypes) {
            selection.append(args.isEmpty() ? "?" : ",?");
            args.add(type.toString());
        }
        selection.append(')');
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA, "duration"};
        // The external Files table holds images and videos together; rows come newest modified
        // first.
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                selection.toString(), args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor ends the loop, and the list stays empty.
            while (cursor != null && cursor.moveToNext()) {
                Item item = new Item();
                long id = cursor.getLong(0);
                item.mime = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.path = cursor.getString(3);
                item.duration = cursor.getLong(4);
                // The callers read the Uri's path as the file's, so a file Uri where the file is known.
                item.uri = item.path != null ? Uri.fromFile(new File(item.path))
                        : ContentUris.withAppendedId(item.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                items.add(item);
            }
        } catch (RuntimeException e) {
            // no media store, or no permission to read it: nothing to list
        }
        return items;
    }

    /**
     * Tapping a picked item always unpicks it. A new item must match the kind of the first pick
     * and fit under the limit for that kind.
     */
    private void toggle(Item item) {
        if (mPicked.remove(item)) {
            selectionChanged();
            return;
        }
        if (!mPicked.isEmpty() && mPicked.get(0).isVideo() != item.isVideo()) {
            Toast.makeText(this, R.string.photo_type_conflict, Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, maxSelectablePerMediaType(9, 1) allows nine images or one video. A kind
        // whose limit is 0 cannot be picked at all.
        int limit = mSpec.limitFor(item.isVideo());
        if (mPicked.size() >= limit) {
            Toast.makeText(this, getString(R.string.photo_over_count, limit), Toast.LENGTH_SHORT).show();
            return;
        }
        mPicked.add(item);
        selectionChanged();
    }

    private void selectionChanged() {
        mAdapter.notifyDataSetChanged();
        updateDone();
        // Picking an image over the cap unticks the original box, and its listener then reports
        // false.
        if (mOriginal.isChecked() && countOverOriginalSize() > 0) {
            mOriginal.setChecked(false);
        }
        if (mSpec.onSelectedListener != null) {
            mSpec.onSelectedListener.onSelected(pickedUris(), pickedPaths());
        }
    }

    private int countOverOriginalSize() {
        int over = 0;
        for (Item item : mPicked) {
            // maxOriginalSize is in MB, and the long multiply cannot overflow: 5 gives 5,242,880
            // bytes, and the default Integer.MAX_VALUE stays a huge limit. Videos are never
            // counted.
            if (!item.isVideo() && item.size > mSpec.maxOriginalSize * 1024L * 1024L) {
                over++;
            }
        }
        return over;
    }

    private void updateDone() {
        // The button is disabled while nothing is picked, which guarantees that finishWithResult
        // can read mPicked.get(0).
        mDone.setEnabled(!mPicked.isEmpty());
        mDone.setText(mPicked.isEmpty() ? getString(R.string.photo_done)
                : getString(R.string.photo_done_count, mPicked.size()));
    }

    private ArrayList<Uri> pickedUris() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : mPicked) {
            uris.add(item.uri);
        }
        return uris;
    }

    private ArrayList<String> pickedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : mPicked) {
            paths.add(item.path);
        }
        return paths;
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, pickedUris());
        data.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, pickedPaths());
        // The first pick's kind stands for the whole selection, because mixed kinds are refused: 2
        // means video and 1 means images.
        data.putExtra(Matisse.EXTRA_RESULT_TYPE, mPicked.get(0).isVideo() ? 2 : 1);
        setResult(RESULT_OK, data);
        finish();
    }

    private static final class Item {
        Uri uri;
        String path;
        String mime;
        long size;
        long duration;

        boolean isVideo() {
            // Any mime that starts with "video" counts as video, and a null mime counts as an
            // image.
            return mime != null && mime.startsWith("video");
        }
    }

    private final class MediaAdapter extends BaseAdapter {

        private final ColorDrawable mPlaceholder = new ColorDrawable(0xFFDDDDDD);

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.photo_item_media, parent, false);
                // New cells get a fixed height equal to the cell size, with the width filling the
                // column, so recycled cells keep it.
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellSize));
            }
            Item item = mItems.get(position);
            ImageView thumb = view.findViewById(R.id.photo_thumb);
            // For example, a 270px cell at the default scale of 0.5 loads 135px thumbnails.
            int resize = (int) (mCellSize * mSpec.thumbnailScale);
            // When no engine was chosen, a MyGlideEngine is stored in the spec at the first draw
            // and kept there.
            if (mSpec.imageEngine == null) {
                mSpec.imageEngine = new MyGlideEngine();
            }
            // Only an exact match with image/gif takes the GIF loader.
            if (MimeType.GIF.toString().equals(item.mime)) {
                mSpec.imageEngine.loadGifThumbnail(MatisseActivity.this, resize, mPlaceholder, thumb, item.uri);
            } else {
                mSpec.imageEngine.loadThumbnail(MatisseActivity.this, resize, mPlaceholder, thumb, item.uri);
            }

            TextView check = view.findViewById(R.id.photo_check);
            int index = mPicked.indexOf(item);
            check.setBackgroundColor(index >= 0 ? COLOR_PICKED : COLOR_UNPICKED);
            // A picked cell shows its 1-based pick order when countable and a tick otherwise; an
            // unpicked cell shows nothing.
            check.setText(index < 0 ? "" : mSpec.countable ? String.valueOf(index + 1) : "✓");

            TextView duration = view.findViewById(R.id.photo_duration);
            duration.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
            // Milliseconds become m:ss, so 125000 shows 2:05. Minutes are not folded into hours.
            long seconds = item.duration / 1000;
            duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            return view;
        }
    }
}
