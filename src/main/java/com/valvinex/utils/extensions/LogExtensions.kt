/*
 * Records a message as an IllegalStateException through the logger without throwing it.
 */
package com.valvinex.utils.extensions

import logging.Logger

fun logError(message: String) {
    Logger.recordError(IllegalStateException(message))
}
