// Stand-in for the Himekaidou cloud-storage (OSS) upload SDK, which is not rebuilt here: the
// storage service can't be had, so every upload is answered as failed.
package com.lanvitor.android.himekaidou;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class Himekaidou {

    private static final Himekaidou DEFAULT = new Himekaidou();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Himekaidou() {
    }

    public static Himekaidou getDefault() {
        return DEFAULT;
    }

    /**
     * Would upload the local file into the remote directory (under fileName, or its own name when
     * empty) and answer its url.
     */
    public void uploadFile(String localPath, String remoteDir, String fileName, final Callback<String> callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new IOException("upload service not available"));
            }
        });
    }
}
