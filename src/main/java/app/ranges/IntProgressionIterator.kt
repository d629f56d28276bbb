/*
 * Walks an int progression from first toward last by step. hasNext starts false when step points
 * away from last.
 */
package app.ranges

import java.util.NoSuchElementException

internal class IntProgressionIterator(first: Int, last: Int, step: Int) : IntIterator() {
    private val finalElement = last
    private val step = step
    private var hasNext = if (step > 0) first <= last else first >= last
    /**
     * On an empty progression, next equals last, so the first nextInt call reaches the throw.
     */
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Reaching last ends iteration. Example: first 1, last 5, step 2 yields 1, 3, then 5,
        // after which hasNext is false.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
