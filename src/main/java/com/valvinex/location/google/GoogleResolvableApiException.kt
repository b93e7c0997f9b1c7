/*
 * Wraps a Play services ResolvableApiException as the app's ResolvableError, keeping its message
 * and cause and exposing its resolution PendingIntent.
 */
package com.valvinex.location.google

import android.app.PendingIntent
import com.google.android.gms.common.api.ResolvableApiException
import app.connection.ResolvableError

class GoogleResolvableApiException(private val exception: ResolvableApiException) :
    Exception(exception.message, exception.cause), ResolvableError {

    override fun getResolution(): PendingIntent = exception.resolution
}
