// The app's cloud-storage (OSS) upload SDK: a file goes over the app's OkHttp client (NetworkSdk,
// so the roadc.host setting applies) to the storage service, which answers the file's URL.
package com.lanvitor.android.himekaidou;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvitor.android.sdk.network.NetworkSdk;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Himekaidou {

    /** PUT <STORAGE><dir>/<name> stores the body; the answer's text is the URL that serves it. */
    private static final String STORAGE = "https://img.example/storage/";

    private static final Himekaidou DEFAULT = new Himekaidou();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Himekaidou() {
    }

    public static Himekaidou getDefault() {
        return DEFAULT;
    }

    /**
     * Uploads the local file into the remote directory, under fileName or, when empty, a new
     * unique name with the file's extension, and answers its url on the main thread.
     */
    public void uploadFile(String localPath, String remoteDir, String fileName, final Callback<String> callback) {
        File file = new File(localPath);
        String name = fileName;
        if (TextUtils.isEmpty(name)) {
            int dot = file.getName().lastIndexOf('.');
            name = UUID.randomUUID() + (dot < 0 ? "" : file.getName().substring(dot));
        }
        HttpUrl.Builder url = HttpUrl.get(STORAGE).newBuilder();
        String dir = remoteDir == null ? "" : remoteDir.replaceAll("^/+|/+$", "");
        if (!dir.isEmpty()) {
            url.addPathSegments(dir);
        }
        String type = URLConnection.guessContentTypeFromName(name);
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        Request request = new Request.Builder().url(url.addPathSegment(name).build()).put(body).build();
        NetworkSdk.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String text = response.body() == null ? "" : response.body().string().trim();
                    if (response.isSuccessful() && !text.isEmpty()) {
                        answer(callback, text, null);
                    } else {
                        answer(callback, null, new IOException("upload failed: HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    answer(callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void answer(final Callback<String> callback, final String url, final Exception error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(url);
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }
}
