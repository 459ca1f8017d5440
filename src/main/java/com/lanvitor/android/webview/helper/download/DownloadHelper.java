/*
 * Downloads a remote zip archive to a local file on a background AsyncTask, then extracts it under
 * a target directory and deletes the archive. startDownload stores the paths and the listener in
 * fields that the task reads later, so a second call before the first task ends overwrites values
 * the first task still uses. Progress, errors and completion reach the caller through
 * OnDownloadListener. The finished path is the unzip directory plus the first directory entry
 * found in the archive.
 */
package com.lanvitor.android.webview.helper.download;

import android.os.AsyncTask;

import com.lanvitor.android.webview.helper.utils.InternalUtil;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 下载远程zip并解压缩到指定目录
 */
public class DownloadHelper {
    private String mDownFile;// 需要下载文件的保存地址名,包含后缀名
    private OnDownloadListener mOnDownloadListener;
    private String mUnZipDir;// 解压缩存放的路径
    /**
     * Set to the name of the first directory entry seen while unzipping, e.g. "site/"; stays null
     * if the archive has no directory entries.
     */
    private String mZipRootDir;// zip包里面的根目录名

    /**
     * 下载远程zip并解压缩
     * @param url 远程地址, 应便于最终能得到下载后资源在解压后包下的路径
     * @param downFile 下载的文件本地保存绝对路径带文件名
     * @param unZipDir 解压到的本地路径
     */
    public void startDownload(String url, String downFile, String unZipDir, OnDownloadListener onDownloadListener) {
        this.mDownFile = downFile;
        mUnZipDir = unZipDir;
        // Reset so that a previous run's root directory is not reported for this archive.
        mZipRootDir = null;
        mOnDownloadListener = onDownloadListener;
        new DownloadFileAsync().execute(url);
    }

    /**
     * The String params carry the URL; progress values travel as decimal strings and are parsed
     * back in onProgressUpdate.
     */
    private class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts.
            mOnDownloadListener.onStarted();
        }

        @Override
        protected String doInBackground(String... aurl) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(aurl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();
                InternalUtil.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
                // download the file
                input = new BufferedInputStream(url.openStream());
                // Creates or overwrites the file at mDownFile.
                output = new FileOutputStream(mDownFile);

                byte data[] = new byte[1024 * 4];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    int percent = lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : 0;
                    // Content length is -1 when unknown, giving percent 0 and no updates at all.
                    // Otherwise updates start at 2%: with 1000 bytes, total 15 gives 1 and is
                    // skipped, while total 20 gives 2 and is published. An update is posted for
                    // every 4 KiB chunk even when the percent has not changed.
                    if (percent + 0 > 1) {// 进度超过1%后才开始更新
                        publishProgress(String.valueOf(percent));
                    }
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Called on the background thread, not the UI thread. AsyncTask still runs
                // onPostExecute after this null return, so onFinished follows this error as well.
                mOnDownloadListener.onDownloadError(e);
                deleteFile(mDownFile);
                return null;
            } finally {
                // On success the streams are already closed; closeQuietly makes the second close
                // harmless and covers the failure path.
                closeQuietly(output);
                closeQuietly(input);
            }
            ZipInputStream zin = null;
            FileOutputStream fout = null;
            try {
                // The download is complete, so progress is set to 100 before extraction begins.
                publishProgress("100");
                // Local copy of the field, used for entry resolution and cleanup below.
                String mUnZipDir = DownloadHelper.this.mUnZipDir;
                // Creates the unzip directory itself. Paths are built by string concatenation, so
                // unZipDir must end with a separator, e.g. "/data/web/" + "site/index.html".
                dirChecker("");

                FileInputStream fin = new FileInputStream(mDownFile);
                zin = new ZipInputStream(fin);
                ZipEntry ze = null;
                while ((ze = zin.getNextEntry()) != null) {
                    InternalUtil.v("Decompress", "Unzipping " + ze.getName());
                    // Throws for entries that resolve outside the unzip directory, which ends the
                    // whole extraction in onUnZipError.
                    File entryFile = resolveEntry(mUnZipDir, ze.getName());
                    if (ze.isDirectory()) {
                        // Only the first directory entry counts as the root, which suits archives
                        // whose contents sit under one top folder.
                        if (mZipRootDir == null) {
                            mZipRootDir = ze.getName();
                        }
                        dirChecker(ze.getName());
                    } else {
                        // Parent folders are created only from directory entries. A file entry
                        // whose folder entry has not appeared earlier makes this throw.
                        fout = new FileOutputStream(entryFile);
                        byte[] buffer = new byte[4 * 1024];
                        int read = 0;
                        while ((read = zin.read(buffer)) > 0) {
                            fout.write(buffer, 0, read);
                        }
                        zin.closeEntry();
                        fout.close();
                    }

                }
                zin.close();
            } catch (Exception e) {
                // Also runs on the background thread. Partly extracted output is removed only when
                // a root directory was recorded.
                mOnDownloadListener.onUnZipError(e);
                if (mZipRootDir != null) {
                    deleteRecursively(new File(mUnZipDir + mZipRootDir));
                }
            } finally {
                closeQuietly(fout);
                closeQuietly(zin);
                // The downloaded archive is deleted whether extraction succeeded or failed.
                deleteFile(mDownFile);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            InternalUtil.d("ANDRO_ASYNC", progress[0]);
            // Values come from publishProgress as strings such as "37".
            int nowProgress = Integer.parseInt(progress[0]);
            mOnDownloadListener.onProgress(nowProgress);
        }

        @Override
        protected void onPostExecute(String unused) {
            // Runs on the UI thread. For example, "/data/web/" + "site/" reports
            // "/data/web/site/"; with no directory entry, only the unzip directory is reported.
            mOnDownloadListener.onFinished(mUnZipDir + (mZipRootDir == null ? "" : mZipRootDir));
        }
    }

    public static interface OnDownloadListener {
        public void onStarted();

        public void onProgress(int progress);

        public void onFinished(String filePath);

        public void onDownloadError(Exception exception);

        public void onUnZipError(Exception exception);
    }

    private void deleteFile(String downFile) {
        File file = new File(downFile);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. Delete
     * failures are ignored.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Compares canonical paths so that "../" segments and symlinks are resolved: with base
     * /data/web, "../x" becomes /data/x and is rejected. Checking the base plus a separator keeps
     * /data/web2 from passing as a child of /data/web.
     */
    private static File resolveEntry(String unZipDir, String entryName) throws IOException {
        File target = new File(unZipDir + entryName);
        String basePath = new File(unZipDir).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return target;
    }

    /**
     * Appends dir to mUnZipDir and creates any missing parents. A mkdirs failure is not reported.
     */
    private void dirChecker(String dir) {
        File f = new File(mUnZipDir + dir);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

}
