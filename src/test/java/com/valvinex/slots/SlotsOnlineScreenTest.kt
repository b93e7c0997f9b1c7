package com.valvinex.slots

import app.booking.slots.PriceInfo
import app.booking.slots.Slot
import app.booking.slots.SlotFullDoctor
import app.booking.slots.SurchargeInfo
import com.valvinex.slots.items.SlotsDoctorItem
import kotlinx.datetime.Clock
import app.config.FamilySlot
import app.config.SlotsManager
import analytics.visit.VisitAppointmentParams
import backend.StandInBackend
import backend.doctors
import android.os.Bundle
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.slots.screens.online.SlotsOnlineFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * The online-slots screen over the stand-in backend's doctors: a day is chosen, its doctors
 * and times are listed, a tapped time goes to the flow's handler and a card opens its doctor.
 */
@RunWith(AppTestRunner::class)
class SlotsOnlineScreenTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aDaysDoctorsAreListedAndATappedTimeGoesToTheFlow() {
        // Each bindSlot call is recorded here, so the test can require exactly one after a single
        // tap.
        val chosen = mutableListOf<Pair<Slot, KmmBaseParams>>()
        val therapy = backend.doctors.first().serviceUuid
        GlobalContext.get().get<SlotsManager>().registry.register("online", object : FamilySlot {
            override val name = ""
            override val title = ""
            override val caption = ""
            override val subtitle = ""
            override val description = ""
            override val hint = null
            override val buttonText = ""
            override val primaryParams: KmmBaseParams? = null
            override val secondaryParams: KmmBaseParams? = null
            override val relationType = FamilyPerson.RelationType.SELF_PATIENT
            override val isVisible = true
            override val patientUuid = backend.user.patientUuid
            override val specialtyUuid = therapy
            override fun dismiss() = Unit
            override fun bindSlot(slot: Slot, analyticParams: KmmBaseParams) { chosen += slot to analyticParams }
            override fun onPositionChanged(oldPosition: Int, newPosition: Int) = Unit
        }, null)
        val (activity, host) = AppHarness.startMainActivity()
        val nav = host.navController
        // The first argument is the registry id used above, so the fragment reaches that handler;
        // commitNow attaches it synchronously, so its binding exists on the following lines.
        val screen = SlotsOnlineFragment.create("online", false, null, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // today has no slot; tomorrow is chosen
        val days = screen.binding.days
        // The day strip fills asynchronously; the wait needs at least two children with the second
        // one enabled, since today at index 0 is disabled.
        assertTrue(AppHarness.runUntil { days.childCount >= 2 && days.getChildAt(1).isEnabled })
        days.getChildAt(1).performClick()
        val therapists = backend.doctors.filter { it.serviceUuid == therapy }.map { it.name }
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(therapists) })
        val texts = AppHarness.screenTexts(activity)
        // No doctor of another service may appear among the texts collected after the list has
        // loaded.
        assertTrue(backend.doctors.filter { it.serviceUuid != therapy }.none { it.name in texts })

        // The first HH:MM text in layout order is the first time on the first doctor card;
        // clickComposeText clicks that node or its nearest clickable parent and returns the click
        // action's result.
        val time = texts.first { it.matches(Regex("\\d\\d:\\d\\d")) }
        assertTrue(AppHarness.clickComposeText(activity, time))
        val (slot, params) = chosen.single()
        assertEquals(therapists.first(), slot.fullDoctor.fullName)
        // For the first card's first time both positions are 1, so the params count positions from
        // one.
        assertEquals(1, (params as VisitAppointmentParams).doctor_position)
        assertEquals(1, params.slot_position)

        // a card with a profile opens the doctor's details
        screen.binding.doctors.getChildAt(0).performClick()
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.doctorDetailsScreenFragment })
    }

    @Test
    fun theScreenComesBackAfterTheSystemEndedTheApp() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        first.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SlotsOnlineFragment.create("online", false, null, null)).commitNow()
        // saveInstanceState writes the fragment manager's state into the bundle, so the rebuilt
        // activity restores the fragment without adding it again.
        val saved = Bundle().also { first.saveInstanceState(it) }
        first.pause().stop().destroy()

        // the system builds the screen anew from the saved state, with its view model (the window
        // stays unshown, as the loader's endless animation would keep setup's idle busy)
        val again = Robolectric.buildActivity(MainActivity::class.java).create(saved).start().postCreate(saved).resume().get()
        val screen = again.supportFragmentManager.fragments.filterIsInstance<SlotsOnlineFragment>().single()
        // Seven items in the day adapter, the same count SelectOnlineSlotTest sees, show that the
        // restored screen loaded its days again.
        assertTrue(AppHarness.runUntil { screen.binding.days.adapter?.itemCount == 7 })
    }

    @Test
    fun cardsAreOnePerDoctorAndServiceWithTheirSurchargeOrRange() {
        // Every slot shares this one doctor, so the cards can differ only by service.
        val doctor = SlotFullDoctor("d-1", "Ivanov", null, null, "12 years", null, null)
        fun slot(service: String, surcharge: Float?) =
            Slot("", "", Clock.System.now(), service, doctor, PriceInfo(surcharge = SurchargeInfo(surcharge)))
        // groupSlots gets Koin's dependency, the slots, a flag and callbacks that do nothing here;
        // each resulting item is cast to SlotsDoctorItem to read its data.
        val cards = SlotsDoctorItem.groupSlots(
            GlobalContext.get().get(),
            listOf(slot("video", 150.2f), slot("video", 300f), slot("chat", 300f), slot("chat", 300f), slot("home", null)),
            false, { _, _, _, _ -> }, { _, _ -> }, { _, _ -> },
        ).map { (it as SlotsDoctorItem).data }
        // The five slots make three cards, one per service in first-seen order: two video, two
        // chat and one home.
        assertEquals(listOf("video", "chat", "home"), cards.map { it.specialty })
        val (range, single, none) = cards
        // The two video surcharges differ, so the card shows a range; the assertion expects 150.2
        // to print as 151 at the low end and 300 at the high end.
        assertTrue(range.isRangeSurcharge && range.surcharge!!.startsWith("151-") && range.surcharge!!.contains("300"))
        // The two chat surcharges are equal and collapse into one value with no dash; home has a
        // null surcharge, so its card shows none.
        assertTrue(!single.isRangeSurcharge && !single.surcharge!!.contains("-") && single.surcharge!!.contains("300"))
        assertTrue(!none.isRangeSurcharge && none.surcharge == null)
    }
}
