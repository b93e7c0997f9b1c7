/*
 * Builds ClosableScope instances so coroutine scopes can be closed like any AutoCloseable.
 */
package app.coroutines2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun CoroutineScope.wrap() = ClosableScope(this)

val mainScope: ClosableScope
    get() {
        // Falls back to an empty context when no main dispatcher is available.
        val context: CoroutineContext = try {
            Dispatchers.Main.immediate
        } catch (e: NotImplementedError) {
            EmptyCoroutineContext
        } catch (e: IllegalStateException) {
            EmptyCoroutineContext
        }
        // Each read of mainScope creates a new scope with its own SupervisorJob.
        return ClosableScope(context + SupervisorJob())
    }
