/*
 * Exposes whether a job is active and its parent handle, which may be null.
 */
package coroutines

internal interface JobState {

    val isActive: Boolean

    val parentHandle: ParentHandle?
}
