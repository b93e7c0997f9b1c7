/*
 * Starts MainActivity against the local backend and feeds network events straight to the callbacks
 * registered with Robolectric's shadow ConnectivityManager. The banner must show while no network
 * is known, hide once any network is available, and return only when the last network is lost.
 */
package com.valvinex.arch

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.view.View
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** MainActivity shows the no-internet banner while NetworkStateMonitor knows no network. */
@RunWith(AppTestRunner::class)
class NoInternetBannerTest {
    private val backend = StandInBackend()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(app)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Hands one network change to every registered callback, as the system would.
     */
    private fun report(change: (ConnectivityManager.NetworkCallback) -> Unit) =
        shadowOf(connectivity).networkCallbacks.forEach(change)

    @Test
    fun bannerFollowsTheNetworks() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner: View = activity.findViewById<View>(R.id.noInternetViewContainer)!!
        // No onAvailable has been sent yet, so the monitor starts with no network and shows the
        // banner.
        assertTrue(AppHarness.runUntil(30_000) { banner.isVisible })

        // Two distinct net ids, so losing one network can be told apart from losing both.
        val wifi: Network = ShadowNetwork.newInstance(1)
        val cellular: Network = ShadowNetwork.newInstance(2)
        report { it.onAvailable(wifi) }
        report { it.onAvailable(cellular) }
        assertTrue(AppHarness.runUntil(30_000) { !banner.isVisible })
        AppHarness.runFor(1_000) // the banner's fade-out shows it until it ends

        // Losing one of two networks leaves the device online.
        report { it.onLost(wifi) }
        // Gives any reaction to the loss time to run before checking. runUntil would not help
        // here, because the banner is already hidden before the check.
        AppHarness.runFor(1_000)
        assertFalse(banner.isVisible)

        report { it.onLost(cellular) }
        // Losing the last remaining network brings the banner back.
        assertTrue(AppHarness.runUntil(30_000) { banner.isVisible })
    }
}
