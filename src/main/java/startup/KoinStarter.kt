/*
 * Wraps one Koin container. create makes a new starter, start or modules loads definitions into
 * that container without creating eager instances, getApp exposes the container and close shuts it
 * down.
 */
package startup

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module as KoinModule

@OptIn(KoinInternalApi::class)
class KoinStarter private constructor() {
    private val app = Koin()

    /**
     * This flag is passed on every load, so a later module may replace an earlier definition with
     * the same key.
     */
    private var allowOverride: Boolean = true

    private fun loadModules(
        modules: List<KoinModule>,
    ) {
        app.loadModules(modules, allowOverride = allowOverride, createEagerInstances = false)
    }

    fun getApp(): Koin {
        return app
    }

    fun start(modules: List<KoinModule>): KoinStarter {
        // Load time is measured and logged only when the logger is at INFO; otherwise the modules
        // load untimed.
        if (app.logger.isAt(Level.INFO)) {
            val startTime = System.nanoTime()
            loadModules(modules)
            // nanoseconds to milliseconds
            val duration = (System.nanoTime() - startTime) / 1E06
            // The count covers the whole instance registry, including instances from any earlier
            // start calls.
            val defCount = app.instanceRegistry.size()
            app.logger.log(Level.INFO, "Started $defCount definitions in $duration ms")
        } else {
            loadModules(modules)
        }

        return this
    }

    fun close() {
        app.close()
    }

    fun modules(modules: KoinModule): KoinStarter {
        return start(listOf(modules))
    }

    companion object {
        fun create(): KoinStarter {
            return KoinStarter()
        }
    }
}
