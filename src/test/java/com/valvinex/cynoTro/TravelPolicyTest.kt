package com.valvinex.cynoTro

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import backend.P22State
import backend.StandInBackend
import backend.p22
import com.valvinex.AccessToken
import com.valvinex.ApiResult
import com.valvinex.AuthTokens
import com.valvinex.NetworkManager
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.cynoTro.data.CynoTroRepositoryImpl
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import com.valvinex.cynoTro.domain.models.CynoTroStatus
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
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
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHarness.useLocalBackend(app)
        val koin = GlobalContext.get()
        koin.get<NetworkManager>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        check(koin.get<LoadEnvironment>().invoke().isRight())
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
}
