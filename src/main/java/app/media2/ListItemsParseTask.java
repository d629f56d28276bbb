/*
 * Builds songs from a decoded list page in the background, then reports them with paging numbers
 * on the main thread.
 */
package app.media2;

import android.os.AsyncTask;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.SongListCallback;
import model.Song;

public class ListItemsParseTask extends AsyncTask<Void, Void, List<Song>> {
    public final SongRepository repository;
    public final JSONObject json;
    public final SongListCallback callback;

    public ListItemsParseTask(SongRepository repository, JSONObject json, SongListCallback callback) {
        this.repository = repository;
        this.json = json;
        this.callback = callback;
    }

    @Override
    public List<Song> doInBackground(Void... voids) {
        try {
            JSONArray array = json.optJSONArray("list_items");
            String subUrl = json.optString("sub_url");
            return SongRepository.parseSongs(repository, subUrl, array);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while parsing turns into null, which onPostExecute reports as a
            // failure.
            return null;
        }
    }

    @Override
    public void onPostExecute(final List<Song> items) {
        super.onPostExecute(items);
        // current_page is shifted up by one, and a missing value reads as 0, which gives 1.
        int currentPage = json.optInt("current_page") + 1;
        int totalPage = json.optInt("total_page");

        if (items != null && items.size() > 0) {
            // Example: current_page 1 gives 2 and passes false; current_page 2 gives 3 and passes
            // true.
            if (currentPage > 2) {
                callback.onSuccess(true, items, currentPage, totalPage);
            } else {
                callback.onSuccess(false, items, currentPage, totalPage);
            }
        } else {
            // An empty list is handled the same way as a parse error.
            callback.onFailure();
        }
    }
}
