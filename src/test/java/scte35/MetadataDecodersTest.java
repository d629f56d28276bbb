/*
 * Builds SCTE-35 splice_info sections and an emsg payload bit by bit, then checks what
 * SpliceInfoDecoder and EmsgMetadataDecoder make of them. A bit packer writes each field at its
 * given width. A section helper puts a fixed header with the command type and length in front of a
 * body, and each buffer reaches a decoder through a DecoderInput.
 */
package scte35;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;

import metadata.DecoderInput;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import player.metadata.emsg.EmsgMetadataDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MetadataDecodersTest {

    /** Packs (value, bit count) pairs, most significant bit first. */
    private static byte[] bits(long... pairs) {
        BigInteger value = BigInteger.ZERO;
        int count = 0;
        for (int i = 0; i < pairs.length; i += 2) {
            // For example, bits(1, 1, 0x3F, 6, 90000, 33) packs 40 bits, five bytes.
            value = value.shiftLeft((int) pairs[i + 1]).or(BigInteger.valueOf(pairs[i]));
            count += (int) pairs[i + 1];
        }
        // toByteArray may add a leading sign byte or drop leading zero bytes, so the copy
        // right-aligns the value into exactly count / 8 bytes.
        byte[] raw = value.toByteArray();
        byte[] out = new byte[count / 8];
        System.arraycopy(raw, Math.max(0, raw.length - out.length), out, Math.max(0, out.length - raw.length), Math.min(raw.length, out.length));
        return out;
    }

    private static byte[] section(int commandType, int commandLength, byte[] body) {
        // 112 bits (14 bytes): table id 0xFC, flags, protocol version, a zero 33-bit
        // pts_adjustment, cw_index, tier 0xFFF, then the command length and type.
        byte[] header = bits(0xFC, 8, 0, 1, 0, 1, 3, 2, 0, 12, 0, 8, 0, 1, 0, 6, 0, 33, 0, 8, 0xFFF, 12,
                commandLength, 12, commandType, 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header, 0, header.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    private static DecoderInput input(byte[] data) {
        DecoderInput input = new DecoderInput();
        input.data = ByteBuffer.wrap(data);
        return input;
    }

    @Test
    public void spliceSectionsBecomeTheirCommands() {
        SpliceInfoDecoder decoder = new SpliceInfoDecoder();
        // The body is the time_specified flag, six reserved bits and a 33-bit pts of 90000, which
        // on the 90 kHz clock is the one second expected.
        Metadata timeSignal = decoder.decode(input(section(6, 5, bits(1, 1, 0x3F, 6, 90000, 33))));
        TimeSignalCommand command = (TimeSignalCommand) timeSignal.get(0);
        assertEquals(90000, command.ptsTime);
        assertEquals(1_000_000, command.playbackPositionUs);
        // A pts_adjustment of 2^31 is added as it stands.
        byte[] adjusted = section(6, 5, bits(1, 1, 0x3F, 6, 90000, 33));
        // Bytes 4 to 8 hold the encryption bit, six algorithm bits and the 33-bit pts_adjustment,
        // so seven zero bits and then 2^31 are written over them.
        System.arraycopy(bits(0, 7, 0x80000000L, 33), 0, adjusted, 4, 5);
        assertEquals(90000 + 0x80000000L, ((TimeSignalCommand) decoder.decode(input(adjusted)).get(0)).ptsTime);

        Metadata privateCommand = decoder.decode(input(section(255, 6, new byte[]{0, 0, 0, 7, 9, 8})));
        PrivateCommand own = (PrivateCommand) privateCommand.get(0);
        assertEquals(7, own.identifier);
        assertArrayEquals(new byte[]{9, 8}, own.commandBytes);

        // A declared length of 2, shorter than the 4-byte identifier, gives no entries, and so
        // does command type 1.
        assertEquals(0, decoder.decode(input(section(255, 2, new byte[]{0, 0, 0, 7}))).length());
        assertEquals(0, decoder.decode(input(section(1, 0, new byte[0]))).length());
    }

    @Test
    public void emsgPayloadBecomesAnEventMessage() {
        ByteBuffer payload = ByteBuffer.allocate(40);
        // Scheme and value are null-terminated strings, followed by duration and id as 8-byte
        // longs and then the message bytes.
        payload.put("urn:test\0".getBytes()).put("1\0".getBytes()).putLong(3000).putLong(7).put(new byte[]{1, 2, 3});
        // Limiting to the 30 bytes written keeps the decoder off the unused tail of the 40-byte
        // buffer.
        payload.limit(payload.position());
        DecoderInput input = new DecoderInput();
        input.data = payload;
        EventMessage message = (EventMessage) new EmsgMetadataDecoder().decode(input).get(0);
        assertEquals("urn:test", message.schemeIdUri);
        assertEquals("1", message.value);
        assertEquals(3000, message.durationMs);
        assertEquals(7, message.id);
        assertArrayEquals(new byte[]{1, 2, 3}, message.messageData);
    }
}
