package linkedlist

/** The node type that the coroutine cancel handlers (coroutines.CancelHandler) are. */
open class LinkedListNode
