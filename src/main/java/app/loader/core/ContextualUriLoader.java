/*
 * Turns a resource id into an android.resource Uri built from the package, type and entry names.
 * It hands that Uri, with the requested size, to the Uri loader.
 */
package app.loader.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import app.fetch.DataFetcher;

/**
 * Loads a resource id as its android.resource://package/type/name Uri; an unknown id gives null.
 */
public class ContextualUriLoader<T> implements ModelLoader<Integer, T> {
    public final Context context;
    public final ModelLoader<Uri, T> uriLoader;

    public ContextualUriLoader(Context context, ModelLoader<Uri, T> uriLoader) {
        this.context = context;
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<T> getResourceFetcher(Integer model, int width, int height) {
        Resources resources = context.getResources();
        Uri uri;
        try {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(model)
                    + '/' + resources.getResourceTypeName(model) + '/' + resources.getResourceEntryName(model));
        } catch (Resources.NotFoundException e) {
            // An id the resources do not know throws NotFoundException, which becomes null instead
            // of a fetcher.
            return null;
        }
        return uriLoader.getResourceFetcher(uri, width, height);
    }
}
