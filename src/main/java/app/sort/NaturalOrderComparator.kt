/*
 * Orders comparables ascending with compareTo; reversed() returns the descending singleton instead
 * of wrapping this one.
 */
package app.sort

internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any?>> = ReverseNaturalOrderComparator
}
