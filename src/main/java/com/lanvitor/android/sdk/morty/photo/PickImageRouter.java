/*
 * Lets a page's route pick media and get back upload URLs. browsePhoto works out how many items
 * may still be chosen and adds a PickFragment with no view to the current FragmentActivity. It
 * then starts the gallery, the system camera, or another route that takes the picture. The
 * fragment receives the screen's result in onActivityResult, may send a single picture through the
 * crop screen, and hands the list to onPicked. onPicked removes the fragment and uploads the files
 * one at a time. Each upload starts only after the one before it succeeds, so the URLs come back
 * in pick order and the route gets a single reply.
 */
package com.lanvitor.android.sdk.morty.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanvitor.android.himekaidou.Callback;
import com.lanvitor.android.himekaidou.Himekaidou;
import com.lanvitor.android.router.core.Router;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks pictures (and videos when supportVideo is 1) from the system gallery for the page, or takes
 * one with the camera (pickerType "camera": the page's takePicProtocol when it names one, which
 * answers the picture's "path", else the system camera), and uploads them. With needEdit 1 a
 * picture is cut with the system's crop screen first; a waterMark text is drawn on each picture.
 * The route answers {"urls": [...]} once every pick is uploaded, {"error": msg} when one fails,
 * and an empty map when the user picks nothing. Templates are not offered.
 */
public class PickImageRouter {

    /**
     * Used as the tag under which the fragment is added to the activity.
     */
    private static final String TAG = PickImageRouter.class.getSimpleName();
    /**
     * The folder passed to uploadFile for every pick.
     */
    private static final String UPLOAD_DIR = "direct/photo";
    /**
     * Used when the page gives no maxPicCount.
     */
    private static final int DEFAULT_MAX_PIC_COUNT = 9;
    private static final String PICKER_CAMERA = "camera";

    public static void browsePhoto(Context context, int routerId, Integer maxPicCount, Integer startNum,
                                   Integer maxVideoNum, Integer startVideoNum, String type, String pickerType,
                                   Integer needEdit, Integer supportVideo, Long videoMaxDuration, String waterMark,
                                   Integer templateType, String[] templateArray, String[] templateArrayVAndroid,
                                   String[] templateArrayHAndroid, String waterMarkImage, Boolean saveAlbum,
                                   String takePicProtocol, String albumProtocol) {
        // A context that is not an activity falls back to the top activity, because the fragment
        // needs a FragmentActivity to live in.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (!(activity instanceof FragmentActivity)) {
            answer(routerId, "error", "no page to pick from");
            return;
        }
        // The count of free slots. For example, maxPicCount 9 and startNum 7 give 2; a null
        // maxPicCount counts as 9 and a null startNum as 0. When no slot is free, the route
        // answers an empty list at once and no picker is opened.
        int max = (maxPicCount == null ? DEFAULT_MAX_PIC_COUNT : maxPicCount) - (startNum == null ? 0 : startNum);
        if (max <= 0) {
            answer(routerId, "urls", new ArrayList<String>());
            return;
        }
        // These fields are set before the fragment is added, and onActivityResult reads them
        // later.
        final PickFragment fragment = new PickFragment();
        fragment.mRouterId = routerId;
        fragment.mMaxCount = max;
        fragment.mWithVideo = supportVideo != null && supportVideo == 1;
        fragment.mNeedEdit = needEdit != null && needEdit == 1;
        fragment.mWaterMark = waterMark;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
        // The fragment was attached synchronously just above, so pick() and takePicture() can use
        // requireContext and startActivityForResult right away.
        if (!PICKER_CAMERA.equals(pickerType)) {
            fragment.pick();
        } else if (TextUtils.isEmpty(takePicProtocol)) {
            fragment.takePicture();
        } else {
            // This branch calls onPicked directly, so onActivityResult and the crop step are
            // skipped. A missing result or "path" counts as nothing picked, and the route answers
            // an empty map.
            Router.parse(takePicProtocol).call(activity, new com.lanvitor.android.router.core.Callback() {
                @Override
                public void onResult(Map<String, Object> result) {
                    Object path = result == null ? null : result.get("path");
                    fragment.onPicked(path == null ? Collections.<Uri>emptyList()
                            : Collections.singletonList(Uri.fromFile(new File(String.valueOf(path)))));
                }
            });
        }
    }

    /**
     * Wraps a single key and value in a map, so a route's reply carries either "urls" or "error",
     * never both.
     */
    static void answer(int routerId, String key, Object value) {
        Map<String, Object> result = new HashMap<>();
        result.put(key, value);
        Router.invokeCallback(routerId, result, true);
    }

    /**
     * Opens the gallery and takes its result, without a view of its own.
     */
    public static class PickFragment extends Fragment {
        /**
         * These codes let onActivityResult tell its three screens apart; any other code is ignored
         * there.
         */
        private static final int REQUEST_PICK = 0x7071;
        private static final int REQUEST_CAMERA = 0x7072;
        private static final int REQUEST_CROP = 0x7073;

        /**
         * Set by browsePhoto before the fragment is added; mMaxCount is at least 1 by then.
         */
        int mRouterId;
        int mMaxCount;
        boolean mWithVideo;
        boolean mNeedEdit;
        String mWaterMark;
        /** The file that the camera or the crop screen writes to. */
        private File mOutput;

        void pick() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mWithVideo ? "*/*" : "image/*");
            if (mWithVideo) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }

        void takePicture() {
            // A new cache file named with the current time; the camera writes into it through the
            // FileProvider URI from shared().
            mOutput = new File(requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, shared(mOutput));
            // Lets the camera app write to this app's FileProvider URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        }

        private void crop(Uri uri) {
            // The crop's output replaces mOutput, and onActivityResult reads it for REQUEST_CROP
            // just as it does for the camera.
            mOutput = new File(requireContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent("com.android.camera.action.CROP");
            // another app reads the picture: a file of this app goes through its FileProvider
            intent.setDataAndType("file".equals(uri.getScheme()) ? shared(new File(uri.getPath())) : uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, shared(mOutput));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CROP);
        }

        private Uri shared(File file) {
            // The authority is the package name plus ".FileProvider". FileProvider throws
            // IllegalArgumentException when no provider with that authority covers the file's
            // folder.
            return FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".FileProvider", file);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Stays empty when the user cancels a screen, so onPicked then answers an empty map.
            List<Uri> uris = new ArrayList<>();
            if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // Multiple selection arrives as clip data; items beyond mMaxCount are dropped.
                    // For example, 5 chosen with 2 free slots upload only the first 2.
                    for (int i = 0; i < clipData.getItemCount() && uris.size() < mMaxCount; i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            } else if ((requestCode == REQUEST_CAMERA || requestCode == REQUEST_CROP) && resultCode == Activity.RESULT_OK) {
                // The file that the camera or the crop wrote, as a file URI that copyToCache can
                // open.
                uris.add(Uri.fromFile(mOutput));
            } else if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP) {
                return;
            }
            // Crops only when exactly one item came back and it did not come from the crop screen
            // itself, which keeps a crop from starting another. With needEdit and 3 picks, all 3
            // are uploaded uncropped.
            if (requestCode != REQUEST_CROP && mNeedEdit && uris.size() == 1) {
                crop(uris.get(0));
                return;
            }
            onPicked(uris);
        }

        void onPicked(List<Uri> uris) {
            // Taken before the fragment is removed. The application context stays valid for the
            // uploads that run after the page is gone.
            Context context = requireContext().getApplicationContext();
            // The fragment leaves now; upload is static and works only on the values passed to it.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (uris.isEmpty()) {
                Router.invokeCallback(mRouterId, Collections.<String, Object>emptyMap(), true);
                return;
            }
            upload(context, uris, 0, new ArrayList<String>(), mRouterId, mWaterMark);
        }

        /**
         * Uploads the picks one after another, each from a copy in the cache folder.
         */
        private static void upload(final Context context, final List<Uri> uris, final int index,
                                   final ArrayList<String> urls, final int routerId, final String waterMark) {
            // The end of the chain: every pick is uploaded, and urls holds them in the order of
            // uris.
            if (index == uris.size()) {
                answer(routerId, "urls", urls);
                return;
            }
            File file;
            try {
                // The index in the copy's name keeps copies made in the same millisecond apart.
                file = copyToCache(context, uris.get(index), index);
                // The text is drawn on the cache copy, so the user's own file is left untouched.
                if (!TextUtils.isEmpty(waterMark)) {
                    markFile(file, waterMark);
                }
            } catch (IOException e) {
                answer(routerId, "error", String.valueOf(e.getMessage()));
                return;
            }
            // The next pick starts only inside onSuccess, so just one upload runs at a time.
            Himekaidou.getDefault().uploadFile(file.getAbsolutePath(), UPLOAD_DIR, "", new Callback<String>() {
                @Override
                public void onSuccess(String url) {
                    urls.add(url);
                    upload(context, uris, index + 1, urls, routerId, waterMark);
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed upload ends the chain; the URLs gathered so far are not sent.
                    answer(routerId, "error", String.valueOf(e.getMessage()));
                }
            });
        }

        /** Draws the text at the bottom right of a picture file, in place; a video is left as it is. */
        private static void markFile(File file, String text) throws IOException {
            Bitmap picture = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (picture == null) {
                return;
            }
            // A Canvas needs a mutable bitmap, so the text is drawn on a mutable ARGB_8888 copy.
            Bitmap marked = picture.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setShadowLayer(2, 1, 1, Color.BLACK);
            // The text size is a twentieth of the width with a floor of 12 px. A 1080 px wide
            // picture gets 54; a 200 px one would get 10 and is raised to 12.
            paint.setTextSize(Math.max(12, marked.getWidth() / 20f));
            paint.setTextAlign(Paint.Align.RIGHT);
            // With right alignment, x is where the text ends. For 1080×1920 at size 54, the text
            // ends at x 1053 with its baseline at y 1893.
            new Canvas(marked).drawText(text, marked.getWidth() - paint.getTextSize() / 2, marked.getHeight() - paint.getTextSize() / 2, paint);
            OutputStream out = new FileOutputStream(file);
            try {
                // The file is overwritten as a JPEG at quality 90, whatever format it had before.
                marked.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        }

        private static File copyToCache(Context context, Uri uri, int index) throws IOException {
            // The copy has no extension; the cache dir and the millisecond time keep the name
            // apart from earlier copies.
            File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index);
            InputStream in = context.getContentResolver().openInputStream(uri);
            // openInputStream may answer null; that is treated as a read failure, so the route
            // answers an error.
            if (in == null) {
                throw new IOException("can't read " + uri);
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            return file;
        }
    }
}
