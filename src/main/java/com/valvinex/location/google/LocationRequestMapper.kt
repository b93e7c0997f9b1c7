/*
 * Maps the app's location request to a Play services LocationRequest, using interval as both the
 * desired and the minimum update interval.
 */
package com.valvinex.location.google

import com.google.android.gms.location.LocationRequest
import app.connection.LocationRequest as LocationRequest2

fun LocationRequest2.toLocationRequest(): LocationRequest {
    val locationRequest =
        LocationRequest.Builder(priority, interval).setMinUpdateIntervalMillis(interval)

    // The update count is capped only when numUpdates is set.
    numUpdates?.let { locationRequest.setMaxUpdates(it.toInt()) }
    return locationRequest.build()
}
