package app.loader.core;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import app.fetch.DataFetcher;

/**
 * Loads a string as a Uri; a path without a scheme is taken as a file.
 */
public class DelegatingStringLoader<T> implements ModelLoader<String, T> {
    public final ModelLoader<Uri, T> uriLoader;

    public DelegatingStringLoader(ModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<T> getResourceFetcher(String model, int width, int height) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        Uri uri = model.startsWith("/") ? Uri.fromFile(new File(model)) : Uri.parse(model);
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(model));
        }
        return uriLoader.getResourceFetcher(uri, width, height);
    }
}
