/*
 * Reads unsigned bytes, shorts and ints, longs and zero-terminated UTF-8 strings from an array,
 * moving position past each value read. Reads past limit throw, except readString, which returns
 * null. reset swaps in a new array and limit and rewinds to 0.
 */
package app.coroutines;

import java.nio.charset.StandardCharsets;

/**
 * Reads big-endian numbers and strings from a byte array, from position up to limit.
 */
public final class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteReader() {
        data = new byte[0];
    }

    public ByteReader(byte[] data, int limit) {
        reset(data, limit);
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    private void setPosition(int newPosition) {
        if (newPosition < 0 || newPosition > limit) {
            throw new IllegalArgumentException("Position " + newPosition + " is outside 0.." + limit);
        }
        position = newPosition;
    }

    private int next() {
        if (position >= limit) {
            throw new IllegalStateException("Read past the limit");
        }
        return data[position++] & 0xFF;
    }

    public int readUnsignedByte() {
        return next();
    }

    public int readUnsignedShort() {
        // Java evaluates operands left to right, so the first byte read is the high one; bytes
        // 0x01 0x02 give 258.
        return next() << 8 | next();
    }

    public long readUnsignedInt() {
        return ((long) next() << 24) | ((long) next() << 16) | ((long) next() << 8) | next();
    }

    public long readLong() {
        // The first unsigned int becomes the high half, so the long is negative when its first
        // byte has the top bit set.
        return readUnsignedInt() << 32 | readUnsignedInt();
    }

    /** Reads a UTF-8 string up to a 0 byte or the limit; null when nothing is left. */
    public String readString() {
        if (position >= limit) {
            return null;
        }
        int end = position;
        while (end < limit && data[end] != 0) {
            end++;
        }
        String value = new String(data, position, end - position, StandardCharsets.UTF_8);
        // Steps past the 0 terminator when there is one, so the next read starts after it; without
        // one the position stops at the limit.
        position = end < limit ? end + 1 : end;
        return value;
    }
}
