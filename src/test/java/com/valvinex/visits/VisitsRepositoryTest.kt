/*
 * Tests the visits repository against a locally started backend. setUp points the app at that
 * backend, marks the device online, stores fresh tokens, loads the environment and the user, and
 * only then builds the repository from two Koin-resolved dependencies. The tests read the history
 * page, cancel visits and pay the debt through the repository. They check the returned ApiResult
 * and also the backend's visit records, whose status and cancelled fields those calls change.
 * Changes announced on the visit flow are caught by subscribing before the call that causes them.
 */
package com.valvinex.visits

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.visits.models.VisitInHistory
import app.visits.models.VisitInHistoryDetails
import app.offers.BankCard
import backend.StandInBackend
import backend.billing
import backend.visits
import com.valvinex.AccessToken
import com.valvinex.ApiResult
import com.valvinex.AuthTokens
import com.valvinex.NetworkManager
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.environment.domain.models.BankCardType
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.visits.network.models.VisitsHistoryMetaNetwork
import com.valvinex.visits.repository.PatientVisitsRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The visits' data path: the visits of the signed-in patient as the app's visits remote API and
 * repository read and change them on the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class VisitsRepositoryTest {
    private val backend = StandInBackend()
    /**
     * The repository is built by hand in setUp, not taken from Koin, so this test holds its own
     * instance.
     */
    private lateinit var repository: PatientVisitsRepositoryImpl

    @Before
    fun setUp() = runBlocking {
        backend.start()
        // This only points the app at the local backend and does not sign in; the tokens are
        // stored by hand a few lines below.
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
        val koin = GlobalContext.get()
        // The device is online: the app's network monitor hears it as it would from the system.
        koin.get<NetworkManager>()
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
        // Every callback registered on the shadow connectivity manager is told that the active
        // network is available. The !! makes setUp fail if Robolectric reports no active network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val (access, refresh) = backend.issueTokens()
        // The backend's freshly issued pair is saved as the app's tokens, so the later
        // environment, user and visits requests carry a valid session.
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        val environment = koin.get<LoadEnvironment>().invoke()
        // setUp stops here, with the failed result in the message, when loading the environment
        // does not return a Right.
        check(environment.isRight()) { "bootloader: $environment" }
        koin.get<LoadUserUseCase>().invoke()
        // Both constructor arguments are resolved by Koin from their parameter types.
        repository = PatientVisitsRepositoryImpl(koin.get(), koin.get())
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The first page of the history paginator. The cast turns any non-success into a test failure
     * rather than a null.
     */
    private suspend fun history(): ApiResult.Success<*> =
        repository.getPaginator().getFirstPage() as? ApiResult.Success ?: error("history failed")

    @Test
    fun historyListsThePatientsVisitsWithTheDebt() = runBlocking {
        // The page's data items are history entries, and its meta carries the debt amount.
        val page = history().data as com.valvinex.data.utils.PaginationResponse<*, *>
        val shown = page.data.map { (it as VisitInHistory).visitUuid }

        // History is newest first and unfiltered: the shown order must equal all backend visits
        // sorted by their at field, descending.
        assertEquals(backend.visits.sortedByDescending { it.at }.map { it.uuid }, shown)
        // The last test's billing rule accepts exactly this amount, so the debt reported here is
        // the amount that is later charged.
        assertEquals(1500f, (page.meta as VisitsHistoryMetaNetwork).debtAmount)
    }

    @Test
    fun cancellingAnUpcomingVisitRemovesItFromTheHistory() = runBlocking {
        // A visit with a null status is taken as the upcoming one. Its details must carry a
        // cancellation URL, and the !! fails the test if they don't.
        val upcoming = backend.visits.first { it.status == null }
        val details = repository.getVisitDetails(backend.link("visits/${upcoming.uuid}/"))
        val url = ((details as ApiResult.Success<VisitInHistoryDetails>).data.cancellationUrl)!!
        // Subscribing before the cancel call catches the flow's first emission, which must be the
        // cancelled visit's uuid.
        val announced = async(start = CoroutineStart.UNDISPATCHED) { repository.getVisitFlow().first() }

        val result = repository.updateVisitStatus(url, upcoming.uuid)

        assertTrue("cancel: $result", result is ApiResult.Success)
        assertEquals(upcoming.uuid, announced.await())
        // The backend's own record shows the cancellation, not just the app's reply.
        assertTrue(upcoming.cancelled)
        val page = history().data as com.valvinex.data.utils.PaginationResponse<*, *>
        assertTrue(page.data.none { (it as VisitInHistory).visitUuid == upcoming.uuid })
        // A past visit cannot be cancelled; the backend refuses and nothing changes.
        val past = backend.visits.first { it.status == "finished" }
        // The cancel URL for the finished visit is built from its uuid by the same pattern, rather
        // than read from its details.
        assertTrue(repository.updateVisitStatus(backend.link("visits/${past.uuid}/cancel/"), past.uuid) is ApiResult.Error)
        assertEquals("finished", past.status)
    }

    @Test
    fun debtIsPaidOnlyWhenBillingAcceptsTheTiedCard() = runBlocking {
        // Exactly one visit waits for payment; single() fails on zero or several.
        val unpaid = backend.visits.single { it.status == "waiting_for_payment" }
        val debt = repository.getVisitDocs() as ApiResult.Success
        // getVisitDocs returns the debt listing here: only the unpaid visit, with the same debt
        // meta as the history.
        assertEquals(listOf(unpaid.uuid), debt.data.data.map { (it as VisitInHistory).visitUuid })
        assertEquals(1500f, (debt.data.meta as VisitsHistoryMetaNetwork).debtAmount)
        // In this test, getVisitSlots is the call that pays the debt.
        assertTrue(repository.getVisitSlots() is ApiResult.Error) // no card tied yet

        val cache = GlobalContext.get().get<EnvironmentCache>()
        val user = cache.features!!
        val card = BankCard("card-1", backend.link("bank-cards/card-1/"), "2200 **** 0001", BankCardType.MIR, false, kotlinx.datetime.Instant.parse("2030-01-01T00:00:00Z"), false)
        // The card is tied only in the app's cached features, by replacing the patient's bankCard.
        // The backend is not told of it, so billing learns the card only from the payment call.
        cache.setFeatures(user.copy(patient = user.patient!!.copy(bankCard = card)))
        assertTrue(repository.getVisitSlots() is ApiResult.Error) // the stand-in billing declines
        // A declined payment leaves the backend's visit unpaid.
        assertEquals("waiting_for_payment", unpaid.status)

        // Billing now accepts only the card-1 uuid with exactly the full debt. So the repository
        // must send both the tied card's uuid and the whole amount for the call to succeed.
        backend.billing = { cardUuid, amount -> cardUuid == "card-1" && amount == 1500f }
        assertTrue(repository.getVisitSlots() is ApiResult.Success)
        assertEquals("finished", unpaid.status)
        // After payment, a fresh history page reports zero debt.
        assertEquals(0f, ((history().data as com.valvinex.data.utils.PaginationResponse<*, *>).meta as VisitsHistoryMetaNetwork).debtAmount)
    }
}
