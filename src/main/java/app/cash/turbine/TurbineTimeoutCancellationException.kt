/*
 * Supplies the JVM actual for a timeout exception built on CancellationException.
 */
package app.cash.turbine

import java.util.concurrent.CancellationException

actual class TurbineTimeoutCancellationException actual constructor(
    message: String,
) : CancellationException(message)
