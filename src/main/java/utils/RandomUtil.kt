package utils

import model.AdEntry
import java.util.Random

object RandomUtil {
    private val random = Random()

    /** A random int from min to max, both included. */
    @JvmStatic
    fun randomInRange(min: Int, max: Int): Int = if (max <= min) min else min + random.nextInt(max - min + 1)

    /** Heaviest weight first. */
    class WeightOrder : Comparator<AdEntry> {
        override fun compare(a: AdEntry, b: AdEntry): Int = b.weight.compareTo(a.weight)
    }

    /** Least shown for its weight first. */
    class RatioOrder : Comparator<AdEntry> {
        override fun compare(a: AdEntry, b: AdEntry): Int = a.ratio.compareTo(b.ratio)
    }
}
