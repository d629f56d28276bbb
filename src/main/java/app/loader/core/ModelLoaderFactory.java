/*
 * Creates loaders from the context and registry; release runs when a registration replaces it.
 */
package app.loader.core;

import android.content.Context;

public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> create(Context context, MultiModelLoaderFactory factories);

    void release();
}
