/*
 * Contract for downloading a Uri under a caller-chosen int id, which cancel later takes, with
 * start, progress, cache results, outcome and finish reported through DownloadListener callbacks.
 */
package app.download.cache;

import android.net.Uri;

import java.io.File;

public interface DownloadManager2 {

    void download(int id, Uri uri, DownloadListener listener);

    void cancel(int id);

    void evict(Uri uri);

    interface DownloadListener {

        void onStart();

        void onProgress(int progress);

        void onSuccess(File file);

        void onCacheHit(int id, File file);

        void onCacheMiss(int id, File file);

        void onFail(Exception e);

        void onFinish();
    }
}
