/*
 * Reads all categories off the main thread and publishes them into the state held by the load
 * handler's model.
 */
package app.media2;

import android.os.AsyncTask;

import java.util.List;

import listener.LoadCallback;
import status.ResultState;
import ui.LoadErrorHandler;

public class LoadListTask extends AsyncTask<String, Void, List> {

    public final StoryManager manager;
    public final LoadCallback callback;

    public LoadListTask(StoryManager manager, LoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public List doInBackground(String... strings) {
        return manager.categoryDao.getAllCategories();
    }

    @Override
    public void onPostExecute(List stories) {
        super.onPostExecute(stories);
        // The callback has to be a LoadErrorHandler or the cast throws; the list is wrapped in a
        // ResultState with code 3, and a null callback drops the result.
        if (callback != null) {
            ((LoadErrorHandler) callback).model.states.setValue(new ResultState(3, stories));
        }
    }
}
