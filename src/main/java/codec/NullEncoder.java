/*
 * No-op Encoder: encode writes nothing to the stream and returns false, EMPTY is one shared
 * instance, and getId returns an empty string.
 */
package codec;

import java.io.OutputStream;

import core.Encoder;

public class NullEncoder<T> implements Encoder<T> {

    public static final NullEncoder<?> EMPTY = new NullEncoder<Object>();

    @Override
    public boolean encode(T data, OutputStream os) {
        return false;
    }

    @Override
    public String getId() {
        return "";
    }
}
