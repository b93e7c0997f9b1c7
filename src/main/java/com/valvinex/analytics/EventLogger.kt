/*
 * When logging is enabled, writes the parameter count and then the event name with one "key =
 * value" line per parameter to the debug log.
 */
package com.valvinex.analytics

import debug.isLoggingEnabled
import logging.Logger

fun KmmEventWithParams.logEvent() {
    if (!isLoggingEnabled()) {
        return
    }

    Logger.d("Params number ${params.size}")
    val message = "logEvent $eventName\n${
        params.map { (key, value) ->
            "$key = $value"
        }.joinToString("\n")
    }"
    Logger.d(message)
}
