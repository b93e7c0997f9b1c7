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

/**
 * J72's data path: the travel policies as the app's VZR remote API and repository read them from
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
}
