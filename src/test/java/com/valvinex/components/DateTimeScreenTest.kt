/*
 * Starts the app against a local backend, registers a ToolbarConfig under "visit" in the
 * bottom-sheet handlers, and calls hideDialog with that id. It then checks that the date-time
 * destination opens with the handler's title and description. Pressing apply without changing
 * anything must hand setAction a moment on today's date. The onboarding screen is awaited before
 * the handler is registered.
 */
package com.valvinex.components

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.datetime2.ChatDateTime
import backend.StandInBackend
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.ToolbarConfig
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The date-time screen: DialogManager.hideDialog opens it for a ToolbarConfig handler (as the
 * wizard's "booked by phone" check does); it shows the handler's texts and hands it the moment.
 */
@RunWith(AppTestRunner::class)
class DateTimeScreenTest {
    /**
     * Started in setUp and stopped in tearDown, once for each test.
     */
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
        AppHarness.announceNetwork(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theScreenHandsTheChosenMomentToItsHandler() {
        val (activity, host) = AppHarness.startMainActivity()
        // Waits up to 30 s, longer than the default, for the start navigation to reach onboarding.
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.onboardingFragment })
        // Collects every ChatDateTime that setAction receives; the final check expects exactly
        // one.
        val chosen = mutableListOf<ChatDateTime>()
        val dialogs = GlobalContext.get().get<DialogHandlers>()
        // Registered under "visit", the id hideDialog gets below; the handler's getters supply the
        // screen's texts.
        dialogs.bottomSheetHandler.register("visit", object : ToolbarConfig {
            override fun dismiss() = Unit
            override fun getDescription() = "When is the visit?"
            override fun getSubtitle() = "Pick the day and time"
            override fun getTitle() = "Visit"
            override fun setAction(chatDateTime: ChatDateTime) { chosen += chatDateTime }
        }, null)

        // As the class comment says, hideDialog with the id of a registered ToolbarConfig opens
        // dateTimeFragment.
        dialogs.hideDialog("visit")

        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.dateTimeFragment })
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(listOf("Visit", "When is the visit?")) })
        // The screen is Compose, so the apply button is found by its string resource and clicked
        // through clickComposeText.
        assertTrue(AppHarness.clickComposeText(activity, activity.getString(R.string.button_apply)))
        assertTrue(AppHarness.runUntil { chosen.isNotEmpty() })
        // No day was picked, so the moment must fall on LocalDate.now(); single() also fails if
        // setAction ran more than once.
        assertEquals(LocalDate.now(), chosen.single().value.toLocalDate())
    }
}
