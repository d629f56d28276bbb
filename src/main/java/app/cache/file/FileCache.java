/*
 * Keeps image streams as files in a cache directory, each named by the injected generator from its
 * image URI. save and get both resolve paths through getCacheFile, which creates the primary
 * directory on demand and switches to the reserve directory only when the primary one can't be
 * created. save copies into a sibling ".tmp" file and renames it onto the final path only after a
 * successful copy, so a failed or partial write never replaces the cached file.
 */
package app.cache.file;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.cache.naming.FileNameGenerator;
import app.io.IoUtils;
import storage.FileCacheStore;

public abstract class FileCache implements FileCacheStore {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    public final File cacheDir;
    public final File reserveCacheDir;
    public final FileNameGenerator fileNameGenerator;

    public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;


    /**
     * reserveCacheDir may be null, which leaves getCacheFile with no fallback directory.
     */
    public FileCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener)
            throws IOException {
        boolean loaded = false;

        final File imageFile = getCacheFile(imageUri);
        final File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        try {
            // Write to a temp file to avoid a corrupt cache entry.
            final OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), 32768 /* bufferSize */);
            try {
                // A false return or a thrown exception leaves loaded false, so the finally block
                // deletes the temp file.
                loaded = IoUtils.copyStream(imageStream, os, listener, 32768 /* bufferSize */);
            } finally {
                try {
                    os.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        } finally {
            // Move the completed temp file to the normal path.
            if (loaded && !tmpFile.renameTo(imageFile)) {
                // A failed rename counts as a failed save, so the temp file is removed and false
                // is returned.
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
    public File get(String imageUri) {
        return getCacheFile(imageUri);
    }

    public File getCacheFile(String imageUri) {
        String fileName = fileNameGenerator.generate(imageUri);
        File dir = cacheDir;
        // If neither directory can be made, the returned path still points into cacheDir.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }
        return new File(dir, fileName);
    }


}
