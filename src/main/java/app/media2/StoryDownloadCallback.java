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
}
