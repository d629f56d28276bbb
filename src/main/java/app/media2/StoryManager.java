/*
 * Coordinates the story data: it holds the shared Room database and its DAOs, and from a server
 * answer decides whether to download a newer database file or read categories from the current
 * one. parseResponse fills version, passphrase and downloadFile, which the download callback and
 * StoryDbCopyTask later read from this same object. openDb and closeDb swap the process-wide
 * database instance around file replacement.
 */
package app.media2;

import android.app.Application;
import android.os.AsyncTask;

import androidx.room.Room;

import com.calteto.kechuyencotich.data.room.StoryRoomDataBase;

import java.io.File;

import org.json.JSONObject;

import app.db.CategoryDao;
import app.db.StoryDao;
import download.FileDownloader;
import listener.LoadCallback;
import storage.StorageManager;
import util.AppPrefs;
import app.ads4.PayloadCodec;
import app.coroutines.DeviceInfo;

public class StoryManager {

    public AppPrefs prefs;
    public int versionCode;
    public StoryRoomDataBase storyDb;
    public CategoryDao categoryDao;
    public StoryDao storyDao;
    public Application application;
    public StorageManager storage;
    public int version;
    public String fileUrl;
    public String fileName;
    public File downloadFile;
    public String passphrase;
    public final DeviceInfo deviceInfo;

    public StoryManager(Application application) {
        this.application = application;
        this.prefs = AppPrefs.getInstance(application);
        this.deviceInfo = new DeviceInfo(application);
        try {
            versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 1;
        }
        // The storage singleton is created here if nothing has made it yet; its directory holds
        // downloaded files.
        if (StorageManager.instance == null) {
            StorageManager.instance = new StorageManager(application);
        }
        this.storage = StorageManager.instance;
        openDb(this);
    }

    /** Takes the open story database, opening storyDb.db when no manager has it open. */
    public static void openDb(StoryManager manager) {
        Application application = manager.application;
        // Double-checked creation under the class lock, the same lock closeDb takes, so closing
        // cannot interleave with building the instance.
        if (StoryRoomDataBase.instance == null) {
            synchronized (StoryRoomDataBase.class) {
                if (StoryRoomDataBase.instance == null) {
                    // fallbackToDestructiveMigration makes Room recreate tables, instead of
                    // throwing, when a replaced file's schema has no migration path.
                    StoryRoomDataBase.instance = Room.databaseBuilder(application.getApplicationContext(),
                            StoryRoomDataBase.class, "storyDb.db").fallbackToDestructiveMigration().build();
                }
            }
        }
        manager.storyDb = StoryRoomDataBase.instance;
        manager.categoryDao = manager.storyDb.getCategoryDao();
        manager.storyDao = manager.storyDb.getStoryDao();
    }

    /** Closes the open story database, so that a new file can replace storyDb.db; openDb opens it. */
    public static void closeDb(StoryManager manager) {
        synchronized (StoryRoomDataBase.class) {
            // Clearing instance makes the next openDb build a fresh database over whatever file
            // now sits at storyDb.db.
            manager.storyDb.close();
            StoryRoomDataBase.instance = null;
        }
    }

    public static void parseResponse(StoryManager manager, String response, LoadCallback callback) throws Exception {
        JSONObject jsonObject = new JSONObject(response);
        // optString yields an empty string when data is missing, which leads to the failure
        // branch.
        String data = jsonObject.optString("data");
        if (data != null && !data.equals("")) {
            // The decoded text must itself be a JSON object, or the constructor below throws to
            // the caller.
            String dataJson = PayloadCodec.decode(data);
            JSONObject json = new JSONObject(dataJson);
            manager.version = json.optInt("ver");
            manager.fileUrl = json.optString("file_get");
            manager.passphrase = json.optString("ps");
            // The file name is the part after the last slash, e.g. a url ending in
            // /files/stories.db gives stories.db in the storage directory; without a slash
            // downloadFile keeps its earlier value.
            if (manager.fileUrl != null && manager.fileUrl.contains("/")) {
                manager.fileName = manager.fileUrl.substring(manager.fileUrl.lastIndexOf("/") + 1);
                manager.downloadFile = new File(manager.storage.directory.getAbsolutePath() + "/" + manager.fileName);
            }
            // A download happens only when the server's ver exceeds the stored version and a url
            // was given; otherwise the current database is read.
            if (manager.version > manager.prefs.getVersion() && manager.fileUrl != null && !manager.fileUrl.isEmpty()) {
                // Download the new Database file
                new FileDownloader(manager.application, manager.downloadFile, new StoryDownloadCallback(manager, callback))
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{manager.fileUrl});
            } else {
                // Load from old db copy
                new LoadListTask(manager, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        } else {
            // An answer without data is a failed load.
            callback.onLoadFailed();
        }
    }

    /**
     * Runs on the thread pool, so category reads can proceed alongside other tasks.
     */
    public static void loadList(StoryManager manager, LoadCallback callback) {
        new LoadListTask(manager, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
