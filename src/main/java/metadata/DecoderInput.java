package metadata;

import java.nio.ByteBuffer;

/**
 * One buffer of metadata with its sample time and the stream's subsample offset, in microseconds.
 */
public class DecoderInput {
    public ByteBuffer data;
    public long timeUs;
    public long subsampleOffsetUs;
}
