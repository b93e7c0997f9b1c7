/*
 * Runs the legacy main screen through AppHarness with a StandInBackend that the test sets up. It
 * first replaces the first promotion, opens the main container and waits for at least seven rows.
 * It then scrolls to every row to gather the texts shown and check a reminder's layout, and
 * finally clicks the promotion and expects the chat destination.
 */
package com.valvinex.legacyMainScreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.MainScreenState
import backend.StandInBackend
import backend.mainScreen
import backend.visits
import com.valvinex.R
import com.valvinex.screens.MainContainerTest.Companion.host
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The legacy main screen shows the user's visit and reminders from the stand-in, and a promotion opens its deeplink. */
@RunWith(AppTestRunner::class)
class LegacyMainScreenTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signInForMainContainer(backend)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun mainScreenShowsTheUsersRowsAndAPromotionOpensItsDeeplink() {
        // Set before the container opens, so the first load already shows this promotion.
        backend.mainScreen.promotions[0] = MainScreenState.Promotion("Ask a doctor", "Ask now", "https://localhost/promo", "valvinex://chat")
        val activity = AppHarness.openMainContainer()
        // The visit with a null status is the one whose clinic title the screen must show.
        val visit = backend.visits.first { it.status == null }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits up to 30 s for the adapter to hold seven rows, since the rows arrive after
        // loading.
        assertTrue(AppHarness.runUntil(30_000) { list.adapter!!.itemCount >= 7 })
        // the main screen's blocks come first: the rows below them are seen by scrolling down
        val texts = mutableSetOf<String>()
        // ORed over every pass, so seeing the title above its button once is enough.
        var reminderAboveItsButton = false
        // A RecyclerView lays out only visible rows, so each position is scrolled into view and
        // given 200 ms before its texts are read.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            AppHarness.runFor(200)
            texts += AppHarness.screenTexts(activity)
            // The reminder's title and text stand above its button.
            AppHarness.findText(list, "Link a bank card")?.let { title ->
                reminderAboveItsButton = reminderAboveItsButton || AppHarness.isAbove(title, (title.parent as View).findViewById<View>(R.id.button))
            }
        }
        // The message prints every text gathered, to show what was on screen when an expected one
        // is missing.
        assertTrue("$texts", texts.containsAll(listOf(visit.clinicTitle, "Link a bank card", "Ask now")))
        assertTrue(reminderAboveItsButton)

        // Clicks the parent of the first view whose text is "Ask now", which is the promotion's
        // clickable row.
        activity.window.decorView.findViewWithText("Ask now").performClick()
        assertTrue(AppHarness.runUntil { activity.host().navController.currentDestination?.id == R.id.chatFragment })
    }

    /**
     * first() throws NoSuchElementException when no view shows the text.
     */
    private fun View.findViewWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first().let { it.parent as View }
}
