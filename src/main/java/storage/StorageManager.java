package storage;

import android.app.Application;

import java.io.File;

/** Where downloads are kept: the app's own files folder. */
public class StorageManager {
    public static StorageManager instance;
    public final File directory;

    public StorageManager(Application application) {
        File dir = new File(application.getFilesDir(), "downloads");
        dir.mkdirs();
        directory = dir;
    }
}
