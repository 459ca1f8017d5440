// Stand-in for Luban 1.1.x (top.zibin.luban): image compression with the platform's Bitmap APIs.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * On a worker thread, downsamples the image so that its long side is at most 1280 px and saves it as JPEG.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mPath;
        private int mIgnoreKb = 100;
        private CompressionPredicate mPredicate;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            // Each call replaces the path in this stub, so one launch compresses one image.
            // Luban's load adds each path to a list and compresses them all.
            mPath = path;
            return this;
        }

        /** Files of at most this many kilobytes come back unchanged. */
        public Builder ignoreBy(int kb) {
            mIgnoreKb = kb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> {
                if (mListener != null) {
                    mListener.onStart();
                }
            });
            new Thread(() -> {
                try {
                    final File result = compress();
                    main.post(() -> {
                        if (mListener != null) {
                            mListener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(() -> {
                        if (mListener != null) {
                            mListener.onError(e);
                        }
                    });
                }
            }, "luban").start();
        }

        private File compress() throws IOException {
            if (mPath == null) {
                throw new IOException("no image to compress");
            }
            File source = new File(mPath);
            if ((mPredicate != null && !mPredicate.apply(mPath)) || source.length() <= mIgnoreKb * 1024L) {
                return source;
            }
            byte[] data = readAll(source);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + mPath);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            // The decoded bitmap is saved as it is, ignoring any EXIF orientation. Luban rotates a
            // JPEG source by its orientation tag before encoding.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + mPath);
            }
            File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.\\w+$", "") + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                    throw new IOException("cannot encode " + mPath);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private static byte[] readAll(File file) throws IOException {
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }
    }
}
