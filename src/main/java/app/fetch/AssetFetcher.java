/*
 * Opens an asset as a ParcelFileDescriptor through the AssetManager and keeps it in data so
 * cleanup can close it. getId returns the asset path as the cache key.
 */
package app.fetch;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Opens an asset, by its path under assets/, as a file descriptor.
 */
public class AssetFetcher implements DataFetcher<ParcelFileDescriptor> {
    public final AssetManager assetManager;
    public final String assetPath;
    public ParcelFileDescriptor data;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public ParcelFileDescriptor loadData() throws IOException {
        data = assetManager.openFd(assetPath).getParcelFileDescriptor();
        return data;
    }

    @Override
    public void cleanup() {
        // Nothing was opened when loadData never ran or threw on its first call, so there is
        // nothing to close.
        if (data != null) {
            try {
                data.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
    }

    @Override
    public String getId() {
        return assetPath;
    }
}
