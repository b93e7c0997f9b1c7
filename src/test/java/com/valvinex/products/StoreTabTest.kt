package com.valvinex.products

import backend.StandInBackend
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * The products_store link opens the store tab, which shows the store's products. A class of
 * its own: after another Compose screen in the same JVM, Robolectric composed no later screen.
 */
@RunWith(AppTestRunner::class)
class StoreTabTest {
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theStoreTabShowsItsProducts() {
        backend.start()
        AppHarness.signIn(backend)
        runBlocking { // as the start does for a signed-in user
            check(GlobalContext.get().get<EnvironmentConfig>().invoke().isRight())
            GlobalContext.get().get<LoadUserUseCase>().invoke()
        }
        val (activity, host) = AppHarness.startMainActivity()
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://products_store", DeeplinkSource.Other, false, null))
        var checks = 0 // walking the screen is costly: every 25th task
        // the main screen loads beside it, so the store's rows take a while under Robolectric
        assertTrue(AppHarness.runUntil(45_000) { ++checks % 25 == 0 && "Medical program" in AppHarness.screenTexts(activity) })
        assertTrue("Travel insurance" in AppHarness.screenTexts(activity))
    }
}
