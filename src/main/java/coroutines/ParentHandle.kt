package coroutines

/** A job's link to its parent, which the job gives up when it completes. */
interface ParentHandle {
    fun dispose()
}
