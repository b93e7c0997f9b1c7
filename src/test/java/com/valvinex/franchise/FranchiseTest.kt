/*
 * Drives the franchise data path end to end: each test starts a StandInBackend, signs in through
 * AppHarness, then builds a fresh FranchiseRepositoryImpl from the global Koin context. The use
 * cases under test wrap that repository. Tests that need other numbers change
 * backend.franchiseAndLabTests before invoking, so the repository reads the changed values.
 * details() unwraps a Success or throws with the whole result, so a failing call shows its Error.
 * The last test checks ApiResult.map on an Error alone, without the backend.
 */
package com.valvinex.franchise

import backend.StandInBackend
import backend.franchiseAndLabTests
import com.valvinex.ApiResult
import com.valvinex.BaseErrorResponse
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.franchise.data.FranchiseRepositoryImpl
import com.valvinex.franchise.domain.GetClinicPriviVoUseCaseImpl
import com.valvinex.franchise.domain.GetDynamicPriviVoUseCaseImpl
import com.valvinex.map
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import franchise.DynamicPriviVo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The franchise's data path: the franchise scale of the signed-in patient as the app's franchise remote API,
 * repository and use cases read it from the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class FranchiseTest {
    /**
     * JUnit 4 makes a new test-class instance per test method, so each test gets its own backend
     * and changes to its state don't carry over.
     */
    private val backend = StandInBackend()
    private lateinit var repository: FranchiseRepositoryImpl

    @Before
    fun setUp() = runBlocking {
        backend.start()
        // Sign-in comes before the Koin lookup below, so the repository resolves its one
        // dependency from the context as it stands once the user is signed in.
        AppHarness.signIn(backend)
        val koin = GlobalContext.get()
        repository = FranchiseRepositoryImpl(koin.get())
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * error() throws IllegalStateException with the result in the message, so a test fails at the
     * call that returned something other than Success.
     */
    private fun ApiResult<DynamicPriviVo>.details() = (this as? ApiResult.Success)?.data ?: error("failed: $this")

    @Test
    fun dynamicFranchiseShowsTheReachedTierAndTheNextOne() = runBlocking {
        val details = GetDynamicPriviVoUseCaseImpl(repository).invoke().details()

        // Expenses 12 500 on the scale 0 / 10 000 / 30 000: 20 % now, 10 % from 30 000 on.
        assertEquals(20, details.currentFranchiseValue)
        // Position is zero-based: 12 500 is at or above 10 000 and below 30 000, so it sits at
        // index 1 of the three-row scale, and currentLimit is the next bound, 30 000.
        assertEquals(1, details.activeThresholdPosition)
        assertEquals(30_000f, details.currentLimit)
        assertEquals(10, details.nextFranchiseValue)
    }

    @Test
    fun everyTierReachedLeavesNoNextFranchise() = runBlocking {
        // 40 000 is past the last bound, 30 000, so the last row (index 2, 10 %) applies and there
        // is no next tier.
        backend.franchiseAndLabTests.expenses = 40_000f
        val details = GetDynamicPriviVoUseCaseImpl(repository).invoke().details()

        assertEquals(10, details.currentFranchiseValue)
        assertEquals(2, details.activeThresholdPosition)
        assertEquals(null, details.nextFranchiseValue)
    }

    @Test
    fun clinicOutsideThePolicyIsAnUpsellWithoutScale() = runBlocking {
        val useCase = GetClinicPriviVoUseCaseImpl(repository)
        // Clinic "1" is inside the patient's policy and "3" is outside it; both calls pass the
        // same remaining arguments, so only the clinic id differs.
        val inPolicy = useCase.invoke("1", "s", ServiceType.POLYCLINIC, null).details()
        val upsell = useCase.invoke("3", "s", ServiceType.POLYCLINIC, null).details()

        assertEquals(10, inPolicy.nextFranchiseValue)
        assertEquals(3, inPolicy.thresholds.size)
        assertEquals(1, inPolicy.activeThresholdPosition) // 12 500 lies in the 10 000 tier's row
        assertTrue(upsell.isUpsell)
        assertTrue(upsell.thresholds.isEmpty())
        assertEquals(null, upsell.currentLimit)
    }

    @Test
    fun scaleWithoutDynamicFranchiseIsAnError() = runBlocking {
        // runCatching only reports a failure if invoke throws; an ApiResult.Error returned
        // normally would count as success, so this expects an exception.
        backend.franchiseAndLabTests.thresholds = null
        val result = runCatching { GetDynamicPriviVoUseCaseImpl(repository).invoke() }

        assertTrue(result.isFailure)
    }

    @Test
    fun anErrorKeepsItsServerBodyThroughTheUseCasesMapping() {
        val body = BaseErrorResponse("Лимит исчерпан")
        // Mapping with the identity function must keep both the server body and the 422 code in
        // the Error.
        val mapped = ApiResult.Error(data = body, code = 422).map { it }

        assertEquals(ApiResult.Error(data = body, code = 422), mapped)
    }
}
