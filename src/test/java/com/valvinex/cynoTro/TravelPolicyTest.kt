/*
 * Drives the app's travel policy feature against a StandInBackend in two ways: through
 * CynoTroRepositoryImpl directly, or through the real fragments and view models reached by
 * deeplink or from Koin. setUp starts the backend, signs the user in and runs the environment and
 * user-loading use cases before it builds the repository, so every test body starts with a loaded
 * user. Tests set each outcome by changing the backend's shared state, its insurance.policies list
 * and its billing answer. They then poll with AppHarness.runUntil until navigation, screen text or
 * backend records show the result. The helpers chain: issuePolicyForARelative uses openList, then
 * sendIssueForm.
 */
package com.valvinex.cynoTro

import backend.InsuranceState
import backend.StandInBackend
import backend.billing
import backend.giveProgram
import backend.insurance
import com.valvinex.ApiResult
import com.valvinex.cynoTro.data.CynoTroRepositoryImpl
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import com.valvinex.cynoTro.domain.models.CynoTroStatus
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.ErrorCode
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadUserUseCase
import kotlinx.datetime.LocalDate
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import vzrdomain.BeneficiaryPolicyData
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.valvinex.R
import com.valvinex.android.cynoTro.databinding.FragmentCynoTroConditionsBinding
import com.valvinex.android.cynoTro.databinding.FragmentCynoTroListBinding
import com.valvinex.android.cynoTro.databinding.FragmentIssueCynoTroBinding
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.cynoTro.screens.conditions.CynoTroConditionsFragment
import com.valvinex.cynoTro.screens.issue.IssueCynoTroFragment
import com.valvinex.cynoTro.screens.list.CynoTroListFragment
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.analytics.NavSource
import com.valvinex.cynoTro.screens.issue.IssueCynoTroViewModel
import com.valvinex.cynoTro.screens.issue.ViewType
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.koin.core.parameter.parametersOf

