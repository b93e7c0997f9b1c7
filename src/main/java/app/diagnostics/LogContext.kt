package app.diagnostics

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.slf4j.MDC

/**
 * Carries an [MDC] context map in the coroutine context: the map is applied to the
 * thread while the coroutine runs on it, and the thread's previous map is restored afterwards.
 */
public class LogContext(
    private val map: Map<String, String>? = MDC.getCopyOfContextMap()
) : AbstractCoroutineContextElement(LogContext), ThreadContextElement<Map<String, String>?> {

    /**
     * Returns the thread's current MDC map as the state to restore, then installs this element's
     * map.
     */
    override fun updateThreadContext(context: CoroutineContext): Map<String, String>? =
        MDC.getCopyOfContextMap().also { applyMap(map) }

    override fun restoreThreadContext(context: CoroutineContext, oldState: Map<String, String>?) =
        applyMap(oldState)

    /**
     * A null map clears the MDC, because setContextMap is only given non-null maps.
     */
    private fun applyMap(map: Map<String, String>?) = when (map) {
        null -> MDC.clear()
        else -> MDC.setContextMap(map)
    }

    public companion object Key : CoroutineContext.Key<LogContext>
}
