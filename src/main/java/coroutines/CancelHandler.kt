/*
 * Linked-list node that is also a function of a nullable Throwable, with onCancel left to
 * subclasses.
 */
package coroutines

import linkedlist.LinkedListNode

internal abstract class CancelHandler : LinkedListNode(), (Throwable?) -> Unit {
    abstract fun onCancel(cause: Throwable?)
}
