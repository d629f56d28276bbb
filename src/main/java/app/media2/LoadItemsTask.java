/*
 * Loads the stories of one category on a background thread and hands the list to an optional
 * callback on the main thread.
 */
package app.media2;

import android.os.AsyncTask;

import java.util.List;

import callback.ItemsCallback;

public class LoadItemsTask extends AsyncTask<String, Void, List> {

    public final StoryManager manager;
    public final ItemsCallback callback;
    public final int catId;

    public LoadItemsTask(StoryManager manager, int catId, ItemsCallback callback) {
        this.manager = manager;
        this.callback = callback;
        this.catId = catId;
    }

    @Override
    public List doInBackground(String... strings) {
        // The String arguments given to execute are ignored; only the catId fixed at construction
        // selects the stories.
        return manager.storyDao.getStoriesByCatId(catId);
    }

    @Override
    public void onPostExecute(List stories) {
        super.onPostExecute(stories);
        if (callback != null) {
            callback.onItemsLoaded(stories);
        }
    }
}
