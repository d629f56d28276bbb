/*
 * Abstract MainDispatcher subtype with only a no-argument constructor; HandlerContext is used as
 * one below.
 */
package dispatchers

import coroutines.MainDispatcher

internal abstract class HandlerDispatcher : MainDispatcher {
    constructor() : super()
}
