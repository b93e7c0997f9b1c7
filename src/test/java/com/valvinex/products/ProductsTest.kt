/*
 * Runs the products and certificate-activation features under Robolectric against a
 * StandInBackend, which is started before each test and stopped after it. Most tests open an app
 * link through DeeplinkHandler and read the resulting NavDirectionsAction from
 * NavigationEventSource's StateFlow. From there they either drive the view models directly (the
 * store, and the code entry resolved from its Koin scope) or drive the real MainActivity through
 * Compose semantics nodes and dialog views. Backend state, such as the product list, a
 * certificate's used flag and the user's appointment permission, is changed before the step that
 * reads it and checked afterwards. setUp's order matters: backend, network, saved tokens,
 * environment, then user.
 */
package com.valvinex.products

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.activation.CertificateCode
import backend.PaymentState
import backend.StandInBackend
import backend.payment
import androidx.navigation.fragment.NavHostFragment
import com.valvinex.AccessToken
import com.valvinex.MainActivity
import com.valvinex.AuthTokens
import com.valvinex.NetworkManager
import com.valvinex.R
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.components.dialogs.InfoDialogArgs
import com.valvinex.components.dialogs.KmmPromptDialog
import com.valvinex.products.domain.ProductUrlHolder
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.TextView
import com.valvinex.products.domain.ProductsCertificateFlow
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.products.screens.certificateCodeEntry.CertificateCodeEntryFragment
import com.valvinex.products.screens.certificateCodeEntry.CertificateCodeEntryFragmentArgs
import com.valvinex.products.screens.certificateCodeEntry.CertificateCodeEntryViewModel
import com.valvinex.products.screens.certificateCodeEntry.CertificateCodeEntryViewModelImpl
import com.valvinex.products.screens.certificateCodeEntry.UiIdentifier
import com.valvinex.products.store.presentation.ProductsStoreViewModel
import com.valvinex.products.store.presentation.ProductsStoreViewModel.ScreenState
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The products_store link opens the store tab, whose view model lists the store's products
 * (StoreTabTest: the tab shows them).
 * The activate_certificate link opens the code entry, whose view model activates the code and
 * goes on to the activation's web page; an empty or a wrong code shows its error.
 * A gift certificate's success screen (with the certificate the flow chose), and the policy
 * purchase proposal (KmmPromptDialog) offered to a patient whose policy does not let them book.
 * A store product opens its link; the code entry screen activates its code and goes on to the
 * activation's own web view.
 */
@RunWith(AppTestRunner::class)
class ProductsTest {
    private val backend = StandInBackend()
    /**
     * A getter, not a stored value, so each use reads whatever global Koin context is current when
     * it is called.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        // Blocks until every step has finished, so each test starts with tokens saved and the
        // environment and user already loaded.
        runBlocking {
            backend.start()
            val app = ApplicationProvider.getApplicationContext<Application>()
            AppHarness.useLocalBackend(app)
            // The result is discarded: resolving it only makes sure the NetworkManager instance
            // exists before announceNetwork reports the network.
            koin.get<NetworkManager>()
            AppHarness.announceNetwork(app)
            // issueTokens yields an access/refresh pair; saving them lets later requests from the
            // app go out as a signed-in user.
            val (access, refresh) = backend.issueTokens()
            koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
            // As the start does for a signed-in user: the environment, then the user's own
            check(koin.get<LoadEnvironment>().invoke().isRight())
            // check throws IllegalStateException on a Left result, which fails setUp before any
            // test runs; the user load on the next line is not checked.
            check(koin.get<EnvironmentConfig>().invoke().isRight())
            koin.get<LoadUserUseCase>().invoke()
        }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Reads the latest navigation event and casts it with `as`, so it throws if the latest event
     * is not a NavDirectionsAction. Use it only where a navigation has already been asserted.
     */
    private fun lastNavigation() =
        ((koin.get<NavigationEventSource>().events as StateFlow<*>).value as NavDirectionsAction).directions

