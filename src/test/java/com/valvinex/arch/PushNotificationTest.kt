/*
 * Drives push handling end to end under Robolectric. push builds a MessagingService and feeds it a
 * RemoteMessage made from a Bundle, and the test reads the posted notifications back from the
 * shadow NotificationManager. Each notification's content PendingIntent yields the saved Intent,
 * whose link and push id are checked. That intent is then given to MainActivity, first as a launch
 * and then through onNewIntent. Whether the open was recorded is looked up in two places, the
 * local analytics store and the events the backend collected, so the check passes on whichever
 * holds the event when polled.
 */
package com.valvinex.arch

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import backend.StandInBackend
import com.google.firebase.messaging.RemoteMessage
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.notifications.MessagingService
import com.valvinex.arch.managers.notifications.deepLink
import com.valvinex.bdAnalytics.domain.AnalyticsRepository
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.utils.extensions.getPushId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A push reaches MessagingService, NotificationController shows a notification that carries
 * the push's deeplink, and opening it starts MainActivity (or reaches it running), which fires
 * PushOpenEvent and opens the link.
 */
@RunWith(AppTestRunner::class)
class PushNotificationTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend object, started
     * in setUp and stopped in tearDown.
     */
    private val backend = StandInBackend()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        backend.start()
        // The notification permission is granted through the shadow application before any push
        // arrives, so it is not what decides whether a notification is posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Runs after backend.start(), so the sign-in has a running backend to talk to.
        AppHarness.signInForMainContainer(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Builds and creates a new MessagingService for every push and calls onMessageReceived
     * directly. A null title leaves gcm.n.title out of the bundle entirely.
     */
    private fun push(id: String, title: String?, deeplink: String) =
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage(Bundle().apply {
                // This id is what the test later expects as the push id, both on the intent and in
                // the push_open event.
                putString("google.message_id", id)
                // A notification message, as Firebase marks one
                putString("gcm.n.e", "1")
                title?.let { putString("gcm.n.title", it) }
                putString("deeplink_v2", deeplink)
            })
        )

    /**
     * Reads up to 100 of the oldest stored analytics events and looks for push_open with this
     * push_id. If the repository call fails, getOrNull gives null and the list is empty, so only
     * the backend's collected events are searched, matched on their string form.
     */
    private fun pushOpenIsLogged(id: String): Boolean = runBlocking {
        val stored = GlobalContext.get().get<AnalyticsRepository>().getOldestEvents(100).getOrNull()?.events.orEmpty()
        stored.any { it.event == "push_open" && it.params?.get("push_id") == id } ||
            backend.collectedEvents.any { "push_open" in it.toString() && id in it.toString() }
    }

    @Test
    fun pushesShowNotificationsThatOpenTheirOwnLinks() {
        // The shadow NotificationManager lists every notification posted so far in this test.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Without a title or body nothing is shown.
        push("m-0", null, "valvinex://visit_history")
        // m-0 had no title, so a count of zero shows that the service dropped it.
        assertEquals(0, notifications.allNotifications.size)

        push("m-1", "Your visit is tomorrow", "https://example.org/visit_history")
        push("m-2", "The doctor answered", "valvinex://chat")
        // Each title must match exactly one notification, because single throws otherwise. The
        // saved Intent of its content PendingIntent is what a tap would send.
        val (first, second) = listOf("Your visit is tomorrow", "The doctor answered").map { title ->
            shadowOf(notifications.allNotifications.single { shadowOf(it).contentTitle == title }.contentIntent).savedIntent
        }
        // The tap targets MainActivity explicitly by class name.
        assertEquals(MainActivity::class.java.name, first.component?.className)
        // Link and push id are compared together as a pair. m-1's https link must arrive as the
        // valvinex scheme.
        assertEquals("valvinex://visit_history" to "m-1", first.deepLink to first.getPushId())
        assertEquals("valvinex://chat" to "m-2", second.deepLink to second.getPushId())

        // The first tap starts the app, the second reaches it running: each opens its link.
        val activity = AppHarness.openMainContainerForLinks(first)
        // The same navController is watched for both intents, because the second one reaches the
        // running activity and not a new one.
        val nav = AppHarness.mainHost(activity).navController
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.medicalCardFragment })
        // The analytics check gets a 30_000 limit, the same as the longest waits elsewhere, since
        // the event may only show up on the backend.
        assertTrue(AppHarness.runUntil(30_000) { pushOpenIsLogged("m-1") })
        // Delivers the second intent through onNewIntent to the same activity, which is the path a
        // tap takes while the app is running.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, second)
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.chatFragment })
        assertTrue(AppHarness.runUntil(30_000) { pushOpenIsLogged("m-2") })
    }
}
