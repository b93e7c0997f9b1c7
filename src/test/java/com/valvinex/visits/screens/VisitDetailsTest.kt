/*
 * Robolectric tests that drive MainActivity against a StandInBackend started and signed in before
 * each test and stopped after it, with the LoginManager's auth callback completed so the app
 * starts as a signed-in user. openVisit opens the visit history by its deeplink, waits for a row's
 * text, clicks that row's list item and waits for the visit details destination. Each test then
 * finds the VisitDetailsFragment among the nav host's child fragments and works through its
 * binding. Backend changes such as removing visits must come before openVisit, because the history
 * loads its list once the activity starts.
 */
package com.valvinex.visits.screens

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import backend.visits
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.auth.domain.AuthCallback
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.visits.screens.complains.RecordComplainDialog
import com.valvinex.visits.screens.details.VisitDetailsFragmentDirections
import com.valvinex.visits.screens.complains.RecordsComplainsFragment
import com.valvinex.visits.screens.details.VisitDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

/**
 * A visit tapped in the history opens its details; cancelling an upcoming visit (yes in the
 * question) cancels it on the backend and closes the details.
 */
@RunWith(AppTestRunner::class)
class VisitDetailsTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        // The backend must be running before signing in, since the sign-in goes through it.
        AppHarness.signIn(backend)
        (GlobalContext.get().get<LoginManager>() as AuthCallback).onComplete()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Depth-first search by child index that returns the first TextView whose text equals the
     * argument exactly, or null. "Clinic on Lenina" therefore does not match a view reading
     * "Clinic on Lenina, 1".
     */
    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    /** Opens the history by its deeplink and taps the row showing [text]. */
    private fun openVisit(text: String): Pair<MainActivity, NavController> {
        val (activity, host) = AppHarness.startMainActivity()
        GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://visit_history", DeeplinkSource.Other, false, null)
        // Counting checks makes the costly screen walk run only on every 25th check, under the
        // explicit 30_000 limit rather than runUntil's default.
        var checks = 0
        assertTrue(AppHarness.runUntil(30_000) { ++checks % 25 == 0 && text in AppHarness.screenTexts(activity) })
        // The !! fails the test if the text has left the screen between the wait and this lookup.
        var row = activity.window.decorView.findText(text)!!
        // Climbs to the direct child of the RecyclerView, so the click lands on the list item
        // rather than the inner text. A text outside any list ends in a ClassCastException at the
        // top of the view tree, whose parent is not a View.
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        row.performClick()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.visitDetailsFragment })
        return activity to host.navController
    }

    @Test
    fun aTappedVisitShowsItsDetailsAndCancelsOnTheBackend() {
        backend.visits.removeAll { it.status != null } // the upcoming visit alone, so its row is on screen
        // The visit's row reads "Clinic on Lenina", while the details screen waited for below
        // shows "Clinic on Lenina, 1".
        val (activity, nav) = openVisit("Clinic on Lenina")
        var checks = 0
        assertTrue(AppHarness.runUntil { ++checks % 25 == 0 && "Clinic on Lenina, 1" in AppHarness.screenTexts(activity) })
        // single() fails the test unless exactly one details fragment is attached.
        val details = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<VisitDetailsFragment>().single()

        details.binding.upcoming.cancelButton.performClick()
        // The cancel button only asks a question; nothing reaches the backend until its positive
        // button is pressed.
        assertTrue(AppHarness.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // single() also fails if the backend holds no visit, or several visits, titled "Therapist
        // consultation".
        assertTrue(AppHarness.runUntil { backend.visits.single { it.serviceTitle == "Therapist consultation" }.cancelled })
        // A cancelled visit closes the details and lands on the medical card.
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.medicalCardFragment })
    }

    /** The complaint banner of a past visit lists its services; the picked ones go to the support chat. */
    @Test
    fun complaintsSendThePickedServicesToTheChat() {
        val (activity, nav) = openVisit("Clinic on Mira")
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        var checks = 0
        assertTrue(AppHarness.runUntil { ++checks % 25 == 0 && "Blood test" in AppHarness.screenTexts(activity) })
        // A service's cost report sheet (as its row opens it) carries words on its two buttons.
        val details = host.childFragmentManager.fragments.filterIsInstance<VisitDetailsFragment>().single()
        // Opens the sheet directly through the generated action, with the service title and a cost
        // of 1500, in place of tapping a service row.
        nav.navigate(VisitDetailsFragmentDirections.actionVisitDetailsFragmentToRecordComplainDialog("Blood test", 1500f))
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is RecordComplainDialog && it.view != null } })
        val sheet = host.childFragmentManager.fragments.filterIsInstance<RecordComplainDialog>().single().requireView()
        // The texts are read in the order primary, then secondary.
        assertEquals(listOf("Сообщить", "Закрыть"), listOf(R.id.primaryButton, R.id.secondaryButton).map { sheet.findViewById<TextView>(it)!!.text.toString() })
        assertTrue(AppHarness.runUntil { AppHarness.isAbove(sheet.findViewById<View>(R.id.title), sheet.findViewById<View>(R.id.primaryButton)) })
        // The secondary button closes the sheet, which the next wait checks by the return to the
        // details destination.
        sheet.findViewById<View>(R.id.secondaryButton)!!.performClick()
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.visitDetailsFragment })
        details.binding.finished.complainsBanner.performClick()
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is RecordsComplainsFragment && it.view != null } })
        val complaints = host.childFragmentManager.fragments.filterIsInstance<RecordsComplainsFragment>().single()
        // The complaint list fills asynchronously, so the row is awaited before it is looked up.
        assertTrue(AppHarness.runUntil { complaints.binding.recyclerView.findText("Blood test") != null })
        assertFalse(complaints.binding.complains.isEnabled) // nothing picked yet
        assertEquals("Отправить", complaints.binding.complains.text.toString())
        var row = complaints.binding.recyclerView.findText("Blood test")!!
        // Climbs to the list item, as in openVisit.
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        // The services stand between the app bar and the send button.
        assertTrue(AppHarness.runUntil { AppHarness.isAbove(complaints.binding.appBarLayout.root, row) && AppHarness.isAbove(row, complaints.binding.complains) })
        // Picking one service is enough to enable sending, and sending leads to the support chat.
        row.performClick()
        assertTrue(AppHarness.runUntil { complaints.binding.complains.isEnabled })
        complaints.binding.complains.performClick()
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.chatFragment })
    }
}
