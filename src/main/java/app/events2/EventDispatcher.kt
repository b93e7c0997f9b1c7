/*
 * Runs each handler node stored for an event definition in turn, lets every handler run even when
 * some throw, and rethrows the first failure at the end.
 */
package app.events2

import io.ktor.util.collections.b_2
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.o_2

class EventDispatcher {
    private val handlers = b_2<EventDefinition<*>, o_2>()

    fun <T> dispatch(definition: EventDefinition<T>, value: Any?) {
        // A definition with no entry returns silently.
        val handlersSnapshot = handlers.a(definition) ?: return
        var exception: Throwable? = null
        var node = handlersSnapshot.i() as LockFreeLinkedListNode

        // The walk stops on reaching the snapshot object itself, and it skips nodes that are not
        // HandlerNode.
        while (node != handlersSnapshot) {
            if (node is HandlerNode) {
                try {
                    node.handler(value)
                } catch (e: Throwable) {
                    // With failures A then B, A is thrown once the loop ends and B is attached to
                    // it as suppressed.
                    if (exception != null) {
                        exception.addSuppressed(e)
                    } else {
                        exception = e
                    }
                }
            }
            node = node.j()
        }

        exception?.let { throw it }
    }

    private class HandlerNode(
        val handler: (Any?) -> Unit
    ) : LockFreeLinkedListNode(), DisposableHandle {
        override fun dispose() {
            r()
        }
    }
}