/**
 * The vzr_policy deeplink opens the travel policy list, whose add button leads to the issue
 * form; a sent form comes back as a requested policy in the list, a declined payment as the error
 * screen; a company-paid policy is offered on the conditions screen and issued without a charge. And their data path: the travel policies as the app's VZR remote API and repository read them from
 * the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class TravelPolicyTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own backend and its
     * own policy list.
     */
    private val backend = StandInBackend()
    /**
     * Built only in setUp, after the user is loaded, from the dependency Koin supplies for its
     * constructor.
     */
    private lateinit var repository: CynoTroRepositoryImpl

    @Before
    fun setUp() = runBlocking {
        // The order matters: the backend runs before the program is given and before sign-in, and
        // the Koin context is read only after sign-in.
        backend.start()
        backend.giveProgram()
        AppHarness.signIn(backend)
        val koin = GlobalContext.get()
        // Both use cases are awaited inside runBlocking, so the environment and the user are
        // loaded before any test body runs.
        koin.get<EnvironmentConfig>().invoke()
        koin.get<LoadUserUseCase>().invoke()
        repository = CynoTroRepositoryImpl(koin.get())
    }

    /**
     * Runs after every test, failed ones included, so no backend is left running into the next
     * test.
     */
    @After
    fun tearDown() = backend.stop()

    @Test
    fun listShowsTheCurrentPoliciesOwnFirst() = runBlocking {
        val now = Instant.now()
        // Ivan's trip runs from now for 30 days and is not yet issued, so the list must show it as
        // REQUESTED with no file URL. The second trip ended 35 days ago and must be left out,
        // which leaves the signed-in user's Anna policy first.
        backend.insurance.policies += InsuranceState.Policy("Ivan", "Petrov", false, now, now.plus(Duration.ofDays(30)), issued = false)
        backend.insurance.policies += InsuranceState.Policy("Old", "Trip", false, now.minus(Duration.ofDays(400)), now.minus(Duration.ofDays(35)))

        // If the paginator returns an error or a different shape, each cast fails the test with a
        // ClassCastException.
        val page = (repository.getPaginator().getFirstPage() as ApiResult.Success).data as PaginationResponse<*, *>
        val policies = page.data.map { it as BeneficiaryPolicyData }

        assertEquals(listOf("Anna", "Ivan"), policies.map { it.name })
        assertEquals(listOf(CynoTroStatus.ACTIVE, CynoTroStatus.REQUESTED), policies.map { it.status })
        assertEquals(null, policies[1].fileUrl)
    }

    @Test
    fun ownPolicyIsFoundAmongThoseBoughtForOthers() = runBlocking {
        // Inserted at index 0, Ivan's policy comes before Anna's in the backend list, so the
        // repository has to pick the user's own policy by something other than its position.
        backend.insurance.policies.add(0, InsuranceState.Policy("Ivan", "Petrov", false, Instant.now(), Instant.now().plus(Duration.ofDays(30))))

        // The !! fails the test if the successful result carries no policy.
        val own = (repository.getPolicies() as ApiResult.Success).data!!

        assertEquals(CynoTroBeneficiary.MYSELF, own.beneficiary)
        assertEquals("Anna", own.name)
    }

    @Test
    fun tiedCardPurchaseIsDeclinedUntilBillingAccepts() = runBlocking {
        val birth = LocalDate(1985, 3, 1)
        // With billing left as the backend sets it up, the purchase is declined and comes back as
        // an error.
        assertTrue(repository.updateBeneficiary(CynoTroBeneficiary.OTHER, "Ivan", "Petrov", birth) is ApiResult.Error)

        // Once billing is a lambda that accepts any two arguments, the same call succeeds and the
        // bought policy is listed as REQUESTED.
        backend.billing = { _, _ -> true }
        assertTrue(repository.updateBeneficiary(CynoTroBeneficiary.OTHER, "Ivan", "Petrov", birth) is ApiResult.Success)
        val page = (repository.getPaginator().getFirstPage() as ApiResult.Success).data as PaginationResponse<*, *>
        val bought = page.data.map { it as BeneficiaryPolicyData }.single { it.name == "Ivan" }
        assertEquals(CynoTroStatus.REQUESTED, bought.status)
    }

    @Test
    fun newCardPurchaseLeadsToThePaymentPageAndAgeIsChecked() = runBlocking {
        // Buying the user's own policy with a new card returns a payment URL under the VZR
        // payments path.
        val started = repository.addBeneficiary(CynoTroBeneficiary.MYSELF, "Anna", "Testova", LocalDate(1990, 5, 17))
        assertTrue((started as ApiResult.Success).data.payment_url.contains("/payments/vzr/"))

        // A traveller born in 1930 is refused with exactly one error, and its code is invalid_age.
        val tooOld = repository.addBeneficiary(CynoTroBeneficiary.OTHER, "Olga", "Petrova", LocalDate(1930, 1, 1))
        assertEquals(ErrorCode.invalid_age, (tooOld as ApiResult.Error).errors.single().code)
    }

    /**
     * Polls through AppHarness.runUntil and matches the text as a substring of any text on screen,
     * so a label like "being issued" matches inside a longer line. The result is runUntil's
     * answer, which callers assert.
     */
    private fun screenShows(activity: android.app.Activity, text: String): Boolean {
        var checks = 0 // walking the screen is costly: every 25th task
        return AppHarness.runUntil { ++checks % 25 == 0 && AppHarness.screenTexts(activity).any { text in it } }
    }

    /** Starts the app and opens the policy list by its deeplink. */
    private fun openList(): Pair<NavHostFragment, android.app.Activity> {
        // startMainActivity gives (activity, host), but this helper returns the pair swapped as
        // host to activity, so callers destructure it as (host, activity).
        val (activity, host) = AppHarness.startMainActivity()
        // handleNow returns whether the link was handled, so the test fails here if the router
        // does not take vzr_policy.
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://vzr_policy", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.cynoTroListFragment })
        return host to activity
    }

    /** Fills in the issue form's traveller (the relative's or the user's own form) and sends it. */
    private fun sendIssueForm(host: NavHostFragment, forRelative: Boolean) {
        // Waits for the issue destination, then runs 500 ms more so that the fragment's view
        // exists before it is bound.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.issueCynoTroFragment })
        AppHarness.runFor(500)
        val issue = host.childFragmentManager.fragments.filterIsInstance<IssueCynoTroFragment>().single()
        val screen = FragmentIssueCynoTroBinding.bind(issue.requireView())
        // The relative's form and the self form are in the same layout, and only the chosen one
        // must be visible.
        val form = if (forRelative) screen.policyFormRelativeOrFriend else screen.policyFormSelf
        assertEquals(View.VISIBLE, form.root.visibility)
        // Every call types Olga Petrova, so even the user's own policy is sent under that name.
        form.firstName.input.setText("Olga")
        form.lastName.input.setText("Petrova")
        // Sets the date through the fragment's onDateSet, the same entry a date picker would use,
        // without opening a picker.
        issue.onDateSet(LocalDate(1990, 1, 1))
        // Ticks the agreement box only when this form shows it.
        if (form.agreementCheck.visibility == View.VISIBLE) form.agreementCheck.isChecked = true
        // the form's first field stands above its button
        val top = { v: View -> IntArray(2).also(v::getLocationInWindow)[1] }
        // top reads a view's y position in the window. The wait needs the field laid out (height
        // above zero) with its bottom at or above the button's top: a field at 200 with height 56
        // ends at 256 and passes against a button at 600.
        assertTrue(AppHarness.runUntil { form.firstName.height > 0 && top(form.firstName) + form.firstName.height <= top(screen.issue) })
        screen.issue.performClick()
    }

    /** Opens the list by its deeplink, then the issue form for a relative, filled in and sent. */
    private fun issuePolicyForARelative(): Pair<NavHostFragment, android.app.Activity> {
        val (host, activity) = openList()
        // Seeing Anna Testova on screen means the list has loaded before its rows are searched.
        assertTrue(screenShows(activity, "Anna Testova"))

        // Only the RecyclerView's attached children are searched, so the row must be laid out on
        // screen, and single fails unless exactly one row holds "Issue a policy".
        val list = FragmentCynoTroListBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()).swipeContainer.recyclerView
        // Local recursive check: true for a TextView whose text equals the given text exactly, or
        // for a ViewGroup with any descendant that does.
        fun shows(view: View, text: String): Boolean = (view as? TextView)?.text?.toString() == text ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })
        (0 until list.childCount).map(list::getChildAt).single { shows(it, "Issue a policy") }.performClick()
        sendIssueForm(host, forRelative = true)
        return host to activity
    }

    /** The company pays: its conditions screen offers the policy, which is issued with no charge (billing still declines). */
    @Test
    fun aCompanyPaidPolicyIsIssuedFromItsConditionsWithoutACharge() {
        // JsonObject is read-only, so the slot is rebuilt: the old slot map plus a new "programm"
        // entry, which is the old program plus a new vzr_purchase_policy value. Each plus replaces
        // the entry under the same key. The !! fails if there is no active slot or no programm
        // key.
        val slot = backend.user.activeSlot!!
        val program = slot["programm"]!!.jsonObject
        backend.user.activeSlot = JsonObject(slot + ("programm" to JsonObject(program + ("vzr_purchase_policy" to JsonPrimitive("vzrc")))))
        // With no policies left, the list shows its empty state, and the test clicks that state's
        // issue button.
        backend.insurance.policies.clear()
        // The user is loaded again so that the app has the changed program before the list opens.
        runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
        val (host, activity) = openList()

        // Binding needs the list fragment's own view, so the test waits until the primary
        // navigation fragment is that fragment with a view.
        assertTrue(AppHarness.runUntil { (host.childFragmentManager.primaryNavigationFragment as? CynoTroListFragment)?.view != null })
        val list = FragmentCynoTroListBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        // isShown needs the button and all of its ancestors to be visible.
        assertTrue(AppHarness.runUntil { list.emptyState.issuePolicyButton.isShown })
        list.emptyState.issuePolicyButton.performClick()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.cynoTroConditionsFragment })
        assertTrue(screenShows(activity, "All conditions"))
        assertTrue(AppHarness.runUntil { (host.childFragmentManager.primaryNavigationFragment as? CynoTroConditionsFragment)?.view != null })
        val conditions = FragmentCynoTroConditionsBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        assertEquals("Issue a policy", conditions.issueButton.text.toString())
        // the program's conditions show, and stand above the button
        assertTrue(screenShows(activity, "Every country but Russia"))
        assertTrue(AppHarness.standsAbove(conditions.allConditionsView, conditions.issueButton))
        conditions.issueButton.performClick()

        sendIssueForm(host, forRelative = false)
        // Billing is left declining, yet the backend records a self policy for Olga that is not
        // yet issued.
        assertTrue(AppHarness.runUntil { backend.insurance.policies.any { it.name == "Olga" && it.self && !it.issued } })
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.cynoTroListFragment })
        // Back on the list, the new policy's status text is shown.
        assertTrue(screenShows(activity, "being issued"))
    }

    @Test
    fun deeplinkListIssuesAPolicyForARelative() {
        // Billing accepts, so the relative's purchase goes through.
        backend.billing = { _, _ -> true }
        val (host, activity) = issuePolicyForARelative()

        assertTrue(AppHarness.runUntil { backend.insurance.policies.any { it.name == "Olga" && !it.self } })
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.cynoTroListFragment })
        // The extra 500 ms lets the list fragment's view exist before it is bound.
        AppHarness.runFor(500)
        val list = FragmentCynoTroListBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()).swipeContainer.recyclerView
        var checks = 0
        // Each check scrolls to the last adapter position (3 items give position 2), since the new
        // row may be below the visible ones. The match is exact equality against each screen text,
        // unlike screenShows.
        assertTrue(AppHarness.runUntil {
            list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
            ++checks % 25 == 0 && "Olga Petrova" in AppHarness.screenTexts(activity)
        })
    }

    @Test
    fun declinedPaymentOpensTheErrorScreen() {
        // Billing is left declining here, so sending the form ends on the error screen and the
        // backend records no policy for Olga.
        val (host, activity) = issuePolicyForARelative()

        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.issueCynoTroErrorFragment })
        assertTrue(screenShows(activity, "The payment was declined") && screenShows(activity, "Issue a travel policy"))
        assertTrue(backend.insurance.policies.none { it.name == "Olga" })
    }

    @Test
    fun issueFormGivesWayToTheOwnPolicyAndChecksTheTravellerBeforeSending() {
        // Gets the view model from Koin with the beneficiary and a nav source as parameters, then
        // calls onScreenCreated to start its loading. shows blocks until it reads the current
        // value of viewType.
        fun form(who: CynoTroBeneficiary) = GlobalContext.get()
            .get<IssueCynoTroViewModel> { parametersOf(who, NavSource.main_screen) }.also { it.onScreenCreated() }
        fun IssueCynoTroViewModel.shows() = runBlocking { viewType.first() }

        // Anna's own policy takes the place of her form: active, then still being issued
        val own = form(CynoTroBeneficiary.MYSELF)
        // Anna's own issued policy means the form is replaced by the existing-policy view.
        assertTrue(AppHarness.runUntil { own.shows() == ViewType.SelfPolicyExist })
        // single fails unless exactly one self policy exists. A fresh view model is then built, so
        // the change is read from the backend.
        backend.insurance.policies.single { it.self }.issued = false
        val requested = form(CynoTroBeneficiary.MYSELF)
        assertTrue(AppHarness.runUntil { requested.shows() == ViewType.SelfPolicyProcessing })

        // A relative always gets the form; an empty one is marked and nothing is sent
        backend.billing = { _, _ -> true }
        // Billing accepts here, so the refusal below comes from the age check.
        val relative = form(CynoTroBeneficiary.OTHER)
        // A relative's form is checked at once, without waiting.
        assertEquals(ViewType.PolicyForm, relative.shows())
        val person = relative.relativeOrFriendPerson
        // Clicking with nothing filled in marks the first name, last name and agreement fields.
        relative.onIssueClick()
        assertEquals(listOf("Fill in this field", "Fill in this field", "Fill in this field"),
            listOf(person.firstNameError.value, person.lastNameError.value, person.agreementError.value))

        // A traveller the insurer does not take gets the backend's reason on the date of birth
        person.firstName.value = "Olga"
        // Born in 1930, this traveller is refused by the backend, and the view model puts the
        // backend's message on the birth date field.
        person.lastName.value = "Petrova"
        person.birthDate.value = LocalDate(1930, 1, 1)
        person.agreementChecked.value = true
        relative.onIssueClick()
        assertTrue(AppHarness.runUntil { person.birthDateError.value == "Travellers older than 79 are not insured" })
        assertTrue(backend.insurance.policies.none { it.name == "Olga" })
    }
}
