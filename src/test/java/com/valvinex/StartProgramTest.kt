package com.valvinex

import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.valvinex.testing.AppHarness
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.valvinex.testing.AppTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app start, by the README's start command: the app starts against the stand-in backend, the splash
 * runs the start sequence and the first screen opens; its texts are printed and its picture saved.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgramTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
        AppHarness.announceNetwork(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun startReachesTheFirstScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val nav = host.navController
        assertEquals(R.id.startFragment, nav.currentDestination?.id)

        AppHarness.runUntil(30_000) { nav.currentDestination?.id != R.id.startFragment }
        AppHarness.runUntil(30_000) { AppHarness.screenTexts(activity).isNotEmpty() }
        // lets the screen's entry animations run for a second of the app's time before the picture
        AppHarness.runFor(1_000)

        val texts = AppHarness.screenTexts(activity)
        println("Screen: ${nav.currentDestination?.label ?: nav.currentDestination?.displayName}")
        texts.forEach { println("  $it") }
        AppHarness.saveScreenshot(activity, File("target/start-screen.png"))
        assertEquals(R.id.onboardingFragment, nav.currentDestination?.id)
    }
}
