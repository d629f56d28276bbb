package core;

import app.resource.Resource;

/**
 * Changes a resource to fit the requested size; the id names the change for cache keys.
 */
public interface Transformation<T> {
    Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);

    String getId();
}
