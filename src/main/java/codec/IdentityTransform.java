/*
 * Pass-through Transformation whose transform returns the given resource unchanged and ignores the
 * requested size; IDENTITY is one shared instance, and getId is empty.
 */
package codec;

import app.resource.Resource;
import core.Transformation;

public class IdentityTransform<T> implements Transformation<T> {

    public static final Transformation<?> IDENTITY = new IdentityTransform<Object>();

    @Override
    public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public String getId() {
        return "";
    }
}
