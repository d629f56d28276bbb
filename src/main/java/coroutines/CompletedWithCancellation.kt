/*
 * Pairs a result value with a callback that takes a cancellation cause.
 */
package coroutines

@PublishedApi
internal data class CompletedWithCancellation(

    @JvmField val result: Any?,

    @JvmField val onCancellation: (cause: Throwable) -> Unit
) {
    override fun toString(): String = "CompletedWithCancellation(result=$result, onCancellation=$onCancellation)"
}
