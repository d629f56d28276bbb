/*
 * Loads ParcelFileDescriptor data for Uri models by giving ContextualAssetLoader two fetchers: an
 * AssetFetcher that reads a string path through an AssetManager, and a LocalUriFetcher that opens
 * a Uri. The nested Factory builds the loader with the UrlModel loader that the registry returns
 * for the same data type.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.fetch.AssetFetcher;
import app.fetch.DataFetcher;
import app.fetch.LocalUriFetcher;
import app.loader.core.ContextualAssetLoader;
import app.loader.core.ModelLoader;
import app.loader.core.ModelLoaderFactory;
import app.loader.core.MultiModelLoaderFactory;
import app.loader.core.UrlModel;

public class AssetUriLoader extends ContextualAssetLoader<ParcelFileDescriptor> {
    public AssetUriLoader(Context context, ModelLoader<UrlModel, ParcelFileDescriptor> urlLoader) {
        super(context, urlLoader);
    }

    @Override public DataFetcher<ParcelFileDescriptor> getPathFetcher(Context context,
                                                                       String model) {
        // The AssetManager comes from the application context, not from the context passed in.
        return new AssetFetcher(context.getApplicationContext().getAssets(), model);
    }

    @Override public DataFetcher<ParcelFileDescriptor> getUriFetcher(Context context,
                                                                      Uri model) {
        return new LocalUriFetcher(context, model);
    }

    public static class Factory implements ModelLoaderFactory<Uri, ParcelFileDescriptor> {
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> create(Context context,
                                                              MultiModelLoaderFactory factories) {
            return new AssetUriLoader(context,
                    factories.build(UrlModel.class, ParcelFileDescriptor.class));
        }

        /**
         * The factory holds no resources, so release has nothing to free.
         */
        @Override public void release() {}
    }
}
