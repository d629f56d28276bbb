package core;

import java.io.OutputStream;

/**
 * Writes data to a stream; false when nothing was written.
 */
public interface Encoder<T> {
    boolean encode(T data, OutputStream os);

    String getId();
}
