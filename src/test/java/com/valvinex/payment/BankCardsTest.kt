/*
 * Drives the bank card flow against StandInBackend after setUp signs in and loads the user. Two
 * paths are used: one calls the BankCardsViewModel from Koin and replays the bank's redirect
 * through the web view's url handler, and the other taps the real screen and feeds the redirect to
 * the web view client. Both read the last navigation from NavigationEventSource and fetch the
 * redirect from the bank page over HTTP. They check the card on both the backend's payment state
 * and the EnvironmentCache's patient.
 */
package com.valvinex.payment

import backend.StandInBackend
import backend.billing
import backend.payment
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
import androidx.navigation.NavController
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import com.valvinex.webview.screens.WebViewFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import webview.WebViewManager
import webview.WebViewUrlClickData
import webview.WebViewUrlHandler

/**
 * The bank_card deeplink opens the bank cards screen; its view model links a card through the
 * bank's page in the web view (billing, declined unless the test accepts it) and removes it again;
 * on the screen, a second card is linked through the web view as the first was.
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

    /**
     * Throws if no navigation event has arrived, so callers that may run early wait on
     * lastNavigationOrNull first.
     */
    private fun lastNavigation() = lastNavigationOrNull()!!

    /**
     * Null while the cached patient has no card, or while features or patient are not loaded.
     */
    private fun patientCard() = koin.get<EnvironmentCache>().features?.patient?.bankCard

    /** Submits [number] on the bank's card page [url]; returns the url the page then opens. */
    private fun bankRedirect(url: String, number: String): String {
        // The number goes as a query parameter on the page url; the answer must be JSON with
        // data.redirect_url, and a missing key throws.
        val connection = URL("$url?number=$number").openConnection() as HttpURLConnection
        return Json.parseToJsonElement(connection.inputStream.reader().readText())
            .jsonObject["data"]!!.jsonObject["redirect_url"]!!.jsonPrimitive.content
    }

    /** Starts linking from the screen and submits [number] on the bank's page; returns whether the web view consumed the redirect. */
    private fun linkCard(viewModel: BankCardsViewModel, number: String): Boolean {
        // dismissScreen is the call that leads to the global web view action awaited next; that
        // action's arguments carry the bank page url and the url handler id.
        viewModel.dismissScreen()
        assertTrue(AppHarness.runUntil { lastNavigationOrNull()?.actionId == R.id.action_global_webview })
        val page = WebViewFragmentArgs.fromBundle(lastNavigation().arguments)
        val redirect = bankRedirect(page.url, number)
        // What the web view screen does with each url the page opens
        val handlers = koin.get<WebViewManager>().handlerManager
        // The handler and its stored result are both found by the urlHandlerId from the web view
        // arguments.
        val handler = handlers.peekHandler(page.urlHandlerId) as WebViewUrlHandler
        return handler.handle(WebViewUrlClickData(redirect, handlers.peekResult(page.urlHandlerId)))
    }

    @Test
    fun bankCardLinkOpensTheScreenWhereACardIsLinkedAndRemoved() {
        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://bank_card", DeeplinkSource.Other, false, null))
        assertEquals(R.id.actionGlobalBankCardFragment, lastNavigation().actionId)
        assertNull(BankCardsFragmentArgs.fromBundle(lastNavigation().arguments).linkCardHandlerId)

        val viewModel = koin.get<BankCardsViewModel> { parametersOf(null) }
        // The billing hook accepts only an amount equal to 1f; any other charge is refused.
        backend.billing = { _, amount -> amount == 1f }
        assertTrue(linkCard(viewModel, "4111111111111111"))
        // The card reaches the EnvironmentCache asynchronously, so it is polled for before its
        // number is read; its last four digits, "1111", match the submitted number.
        assertTrue(AppHarness.runUntil { patientCard() != null })
        assertTrue(patientCard()!!.number.endsWith("1111"))

        viewModel.removeCard()
        assertTrue(AppHarness.runUntil { patientCard() == null })
        assertNull(backend.payment.card)
    }

    private fun shows(activity: MainActivity, text: String): Boolean {
        var checks = 0 // walking the screen is costly: every 25th task
        // checks counts every poll: polls 1 to 24 return false without reading the screen, poll 25
        // reads it, then poll 50, and so on.
        return AppHarness.runUntil { ++checks % 25 == 0 && AppHarness.screenTexts(activity).any { text in it } }
    }

    /** Taps "Link a card", submits [number] on the bank's page in the web view screen and closes "Card linked" with its button. */
    private fun linkCardOnScreen(activity: MainActivity, nav: NavController, number: String) {
        // createCard is the screen's link button; the web view destination must be reached before
        // its arguments are read from the back stack entry.
        activity.findViewById<View>(R.id.createCard)!!.performClick()
        assertTrue("${nav.currentDestination}", AppHarness.runUntil { nav.currentDestination?.id == R.id.webViewFragment })
        val page = WebViewFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        val host = AppHarness.mainHost(activity)
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is WebViewFragment && it.view != null } })
        val webView = host.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().single().binding.webView
        val redirect = bankRedirect(page.url, number)
        // The page opens the bank's redirect in the web view
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue("${nav.currentDestination}", shows(activity, "Card linked"))
        assertTrue(AppHarness.clickComposeText(activity, "Done"))
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.bankCardFragment })
        // Back on the bank card screen, the card's last four digits must show, for example "0004"
        // for 5500000000000004.
        assertTrue(shows(activity, number.takeLast(4)))
    }

    @Test
    fun twoCardsLinkedOneAfterTheOtherOnTheScreenEachEndOnCardLinked() {
        // Billing is set before sign-in and screen start, so the first link already accepts the 1f
        // amount.
        backend.billing = { _, amount -> amount == 1f }
        AppHarness.signInForMainContainer(backend)
        val activity = AppHarness.openMainContainer()
        val nav = AppHarness.mainHost(activity).navController

        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://bank_card", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.bankCardFragment })
        assertTrue(shows(activity, "Link a card"))
        linkCardOnScreen(activity, nav, "4111111111111111")

        activity.findViewById<View>(R.id.removeCard)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the backend and the cache must be empty before the second link, so the next check
        // sees only the new card.
        assertTrue(AppHarness.runUntil { backend.payment.card == null && patientCard() == null })
        linkCardOnScreen(activity, nav, "5500000000000004")
        assertEquals("5500000000000004", backend.payment.card?.number)
    }

    @Test
    fun selectCardDialogOffersANewCardAndCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // The dialog is opened directly by its navigation directions, with "handler-1" as its
        // argument.
        host.navController.navigate(navigation3.SelectCardDialogDirections.selectCardDialog("handler-1"))
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.selectCardDialog })
        fun dialog() = host.childFragmentManager.fragments.filterIsInstance<com.valvinex.payment.dialogs.SelectCardDialog>().firstOrNull()
        assertTrue(AppHarness.runUntil { dialog()?.view != null })

        dialog()!!.requireView().findViewById<android.view.View>(R.id.newCard)!!.performClick()
        // Tapping the new-card row must leave the dialog destination; where it goes is not
        // checked.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id != R.id.selectCardDialog })
    }

    @Test
    fun aDeclinedCardIsNotLinked() {
        val viewModel = koin.get<BankCardsViewModel> { parametersOf(null) }
        // The web view consumes the failed redirect, and the patient keeps no card.
        assertTrue(linkCard(viewModel, "5555555555554444"))
        // The condition never holds, so this runs until its 1_000 limit is used up, giving any
        // late card update time to land before the checks.
        AppHarness.runUntil(1_000) { false }
        assertNull(backend.payment.card)
        assertNull(patientCard())
    }
}
