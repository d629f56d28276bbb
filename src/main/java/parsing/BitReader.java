/*
 * Keeps a cursor of byteOffset whole bytes plus bitOffset bits (0 to 7) into the current byte,
 * never past byteLimit bytes. reset points the reader at a new array, and skipBits and readBits
 * check the end position before moving, so a call that throws leaves the cursor where it was.
 */
package parsing;

/**
 * Reads big-endian bit fields from a byte array.
 */
public final class BitReader {
    public byte[] data;
    public int byteOffset;
    public int bitOffset;
    public int byteLimit;

    public BitReader(int size) {
        data = new byte[size];
        byteLimit = size;
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        byteOffset = 0;
        bitOffset = 0;
        byteLimit = limit;
    }

    public void skipBits(int numBits) {
        // Works in absolute bits: at byte 2, bit 5, skipping 4 gives 2*8+5+4 = 25, which is byte
        // 3, bit 1.
        int position = byteOffset * 8 + bitOffset + numBits;
        if (position > byteLimit * 8) {
            throw new IllegalStateException("Skipped past the limit");
        }
        byteOffset = position / 8;
        bitOffset = position % 8;
    }

    /** Reads up to 32 bits as an int. */
    public int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }
        if (byteOffset * 8 + bitOffset + numBits > byteLimit * 8) {
            throw new IllegalStateException("Read past the limit");
        }
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            // Bits come most significant first: bitOffset 0 is the byte's top bit, shifted down by
            // 7.
            int bit = (data[byteOffset] >> (7 - bitOffset)) & 1;
            // Each new bit enters at the bottom, so bits 1, 0, 1 give 5; a 32-bit read can set the
            // sign bit.
            value = (value << 1) | bit;
            if (++bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }
        return value;
    }
}
