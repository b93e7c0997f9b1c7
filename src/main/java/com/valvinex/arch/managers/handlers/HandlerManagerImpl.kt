/*
 * Keeps handlers by string id, with a registration count and one result value for each id.
 * register stores the handler and raises the count. removeKey lowers the count and drops the
 * handler and its result only when the count reaches zero. A scope passed to register calls
 * removeKey when that scope is cancelled. Each register and removeKey sets state to whether any
 * handler is stored.
 */
package com.valvinex.arch.managers.handlers

import com.valvinex.base.extensions.nonNullOrDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HandlerManagerImpl : EventHandler, Iterable<Any?> {

    private val handlers = mutableMapOf<String, Any?>()
    /**
     * For example, registering "a" twice gives 2; one removeKey keeps the handler, and a second
     * drops it.
     */
    private val counts = mutableMapOf<String, Int>()
    private val results = mutableMapOf<String, Any?>()

    private fun publishState() {
        state.value = handlers.isNotEmpty()
    }

    private fun getCount(handlerId: String) = counts[handlerId].nonNullOrDefault(0)

    /**
     * Reads and clears the result, so a repeat call returns null until putValue runs again for
     * that id.
     */
    fun takeResult(handlerId: String): Any? {
        val result = results[handlerId]
        results.remove(handlerId)
        return result
    }

    val state = MutableStateFlow(false)

    /**
     * Throws for an unknown id, where peekHandler returns null instead.
     */
    fun getHandler(key: String): Any? = handlers.getValue(key)

    override fun register(
        handlerId: String,
        handler: Any?,
        scope: CoroutineScope?
    ) {
        handlers[handlerId] = handler
        val newCount = getCount(handlerId) + 1
        counts[handlerId] = newCount
        // The registration lives as long as the given scope; it is removed once the scope is cancelled
        scope?.let {
            scope.launch {
                try {
                    awaitCancellation()
                } finally {
                    removeKey(handlerId)
                }
            }
        }
        publishState()
    }

    override fun removeKey(handlerId: String) {
        // Clamped, so removing an unknown or already empty id leaves the count at 0.
        val newCount = (getCount(handlerId) - 1).coerceAtLeast(0)
        if (newCount == 0) {
            handlers.remove(handlerId)
            results.remove(handlerId)
        }
        counts[handlerId] = newCount
        publishState()
    }

    override fun iterator(): Iterator<Any?> {
        return handlers.values.iterator()
    }

    override fun putValue(
        handlerId: String,
        result: Any?
    ) {
        results[handlerId] = result
    }

    fun peekHandler(key: String): Any? = handlers[key]

    fun peekResult(handlerId: String): Any? = results[handlerId]

}
