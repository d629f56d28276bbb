package app.loader.core;

import app.fetch.DataFetcher;

/**
 * Turns a model (a Uri, a file, a resource id, a string) into a fetcher of its data, or null when
 * it cannot load that model.
 */
public interface ModelLoader<T, Y> {
    DataFetcher<Y> getResourceFetcher(T model, int width, int height);
}
