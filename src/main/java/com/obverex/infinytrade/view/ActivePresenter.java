/*
 * Drives the link pages: start just asks the view to load its content, and downloadFile serves a
 * file from the app cache's pdf folder, fetching it with FileDownloader only when no cached copy
 * is found. Download results arrive off the main thread and are posted back through mainHandler.
 * There the destroyed flag, set by onDestroy, keeps them from reaching a closed page.
 */
package com.obverex.infinytrade.view;

import android.os.Handler;
import android.os.Looper;

import com.brivevan.app.R;

import java.io.File;

/**
 * Presenter of the link pages (promo page, news detail): start shows the page; PDF links are
 * downloaded first, once, to the cache.
 */
public class ActivePresenter extends BasePresenter<ActiveContract.ContentView> implements ActiveContract.ActiveContractPresenter {

    public static final String TAG = "ActivePresenter";

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Set when the page closes; a download that ends later is not handed to it. */
    public boolean destroyed;

    public ActivePresenter(ActiveContract.ContentView view) {
        super(view);
    }

    @Override
    public void start() {
        view.loadContent();
    }

    @Override
    public void downloadFile(String url, final FileDownloader.FileCallback callback) {
        // Files are looked up under the cache directory's pdf folder, the same folder passed to
        // the download.
        String directory = getContext().getCacheDir().getAbsolutePath() + "/pdf";
        File cacheFile = new File(directory, FileDownloader.getInstance().getFileName(url));
        // A cached hit calls back at once, on the calling thread, with no request made.
        if (cacheFile.exists()) {
            callback.onFileReady(cacheFile);
            return;
        }
        FileDownloader.getInstance().download(url, directory, new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                Logger3.debug(TAG, "file: " + url + ", progress: " + progress);
            }

            @Override
            public void onFailure() {
                // A failure only shows an error message; the callback is not called.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            view.showError(getContext().getString(R.string.error_pdf));
                        }
                    }
                });
            }

            @Override
            public void onComplete(final File file) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            callback.onFileReady(file);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
