/*
 * Forwards dispatch calls to a dispatcher kept in a ConcurrentValueHolder, initially the one
 * passed in. Delay calls use that dispatcher if it implements O_2, else L_2.a(). Every read of the
 * held dispatcher records where it happened and notes any recorded writer.
 */
package app.dispatch2

import kotlin.coroutines.CoroutineContext
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.L_2
import kotlinx.coroutines.O_2
import kotlinx.coroutines.W_2
import kotlinx.coroutines.m_2
import kotlinx.coroutines.y0_2

internal class MainDispatcher(private val mainDispatcher: CoroutineDispatcher) : y0_2(), O_2 {

    // Текущий диспетчер, к которому перенаправляются все вызовы.
    private var delegate = ConcurrentValueHolder(mainDispatcher, "Dispatchers.Main")

    companion object Defaults

    // Задержки выполняет текущий диспетчер, если он это умеет, иначе диспетчер задержек по умолчанию.
    private fun delay(): O_2 = delegate.value as? O_2 ?: L_2.a()

    override fun Q1(context: CoroutineContext): Boolean = delegate.value.Q1(context)

    override fun X(timeMillis: Long, runnable: Runnable, context: CoroutineContext): W_2 =
        delay().X(timeMillis, runnable, context)

    override fun P1(context: CoroutineContext, block: Runnable) = delegate.value.P1(context, block)


    /**
     * Returns this wrapper when the held dispatcher is not a y0_2 or its S1 gives null.
     */
    override fun S1(): y0_2 = (delegate.value as? y0_2)?.S1() ?: this

    override fun t1(context: CoroutineContext, runnable: Runnable) = delegate.value.t1(context, runnable)

    override fun w(timeMillis: Long, continuation: m_2<Unit>) {
        delay().w(timeMillis, continuation)
    }

    // Хранит значение и фиксирует чтения, совпавшие по времени с записью.
    private class ConcurrentValueHolder<T>(initialValue: T, private val name: String) {
        private val reader = atomic<Throwable?>(null)
        private val readers = atomic(0)
        private val writer = atomic<Throwable?>(null)
        private val exceptionWhenReading = atomic<Throwable?>(null)
        private val _value = atomic(initialValue)

        private fun concurrentUseException(cause: Throwable) =
            IllegalStateException("$name is used concurrently with setting it", cause)

        val value: T
            get() {
                // A new Throwable per read captures the stack of the latest reader.
                reader.value = Throwable("reader location")
                // Counts reads in progress around the fetch below.
                readers.incrementAndGet()
                // If a writer location is recorded, an exception with it as cause is stored, not
                // thrown, and the read still proceeds.
                writer.value?.let { exceptionWhenReading.value = concurrentUseException(it) }
                val result = _value.value
                readers.decrementAndGet()
                return result
            }
    }
}
