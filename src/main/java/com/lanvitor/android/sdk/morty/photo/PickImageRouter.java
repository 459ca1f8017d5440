package com.lanvitor.android.sdk.morty.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
 * Picks pictures (and videos when supportVideo is 1) from the system gallery for the page and
 * uploads them. The route answers {"urls": [...]} once every pick is uploaded, {"error": msg} when
 * one fails, and an empty map when the user picks nothing. Editing, water marks and templates are
 * not offered.
 */
public class PickImageRouter {

    private static final String TAG = PickImageRouter.class.getSimpleName();
    private static final String UPLOAD_DIR = "direct/photo";
    private static final int DEFAULT_MAX_PIC_COUNT = 9;

    public static void browsePhoto(Context context, int routerId, Integer maxPicCount, Integer startNum,
                                   Integer maxVideoNum, Integer startVideoNum, String type, String pickerType,
                                   Integer needEdit, Integer supportVideo, Long videoMaxDuration, String waterMark,
                                   Integer templateType, String[] templateArray, String[] templateArrayVAndroid,
                                   String[] templateArrayHAndroid, String waterMarkImage, Boolean saveAlbum,
                                   String takePicProtocol, String albumProtocol) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (!(activity instanceof FragmentActivity)) {
            answer(routerId, "error", "no page to pick from");
            return;
        }
        int max = (maxPicCount == null ? DEFAULT_MAX_PIC_COUNT : maxPicCount) - (startNum == null ? 0 : startNum);
        if (max <= 0) {
            answer(routerId, "urls", new ArrayList<String>());
            return;
        }
        PickFragment fragment = new PickFragment();
        fragment.mRouterId = routerId;
        fragment.mMaxCount = max;
        fragment.mWithVideo = supportVideo != null && supportVideo == 1;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.pick();
    }

    static void answer(int routerId, String key, Object value) {
        Map<String, Object> result = new HashMap<>();
        result.put(key, value);
        Router.invokeCallback(routerId, result, true);
    }

    /**
     * Opens the gallery and takes its result, without a view of its own.
     */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x7071;

        int mRouterId;
        int mMaxCount;
        boolean mWithVideo;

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

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount() && uris.size() < mMaxCount; i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            Context context = requireContext().getApplicationContext();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (uris.isEmpty()) {
                Router.invokeCallback(mRouterId, Collections.<String, Object>emptyMap(), true);
                return;
            }
            upload(context, uris, 0, new ArrayList<String>(), mRouterId);
        }

        /**
         * Uploads the picks one after another, each from a copy in the cache folder.
         */
        private static void upload(final Context context, final List<Uri> uris, final int index,
                                   final ArrayList<String> urls, final int routerId) {
            if (index == uris.size()) {
                answer(routerId, "urls", urls);
                return;
            }
            File file;
            try {
                file = copyToCache(context, uris.get(index), index);
            } catch (IOException e) {
                answer(routerId, "error", String.valueOf(e.getMessage()));
                return;
            }
            Himekaidou.getDefault().uploadFile(file.getAbsolutePath(), UPLOAD_DIR, "", new Callback<String>() {
                @Override
                public void onSuccess(String url) {
                    urls.add(url);
                    upload(context, uris, index + 1, urls, routerId);
                }

                @Override
                public void onFailure(Exception e) {
                    answer(routerId, "error", String.valueOf(e.getMessage()));
                }
            });
        }

        private static File copyToCache(Context context, Uri uri, int index) throws IOException {
            File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index);
            InputStream in = context.getContentResolver().openInputStream(uri);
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
