package app.loader.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of loader factories by model and data class; build makes a loader from the factory
 * registered for the pair, or returns null when none is.
 */
public class MultiModelLoaderFactory {
    public final Context context;
    private final Map<Class<?>, Map<Class<?>, ModelLoaderFactory<?, ?>>> factories = new HashMap<>();

    public MultiModelLoaderFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized <T, Y> void register(Class<T> modelClass, Class<Y> dataClass, ModelLoaderFactory<T, Y> factory) {
        Map<Class<?>, ModelLoaderFactory<?, ?>> byData = factories.get(modelClass);
        if (byData == null) {
            byData = new HashMap<>();
            factories.put(modelClass, byData);
        }
        ModelLoaderFactory<?, ?> previous = byData.put(dataClass, factory);
        if (previous != null) {
            previous.release();
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, Y> ModelLoader<T, Y> build(Class<T> modelClass, Class<Y> dataClass) {
        Map<Class<?>, ModelLoaderFactory<?, ?>> byData = factories.get(modelClass);
        ModelLoaderFactory<T, Y> factory = byData == null ? null : (ModelLoaderFactory<T, Y>) byData.get(dataClass);
        return factory == null ? null : factory.create(context, this);
    }
}
