package app.fetch;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a file, content or resource Uri through the content resolver, as a file descriptor.
 */
public class LocalUriFetcher implements DataFetcher<ParcelFileDescriptor> {
    public final Context context;
    public final Uri uri;
    public ParcelFileDescriptor data;

    public LocalUriFetcher(Context context, Uri uri) {
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public ParcelFileDescriptor loadData() throws FileNotFoundException {
        // The asset file descriptor opens a resource inside the package too, which a plain file
        // descriptor cannot.
        AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new FileNotFoundException("No file descriptor for " + uri);
        }
        data = descriptor.getParcelFileDescriptor();
        return data;
    }

    @Override
    public void cleanup() {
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
        return uri.toString();
    }
}
