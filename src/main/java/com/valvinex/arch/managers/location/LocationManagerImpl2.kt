/*
 * Wraps the clients from a location services factory in suspend functions and a state flow.
 * checkSettings suspends until the settings client reports success or failure. A resolvable
 * failure is published on resultFlow as a PayloadAction, and the coroutine stays parked until
 * setPermissionLauncher receives the matching ActivityResult. getLocation registers a callback and
 * resumes with the first location it gets, mapped to a PointNetwork. On creation, each
 * FragmentActivity gets a ServiceFragment under a fixed tag.
 */
package com.valvinex.arch.managers.location

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.connection.LocationRequest as LocationRequest2
import app.connection.LocationResult as LocationResult2
import app.connection.ResolvableError
import app.connection.ResultCallback
import app.connection.SettingsRequest
import app.location.google.LocationServicesFactory
import app.maps.network.PointNetwork
import com.valvinex.base.domain.actions.PayloadAction
import com.valvinex.utils.ActivityLifecycleAdapter
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

internal class LocationManagerImpl2(
    application: Application,
    locationProvider: LocationServicesFactory
) : LocationPermissionHandler {

    companion object {
        /**
         * The fixed tag lets each activity's fragment manager find an existing ServiceFragment, so
         * at most one is added per manager.
         */
        private val serviceFragmentTag = LocationManagerImpl::class.simpleName + ":serviceFragment"
    }

    private val resultFlow = MutableStateFlow<PayloadAction?>(null)
    private val locationRequest = LocationRequest2(100, 0L, 1)
    private val fusedClient = locationProvider.createLocationProvider(application)
    private val settingsClient = locationProvider.createSettingsProvider(application)

    // Waits for the outcome of the settings resolution started from a ResolvableError
    private var pendingContinuation: CancellableContinuation<Boolean>? = null

    init {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only FragmentActivity instances get the fragment; other activities are skipped.
                if (activity is FragmentActivity) {
                    val fm = activity.supportFragmentManager
                    val fragment = fm.findFragmentByTag(serviceFragmentTag)
                    if (fragment == null) {
                        val transaction = fm.beginTransaction()
                        transaction.add(ServiceFragment(), serviceFragmentTag)
                        transaction.commit()
                    }
                }
            }
        })
    }

    /**
     * Returns the backing mutable flow itself, so checkSettings and callers write to the same
     * instance.
     */
    override fun observeLocation(): MutableStateFlow<PayloadAction?> = resultFlow

    override fun setPermissionLauncher(result: ActivityResult) {
        // RESULT_OK maps to true and any other code to false; with nothing parked the result is
        // dropped, and clearing afterwards stops a second result from resuming again.
        pendingContinuation?.resume(result.resultCode == Activity.RESULT_OK, null)
        pendingContinuation = null
    }

    override suspend fun checkSettings(resolveErrors: Boolean): Boolean =
        suspendCancellableCoroutine { cont ->
            settingsClient?.connect(SettingsRequest(locationRequest), {
                cont.resume(true, null)
            }, { ex ->
                if (resolveErrors && ex is ResolvableError) {
                    // Parked before publishing, so the ActivityResult that follows the published
                    // error finds the continuation waiting.
                    pendingContinuation = cont
                    observeLocation().value = PayloadAction(ex)
                } else {
                    cont.resume(false, null)
                }
            })
            // Cancellation drops the parked continuation so a late ActivityResult is ignored.
            cont.invokeOnCancellation { pendingContinuation = null }
        }

    override suspend fun getLocation(): PointNetwork? = suspendCancellableCoroutine { cont ->
        val callback = object : ResultCallback {
            override fun onResult(result: LocationResult2) {
                // Guards against resuming twice if the callback fires again or after cancellation.
                if (cont.isActive) {
                    // A result without a last location yields null.
                    cont.resume(result.lastLocation?.toGeoPoint(), null)
                }
            }
        }
        val registration = fusedClient?.create(
            locationRequest,
            callback,
            Looper.myLooper(),
            { ex -> cont.resumeWithException(ex) }
        )
        // Cancelling the coroutine removes the callback registration.
        cont.invokeOnCancellation { registration?.remove() }
    }

    /**
     * Settings are checked without resolution here, so a resolvable error returns false instead of
     * prompting; an unready or absent client also gives false.
     */
    override suspend fun requestUpdates(): Boolean =
        if (settingsClient?.isReady() == true) checkSettings(false) else false
}
