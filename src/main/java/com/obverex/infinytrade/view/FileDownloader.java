/*
 * Downloads a URL into a directory with OkHttp and reports progress, completion or failure through
 * DownloadListener. getInstance lazily creates one shared FileDownloader, whose client comes from
 * HttpClientProvider. download enqueues the request, so the body is read on OkHttp's callback
 * thread rather than the caller's thread. There, onResponse prepares the directory, streams the
 * body in 2 KB chunks into a file named after the URL's last segment, and calls onProgress for
 * each chunk and then onComplete. Request failures and exceptions during copying both end in
 * onFailure, with no cause passed on.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述: 下载文件的工具类
 * <p>
 */
public class FileDownloader {
    public static FileDownloader instance;
    public final OkHttpClient httpClient = HttpClientProvider.getClient();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * mkdirs returns false if the directory already exists or cannot be made, and createNewFile is
     * then tried on the same path. In every case the absolute path is returned.
     */
    public final String ensureDirectory(String diskPath) throws IOException {
        File directory = new File(diskPath);
        if (!directory.mkdirs()) {
            directory.createNewFile();
        }
        return directory.getAbsolutePath();
    }

    public interface FileCallback {
        void onFileReady(File file);
    }

    public void download(String url, final String directory, final DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream inputStream = null;
                        FileOutputStream outputStream = null;
                        ensureDirectory(directory);
                        try {
                            String fileName = "";
                            // This is the read size per loop pass; each pass produces one progress
                            // report when the length is known.
                            byte[] buf = new byte[2048];
                            int len = 0;
                            inputStream = response.body().byteStream();
                            // OkHttp reports -1 for an unknown length, and the total > 0 check
                            // below then skips progress reporting.
                            final long total = response.body().contentLength();
                            // 根据url截取文件名给下载下来的文件命名
                            int endIndex = url.lastIndexOf("/");
                            // Keeps the leading slash. For ".../app.apk", fileName is "/app.apk",
                            // and File(directory, child) joins it as directory/app.apk.
                            fileName = url.substring(endIndex);
                            File file = new File(directory, fileName);
                            outputStream = new FileOutputStream(file);
                            long sum = 0;
                            while ((len = inputStream.read(buf)) != -1) {
                                outputStream.write(buf, 0, len);
                                sum += len;
                                // Example: 1024 of 4096 bytes gives 25. When the length is known it
                                // is reported after every chunk, so the listener can see the same
                                // value repeatedly.
                                if (total > 0) {
                                    int progress = (int) (sum * 1.0f / total * 100);
                                    listener.onProgress(progress);
                                }
                            }
                            outputStream.flush();
                            // Runs on the OkHttp callback thread after the whole body is copied
                            // and before finally closes the streams.
                            listener.onComplete(file);
                        } catch (Exception e) {
                            // Catches any exception while opening, copying or notifying, including
                            // one thrown by the listener's own onProgress or onComplete.
                            listener.onFailure();
                        } finally {
                            // Each stream is closed in its own try, so a failure closing the input
                            // still lets the output close; close errors are ignored.
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (IOException e) {
                            }

                            try {
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            } catch (IOException e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp calls this when no response is obtained, for example on a
                        // connection error or cancellation.
                        listener.onFailure();
                    }
                });
    }

    @NonNull
    public final String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * onProgress gets a 0–100 percentage, and only when the response length is known. onComplete
     * gets the written file, and onFailure carries no cause.
     */
    public interface DownloadListener {
        void onFailure();

        void onProgress(int progress);

        void onComplete(File file);
    }
}
