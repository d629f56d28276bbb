package metadata;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Decodes one buffer of in-stream metadata.
 */
public interface MetadataDecoder {
    Metadata decode(DecoderInput inputBuffer);
}
