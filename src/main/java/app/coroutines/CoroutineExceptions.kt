/*
 * Reimplements two kotlinx.coroutines internals, reaching non-public members by suppressing the
 * visibility checks. handleCoroutineException sends an exception to the context's handler, or to
 * the library's default path when there is no handler or the handler throws. startUndispatched
 * runs a block on the caller's thread without dispatch and completes the scope coroutine with the
 * outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        val t = context[CoroutineExceptionHandler]
        if (t != null) {
            t.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // Report exception that is thrown by exception handler itself
        handleCoroutineExceptionImpl(context, if (t === exception) exception else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(exception) })
        return
    }
    handleCoroutineExceptionImpl(context, exception)
}

internal fun <T, R> startUndispatched(
    cont: ScopeCoroutine<in T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, cont)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = cont.makeCompletingOnce(result)
    // Children that are still running keep the scope open, so the caller is told to suspend
    // instead of receiving a value.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
