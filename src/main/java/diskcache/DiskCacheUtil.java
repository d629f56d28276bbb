/*
 * Holds the journal's ASCII charset and a delete helper. The helper treats a missing file as
 * already deleted but throws when an existing file cannot be removed.
 */
package diskcache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

final class DiskCacheUtil {
    /** The journal's charset. */
    static final Charset CHARSET = Charset.forName("US-ASCII");

    private DiskCacheUtil() {
    }

    static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete " + file);
        }
    }
}
