/*
 * Checks that the app asks Play for an in-app update when a screen resumes. The flexible flow runs
 * by default, and the immediate flow runs when the installed version is below the supported
 * minimum. setUp turns on the update flag and builds IxreLixManagerImpl with a
 * FakeAppUpdateManager that reports an update. Each test then starts MainActivity in the
 * foreground and drives the fake through its flow.
 */
package com.valvinex.features.ixreLix

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.features.ixreLix.managers.IxreLixManagerImpl
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * With the update flag on, a resumed screen asks Play for an update; the Play Store is the
 * library's FakeAppUpdateManager in place of the one IxreLixModule creates.
 */
@RunWith(AppTestRunner::class)
class InAppUpdateTest {
    /**
     * A getter, so the application context is looked up on each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Resolved from Koin on each use, after the app has started its Koin context.
     */
    private val flags get() = GlobalContext.get().get<FeatureFlagsPreferences>()
    /**
     * Set in setUp before any test runs.
     */
    private lateinit var store: FakeAppUpdateManager
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start() // the app's start (which the update waits for, with the lock screen) needs it
        AppHarness.useLocalBackend(app)
        AppHarness.announceNetwork(app)
        flags.putBoolean("mustUpdate", true) // as the feature-flags screen stores an override
        store = FakeAppUpdateManager(app)
        // Other dependencies are resolved from the global Koin context inside this with-block; the
        // fake store is passed in place of the real one.
        with(GlobalContext.get()) { IxreLixManagerImpl(get(), get(), store, get(), get(), get(), app) }
        // The largest Int as the available version code, so the offered update is newer than any
        // installed version.
        store.setUpdateAvailable(Int.MAX_VALUE)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aFlexibleUpdateIsDownloadedThenInstalledFromTheSnackbar() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { AppHarness.setForeground(true) }.get()
        // Up to 30000 ms for the app's start and the flexible update's confirmation dialog.
        assertTrue(AppHarness.runUntil(30_000) { store.isConfirmationDialogVisible })
        assertFalse(store.isImmediateFlowVisible)
        // Drives the fake through acceptance, then the download's start and finish, in that order.
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()

        val downloaded = activity.getString(R.string.in_app_update_downloaded)
        // The downloaded message must appear on screen before the snackbar's action can be
        // clicked.
        assertTrue(AppHarness.runUntil { downloaded in AppHarness.screenTexts(activity) })
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        // The install splash shows that the snackbar action completed the update.
        assertTrue(store.isInstallSplashScreenVisible)
    }

    @Test
    fun aVersionBelowTheSupportedMinimumGetsTheImmediateUpdate() {
        // The largest Long as the minimum, so the installed version is always below it and the
        // immediate flow is chosen.
        flags.putLong("minimalSupportedVersionCode", Long.MAX_VALUE)
        Robolectric.buildActivity(MainActivity::class.java).setup().also { AppHarness.setForeground(true) }
        assertTrue(AppHarness.runUntil(30_000) { store.isImmediateFlowVisible })
        assertFalse(store.isConfirmationDialogVisible)
    }
}
