/*
 * Reads text lines from a stream through an 8 KB buffer, accepting only DiskCacheUtil.CHARSET.
 * readLine returns the text up to each '\n', without it or a preceding '\r', and joins lines that
 * span buffer refills. All reads and close lock on the stream, and a closed reader is marked by a
 * null buffer.
 */
package diskcache;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final InputStream in;
    public final Charset charset;

    public byte[] buf;
    public int pos;
    public int end;

    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            // throw null raises a NullPointerException when the charset is missing.
            throw null;
        }
        if (!charset.equals(DiskCacheUtil.CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    public final void fill() throws IOException {
        int read = in.read(buf, 0, buf.length);
        // End of stream surfaces as EOFException, so readLine never returns null, and an
        // unterminated final line is dropped.
        if (read == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = read;
    }

    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (pos >= end) {
                fill();
            }
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // Example: buffer "ab\r\ncd" with pos 0 finds '\n' at 3, drops the '\r' and
                    // returns "ab" with pos set to 4.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String decoded = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return decoded;
                }
            }
            // Slow path for a line crossing the buffer end; capacity is the leftover bytes plus
            // 80.
            ByteArrayOutputStream out = new ByteArrayOutputStream((end - pos) + 80) {
                @Override
                public String toString() {
                    // Trims the '\r' before the '\n' here, including when a refill split the pair.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            loop:
            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fill throws EOFException or IOException.
                end = -1;
                fill();
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        break loop;
                    }
                }
            }
            return out.toString();
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (in) {
            if (buf != null) {
                // Clearing buf first makes later readLine calls throw and repeated close calls do
                // nothing.
                buf = null;
                in.close();
            }
        }
    }
}
