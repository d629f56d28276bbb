/*
 * Picks a fetcher for a Uri by its scheme. File, content and android.resource Uris go to the
 * subclass's uri fetcher, except file Uris under /android_asset/, which go to its path fetcher
 * with that prefix removed. http(s) Uris are wrapped as a UrlModel for the url loader. Any other
 * scheme, or http(s) with no url loader, gives null.
 */
package app.loader.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.fetch.DataFetcher;

/**
 * Loads Uris: local ones (file, content, android.resource) through the subclass's fetchers, with
 * file:///android_asset/ paths going to the asset fetcher, and http(s) ones through the url loader.
 */
public abstract class ContextualAssetLoader<T> implements ModelLoader<Uri, T> {
    private static final String ASSET_PREFIX = "/android_asset/";
    public final Context context;
    public final ModelLoader<UrlModel, T> urlLoader;

    public ContextualAssetLoader(Context context, ModelLoader<UrlModel, T> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    @Override
    public DataFetcher<T> getResourceFetcher(Uri model, int width, int height) {
        String scheme = model.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            String path = model.getPath();
            if (ContentResolver.SCHEME_FILE.equals(scheme) && path != null && path.startsWith(ASSET_PREFIX)) {
                return getPathFetcher(context, path.substring(ASSET_PREFIX.length()));
            }
            return getUriFetcher(context, model);
        }
        // The scheme is compared exactly, so an uppercase HTTP scheme is not taken.
        if (urlLoader != null && ("http".equals(scheme) || "https".equals(scheme))) {
            return urlLoader.getResourceFetcher(new UrlModel(model.toString()), width, height);
        }
        return null;
    }

    public abstract DataFetcher<T> getPathFetcher(Context context, String path);

    public abstract DataFetcher<T> getUriFetcher(Context context, Uri uri);
}
