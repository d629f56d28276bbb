/*
 * Loads ParcelFileDescriptor data for Integer models through ContextualUriLoader, which receives
 * the context and a Uri loader. The nested Factory takes that Uri loader from the registry, so
 * Integer models depend on whatever is registered for Uri to ParcelFileDescriptor.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.loader.core.ContextualUriLoader;
import app.loader.core.ModelLoader;
import app.loader.core.ModelLoaderFactory;
import app.loader.core.MultiModelLoaderFactory;

public class ResourceUriLoader extends ContextualUriLoader<ParcelFileDescriptor> {
    public ResourceUriLoader(Context context, ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(context, uriLoader);
    }

    public static class Factory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        @Override public ModelLoader<Integer, ParcelFileDescriptor> create(Context context,
                                                                           MultiModelLoaderFactory factories) {
            return new ResourceUriLoader(context,
                    factories.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override public void release() {}
    }
}
