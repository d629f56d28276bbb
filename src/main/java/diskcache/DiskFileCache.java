/*
 * File store backed by FileLruCache. Keys are mapped to entry names by the FileNameGenerator. save
 * streams data into a new entry and commits it only after a full copy, and get returns the entry's
 * single file. The constructor turns zero limits into unlimited ones and opens the cache, falling
 * back to a second directory if the first fails.
 */
package diskcache;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.cache.naming.FileNameGenerator;
import storage.FileCacheStore;
import helpers.ImageLog;
import app.io.IoUtils;

public class DiskFileCache implements FileCacheStore {

    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;

    public final FileNameGenerator fileNameGenerator;
    public FileLruCache cache;
    public Bitmap.CompressFormat compressFormat = DEFAULT_FORMAT;

    public DiskFileCache(final File cacheDir, final File backupCacheDir,
                         final FileNameGenerator fileNameGenerator,
                         final long cacheMaxSize, final int cacheMaxFileCount) throws IOException {
        super();
        if (cacheMaxSize < 0) {
            throw new IllegalArgumentException("cacheMaxSize argument must be positive number");
        }
        if (cacheMaxFileCount < 0) {
            throw new IllegalArgumentException("cacheMaxFileCount argument must be positive number");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
        // A limit of 0 means none: e.g. cacheMaxSize 0 becomes Long.MAX_VALUE, and
        // cacheMaxFileCount 0 becomes Integer.MAX_VALUE.
        long cacheSize = cacheMaxSize == 0 ? Long.MAX_VALUE : cacheMaxSize;
        int cacheFileCount = cacheMaxFileCount == 0 ? Integer.MAX_VALUE : cacheMaxFileCount;

        this.fileNameGenerator = fileNameGenerator;
        initCache(cacheDir, backupCacheDir, cacheSize, cacheFileCount);
    }

    @Override
    public boolean save(final String key, final InputStream imageStream, final IoUtils.CopyListener listener)
            throws IOException {
        // A null editor makes save return false without reading the stream.
        final FileLruCache.Editor editor = cache.edit(fileNameGenerator.generate(key));
        if (editor == null) {
            return false;
        }
        final OutputStream os = new BufferedOutputStream(editor.newOutputStream(0), 32 * 1024);
        boolean copied = false;
        try {
            // Copies in 32 KB chunks; copied stays false if copyStream throws or returns false.
            copied = IoUtils.copyStream(imageStream, os, listener, 32 * 1024);
        } finally {
            try {
                // The stream is closed before commit or abort so buffered bytes reach the entry
                // first.
                os.close();
            } catch (Exception ignored) {
            }
            if (copied) {
                editor.commit();
            } else {
                editor.abort();
            }
        }
        return copied;
    }

    public final void initCache(final File cacheDir,
                                final File backupCacheDir,
                                final long cacheMaxSize,
                                final int cacheMaxFileCount) throws IOException {
        try {
            // Opens with version 1 and one value per entry, which is why get reads files[0] and
            // save writes index 0.
            cache = FileLruCache.open(cacheDir, 1, 1, cacheMaxSize, cacheMaxFileCount);
        } catch (IOException e) {
            ImageLog.error(e);
            if (backupCacheDir != null) {
                // The backup is tried once: null is passed as its own backup, so a second failure
                // does not recurse further.
                initCache(backupCacheDir, null, cacheMaxSize, cacheMaxFileCount);
            }
            // If the backup did not open either, the first directory's exception is rethrown.
            if (cache == null) {
                throw e;
            }
        }
    }

    @Override
    public File get(final String imageUri) {
        FileLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(fileNameGenerator.generate(imageUri));
            // The File is read from the snapshot before finally closes it; a missing entry or an
            // IOException gives null.
            return snapshot == null ? null : snapshot.files[0];
        } catch (IOException e) {
            ImageLog.error(e);
            return null;
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
    }
}
