package app.buffer;

/** One buffer that app.media.BufferPool keeps for reuse. */
public final class PooledBuffer {
}
