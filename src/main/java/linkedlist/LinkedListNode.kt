package linkedlist

/** A node of a doubly linked list of handlers; a lone node links to itself. */
open class LinkedListNode {
    var next: LinkedListNode = this
    var prev: LinkedListNode = this

    /** Puts node right after this one. */
    fun addNext(node: LinkedListNode) {
        node.prev = this
        node.next = next
        next.prev = node
        next = node
    }

    /** Takes this node out of its list. */
    fun remove() {
        prev.next = next
        next.prev = prev
        next = this
        prev = this
    }
}
