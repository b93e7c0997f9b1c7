/*
 * Adapts the app's location connection interface to the Play services fused location client.
 * create converts the app request, wraps the app callback in a LocationCallback that forwards only
 * the last location, and starts updates on the given looper. The returned Registration holds that
 * same callback instance, so remove stops exactly these updates. A failure to start updates is
 * reported through failureListener.
 */
package com.valvinex.location.google

import android.content.Context
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import app.connection.ConnectionFactory
import app.connection.LocationRequest as LocationRequest2
import app.connection.LocationResult as LocationResult2
import app.connection.Registration
import app.connection.ResultCallback

/** [ConnectionFactory] implementation which uses [FusedLocationProviderClient] for location updates. */
class FusedLocationSource(context: Context) : ConnectionFactory {

    private val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    override fun create(
        request: LocationRequest2,
        callback: ResultCallback,
        looper: Looper?,
        failureListener: (Exception) -> Unit,
    ): Registration {
        val locationRequest = request.toLocationRequest()
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(googleLocationResult: LocationResult) = callback.onResult(
                LocationResult2(googleLocationResult.lastLocation)
            )
        }
        // Starting updates is asynchronous; any error arrives later through the failure listener
        // rather than being thrown here.
        client.requestLocationUpdates(locationRequest, locationCallback, looper)
            .addOnFailureListener { failureListener.invoke(it) }

        return object : Registration {
            override fun remove() {
                client.removeLocationUpdates(locationCallback)
            }
        }
    }
}
