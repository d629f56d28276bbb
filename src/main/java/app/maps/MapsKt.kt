/*
 * Copies pairs into a caller-supplied mutable map and returns that map, or copies a map into an
 * order-preserving LinkedHashMap.
 */
package app.maps

fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.putAllPairs(
    destination: M
): M {
    for (item in this) {
        // If a key repeats, the value from the later pair overwrites the earlier one.
        destination.put(item.first, item.second)
    }
    return destination
}

fun <K, V> Map<out K, V>.toMutableMap(): MutableMap<K, V> = LinkedHashMap(this)
