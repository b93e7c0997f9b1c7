/*
 * Checks that a location request made with location off goes through the system's resolution
 * dialog, and yields coordinates only when that dialog is accepted. The device object takes the
 * place of Play services. Its location provider always answers with one fixed point. Its settings
 * provider succeeds when locationOn is true and otherwise fails with a ResolvableError whose
 * resolution opens the location settings. setUp loads Koin bindings that build the app's location
 * managers over this device. askForLocation starts MainActivity, refreshes the use case, waits for
 * the intent sender request, and answers it through the activity result registry.
 */
package com.valvinex.arch.managers.location

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.connection.ConnectionFactory
import app.connection.ConnectionRequest
import app.connection.LocationResult
import app.connection.Registration
import app.connection.ResolvableError
import app.location.google.LocationServicesFactory
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.clinics.domain.RequestCurrentLocationUseCaseImpl
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.binds
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Asking for the location with the device's location switched off shows the system's
 * settings dialog through the headless ServiceFragment; accepting it gives the location. The
 * device's location services (Google Play services, which Robolectric lacks) are a test double
 * here, handed to the app's own managers as ManagersModule wires them.
 */
@RunWith(AppTestRunner::class)
class LocationSettingsTest {
    /**
     * A getter, so each use asks ApplicationProvider again instead of keeping the application
     * captured at construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val backend = StandInBackend()
    /**
     * Read by the settings provider on each connect. It stays false until askForLocation sets it
     * from the dialog's answer, so the first check always fails with the resolvable error.
     */
    private var locationOn = false

    private val device = object : LocationServicesFactory {
        // Calls back at once with latitude 55.75 and longitude 37.62, and returns a Registration
        // whose release does nothing.
        override fun createLocationProvider(context: Context) = ConnectionFactory { _, callback, _, _ ->
            callback.onResult(LocationResult(Location("gps").apply { latitude = 55.75; longitude = 37.62 }))
            Registration { }
        }

        override fun createSettingsProvider(context: Context) = object : ConnectionRequest {
            override fun isReady() = true
            override fun connect(request: app.connection.SettingsRequest, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
                // Because the failure implements ResolvableError, its resolution PendingIntent can
                // be launched, and the test waits for that launch as an intent sender request.
                if (locationOn) onSuccess() else onFailure(object : Exception(), ResolvableError {
                    override fun getResolution(): PendingIntent = PendingIntent.getActivity(
                        context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
                })
            }
        }
    }

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(app)
        loadKoinModules(module {
            // binds also exposes this same single as LocationPermissionHandler, so both interfaces
            // share one LocationManagerImpl2 built over the device.
            single<LocationSettingsChecker> { LocationManagerImpl2(androidApplication(), device) } binds arrayOf(LocationPermissionHandler::class)
            // The three arguments of LocationManagerImpl are resolved from Koin when it is first
            // requested.
            single<LocationStateProvider> { LocationManagerImpl(get(), get(), get()) } binds arrayOf(LocationProvider::class)
        })
        // Creates the checker right away, so it already exists when MainActivity is built.
        GlobalContext.get().get<LocationSettingsChecker>()
    }

    @After
    fun tearDown() = backend.stop()

    private fun askForLocation(answer: Int): List<List<Double>> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val location = RequestCurrentLocationUseCaseImpl(CoroutineScope(Dispatchers.Main), GlobalContext.get().get())
        location.refresh()
        // Waits until the resolution has been launched as an intent sender request on the
        // activity.
        assertTrue(AppHarness.runUntil { shadowOf(activity).lastIntentSenderRequest != null })
        // locationOn must change before the result is dispatched, so any settings check after the
        // answer sees it. RESULT_OK turns it on and RESULT_CANCELED leaves it off.
        locationOn = answer == Activity.RESULT_OK
        // Feeds the answer back under the launch's own request code, as the system would after the
        // dialog closes.
        activity.activityResultRegistry.dispatchResult(shadowOf(activity).lastIntentSenderRequest.requestCode, answer, null)
        AppHarness.runFor(500)
        // Maps each replayed item to its coordinates. The point comes back longitude first, so
        // latitude 55.75 and longitude 37.62 read as [37.62, 55.75]. A declined dialog replays
        // nothing and gives an empty list.
        return location.observeClinics().replayCache.map { it.coordinates }
    }

    @Test
    fun turningTheLocationOnInTheSettingsDialogGivesThePoint() {
        assertEquals(listOf(listOf(37.62, 55.75)), askForLocation(Activity.RESULT_OK))
    }

    @Test
    fun declinedSettingsGiveNoPoint() {
        assertEquals(emptyList<List<Double>>(), askForLocation(Activity.RESULT_CANCELED))
    }
}
