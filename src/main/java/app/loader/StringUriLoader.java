/*
 * Loads ParcelFileDescriptor data for String models through DelegatingStringLoader, which is built
 * around a Uri loader. The nested Factory takes that loader from the registry, so string models
 * depend on whatever is registered for Uri to ParcelFileDescriptor; release has nothing to free.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.loader.core.DelegatingStringLoader;
import app.loader.core.ModelLoader;
import app.loader.core.ModelLoaderFactory;
import app.loader.core.MultiModelLoaderFactory;

public class StringUriLoader extends DelegatingStringLoader<ParcelFileDescriptor> {
    public StringUriLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    public static class Factory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override public ModelLoader<String, ParcelFileDescriptor> create(Context context,
                                                                          MultiModelLoaderFactory factories) {
            return new StringUriLoader(
                    factories.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override public void release() {}
    }
}
