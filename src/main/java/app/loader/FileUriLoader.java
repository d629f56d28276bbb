/*
 * Loads ParcelFileDescriptor data for File models through DelegatingUriLoader, which is built
 * around a Uri loader. Factory takes that loader from the registry, so File loading depends on
 * whatever is registered for Uri to ParcelFileDescriptor.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

import app.loader.core.DelegatingUriLoader;
import app.loader.core.ModelLoader;
import app.loader.core.ModelLoaderFactory;
import app.loader.core.MultiModelLoaderFactory;

public class FileUriLoader extends DelegatingUriLoader<ParcelFileDescriptor> {
    public FileUriLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    public static class Factory implements ModelLoaderFactory<File, ParcelFileDescriptor> {
        @Override public ModelLoader<File, ParcelFileDescriptor> create(
                Context context, MultiModelLoaderFactory factories) {
            return new FileUriLoader(
                    factories.build(Uri.class, ParcelFileDescriptor.class));
        }

        /**
         * Nothing is held, so nothing is released.
         */
        @Override public void release() {}
    }
}
