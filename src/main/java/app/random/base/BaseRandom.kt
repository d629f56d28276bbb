/*
 * Adapts a java.util.Random supplier to kotlin.random.Random; each call asks createRandom for a
 * generator and draws one value from it.
 */
package app.random.base

import java.util.Random

/**
 * A kotlin.random.Random over the java.util.Random that createRandom returns on each call.
 */
abstract class BaseRandom : kotlin.random.Random() {
    abstract fun createRandom(): Random

    /**
     * Takes the top bitCount bits of a 32-bit int; for bitCount 3 it shifts right by 29, giving 0
     * to 7.
     */
    override fun nextBits(bitCount: Int): Int =
        if (bitCount == 0) 0 else createRandom().nextInt().ushr(32 - bitCount)

    override fun nextInt(): Int = createRandom().nextInt()
    override fun nextInt(until: Int): Int = createRandom().nextInt(until)
    override fun nextLong(): Long = createRandom().nextLong()
    override fun nextBoolean(): Boolean = createRandom().nextBoolean()
    override fun nextDouble(): Double = createRandom().nextDouble()
    override fun nextFloat(): Float = createRandom().nextFloat()
    override fun nextBytes(array: ByteArray): ByteArray = array.also { createRandom().nextBytes(it) }
}
