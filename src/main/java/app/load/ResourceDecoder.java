package app.load;

import java.io.IOException;

import app.resource.Resource;

/**
 * Decodes a source into a resource of at most the given size, or null when it cannot.
 */
public interface ResourceDecoder<T, Z> {
    Resource<Z> decode(T source, int width, int height) throws IOException;

    String getId();
}
