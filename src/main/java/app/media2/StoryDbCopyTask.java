/*
 * Replaces the story database file with a decoded copy of the downloaded file and then loads the
 * category list. The background step closes the shared database before overwriting storyDb.db and
 * reopens it afterwards. The main-thread step records the new version on success, falls back to an
 * earlier copy on failure, and deletes the download on every branch.
 */
package app.media2;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import listener.LoadCallback;
import ui.LoadErrorHandler;

public class StoryDbCopyTask extends AsyncTask<Void, Void, Boolean> {

    public final StoryManager manager;
    public final LoadCallback callback;

    public StoryDbCopyTask(StoryManager manager, LoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        boolean copyFinished = false;
        // getDatabasePath points at the storyDb.db file that openDb builds Room on.
        File dbPath = manager.application.getDatabasePath("storyDb.db");
        if (!dbPath.getParentFile().exists()) {
            dbPath.getParentFile().mkdirs();
        }

        File inputFile = manager.downloadFile;
        String key = manager.passphrase;

        try {
            FileInputStream in = new FileInputStream(inputFile);
            // The database is closed only after the input opens, so a missing download leaves it
            // open, and openDb below then re-takes the still-open instance.
            StoryManager.closeDb(manager);
            FileOutputStream out = new FileOutputStream(dbPath);

            int read;
            byte[] bufferIn = new byte[1024];
            byte[] bufferOut = new byte[1024];
            byte[] keyByte = key.getBytes();
            // The downloaded file is XOR-ed with the passphrase
            while (true) {
                read = in.read(bufferIn);
                if (read > 0) {
                    for (int i = 0; i < 1024; i++) {
                        // Each byte is XOR-ed with the key byte at i modulo key length, counted
                        // from the start of each buffer; e.g. with a 3-byte key, buffer byte 4
                        // uses key byte 1.
                        bufferOut[i] = (byte) (bufferIn[i] ^ keyByte[i % keyByte.length]);
                    }
                    out.write(bufferOut, 0, read);
                } else {
                    break;
                }
            }
            in.close();
            out.close();
            copyFinished = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs on every path, so the DAOs are usable again even after a failed copy.
        StoryManager.openDb(manager);
        return copyFinished;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (aBoolean) {
            // The new version is stored under version_api only after a successful copy.
            PrefsUtil.putInt(manager.prefs.preferences, "version_api", manager.version);
            StoryManager.loadList(manager, callback);
        } else {
            // A positive stored version means an earlier copy exists to read from; otherwise the
            // handler is told the load failed.
            if (manager.prefs.getVersion() > 0) {
                StoryManager.loadList(manager, callback);
            } else {
                if (callback != null) {
                    ((LoadErrorHandler) callback).onLoadFailed();
                }
            }
        }
        manager.downloadFile.delete();
    }
}
