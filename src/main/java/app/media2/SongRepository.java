/*
 * Gives access to the media and favourite tables and turns server JSON and XML nodes into app
 * data. The constructor takes the Room database singleton and the app version. The nested tasks
 * each write one row off the main thread, and the static helpers parse input without touching the
 * database.
 */
package app.media2;

import android.app.Application;
import android.os.AsyncTask;

import com.calteto.kechuyencotich.R;
import com.calteto.kechuyencotich.ads.MainApplication;
import com.calteto.kechuyencotich.data.room.MediaRoomDataBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.db.FavouriteDao;
import app.db.MediaMetaDataDao;
import app.callbacks.ResultListener;
import app.model.Bookmark;
import model.Song;
import util.AppPrefs;
import util.PermissionUtils;

public class SongRepository {

    public MainApplication application;
    public MediaMetaDataDao songDao;
    public FavouriteDao favouriteDao;
    public int versionCode;
    public AppPrefs prefs;

    /**
     * Inserts only the first Bookmark passed to execute, so at least one must be given.
     */
    public static class SongSaveTask extends AsyncTask<Bookmark, Void, Void> {

        public FavouriteDao bookmarkDao;

        public SongSaveTask(FavouriteDao favouriteDao) {
            this.bookmarkDao = favouriteDao;
        }

        @Override
        public Void doInBackground(Bookmark... bookmarks) {
            bookmarkDao.insert(bookmarks[0]);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Inserts the first Song passed to execute and then notifies the listener on the main thread;
     * the Long returned by the DAO is not forwarded.
     */
    public static class SongInsertTask extends AsyncTask<Song, Void, Long> {

        public MediaMetaDataDao songDao;
        public ResultListener listener;

        public SongInsertTask(MediaMetaDataDao songDao, ResultListener listener) {
            this.songDao = songDao;
            this.listener = listener;
        }

        @Override
        public Long doInBackground(Song... songs) {
            return songDao.insert(songs[0]);
        }

        @Override
        public void onPostExecute(Long aLong) {
            if (listener != null) {
                listener.onSuccess();
            }
            super.onPostExecute(aLong);
        }
    }

    public SongRepository(Application application) {
        // The given Application is cast, so it must be a MainApplication.
        this.application = (MainApplication) application;
        this.prefs = AppPrefs.getInstance(application);
        try {
            // Any error reading package info leaves versionCode at 1 rather than failing
            // construction.
            versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 1;
        }
        MediaRoomDataBase db = MediaRoomDataBase.getInstance(application);
        this.songDao = db.getMediaDao();
        this.favouriteDao = db.getFavouriteDao();
    }

    /**
     * Builds one Song per array element, in order; a null or empty array yields an empty list, and
     * an element that is not an object makes getJSONObject throw out of the method.
     */
    public static List parseSongs(SongRepository repository, String rootUrl, JSONArray array) throws Exception {
        List<Song> songs = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                String artist = json.optString("artist");
                // optString gives an empty string for a missing key, so songs without an artist
                // get the localized various-artist label.
                if (artist.isEmpty()) {
                    artist = repository.application.getString(R.string.various_artist);
                }
                Song song = new Song();
                song.title = json.optString("title");
                String url = json.optString("url");
                // The root is prefixed verbatim with no separator added, e.g. root media/ and url
                // a.mp3 give media/a.mp3.
                if (rootUrl != null && !rootUrl.isEmpty()) {
                    // Full url
                    url = rootUrl + url;
                }
                song.path = url;
                String itemId = json.optString("item_id");
                // Without an item_id the id comes from the final url, so it also depends on the
                // root prefix.
                if (itemId == null || itemId.isEmpty()) {
                    itemId = PermissionUtils.idFromUrl(url);
                }
                song.itemId = itemId;
                song.artist = artist;
                // optInt returns 0 for missing or non-numeric counts.
                song.playCount = json.optInt("playback_count");
                song.favouriteCount = json.optInt("favoritings_count");
                song.thumb = json.optString("thumb");
                song.downloaded = false;
                songs.add(song);
            }
        }
        return songs;
    }

    /**
     * Returns the trimmed value of the first child of the first descendant element named sTag, or
     * an empty string when no such element exists or it has no children; e.g. <title> Foo </title>
     * gives Foo.
     */
    public static String getTagValue(SongRepository repository, Node item, String sTag) {
        Element el = (Element) item;
        String textVal = "";
        if (el.getElementsByTagName(sTag).getLength() != 0 && ((Element) (el.getElementsByTagName(sTag)).item(0)).hasChildNodes()) {
            textVal = ((Element) (el.getElementsByTagName(sTag)).item(0)).getChildNodes().item(0).getNodeValue();
        }
        return textVal.trim();
    }

}
