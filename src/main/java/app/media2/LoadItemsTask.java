package app.media2;

import android.os.AsyncTask;

import java.util.List;

import callback.ItemsCallback;

public class LoadItemsTask extends AsyncTask<String, Void, List> {

    public final StoryManager manager;
    public final ItemsCallback callback;
    public final int index;

    public LoadItemsTask(StoryManager manager, int totalStory, ItemsCallback callback) {
        this.manager = manager;
        this.callback = callback;
        this.index = totalStory;
    }

    @Override
    public List doInBackground(String... strings) {
        return manager.chapterDao.getStoriesByCatId(index);
    }

    @Override
    public void onPostExecute(List stories) {
        super.onPostExecute(stories);
        if (callback != null) {
            callback.onItemsLoaded(stories);
        }
    }
}
