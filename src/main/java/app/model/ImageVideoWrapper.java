package app.model;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * An image source as a stream, a file descriptor, or both.
 */
public class ImageVideoWrapper {
    public final InputStream stream;
    public final ParcelFileDescriptor fileDescriptor;

    public ImageVideoWrapper(InputStream stream, ParcelFileDescriptor fileDescriptor) {
        this.stream = stream;
        this.fileDescriptor = fileDescriptor;
    }
}
