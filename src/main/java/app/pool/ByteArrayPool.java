package app.pool;

import java.util.ArrayDeque;

/**
 * Reuses the 64 KB buffers that decoding streams read through.
 */
public final class ByteArrayPool {
    public static final ByteArrayPool INSTANCE = new ByteArrayPool();
    private static final int BUFFER_SIZE = 64 * 1024;
    private static final int MAX_POOLED = 32;
    private final ArrayDeque<byte[]> pool = new ArrayDeque<>();

    private ByteArrayPool() {
    }

    public synchronized byte[] getBytes() {
        byte[] bytes = pool.poll();
        return bytes != null ? bytes : new byte[BUFFER_SIZE];
    }

    /** Takes a buffer back; one of another size, or past the pool's size, is left to the GC. */
    public synchronized boolean releaseBytes(byte[] bytes) {
        if (bytes.length != BUFFER_SIZE || pool.size() >= MAX_POOLED) {
            return false;
        }
        pool.offer(bytes);
        return true;
    }
}
