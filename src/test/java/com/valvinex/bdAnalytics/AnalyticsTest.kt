/*
 * Tests the analytics path from logged events to the StandInBackend's collector. Events are stored
 * locally and read through AnalyticsRepository, Fetcher and Sampler send them on, and collected
 * reads the event names the backend received. Before each test the app is pointed at the local
 * backend and told a network is present. The tests check sending when the app goes to the
 * background, batches of at most twenty, that events are kept while the collector is down, and
 * that unreadable rows are skipped. Two more tests check how list params become maps, and that
 * MyTracker's user-properties report includes a property even when io tasks run late.
 */
package com.valvinex.bdAnalytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics.db.AnalyticsQueries
import app.galvivex.analytics.ProfileAdditionalProgramShownParams
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.analytics.myTracker.adapters.MyTrackerAdapter
import com.valvinex.analytics.myTracker.adapters.MyTrackerAdapter2
import com.valvinex.analytics.myTracker.adapters.MyTrackerUserPropertiesSaver
import com.valvinex.base.domain.Predicate
import com.valvinex.bdAnalytics.domain.AnalyticsRepository
import com.valvinex.bdAnalytics.domain.Fetcher
import com.valvinex.bdAnalytics.domain.Sampler
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import json.DispatchersProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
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
import persistence.AnalyticsPersistenceApi
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import tracking.BdAnalytics

/** The events the app fires are stored in bd_analytics.db and sent to the collector in batches. */
@RunWith(AppTestRunner::class)
class AnalyticsTest {
    private val backend = StandInBackend()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val koin get() = GlobalContext.get()
    /**
     * Re-read on every access: the first emission of observeEvents, used as the count of stored
     * events.
     */
    private val stored get() = runBlocking { koin.get<AnalyticsRepository>().observeEvents().first() }
    /**
     * Reads under a lock on the backend and takes each entry's "event" field as text; !! fails if
     * an entry has no such field.
     */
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
        // Builds and resumes MainActivity, whose start fires the events this test counts.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHarness.setForeground(true)
        // 3 s of tasks gives the start events time to be stored before anything is counted.
        AppHarness.runFor(3000)
        assertTrue(AppHarness.runUntil { stored > 0 })
        // Everything already sent plus everything still stored must reach the collector: 4
        // collected and 12 stored means waiting for 16.
        val expected = collected.size + stored
        // Pausing and stopping the activity and clearing the foreground flag together put the app
        // in the background.
        activity.pause().stop()
        AppHarness.setForeground(false)
        assertTrue(AppHarness.runUntil { collected.size >= expected })
        assertTrue("auth_app_start" in collected)
    }

    @Test
    fun twentyStoredEventsGoOutAsOneBatchAndTheRestWaits() {
        AppHarness.runUntil(1500) { false } // the app's own start stores its events, main-thread ones too,
        runBlocking { koin.get<Fetcher>().fetch() } // and they go first
        // Twenty-five events are logged, five more than one batch may carry.
        repeat(25) { koin.get<BdAnalytics>().logEvent("batch_event", mapOf("n" to it)) }
        assertTrue(AppHarness.runUntil { "batch_event" in collected })
        // Gives a wrongly sent second batch time to arrive before counting.
        Thread.sleep(500)
        // only the test's own events count: the app (or an earlier test's) may send others meanwhile
        assertEquals(20, collected.count { it == "batch_event" })
        // A limit of 100 reads everything left, well above the five expected.
        val left = runBlocking { koin.get<AnalyticsRepository>().getOldestEvents(100) }.getOrNull()!!.events
        assertEquals(5, left.count { it.event == "batch_event" })
    }

    @Test
    fun eventsStayStoredWhileTheCollectorIsUnreachable() {
        koin.get<BdAnalytics>().logEvent("kept_event", emptyMap())
        assertTrue(AppHarness.runUntil { stored > 0 })
        // Taken before the backend stops, so the test can show that the failed sample drops
        // nothing.
        val count = stored
        backend.stop()
        // With the collector down, sampling fails and the stored count must not shrink.
        runBlocking { assertTrue(koin.get<Sampler>().sample(20).isLeft()) }
        assertTrue(stored >= count)
        backend.start()
        // After the restart the same sample succeeds, and the kept event reaches the collector.
        runBlocking { assertTrue(koin.get<Sampler>().sample(20).isRight()) }
        assertTrue("kept_event" in collected)
    }

    /** Rows stored in a format the app no longer reads are dropped, and the events after them are sent. */
    @Test
    fun rowsStoredInAnOlderFormatAreDroppedAndTheEventsAfterThemSent() {
        AppHarness.runUntil(1500) { false }
        runBlocking {
            koin.get<Fetcher>().fetch()
            // Twenty rows written straight through the queries with a payload the app cannot read.
            repeat(20) { koin.get<AnalyticsQueries>().events.insertEvent("an older format") }
        }
        koin.get<BdAnalytics>().logEvent("after_old_rows", emptyMap())
        // Twenty old rows plus the new event make at least 21 stored.
        assertTrue(AppHarness.runUntil { stored >= 21 })
        // Several fetches are run, since the old rows fill a whole batch of twenty ahead of the
        // new event.
        runBlocking { repeat(3) { koin.get<Fetcher>().fetch() } }
        assertTrue("after_old_rows" in collected)
    }

    /** An event's params with a list keep all their values; the list becomes a map of its own. */
    @Test
    fun paramsWithAListKeepAllTheirValues() {
        val params = ProfileAdditionalProgramShownParams(listOf("Dental"), 1).params
        assertEquals(1, params["count"])
        // The list ["Dental"] becomes the map {"0": "Dental"}, keyed by index as text, while count
        // stays the number 1.
        assertEquals(mapOf("0" to "Dental"), params["name"])
    }

    /** A user property given to MyTracker is in the properties snapshot reported after it, however late the io threads run. */
    @Test
    fun aUserPropertyIsInTheSnapshotReportedAfterIt() {
        val reported = CopyOnWriteArrayList<Map<*, *>>()
        // A fake tracker that keeps only the params of user_properties events.
        val tracker = object : MyTrackerAdapter2 {
            override fun trackScreen(screen: String) = Unit
            override fun setUserId(userId: String) = Unit
            override fun trackEvent(event: String, params: Map<*, *>) { if (event == "user_properties") reported += params }
        }
        val lateIo = CopyOnWriteArrayList<Runnable>()
        val dispatchers = object : DispatchersProvider {
            // io work is only queued in lateIo and never runs by itself, so the property has to be
            // reported without it.
            private val io = Executor { lateIo += it }.asCoroutineDispatcher()
            override fun io() = io
            override fun unconfined() = Dispatchers.Main
            override fun defaultDispatcher() = Dispatchers.Unconfined
            override fun main() = Dispatchers.Main
        }
        val persistence = koin.get<AnalyticsPersistenceApi>()
        val saver = MyTrackerUserPropertiesSaver(persistence, dispatchers)
        // logProperty is the one call under test; its report has to arrive before any io task
        // runs.
        MyTrackerAdapter(tracker, persistence, saver, dispatchers, koin.get(), Predicate { false }).logProperty("test_property", "set")
        assertTrue(AppHarness.runUntil { reported.isNotEmpty() })
        assertEquals("set", reported.first()["test_property"])
        // The queued io tasks run only after the check, so whatever they do comes too late to
        // change the report.
        lateIo.forEach { it.run() }
    }
}
