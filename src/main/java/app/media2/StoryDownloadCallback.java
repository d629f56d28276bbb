package app.media2;

import download.FileDownloader;
import listener.LoadCallback;

public class StoryDownloadCallback implements FileDownloader.DownloadCallback {

    public final StoryManager manager;
    public final LoadCallback callback;

    public StoryDownloadCallback(StoryManager manager, LoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /** The new database file came: decode it into place. */
    @Override
    public void onDownloaded(java.io.File file) {
        new StoryDbCopyTask(manager, callback).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Without the new file, the copy already on the device serves, if there is one. */
    @Override
    public void onFailed() {
        if (manager.prefs.getVersion() > 0) {
            StoryManager.loadList(manager, callback);
        } else if (callback != null) {
            callback.onLoadFailed();
        }
    }
}
