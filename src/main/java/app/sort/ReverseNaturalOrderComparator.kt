/*
 * Orders comparables descending by swapping the arguments; reversed() returns the ascending
 * singleton.
 */
package app.sort

internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any?>> {

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any?>>  = NaturalOrderComparator
}
