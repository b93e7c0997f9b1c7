/*
 * Checks whether device location settings satisfy a request, using the Play services
 * SettingsClient. isReady checks only that fine or coarse location permission is granted. connect
 * converts the app request, runs the settings check asynchronously and reports through the success
 * or failure callback. Failures that Play services can resolve are wrapped as
 * GoogleResolvableApiException so callers can launch the resolution.
 */
package com.valvinex.location.google

import android.Manifest
import android.content.Context
import com.valvinex.utils.extensions.hasPermissions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import app.connection.ConnectionRequest
import app.connection.SettingsRequest

/**
 * [ConnectionRequest] Implementation for location settings check.
 * Based on [SettingsClient].
 */
class LocationSettingsChecker(private val context: Context) : ConnectionRequest {

    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)

    /**
     * Either permission alone is enough to count as ready.
     */
    override fun isReady(): Boolean =
        context.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION) ||
            context.hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)

    override fun connect(
        locationSettingsRequest: SettingsRequest,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        val locationSettingsRequest = locationSettingsRequest.locationRequest
            .toLocationRequest()

        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(locationSettingsRequest)
            .build()

        settingsClient.checkLocationSettings(request)
            .addOnCompleteListener { result ->
                runCatching {
                    // getResult rethrows the task's failure, sending control to onFailure instead
                    // of onSuccess; an exception thrown by onSuccess itself also lands in
                    // onFailure.
                    result.getResult<ApiException>(ApiException::class.java)
                    onSuccess()
                }.onFailure { throwable ->
                    if (throwable is ResolvableApiException &&
                        throwable.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED
                    ) {
                        onFailure.invoke(GoogleResolvableApiException(throwable))
                    } else {
                        onFailure.invoke(throwable)
                    }
                }
            }
    }
}
