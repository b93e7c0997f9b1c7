package com.valvinex.payment

import backend.StandInBackend
import backend.billing
import backend.p21
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.payment.screens.BankCardsFragmentArgs
import com.valvinex.payment.screens.BankCardsViewModel
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.webview.screens.WebViewFragmentArgs
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import androidx.navigation.fragment.NavHostFragment
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import webview.WebViewManager
import webview.WebViewUrlClickData
import webview.WebViewUrlHandler

/**
 * J67: the bank_card deeplink opens the bank cards screen; its view model links a card through the
 * bank's page in the web view (billing, declined unless the test accepts it) and removes it again.
 */
@RunWith(AppTestRunner::class)
class BankCardsTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signInAndLoadUser(backend)
    }

    @After
    fun tearDown() = backend.stop()

    // Null until a navigation event arrives (events are posted asynchronously).
    private fun lastNavigationOrNull() =
        ((koin.get<NavigationEventSource>().events as StateFlow<*>).value as? NavDirectionsAction)?.directions

    private fun lastNavigation() = lastNavigationOrNull()!!

    private fun patientCard() = koin.get<EnvironmentCache>().features?.patient?.bankCard

    /** Starts linking from the screen and submits [number] on the bank's page; returns whether the web view consumed the redirect. */
    private fun linkCard(viewModel: BankCardsViewModel, number: String): Boolean {
        viewModel.dismissScreen()
        assertTrue(AppHarness.runUntil { lastNavigationOrNull()?.actionId == R.id.action_global_webview })
        val page = WebViewFragmentArgs.fromBundle(lastNavigation().arguments)
        val connection = URL(page.url + "?number=$number").openConnection() as HttpURLConnection
        val redirect = Json.parseToJsonElement(connection.inputStream.reader().readText())
            .jsonObject["data"]!!.jsonObject["redirect_url"]!!.jsonPrimitive.content
        // What the web view screen does with each url the page opens
        val handlers = koin.get<WebViewManager>().handlerManager
        val handler = handlers.peekHandler(page.urlHandlerId) as WebViewUrlHandler
        return handler.handle(WebViewUrlClickData(redirect, handlers.peekResult(page.urlHandlerId)))
    }

    @Test
    fun bankCardLinkOpensTheScreenWhereACardIsLinkedAndRemoved() {
        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://bank_card", DeeplinkSource.Other, false, null))
        assertEquals(R.id.actionGlobalBankCardFragment, lastNavigation().actionId)
        assertNull(BankCardsFragmentArgs.fromBundle(lastNavigation().arguments).linkCardHandlerId)

        val viewModel = koin.get<BankCardsViewModel> { parametersOf(null) }
        backend.billing = { _, amount -> amount == 1f }
        assertTrue(linkCard(viewModel, "4111111111111111"))
        assertTrue(AppHarness.runUntil { patientCard() != null })
        assertTrue(patientCard()!!.number.endsWith("1111"))

        viewModel.removeCard()
        assertTrue(AppHarness.runUntil { patientCard() == null })
        assertNull(backend.p21.card)
    }

    @Test
    fun bankCardLinkShowsTheScreenWhoseButtonStartsLinking() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController

        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://bank_card", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.bankCardFragment })
        assertTrue(AppHarness.runUntil { "Link a card" in AppHarness.screenTexts(activity) })

        activity.findViewById<android.view.View>(R.id.createCard)!!.performClick()
        assertTrue(AppHarness.runUntil { lastNavigationOrNull()?.actionId == R.id.action_global_webview })
    }

    @Test
    fun selectCardDialogOffersANewCardAndCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        host.navController.navigate(navigation3.SelectCardDialogDirections.selectCardDialog("handler-1"))
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.selectCardDialog })
        fun dialog() = host.childFragmentManager.fragments.filterIsInstance<com.valvinex.payment.dialogs.SelectCardDialog>().firstOrNull()
        assertTrue(AppHarness.runUntil { dialog()?.view != null })

        dialog()!!.requireView().findViewById<android.view.View>(R.id.newCard)!!.performClick()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id != R.id.selectCardDialog })
    }

    @Test
    fun aDeclinedCardIsNotLinked() {
        val viewModel = koin.get<BankCardsViewModel> { parametersOf(null) }
        // The web view consumes the failed redirect, and the patient keeps no card.
        assertTrue(linkCard(viewModel, "5555555555554444"))
        AppHarness.runUntil(1_000) { false }
        assertNull(backend.p21.card)
        assertNull(patientCard())
    }
}
