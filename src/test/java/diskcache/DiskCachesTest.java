/*
 * Tests the plain file cache, the disk cache limited by total bytes or file count with a journal
 * it reloads, and LineReader, all inside a temporary folder that the JUnit rule removes after each
 * test.
 */
package diskcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.cache.file.FileCache;
import app.cache.naming.FileNameGenerator;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiskCachesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Names each file after the hexadecimal hash code of its key, so each key maps to one fixed
     * file name.
     */
    private final FileNameGenerator names = key -> Integer.toHexString(key.hashCode());

    private static InputStream text(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void fileCacheSavesAndReturnsTheFile() throws Exception {
        FileCache cache = new FileCache(new File(folder.getRoot(), "plain"), null, names) {
        };
        assertTrue(cache.save("http://host/a.png", text("picture"), null));
        assertEquals("picture", new String(Files.readAllBytes(cache.get("http://host/a.png").toPath())));
        // A progress listener returning false stops the copy, so save reports false and leaves no
        // file under that key.
        assertFalse(cache.save("http://host/b.png", text("stopped"), (current, total) -> false));
        assertFalse(cache.get("http://host/b.png").exists());
    }

    @Test
    public void lruCacheEvictsPastItsLimitAndReloadsItsJournal() throws Exception {
        File dir = new File(folder.getRoot(), "lru");
        // Limits of 10 bytes and 0 files. Two 6-byte entries total 12 bytes, so saving "b" evicts
        // the older "a".
        DiskFileCache cache = new DiskFileCache(dir, null, names, 10, 0);
        assertTrue(cache.save("a", text("123456"), null));
        assertTrue(cache.save("b", text("abcdef"), null));
        assertNull(cache.get("a"));
        assertNotNull(cache.get("b"));

        // A new cache over the same folder rebuilds its entries from the journal written there, so
        // "b" is found and "a" stays evicted.
        DiskFileCache reopened = new DiskFileCache(dir, null, names, 10, 0);
        assertEquals("abcdef", new String(Files.readAllBytes(reopened.get("b").toPath())));
        assertNull(reopened.get("a"));

        // Here the byte limit is 0 and the file limit 1, so the second save evicts the first.
        DiskFileCache byCount = new DiskFileCache(new File(folder.getRoot(), "count"), null, names, 0, 1);
        byCount.save("x", text("1"), null);
        byCount.save("y", text("2"), null);
        assertNull(byCount.get("x"));
        assertNotNull(byCount.get("y"));
    }

    @Test
    public void lineReaderSplitsOnNewlinesAcrossRefills() throws Exception {
        StringBuilder longLine = new StringBuilder();
        for (int i = 0; i < 9000; i++) longLine.append('x');
        // The CRLF ending is stripped along with the newline, and the 9000-character line comes
        // back whole.
        LineReader reader = new LineReader(text("one\r\n" + longLine + "\nlast"), DiskCacheUtil.CHARSET);
        assertEquals("one", reader.readLine());
        assertEquals(longLine.toString(), reader.readLine());
        // The trailing "last" has no newline, so reading it throws EOFException instead of
        // returning it.
        assertThrows(java.io.EOFException.class, reader::readLine);
        assertThrows(IllegalArgumentException.class, () -> new LineReader(text(""), StandardCharsets.UTF_8));
    }
}
