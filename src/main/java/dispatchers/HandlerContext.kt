package dispatchers

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutine blocks by posting them to a Handler. The immediate form runs a block at once when
 * it is already on the handler's thread.
 */
internal class HandlerContext(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {
    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, name, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) {
            throw IllegalStateException("The looper of $this has quit")
        }
    }

    override fun toString(): String = name ?: handler.toString()
}
