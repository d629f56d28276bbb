/*
 * Key-addressed file cache: save stores a stream under a key, and get returns that key's file.
 */
package storage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.io.IoUtils;

public interface FileCacheStore {

    boolean save(String key, InputStream inputStream, IoUtils.CopyListener listener) throws IOException;

    File get(String key);

}
