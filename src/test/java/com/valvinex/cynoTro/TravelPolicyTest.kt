package com.valvinex.cynoTro

import backend.P22State
import backend.StandInBackend
import backend.billing
import backend.giveProgram
import backend.p22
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
import com.valvinex.android.cynoTro.databinding.FragmentCynoTroListBinding
import com.valvinex.android.cynoTro.databinding.FragmentIssueCynoTroBinding
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.cynoTro.screens.issue.IssueCynoTroFragment
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.analytics.NavSource
import com.valvinex.cynoTro.screens.issue.IssueCynoTroViewModel
import com.valvinex.cynoTro.screens.issue.ViewType
import kotlinx.coroutines.flow.first
import org.koin.core.parameter.parametersOf

/**
 * J72: the vzr_policy deeplink opens the travel policy list, whose add button leads to the issue
 * form; a sent form comes back as a requested policy in the list, a declined payment as the error
 * screen. And J72's data path: the travel policies as the app's VZR remote API and repository read them from
 * the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class TravelPolicyTest {
    private val backend = StandInBackend()
    private lateinit var repository: CynoTroRepositoryImpl

    @Before
    fun setUp() = runBlocking {
        backend.start()
        backend.giveProgram()
        AppHarness.signIn(backend)
        val koin = GlobalContext.get()
        koin.get<EnvironmentConfig>().invoke()
        koin.get<LoadUserUseCase>().invoke()
        repository = CynoTroRepositoryImpl(koin.get())
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun listShowsTheCurrentPoliciesOwnFirst() = runBlocking {
        val now = Instant.now()
        backend.p22.policies += P22State.Policy("Ivan", "Petrov", false, now, now.plus(Duration.ofDays(30)), issued = false)
        backend.p22.policies += P22State.Policy("Old", "Trip", false, now.minus(Duration.ofDays(400)), now.minus(Duration.ofDays(35)))

        val page = (repository.getPaginator().getFirstPage() as ApiResult.Success).data as PaginationResponse<*, *>
        val policies = page.data.map { it as BeneficiaryPolicyData }

        assertEquals(listOf("Anna", "Ivan"), policies.map { it.name })
        assertEquals(listOf(CynoTroStatus.ACTIVE, CynoTroStatus.REQUESTED), policies.map { it.status })
        assertEquals(null, policies[1].fileUrl)
    }

    @Test
    fun ownPolicyIsFoundAmongThoseBoughtForOthers() = runBlocking {
        backend.p22.policies.add(0, P22State.Policy("Ivan", "Petrov", false, Instant.now(), Instant.now().plus(Duration.ofDays(30))))

        val own = (repository.getPolicies() as ApiResult.Success).data!!

        assertEquals(CynoTroBeneficiary.MYSELF, own.beneficiary)
        assertEquals("Anna", own.name)
    }

    @Test
    fun tiedCardPurchaseIsDeclinedUntilBillingAccepts() = runBlocking {
        val birth = LocalDate(1985, 3, 1)
        assertTrue(repository.updateBeneficiary(CynoTroBeneficiary.OTHER, "Ivan", "Petrov", birth) is ApiResult.Error)

        backend.billing = { _, _ -> true }
        assertTrue(repository.updateBeneficiary(CynoTroBeneficiary.OTHER, "Ivan", "Petrov", birth) is ApiResult.Success)
        val page = (repository.getPaginator().getFirstPage() as ApiResult.Success).data as PaginationResponse<*, *>
        val bought = page.data.map { it as BeneficiaryPolicyData }.single { it.name == "Ivan" }
        assertEquals(CynoTroStatus.REQUESTED, bought.status)
    }

    @Test
    fun newCardPurchaseLeadsToThePaymentPageAndAgeIsChecked() = runBlocking {
        val started = repository.addBeneficiary(CynoTroBeneficiary.MYSELF, "Anna", "Testova", LocalDate(1990, 5, 17))
        assertTrue((started as ApiResult.Success).data.payment_url.contains("/payments/vzr/"))

        val tooOld = repository.addBeneficiary(CynoTroBeneficiary.OTHER, "Olga", "Petrova", LocalDate(1930, 1, 1))
        assertEquals(ErrorCode.invalid_age, (tooOld as ApiResult.Error).errors.single().code)
    }

    /** Opens the list by its deeplink, then the issue form for a relative, filled in and sent. */
    private fun issuePolicyForARelative(): Pair<NavHostFragment, android.app.Activity> {
        val (activity, host) = AppHarness.startMainActivity()
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://vzr_policy", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.cynoTroListFragment })
        var checks = 0
        assertTrue(AppHarness.runUntil { ++checks % 25 == 0 && "Anna Testova" in AppHarness.screenTexts(activity) })

        val list = FragmentCynoTroListBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()).swipeContainer.recyclerView
        fun shows(view: View, text: String): Boolean = (view as? TextView)?.text?.toString() == text ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })
        (0 until list.childCount).map(list::getChildAt).single { shows(it, "Issue a policy") }.performClick()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.issueCynoTroFragment })
        AppHarness.runFor(500)

        val issue = host.childFragmentManager.fragments.filterIsInstance<IssueCynoTroFragment>().single()
        val form = FragmentIssueCynoTroBinding.bind(issue.requireView()).policyFormRelativeOrFriend
        assertEquals(View.VISIBLE, form.root.visibility)
        form.firstName.input.setText("Olga")
        form.lastName.input.setText("Petrova")
        issue.onDateSet(LocalDate(1990, 1, 1))
        form.agreementCheck.isChecked = true
        FragmentIssueCynoTroBinding.bind(issue.requireView()).issue.performClick()
        return host to activity
    }

    @Test
    fun deeplinkListIssuesAPolicyForARelative() {
        backend.billing = { _, _ -> true }
        val (host, activity) = issuePolicyForARelative()

        assertTrue(AppHarness.runUntil { backend.p22.policies.any { it.name == "Olga" && !it.self } })
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.cynoTroListFragment })
        AppHarness.runFor(500)
        val list = FragmentCynoTroListBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()).swipeContainer.recyclerView
        var checks = 0
        assertTrue(AppHarness.runUntil {
            list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
            ++checks % 25 == 0 && "Olga Petrova" in AppHarness.screenTexts(activity)
        })
    }

    @Test
    fun declinedPaymentOpensTheErrorScreen() {
        val (host, activity) = issuePolicyForARelative()

        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.issueCynoTroErrorFragment })
        var checks = 0
        assertTrue(AppHarness.runUntil { ++checks % 25 == 0 && "The payment was declined" in AppHarness.screenTexts(activity) })
        assertTrue(backend.p22.policies.none { it.name == "Olga" })
    }

    @Test
    fun issueFormGivesWayToTheOwnPolicyAndChecksTheTravellerBeforeSending() {
        fun form(who: CynoTroBeneficiary) = GlobalContext.get()
            .get<IssueCynoTroViewModel> { parametersOf(who, NavSource.main_screen) }.also { it.onScreenCreated() }
        fun IssueCynoTroViewModel.shows() = runBlocking { viewType.first() }

        // Anna's own policy takes the place of her form: active, then still being issued
        val own = form(CynoTroBeneficiary.MYSELF)
        assertTrue(AppHarness.runUntil { own.shows() == ViewType.SelfPolicyExist })
        backend.p22.policies.single { it.self }.issued = false
        val requested = form(CynoTroBeneficiary.MYSELF)
        assertTrue(AppHarness.runUntil { requested.shows() == ViewType.SelfPolicyProcessing })

        // A relative always gets the form; an empty one is marked and nothing is sent
        backend.billing = { _, _ -> true }
        val relative = form(CynoTroBeneficiary.OTHER)
        assertEquals(ViewType.PolicyForm, relative.shows())
        val person = relative.relativeOrFriendPerson
        relative.onIssueClick()
        assertEquals(listOf("Fill in this field", "Fill in this field", "Fill in this field"),
            listOf(person.firstNameError.value, person.lastNameError.value, person.agreementError.value))

        // A traveller the insurer does not take gets the backend's reason on the date of birth
        person.firstName.value = "Olga"
        person.lastName.value = "Petrova"
        person.birthDate.value = LocalDate(1930, 1, 1)
        person.agreementChecked.value = true
        relative.onIssueClick()
        assertTrue(AppHarness.runUntil { person.birthDateError.value == "Travellers older than 79 are not insured" })
        assertTrue(backend.p22.policies.none { it.name == "Olga" })
    }
}
