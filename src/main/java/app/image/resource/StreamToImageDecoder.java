/*
 * Wraps a raw InputStream source in an ImageVideoWrapper with no file descriptor and passes it to
 * the stream decoder, so stream-only input reuses that decoder; a non-InputStream source throws
 * ClassCastException, and the id is the inner decoder's.
 */
package app.image.resource;

import java.io.IOException;
import java.io.InputStream;

import app.load.ResourceDecoder;
import app.model.ImageVideoWrapper;
import app.resource.Resource;

public class StreamToImageDecoder implements ResourceDecoder {

  public final ResourceDecoder<ImageVideoWrapper, BitmapOrGifHolder> streamDecoder;

  public StreamToImageDecoder(ResourceDecoder<ImageVideoWrapper, BitmapOrGifHolder> streamDecoder) {
    this.streamDecoder = streamDecoder;
  }

  @Override public Resource decode(Object source, int width, int height)
          throws IOException {
    InputStream is = (InputStream)source;
    return streamDecoder.decode(new ImageVideoWrapper(is, null /*file*/), width, height);
  }

  @Override public String getId() {
    return streamDecoder.getId();
  }
}
