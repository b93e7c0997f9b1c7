/*
 * Checks LegacyMainScreenViewModel's row flows against a signed-in StandInBackend. viewModel()
 * loads the user first, then takes the model from the Koin scope the main screen uses. await polls
 * a flow's first emission until a condition holds, so tests can change backend state, reload or
 * refresh, and wait for the rows to follow. One test ties the bank card reminder to a linked card;
 * the other ties the visits section to upcoming visits.
 */
package com.valvinex.legacyMainScreen

import app.home.items.PrimaryHeaderItemModel
import backend.PaymentState
import backend.StandInBackend
import backend.payment
import backend.visits
import com.valvinex.R
import com.valvinex.adapterdelegate.AdapterItem
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.legacyMainScreen.screens.main.LegacyMainScreenViewModel
import com.valvinex.legacyMainScreen.screens.main.items.ReminderItem
import com.valvinex.legacyMainScreen.screens.main.items.VisitItem
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/** The rules of the legacy main screen's rows: which reminders show, and the visits section. */
@RunWith(AppTestRunner::class)
class LegacyMainScreenViewModelTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /** The view model as the main screen's scope makes it. */
    private fun viewModel(): LegacyMainScreenViewModel {
        // The user is loaded before the model is resolved so that its flows start from the
        // signed-in user.
        runBlocking { koin.get<LoadUserUseCase>().invoke() }
        // getOrCreateScope reuses the scope with id "main" if one exists, so repeated calls return
        // that scope's instance.
        return koin.getOrCreateScope("main", named("com.valvinex.app.di.mainScreenContainer")).get()
    }

    private fun Flow<List<AdapterItem>>.await(done: (List<AdapterItem>) -> Boolean): List<AdapterItem> {
        var last: List<AdapterItem> = emptyList()
        // Each pass takes the flow's current first value with a 1 s limit; a timeout throws
        // instead of being retried. runUntil repeats until the condition holds, and the last list
        // seen is returned.
        assertTrue(AppHarness.runUntil { last = runBlocking { withTimeout(1_000) { first() } }; done(last) })
        return last
    }

    @Test
    fun bankCardReminderShowsOnlyWithoutALinkedCard() {
        val reminders = viewModel().reminderItems()
        val shown = reminders.await { it.isNotEmpty() }
        // With no linked card, the only reminder is the one for the bankCardWidget.
        assertEquals(R.id.bankCardWidget, (shown.single() as ReminderItem).data.identifier)

        // Linking a card and reloading the user must make the same flow emit an empty list.
        backend.payment.card = PaymentState.Card("card-1", "4242", LocalDate.of(2030, 1, 1))
        runBlocking { koin.get<LoadUserUseCase>().invoke() }
        reminders.await { it.isEmpty() }
    }

    @Test
    fun visitsSectionHasAHeaderAndACardPerUpcomingVisitAndGoesWhenThereAreNone() {
        val viewModel = viewModel()
        // An upcoming visit has a null status and isn't cancelled; the rows must follow them in
        // the same order.
        val upcoming = backend.visits.filter { it.status == null && !it.cancelled }
        val rows = viewModel.visitItems().await { it.isNotEmpty() }
        assertTrue(rows.first() is PrimaryHeaderItemModel)
        assertEquals(upcoming.map { it.uuid }, rows.drop(1).map { (it as VisitItem).id.uuid })

        // Cancelling them all and refreshing empties the whole section, header included.
        upcoming.forEach { it.cancelled = true }
        viewModel.onRefresh()
        viewModel.visitItems().await { it.isEmpty() }
    }
}
