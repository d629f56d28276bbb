package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream copying with progress for the disk caches.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /**
     * Told of each chunk copied; returning false stops the copy.
     */
    public interface CopyListener {
        boolean onBytesCopied(int current, int total);
    }

    /**
     * Copies the whole stream; false when the listener stopped it. The total is the stream's
     * available() at the start, which may be 0 when the size is unknown.
     */
    public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener, int bufferSize)
            throws IOException {
        int total = is.available();
        int current = 0;
        byte[] buffer = new byte[bufferSize];
        if (listener != null && !listener.onBytesCopied(current, total)) {
            return false;
        }
        int count;
        while ((count = is.read(buffer, 0, bufferSize)) != -1) {
            os.write(buffer, 0, count);
            current += count;
            if (listener != null && !listener.onBytesCopied(current, total)) {
                return false;
            }
        }
        os.flush();
        return true;
    }
}
