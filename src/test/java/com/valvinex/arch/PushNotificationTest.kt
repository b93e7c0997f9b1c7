package com.valvinex.arch

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.model.hasValue
import backend.StandInBackend
import com.google.firebase.messaging.RemoteMessage
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.MainActivity
import com.valvinex.NetworkManager
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.arch.managers.notifications.MessagingService
import com.valvinex.arch.managers.notifications.deepLink
import com.valvinex.bdAnalytics.domain.AnalyticsRepository
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.environment.domain.LoadUserUseCase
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
 * J5: a push reaches MessagingService, NotificationController shows a notification that carries
 * the push's deeplink, and opening it starts MainActivity, which fires PushOpenEvent.
 */
@RunWith(AppTestRunner::class)
class PushNotificationTest {
    private val backend = StandInBackend()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp(): Unit = runBlocking {
        backend.start()
        AppHarness.useLocalBackend(app)
        val koin = GlobalContext.get()
        koin.get<NetworkManager>()
        AppHarness.announceNetwork(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        check(koin.get<LoadEnvironment>().invoke().isRight())
        koin.get<LoadUserUseCase>().invoke()
        check(koin.get<EnvironmentCache>().hasValue) { "the user is not loaded" }
    }

    @After
    fun tearDown() = backend.stop()

    private fun push(id: String, title: String?, deeplink: String) =
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage(Bundle().apply {
                putString("google.message_id", id)
                // A notification message, as Firebase marks one
                putString("gcm.n.e", "1")
                title?.let { putString("gcm.n.title", it) }
                putString("deeplink_v2", deeplink)
            })
        )

    private fun pushOpenIsLogged(id: String): Boolean = runBlocking {
        val stored = GlobalContext.get().get<AnalyticsRepository>().getOldestEvents(100).getOrNull()?.events.orEmpty()
        stored.any { it.event == "push_open" && it.params?.get("push_id") == id } ||
            backend.collectedEvents.any { "push_open" in it.toString() && id in it.toString() }
    }

    @Test
    fun pushShowsANotificationThatOpensTheApp() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Without a title or body nothing is shown.
        push("m-0", null, "valvinex://visit_history")
        assertEquals(0, notifications.allNotifications.size)

        push("m-1", "Your visit is tomorrow", "https://example.org/visit_history")
        val shown = notifications.allNotifications.single()
        assertEquals("Your visit is tomorrow", shadowOf(shown).contentTitle)
        val opened: Intent = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("valvinex://visit_history", opened.deepLink)
        assertEquals("m-1", opened.getPushId())

        Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        assertTrue(AppHarness.runUntil(30_000) { pushOpenIsLogged("m-1") })
    }
}
