/*
 * Takes the raised value from a RaiseCancellationException whose raise matches the given instance,
 * and rethrows every other cancellation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.raise

import arrow.core.raise.RaiseCancellationException
import arrow.core.raise.a_2
import java.util.concurrent.CancellationException

object RaiseUtils {
    @JvmStatic
    fun CancellationException.raisedOrRethrow(raise: a_2): Any? =
        when (this) {
            is RaiseCancellationException -> {
                // catch only our own RaiseCancellationException, doesn't try catch others Raise
                if (this.raise === raise) {
                    raised
                } else {
                    throw this
                }
            }

            else -> throw this
        }
}