    /**
     * Unlike lastNavigation, the `as?` cast makes this return false instead of throwing, so it can
     * be polled inside runUntil. It only looks at the most recent event.
     */
    private fun navigatedTo(actionId: Int) =
        ((koin.get<NavigationEventSource>().events as StateFlow<*>).value as? NavDirectionsAction)?.directions?.actionId == actionId

    private fun openLink(link: String) = koin.get<DeeplinkHandler>().handleNow(link, DeeplinkSource.Other, false, null)

    /**
     * onRetry starts a fresh load from the backend, so the result reflects any change a test made
     * to the product list just before calling this. The method then waits until the state leaves
     * Loading and returns the settled state.
     */
    private fun loadStore(): ScreenState {
        val store = koin.get<ProductsStoreViewModel>()
        store.onRetry()
        assertTrue(AppHarness.runUntil { store.state.value !is ScreenState.Loading })
        return store.state.value
    }

    @Test
    fun productsStoreLinkOpensTheStoreWithItsProducts() {
        assertTrue(openLink("valvinex://products_store"))
        assertEquals(R.id.action_global_productsStore, lastNavigation().actionId)
        val state = loadStore() as ScreenState.Success
        assertEquals(listOf("medical_program", "vzr"), state.products.map { it.slug })
    }

    @Test
    fun aProductOpensItsLink() {
        // Appended after the defaults, so products.last() below picks it; its link is the
        // certificate-activation link.
        backend.payment.products += PaymentState.Product("Gift certificate", "certificate", "Activate a gift", "valvinex://activate_certificate", "")
        val gift = (loadStore() as ScreenState.Success).products.last()
        koin.get<ProductsStoreViewModel>().onProductClick(2, gift)
        // A product whose link is activate_certificate leads to the same global action that the
        // deeplink uses.
        assertEquals(R.id.actionGlobalCertActivationFlow, lastNavigation().actionId)
    }

    @Test
    fun anEmptyStoreAndABadProductGiveTheirStates() {
        // The same backend is reloaded twice: with no products the state is Empty, and with one
        // product whose link is blank it is Failed.
        backend.payment.products.clear()
        assertTrue(loadStore() is ScreenState.Empty)
        backend.payment.products += PaymentState.Product("Broken", "broken", "No link", "", "")
        assertTrue(loadStore() is ScreenState.Failed)
    }

    /**
     * getOrCreateScope reuses the scope if it already exists, so repeated calls share one scope. A
     * null code gives an Input without a CertificateCode, as when the screen is opened with no
     * code.
     */
    private fun codeEntry(code: String?): CertificateCodeEntryViewModel {
        val scope = koin.getOrCreateScope("com.valvinex.certificate_activation", named("com.valvinex.certificate_activation"))
        return scope.get<CertificateCodeEntryViewModelImpl> {
            parametersOf(CertificateCodeEntryViewModel.Input(code?.let { CertificateCode(it) }))
        }
    }

    @Test
    fun certificateLinkOpensTheCodeEntryWhichActivatesTheCode() {
        // The certificate query parameter is carried into the fragment arguments as
        // certificateCode.
        assertTrue(openLink("valvinex://activate_certificate?certificate=SELF-2026"))
        assertEquals(R.id.actionGlobalCertActivationFlow, lastNavigation().actionId)
        val code = CertificateCodeEntryFragmentArgs.fromBundle(lastNavigation().arguments).certificateCode
        assertEquals("SELF-2026", code)

        codeEntry(code).onActivateClick()
        assertTrue(AppHarness.runUntil { navigatedTo(R.id.action_global_webview) })
        // A successful activation navigates to the web view with the backend's activation page for
        // that code, and the backend marks that certificate used.
        assertEquals(backend.link("certificates/SELF-2026/activation/"), lastNavigation().arguments.getString("url"))
        assertTrue(backend.payment.certificates.getValue("SELF-2026").used)
    }

