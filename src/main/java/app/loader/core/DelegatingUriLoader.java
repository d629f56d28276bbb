/*
 * Converts a File to a file Uri with Uri.fromFile and passes it, with the requested size, to the
 * Uri loader, which picks the fetcher.
 */
package app.loader.core;

import android.net.Uri;

import java.io.File;

import app.fetch.DataFetcher;

/**
 * Loads a file as its file:// Uri.
 */
public class DelegatingUriLoader<T> implements ModelLoader<File, T> {
    public final ModelLoader<Uri, T> uriLoader;

    public DelegatingUriLoader(ModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<T> getResourceFetcher(File model, int width, int height) {
        return uriLoader.getResourceFetcher(Uri.fromFile(model), width, height);
    }
}
