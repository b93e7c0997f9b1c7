package com.valvinex.norveTro

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import backend.StandInBackend
import backend.visits
import backend.doctors
import backend.giveProgram
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.norveTro.screens.SpecialtyFragment
import com.valvinex.norveTro.screens.SummaryFragment
import com.valvinex.norveTro.screens.slots.root.SlotsFragment
import com.valvinex.slots.screens.online.SlotsOnlineFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The slots step from the app's start: the telemed deeplink's wizard goes from the specialty screen to the
 * slots screen for a specialty seen online, and a time tapped there opens the summary.
 */
@RunWith(AppTestRunner::class)
class SlotsScreenTest {
    private val backend = StandInBackend()
    /**
     * A getter, so each use reads the global Koin as it stands after sign-in, not as it was when
     * the test object was built.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        backend.start()
        backend.giveProgram()
        backend.visits.removeAll { it.status == "waiting_for_payment" } // no debt: a picked slot goes straight on
        AppHarness.signInAndLoadUser(backend, withConfig = true)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aSpecialtySeenOnlineOpensTheSlotsScreenWhereATappedTimeOpensTheSummary() {
        val (activity, host) = AppHarness.startMainActivity()
        // The test fails here if the handler returns false for the wizard link.
        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://wizard_telemed", DeeplinkSource.Other, false, null))
        // Only fragments with a view count, so a fragment kept without its view is not taken for
        // the shown one.
        val shown = { host.childFragmentManager.fragments.filter { it.view != null } }
        assertTrue(AppHarness.runUntil(30_000) { shown().any { it is SpecialtyFragment } })
        // single() throws if no SpecialtyFragment or more than one is shown.
        val specialties = shown().filterIsInstance<SpecialtyFragment>().single().binding.recyclerView
        // Position 0 has a view holder only once the adapter has items and the list has laid them
        // out.
        assertTrue(AppHarness.runUntil(30_000) { specialties.findViewHolderForAdapterPosition(0) != null })
        // The first specialty stands below the app bar.
        val appBar = shown().filterIsInstance<SpecialtyFragment>().single().binding.appbar.root
        // getLocationInWindow fills x then y, so index 1 is the top edge in window pixels.
        val top = { v: android.view.View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // With the app bar at y 0 and 168 tall, the first item's top must be at least 168.
        assertTrue(AppHarness.runUntil { specialties.findViewHolderForAdapterPosition(0)!!.itemView.let { it.height > 0 && top(appBar) + appBar.height <= top(it) } })
        specialties.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertTrue(AppHarness.runUntil(30_000) { shown().any { it is SlotsFragment } })
        val slotsScreen = shown().filterIsInstance<SlotsFragment>().single()
        // The lookup runs again on each call because the online child fragment may not exist yet
        // when this line runs.
        val online = { slotsScreen.childFragmentManager.fragments.filterIsInstance<SlotsOnlineFragment>().firstOrNull { it.view != null } }
        // The null-safe chain yields null until the binding exists; == true turns that into false,
        // so the wait continues.
        assertTrue(AppHarness.runUntil(30_000) { online()?.binding?.days?.let { it.childCount >= 2 && it.getChildAt(1).isEnabled } == true })
        // The chosen day's weekday and number read on its box: today's without slots, then tomorrow's with them.
        val chosenDayReads = { i: Int ->
            val day = online()!!.binding.days.getChildAt(i)
            val box = day.findViewById<View>(R.id.slot_day_background)!!
            val color = (box.background.current as GradientDrawable).color!!.defaultColor
            box.isActivated && listOf(R.id.slot_day_week, R.id.slot_day_number).all { ColorUtils.calculateContrast(day.findViewById<TextView>(it)!!.currentTextColor, color) >= 3.0 }
        }
        assertTrue(AppHarness.runUntil { chosenDayReads(0) })
        online()!!.binding.days.getChildAt(1).performClick()
        assertTrue(AppHarness.runUntil { chosenDayReads(1) })
        val names = backend.doctors.map { it.name }
        // A doctor counts as listed once any on-screen text equals a backend doctor's name.
        assertTrue(AppHarness.runUntil(30_000) { AppHarness.screenTexts(activity).any { it in names } })
        val texts = AppHarness.screenTexts(activity)
        val doctor = texts.first { it in names }
        val specialty = backend.doctors.first { it.name == doctor }.serviceTitle
        // startsWith, since the specialty is followed by more text in the same line.
        assertTrue(texts.any { it.startsWith(specialty) }) // the doctor's specialty, before the experience
        // The pattern needs exactly two digits on each side of the colon, e.g. "09:30"; the first
        // such time is tapped.
        assertTrue(AppHarness.clickComposeText(activity, texts.first { it.matches(Regex("\\d\\d:\\d\\d")) }))

        assertTrue(AppHarness.runUntil(30_000) { shown().any { it is SummaryFragment } })
        // The summary must name the same doctor that was listed first on the slots screen.
        assertTrue(AppHarness.runUntil(30_000) { AppHarness.screenTexts(activity).contains(doctor) })
    }
}