    @Test
    fun anEmptyOrWrongCodeShowsItsError() {
        val entry = codeEntry(null)
        // A whitespace-only code counts as empty and yields the empty-code message.
        entry.onCertificateCodeChanged("   ")
        entry.onActivateClick()
        assertTrue(AppHarness.runUntil { entry.message.value == "Enter the certificate code" })

        // An unknown code reaches the backend, and the backend's message includes the code.
        // Neither attempt may mark any certificate used.
        entry.onCertificateCodeChanged("NO-SUCH")
        entry.onActivateClick()
        assertTrue(AppHarness.runUntil { entry.message.value.contains("No certificate with the code NO-SUCH") })
        assertFalse(backend.payment.certificates.values.any { it.used })
    }

    @Test
    fun aGiftCertificateEndsOnTheSuccessScreenWhichLeadsToTheMainScreen() {
        // Unlike the view-model tests, this one runs the real MainActivity, so the Activate tap
        // goes through the composed screen and its navigation graph.
        val (activity, host) = startApp()
        assertTrue(openLink("valvinex://activate_certificate?certificate=GIFT-2026"))
        assertTrue(screenShows(activity, "Activate"))
        assertTrue(AppHarness.clickComposeText(activity, "Activate"))
        // For this code the flow ends on successFragment, not on the activation web view that
        // SELF-2026 reaches.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.successFragment })
        assertTrue(screenShows(activity, "Certificate activated"))
        assertTrue(AppHarness.clickComposeText(activity, "Go to the main screen"))
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.mainContainerFragment })
    }

    private fun startApp(): Pair<MainActivity, NavHostFragment> {
        val (activity, host) = AppHarness.startMainActivity()
        return activity to host
    }

    private fun screenShows(activity: MainActivity, text: String): Boolean {
        var checks = 0 // walking the screen is costly: every 25th task
        // Only every 25th call reads the screen texts; the other calls return false at once. For
        // example, calls 1 to 24 are skipped and call 25 checks.
        return AppHarness.runUntil { ++checks % 25 == 0 && text in AppHarness.screenTexts(activity) }
    }

    @Test
    fun theCodeEntryScreenActivatesItsCodeAndOpensTheActivationPage() {
        val (activity, host) = startApp()
        assertTrue(openLink("valvinex://activate_certificate?certificate=SELF-2026"))
        assertTrue(screenShows(activity, "Activate"))
        assertTrue(AppHarness.clickComposeText(activity, "Activate"))
        // Driven through the screen, the code lands on the activation's own web view fragment, and
        // the backend still records the certificate as used.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.certificateActivationWebViewFragment })
        assertTrue(backend.payment.certificates.getValue("SELF-2026").used)
    }

    /** The Compose nodes on the screen, each root measured first as in AppHarness.screenTexts. */
    private fun composeNodes(view: View): List<SemanticsNode> {
        // Pre-order: each node comes before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // Only Compose root views contribute nodes. Measuring and laying out first makes the
        // semantics tree match the current composition.
        val here = (view as? ViewRootForTest)?.let { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        // Descends into child views; a view that is not a ViewGroup adds nothing more.
        return here + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeNodes(g.getChildAt(it)) } }.orEmpty())
    }

    private fun enteredCode(activity: MainActivity) =
        composeNodes(activity.window.decorView).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.EditableText) }?.text

    @Test
    fun aNewBundleWithoutACodeKeepsTheCodeEntered() {
        val (activity, host) = startApp()
        assertTrue(openLink("valvinex://activate_certificate?certificate=SELF-2026"))
        assertTrue(screenShows(activity, "Activate"))
        // A new arguments bundle without a code, as the navigator hands it to the shown screen.
        host.childFragmentManager.fragments.filterIsInstance<CertificateCodeEntryFragment>().single().onBundle(Bundle())
        // No condition to wait for here, so a fixed run lets any effect of the empty bundle reach
        // the screen before the field is read.
        AppHarness.runFor(1_000)
        assertEquals("SELF-2026", enteredCode(activity))
    }

    @Test
    fun theCloseButtonLeavesTheCodeEntryWithoutActivatingTheCode() {
        val (activity, host) = startApp()
        assertTrue(openLink("valvinex://activate_certificate?certificate=SELF-2026"))
        assertTrue(screenShows(activity, "Activate"))
        // Found by a test tag equal to the enum constant's name; first throws if no such node is
        // composed.
        val close = composeNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == UiIdentifier.ButtonClose.name }
        // Invokes the node's click action directly, without a touch event, and asserts its Boolean
        // result.
        assertTrue(close.config[SemanticsActions.OnClick].action!!())
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.mainContainerFragment })
        // Closing must not activate the certificate the link carried.
        assertFalse(backend.payment.certificates.getValue("SELF-2026").used)
    }

    /** The proposal sheet once it shows, as the app opens it. */
    private fun proposal(host: NavHostFragment): Dialog {
        // Null until the KmmPromptDialog fragment is added and has created its dialog.
        val shown = { host.childFragmentManager.fragments.filterIsInstance<KmmPromptDialog>().firstOrNull()?.dialog }
        assertTrue(AppHarness.runUntil(30_000) { shown()?.isShowing == true })
        val sheet = shown()!!
        // The view checks below use requireViewById, which throws if the sheet lacks the id.
        assertEquals("A voluntary medical insurance policy", sheet.requireViewById<TextView>(R.id.title).text.toString())
        // the offer's title stands above its button
        val title = sheet.requireViewById<View>(R.id.title)
        // The view's y position within the window.
        val top = { v: View -> IntArray(2).also(v::getLocationInWindow)[1] }
        // Waits until the title is laid out (height above 0) and its bottom edge is at or above
        // the primary button's top edge.
        assertTrue(AppHarness.runUntil { title.height > 0 && top(title) + title.height <= top(sheet.requireViewById(R.id.primary_button)) })
        return sheet
    }

    @Test
    fun aPatientWithoutAPolicyIsOfferedOneWhoseButtonOpensThePurchasePage() {
        // The user is reloaded so that the app sees the new permission before it starts.
        backend.user.appointmentIsAllowed = false
        runBlocking { koin.get<LoadUserUseCase>().invoke() }
        val (_, host) = startApp()
        // With appointments disallowed, make_visit shows the purchase proposal instead of booking.
        assertTrue(openLink("valvinex://make_visit"))
        proposal(host).requireViewById<View>(R.id.primary_button).performClick()
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.webViewFragment })
        // The web view's url argument is read from the current back stack entry, not from the
        // navigation event.
        assertEquals(backend.link("policy-purchase/"), host.navController.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun aProposalWithoutItsLinksSaysSoAndItsButtonOpensNothing() {
        // As when the environment gives no purchase link
        koin.get<ProductUrlHolder>().setSecondaryUrl(null)
        val (_, host) = startApp()
        // Called directly rather than through a link, with the secondary url already cleared.
        koin.get<ProductsCertificateFlow>().showVmiPurchaseProposal(null)
        val sheet = proposal(host)
        // Missing links are reported through the global info dialog action with this text.
        assertTrue(AppHarness.runUntil(30_000) { navigatedTo(R.id.actionGlobalInfoDialog) })
        assertEquals("The policy offer could not be loaded", InfoDialogArgs.fromBundle(lastNavigation().arguments).text)
        sheet.requireViewById<View>(R.id.primary_button).performClick()
        AppHarness.runFor(1_000)
        // navigatedTo only sees the latest event, so this checks that the click added no web view
        // navigation after the info dialog.
        assertFalse(navigatedTo(R.id.action_global_webview))
    }
}
