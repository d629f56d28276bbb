/*
 * Decodes an ImageVideoWrapper into a CombinedResource that holds either a bitmap or a gif. decode
 * borrows a byte array from the shared pool around decodeStream and hands it back even if decoding
 * throws. decodeStream reads the stream header; a GIF goes to the gif decoder, keeping multi-frame
 * results as gifs and turning single-frame ones into a bitmap of the first frame. Non-GIF input, a
 * gif for which the gif decoder returns null, or a source without a stream goes to the bitmap
 * decoder.
 */
package app.image.resource;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

import app.bitmap.BitmapResource;
import app.gif.GifDrawable;
import app.load.ResourceDecoder;
import app.model.ImageVideoWrapper;
import app.pool.ByteArrayPool;
import app.recycle.BitmapPool;
import app.resource.Resource;

public class StreamImageDecoder implements ResourceDecoder {
  public static final EmptyBitmapMarker EMPTY_BITMAP_MARKER = new EmptyBitmapMarker();
  public static final EmptyGifMarker EMPTY_GIF_MARKER = new EmptyGifMarker();

  /**
   * Built lazily by getId from both decoder ids, e.g. "G" and "B" give "GB".
   */
  public String cachedId;
  public final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
  public final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
  public final BitmapPool bitmapPool;

  public StreamImageDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
                            ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
    this.bitmapDecoder = bitmapDecoder;
    this.gifDecoder = gifDecoder;
    this.bitmapPool = bitmapPool;
  }

  @Override public Resource decode(Object source, int width, int height)
          throws IOException {
    final ImageVideoWrapper wrapper = (ImageVideoWrapper) source;
    final ByteArrayPool byteArrayPool = ByteArrayPool.INSTANCE;
    final byte[] tempBytes = byteArrayPool.getBytes();
    BitmapOrGifHolder holder;
    try {
      holder = decodeStream(wrapper, width, height, tempBytes);
    } finally {
      byteArrayPool.releaseBytes(tempBytes);
    }
    // Null from both decoders yields null, not an empty CombinedResource.
    return holder != null ? new CombinedResource(holder) : null;
  }

  public final BitmapOrGifHolder decodeStream(ImageVideoWrapper source, int width, int height,
                                              byte[] bytesForStream)
          throws IOException {
    BitmapOrGifHolder result = null;
    final InputStream is = source.stream;
    RecyclableBufferedInputStream bufferedStream = null;
    if (is != null) {
      // Buffer the stream so its header can be read and the stream rewound afterwards.
      bufferedStream = new RecyclableBufferedInputStream(is, new LruArrayPool());
      // The 2048-byte mark limit bounds how far the header parser can read while reset can still
      // rewind to the start.
      bufferedStream.mark(2048);

      final ImageHeaderParser parser = new DefaultImageHeaderParser();
      final ImageHeaderParser.ImageType type = parser.getType(bufferedStream);
      // Rewinds so whichever decoder runs next reads from the first byte.
      bufferedStream.reset();

      if (type == ImageHeaderParser.ImageType.GIF) {
        // Decoding the gif may fail even if the type matches.
        final Resource<GifDrawable> gifResource = gifDecoder.decode(bufferedStream, width, height);

        // A failed gif decode leaves the result empty so the bitmap decoder gets a try.
        if (gifResource != null) {
          final GifDrawable drawable = gifResource.get();
          // For example, frameCount 3 keeps the gif resource, while frameCount 1 wraps the first
          // frame in a BitmapResource backed by the bitmap pool.
          if (drawable.decoder.header.frameCount > 1) {
            result = new BitmapOrGifHolder(null /*bitmapResource*/, gifResource);
          } else {
            // A gif with a single frame is kept as a plain bitmap resource.
            final BitmapResource bitmapResource =
                    new BitmapResource(drawable.state.firstFrame, bitmapPool);
            result = new BitmapOrGifHolder(bitmapResource, null /*gifResource*/);
          }
        }
      }
    }

    // Handle normal images
    if (result == null) {
      if (is != null) {
        // The raw stream has already been read into the buffer, so the bitmap decoder must get the
        // buffered stream; the file descriptor is carried over, and a stream-less source passes
        // through unchanged.
        source =
                new ImageVideoWrapper(bufferedStream,
                        source.fileDescriptor);
      }

      final Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
      if (bitmapResource != null) {
        result = new BitmapOrGifHolder(bitmapResource, null /*gifResource*/);
      }
    }
    return result;
  }



  @Override public String getId() {
    if (cachedId == null) {
      cachedId = gifDecoder.getId() + bitmapDecoder.getId();
    }
    return cachedId;
  }

  public static class EmptyGifMarker {
  }

  public static class EmptyBitmapMarker {
  }
}
