/*
 * Builder.show creates the fragment and hands it the Builder directly. Every view, tile and result
 * step reads its settings and listeners from that Builder. onCreateView turns a MediaStore query
 * into a list of Tiles (camera, gallery, then media), and GalleryAdapter binds them into grid
 * cells. A media tile completes at once. The camera and gallery tiles start another activity,
 * whose result comes back through onActivityResult and also ends in complete, which dismisses the
 * sheet and then calls the listeners that are set.
 */
package com.lanvitor.apps.roadc.view.tedbottompicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanvitor.apps.roadc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that lists the newest images (or videos) of the device in a grid, with optional
 * tiles that take a photo or open the system picker. Picking one closes the sheet and hands its
 * file's uri (and, for a video, its duration in ms) to the listener.
 */
public class TedBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * The two request codes tell the camera result from the chooser result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 2001;
    private static final int REQUEST_GALLERY = 2002;

    private Builder builder;
    /**
     * startCamera sets this before the camera app starts, and onActivityResult reads it back as
     * the photo's file.
     */
    private File cameraFile;

    /** Made by TedBottomPicker.Builder.show. */
    public static TedBottomSheetDialogFragment newInstance(Builder builder) {
        TedBottomSheetDialogFragment fragment = new TedBottomSheetDialogFragment();
        // The builder is kept in a plain field, not in the arguments, so only an instance made
        // here has one.
        fragment.builder = builder;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners cannot be restored with the fragment, so a recreated sheet closes.
        if (builder == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The peek height can only be set once the sheet view exists, which is why it waits for
        // the show listener. A value of 0 or less keeps the library's default.
        if (builder != null && builder.peekHeight > 0) {
            dialog.setOnShowListener(d -> {
                View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior.from(sheet).setPeekHeight(builder.peekHeight);
                }
            });
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tedbottompicker_content_view, container, false);
        // A recreated fragment has no builder and has already dismissed itself in onCreate. It
        // gets the bare layout so that no builder field is read.
        if (builder == null) {
            return view;
        }
        // A layoutHeight of 0 or less leaves the height that the inflated layout has.
        if (builder.layoutHeight > 0) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, builder.layoutHeight));
            view.setMinimumHeight(builder.layoutHeight);
        }
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(builder.title);
        title.setVisibility(builder.showTitle ? View.VISIBLE : View.GONE);
        View customizeTitle = view.findViewById(R.id.view_customize_title);
        // Both titles show the same builder.title, but each has its own flag, so both, one or
        // neither can appear.
        customizeTitle.setVisibility(builder.showCustomizeTitle ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_customize_title)).setText(builder.title);
        view.findViewById(R.id.tv_customize_close).setOnClickListener(v -> dismissAllowingStateLoss());

        RecyclerView recyclerView = view.findViewById(R.id.rc_gallery);
        // setSpanCount keeps spanCount at 1 or more, and the default is 3, so the cell-size
        // division in onCreateViewHolder never divides by zero.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), builder.spanCount));
        recyclerView.setAdapter(new GalleryAdapter(tiles()));
        return view;
    }

    /**
     * Grid positions follow this order: the camera tile, then the gallery tile, then media with
     * the newest first.
     */
    private List<Tile> tiles() {
        List<Tile> tiles = new ArrayList<>();
        // Video mode has no camera tile, because startCamera only captures a still .jpg.
        if (builder.showCameraTile && !builder.videoMedia) {
            tiles.add(new Tile(Tile.CAMERA, null, 0));
        }
        if (builder.showGalleryTile) {
            tiles.add(new Tile(Tile.GALLERY, null, 0));
        }
        Uri collection = builder.videoMedia ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The reads below depend on this column order: 0 is _ID, 1 is DATA, and 2 is DURATION for
        // video.
        String[] projection = builder.videoMedia
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        // Sorting by DATE_ADDED descending means the count limit keeps the newest items.
        try (Cursor cursor = requireContext().getContentResolver().query(collection, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            int count = 0;
            // With the default previewMaxCount of 25, the loop adds at most 25 media tiles. A
            // value of 0 or less adds none.
            while (cursor != null && cursor.moveToNext() && count < builder.previewMaxCount) {
                long duration = builder.videoMedia ? cursor.getLong(2) : 0;
                // The callers read the Uri's path as the file's, so a file Uri where the file is known.
                String path = cursor.getString(1);
                // When DATA is null, a content uri is built from _ID instead: row 42 becomes the
                // collection uri followed by /42.
                tiles.add(new Tile(Tile.MEDIA, path != null ? Uri.fromFile(new File(path))
                        : ContentUris.withAppendedId(collection, cursor.getLong(0)), duration));
                count++;
            }
        } catch (Exception e) {
            // Without storage permission the grid shows only the tiles.
            e.printStackTrace();
        }
        // The list may hold only the fixed tiles, if the query failed or found nothing.
        return tiles;
    }

    private void onTileClick(Tile tile) {
        switch (tile.kind) {
            case Tile.CAMERA:
                startCamera();
                break;
            case Tile.GALLERY:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // The chooser is limited to the same media type as the grid and uses builder.title
                // as its heading.
                intent.setType(builder.videoMedia ? "video/*" : "image/*");
                startActivityForResult(Intent.createChooser(intent, builder.title), REQUEST_GALLERY);
                break;
            default:
                complete(tile.uri, tile.duration);
                break;
        }
    }

    private void startCamera() {
        Context context = requireContext();
        try {
            // The external cache is used when there is one, otherwise the internal cache.
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cameraFile = File.createTempFile("ted_", ".jpg", dir);
            // The authority is the package name plus ".FileProvider". If no provider matches it,
            // getUriForFile throws, the catch below takes the exception, and no camera opens.
            Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // The grant flags let the camera app write the photo through this content uri into
            // cameraFile.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a cancel the sheet stays as it is and no listener is called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // With EXTRA_OUTPUT, the photo lands in cameraFile rather than in data, so the file's uri
        // is passed with duration 0.
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            complete(Uri.fromFile(cameraFile), 0);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The chooser returns a content uri. For video, the duration is read from it; for an
            // image it is 0.
            complete(data.getData(), builder.videoMedia ? duration(data.getData()) : 0);
        }
    }

    /**
     * Returns the length in ms. It returns 0 when the key is missing, the number doesn't parse, or
     * the source can't be opened.
     */
    private long duration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(requireContext(), uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // Release runs in finally, so the retriever is freed on every path, and a failure
                // of release itself is ignored.
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }

    private void complete(Uri uri, long duration) {
        // The sheet is dismissed first, then each listener that is set is called. The plain
        // listener gets only the uri.
        dismissAllowingStateLoss();
        if (builder.onImageSelectedListener != null) {
            builder.onImageSelectedListener.onImageSelected(uri);
        }
        if (builder.onImageSelectedHasDurationListener != null) {
            builder.onImageSelectedHasDurationListener.onImageSelected(uri, duration);
        }
    }

    private class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Tile> tiles;

        GalleryAdapter(List<Tile> tiles) {
            this.tiles = tiles;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A cell's height is width / spanCount: 1080 px and 3 columns give 360 px cells.
            // Before the RecyclerView is measured, the screen width is used instead.
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / builder.spanCount
                    : parent.getResources().getDisplayMetrics().widthPixels / builder.spanCount;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            // 2 px of padding on every side leaves a gap between neighbouring images.
            cell.setPadding(2, 2, 2, 2);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#DDDDDD"));
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView label = new TextView(parent.getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.parseColor("#333333"));
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Tile tile = tiles.get(position);
            FrameLayout cell = (FrameLayout) holder.itemView;
            // Child 0 is the image and child 1 is the label, the order in which onCreateViewHolder
            // added them.
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            if (tile.kind == Tile.MEDIA) {
                label.setText("");
                Glide.with(image).load(tile.uri).into(image);
            } else {
                // Clearing the Glide request stops a recycled cell from finishing an earlier media
                // load into a camera or gallery cell.
                Glide.with(image).clear(image);
                image.setImageDrawable(null);
                label.setText(tile.kind == Tile.CAMERA ? "拍照" : (builder.videoMedia ? "全部视频" : "全部图片"));
            }
            // The click listener is set again on each bind, so a recycled cell acts on the tile it
            // now shows.
            cell.setOnClickListener(v -> onTileClick(tile));
        }

        @Override
        public int getItemCount() {
            return tiles.size();
        }
    }

    /**
     * kind is one of the three constants below. uri is set only for MEDIA, and duration is in ms
     * for video media, otherwise 0.
     */
    private static class Tile {
        static final int MEDIA = 0;
        static final int CAMERA = 1;
        static final int GALLERY = 2;

        final int kind;
        final Uri uri;
        final long duration;

        Tile(int kind, Uri uri, long duration) {
            this.kind = kind;
            this.uri = uri;
            this.duration = duration;
        }
    }

    /**
     * The sheet's settings; TedBottomPicker.with starts one.
     */
    public static class Builder {
        /**
         * Its support fragment manager shows the sheet.
         */
        final FragmentActivity activity;
        int peekHeight;
        int layoutHeight;
        boolean showTitle = true;
        boolean showCustomizeTitle;
        boolean showCameraTile = true;
        boolean showGalleryTile = true;
        String title = "选择图片";
        int spanCount = 3;
        int previewMaxCount = 25;
        boolean videoMedia;
        OnImageSelectedListener onImageSelectedListener;
        OnImageSelectedHasDurationListener onImageSelectedHasDurationListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /** Height in pixels that the sheet first opens to. */
        public Builder setPeekHeight(int peekHeight) {
            this.peekHeight = peekHeight;
            return this;
        }

        /** Height in pixels of the sheet's content. */
        public Builder setLayoutHeight(int layoutHeight) {
            this.layoutHeight = layoutHeight;
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        /** A title bar with a close button. */
        public Builder showCustomizeTitle(boolean showCustomizeTitle) {
            this.showCustomizeTitle = showCustomizeTitle;
            return this;
        }

        public Builder showCameraTile(boolean showCameraTile) {
            this.showCameraTile = showCameraTile;
            return this;
        }

        public Builder showGalleryTile(boolean showGalleryTile) {
            this.showGalleryTile = showGalleryTile;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** One item is picked at a time; the listeners take a single uri. */
        public Builder setSelectMaxCount(int selectMaxCount) {
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            // Values below 1 become 1, so 0 gives one column.
            this.spanCount = Math.max(1, spanCount);
            return this;
        }

        /** How many of the newest items the grid lists. */
        public Builder setPreviewMaxCount(int previewMaxCount) {
            this.previewMaxCount = previewMaxCount;
            return this;
        }

        /** Lists videos instead of images. */
        public Builder showVideoMedia() {
            this.videoMedia = true;
            return this;
        }

        public void show(OnImageSelectedListener listener) {
            this.onImageSelectedListener = listener;
            show();
        }

        public void show(OnImageSelectedHasDurationListener listener) {
            this.onImageSelectedHasDurationListener = listener;
            show();
        }

        private void show() {
            // With no activity, or one that is finishing, nothing is shown and the listener is
            // never called.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Each call shows a new fragment, tagged with the class's simple name.
            newInstance(this).show(activity.getSupportFragmentManager(), TedBottomSheetDialogFragment.class.getSimpleName());
        }
    }

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public interface OnImageSelectedHasDurationListener {
        /**
         * @param duration the video's length in milliseconds (0 for an image)
         */
        void onImageSelected(Uri uri, long duration);
    }
}
