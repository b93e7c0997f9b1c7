package json

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Hands out the coroutine dispatchers, so code can be given other ones; app.dispatch.DefaultDispatcherProvider
 * is the app's implementation.
 */
interface DispatchersProvider {
    fun io(): CoroutineDispatcher

    fun unconfined(): MainCoroutineDispatcher

    fun defaultDispatcher(): CoroutineDispatcher

    fun main(): CoroutineDispatcher
}
