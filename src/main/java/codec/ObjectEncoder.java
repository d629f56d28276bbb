/*
 * No-op ResourceEncoder: encode writes nothing to the stream and returns false whatever it is
 * given, EMPTY is one shared instance, and getId returns an empty string.
 */
package codec;

import java.io.OutputStream;

import app.resource.Resource;
import core.ResourceEncoder;

public class ObjectEncoder<T> implements ResourceEncoder {

    public static final ObjectEncoder<?> EMPTY = new ObjectEncoder<Object>();

    @Override
    public boolean encode(Object data, OutputStream os) {
        Resource resource = (Resource) data;
        return false;
    }

    @Override
    public String getId() {
        return "";
    }
}
