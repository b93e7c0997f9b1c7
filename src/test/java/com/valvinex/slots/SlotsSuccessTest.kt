/*
 * Registers a SlotsHandler under "booked" in SlotsManager's handlers, holding a real free slot
 * from the backend and fixed texts. It then starts MainActivity and navigates to the success
 * screen with that id and the canceled flag. shows runs the looper until a text appears, and click
 * invokes the click action of a Compose node whose subtree holds the text. The tests check what
 * the success screen shows for an online visit, that its secondary button starts a calendar
 * insert, and that a canceled booking has no such button.
 */
package com.valvinex.slots

import android.app.Application
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.booking.slots.Slot
import app.config.SlotsHandler
import app.config.SlotsManager
import app.directions.SlotsSuccessDirections
import arrow.core.Either
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import slots.SlotsRemoteApi

/**
 * The booking-success screen a flow opens with the handler it registered in SlotsManager.
 */
@RunWith(AppTestRunner::class)
class SlotsSuccessTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    private fun openSuccess(isCanceled: Boolean): MainActivity {
        // The handler needs a real Slot, so the first free one from scheduleSlots is taken; the
        // cast fails the test if the API returns an error.
        val slot: Slot = runBlocking {
            (GlobalContext.get().get<SlotsRemoteApi>().scheduleSlots(Clock.System.now(), 7, null, null, backend.user.patientUuid) as Either.Right).value.first()
        }
        GlobalContext.get().get<SlotsManager>().handlers.register("booked", object : SlotsHandler {
            override val status = "online_status_success"
            override val title = "You are booked"
            override val placeName = "Clinic"
            override val placeDetails = "Street 1"
            override val isOnline = true
            override val onlineDetails = "The doctor calls you in the app"
            override val slot = slot
            override val location = "Online"
        }, null)
        val (activity, host) = AppHarness.startMainActivity()
        val nav = host.navController
        // The id passed here must match the one registered above, and the flag chooses between the
        // success and canceled forms of the screen.
        nav.navigate(SlotsSuccessDirections.actionGlobalSlotsSuccess("booked", isCanceled))
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.slotsSuccessFragment })
        return activity
    }

    private fun MainActivity.shows(text: String): Boolean {
        // runUntil calls the lambda on every loop turn; the counter lets the screenTexts walk run
        // only on every 25th call, and && skips it on the others.
        var checks = 0 // walking the screen is costly: every 25th task
        return AppHarness.runUntil { ++checks % 25 == 0 && text in AppHarness.screenTexts(this) }
    }

    /** Clicks the composed button that holds [text]. */
    private fun MainActivity.click(text: String) {
        // True when this node or any of its descendants has a Text entry equal to text.
        fun hasText(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any(::hasText)
        // Children are searched first, so the deepest node that has an OnClick action and the text
        // in its subtree wins over its clickable ancestors.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && hasText(it) }
        // Compose views can sit anywhere in the view tree, so a depth-first walk collects every
        // ViewRootForTest.
        fun roots(view: View): List<ViewRootForTest> =
            (if (view is ViewRootForTest) listOf(view) else emptyList()) +
                ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())
        // firstNotNullOf throws when no root holds a matching button, which fails the test.
        val button = roots(window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Letting 100 ms of app time pass gives the click's work, such as starting the calendar
        // activity, time to finish before the assertions run.
        AppHarness.runFor(100)
    }

    @Test
    fun bookedSlotIsShownAndGoesToTheCalendar() {
        val activity = openSuccess(isCanceled = false)
        assertTrue(activity.shows("You are booked"))
        val texts = AppHarness.screenTexts(activity)
        assertTrue(texts.contains("The doctor calls you in the app"))
        // The handler sets placeName to "Clinic", so its absence shows that the online form hides
        // the place.
        assertFalse(texts.contains("Clinic")) // an online visit has no clinic

        activity.click(activity.getString(R.string.slots_success_secondary_button))
        // Robolectric's shadow records the intent the app started, so the calendar hand-off can be
        // checked without a calendar app.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
    }

    @Test
    fun canceledBookingHasNoCalendarButton() {
        val activity = openSuccess(isCanceled = true)
        // With the canceled flag the screen shows slots_canceled_title in place of the success
        // title.
        assertTrue(activity.shows(activity.getString(R.string.slots_canceled_title)))
        assertFalse(AppHarness.screenTexts(activity).contains(activity.getString(R.string.slots_success_secondary_button)))
    }
}
