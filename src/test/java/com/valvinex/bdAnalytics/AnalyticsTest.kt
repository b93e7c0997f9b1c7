package com.valvinex.bdAnalytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.bdAnalytics.domain.AnalyticsRepository
import com.valvinex.bdAnalytics.domain.Fetcher
import com.valvinex.bdAnalytics.domain.Sampler
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import tracking.BdAnalytics

/** J75: the events the app fires are stored in bd_analytics.db and sent to the collector in batches. */
@RunWith(AppTestRunner::class)
class AnalyticsTest {
    private val backend = StandInBackend()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val koin get() = GlobalContext.get()
    private val stored get() = runBlocking { koin.get<AnalyticsRepository>().observeEvents().first() }
    private val collected get() = synchronized(backend) { backend.collectedEvents.map { it["event"]!!.jsonPrimitive.content } }

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(app)
        AppHarness.announceNetwork(app)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theStartsEventsAreAllSentWhenTheAppGoesToTheBackground() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHarness.setForeground(true)
        AppHarness.runFor(3000)
        assertTrue(AppHarness.runUntil { stored > 0 })
        val expected = collected.size + stored
        activity.pause().stop()
        AppHarness.setForeground(false)
        assertTrue(AppHarness.runUntil { collected.size >= expected })
        assertTrue("auth_app_start" in collected)
    }

    @Test
    fun twentyStoredEventsGoOutAsOneBatchAndTheRestWaits() {
        runBlocking {
            delay(1500)
            koin.get<Fetcher>().fetch() // what the app's own start stored goes first
        }
        val before = collected.size
        repeat(25) { koin.get<BdAnalytics>().logEvent("batch_event", mapOf("n" to it)) }
        assertTrue(AppHarness.runUntil(30_000) { collected.size > before })
        Thread.sleep(500)
        assertEquals(20, collected.size - before)
        assertTrue(stored >= 5) // other events the app fires meanwhile may wait with them
    }

    @Test
    fun eventsStayStoredWhileTheCollectorIsUnreachable() {
        koin.get<BdAnalytics>().logEvent("kept_event", emptyMap())
        assertTrue(AppHarness.runUntil { stored > 0 })
        val count = stored
        backend.stop()
        runBlocking { assertTrue(koin.get<Sampler>().sample(20).isLeft()) }
        assertTrue(stored >= count)
        backend.start()
        runBlocking { assertTrue(koin.get<Sampler>().sample(20).isRight()) }
        assertTrue("kept_event" in collected)
    }
}
