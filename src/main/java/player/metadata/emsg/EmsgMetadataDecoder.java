/*
 * Decodes an event message from a buffer by reading two non-null strings and then two longs, and
 * wraps it in a single-entry Metadata.
 */
package player.metadata.emsg;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

import app.coroutines.ByteReader;

import metadata.MetadataDecoder;
import metadata.DecoderInput;

public final class EmsgMetadataDecoder implements MetadataDecoder {

	@Override
	public Metadata decode(DecoderInput inputBuffer) {
		ByteBuffer buffer = inputBuffer.data;
		Objects.requireNonNull(buffer);
		byte[] data = buffer.array();
		int size = buffer.limit();
		ByteReader emsgData = new ByteReader(data, size);
		String schemeIdUri = Objects.requireNonNull(emsgData.readString());
		String value = Objects.requireNonNull(emsgData.readString());
		long timescale = emsgData.readLong();
		long presentationTimeDeltaUs = emsgData.readLong();
		// The payload is every byte from the reader's position after the header up to the buffer's
		// limit, and it is empty when nothing follows.
		byte[] messageData = Arrays.copyOfRange(emsgData.data, emsgData.position, emsgData.limit);
		EventMessage eventMessage =
				new EventMessage(schemeIdUri, value, timescale, presentationTimeDeltaUs, messageData);
		return new Metadata(eventMessage);
	}
}
