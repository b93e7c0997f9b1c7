/*
 * Keeps AutoCloseable resources, some under string keys and some unkeyed, and closes them together
 * in closeAll. Constructors may seed it, and those taking a coroutine scope store that scope,
 * wrapped, under JOB_KEY. Once closed, putCloseable closes new resources immediately instead of
 * storing them.
 */
package app.coroutines2

import kotlinx.coroutines.CoroutineScope

class CloseableRegistry {

    /**
     * Serves only as the monitor guarding both collections.
     */
    private val lock = InMemoryApi()

    constructor() {}

    constructor(vararg closeables: AutoCloseable) {
        closeableSet.addAll(closeables)
    }

    /**
     * Volatile so that a close on one thread is visible to others without taking the lock.
     */
    @Volatile
    private var isClosed = false

    private val keyedCloseables: MutableMap<String, AutoCloseable> =
        LinkedHashMap()

    private val closeableSet: MutableSet<AutoCloseable> =
        LinkedHashSet()

    constructor(viewModelScope: CoroutineScope) {
        putCloseable(JOB_KEY, viewModelScope.wrap())
    }

    constructor(
        viewModelScope: CoroutineScope,
        vararg closeables: AutoCloseable
    ) {
        putCloseable(JOB_KEY, viewModelScope.wrap())
        closeableSet.addAll(closeables)
    }

    /**
     * Replacing an existing key closes the displaced value after the lock is released.
     */
    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (isClosed) {
            closeWithRuntimeException(closeable)
            return
        }
        val oldCloseable: AutoCloseable?
        synchronized(lock) { oldCloseable = keyedCloseables.put(key, closeable) }
        closeWithRuntimeException(oldCloseable)
    }

    fun closeAll() {
        if (isClosed) {
            return
        }
        // Set before closing, so later puts close their argument.
        isClosed = true

        synchronized(lock) {
            for (closeable in keyedCloseables.values) {
                closeWithRuntimeException(closeable)
            }
            for (closeable in closeableSet) {
                closeWithRuntimeException(closeable)
            }
            closeableSet.clear()
        }
    }

    fun getCloseable(key: String): AutoCloseable? {
        synchronized(lock) { return keyedCloseables.get(key) }
    }

    /**
     * Null is skipped, and checked failures are rethrown as RuntimeException.
     */
    private fun closeWithRuntimeException(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    companion object {
        private const val JOB_KEY =
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"
    }
}
