package com.valvinex.sellaNo

import backend.InsuranceState
import backend.StandInBackend
import backend.insurance
import calrebex.CalreBex
import com.valvinex.ApiResult
import com.valvinex.sellaNo.data.SellaNoRepositoryImpl
import com.valvinex.sellaNo.domain.models.CalreBexStatus
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The guarantee letters' data path: the letters as the app's remote API and paginator read them from the
 * stand-in backend.
 */
@RunWith(AppTestRunner::class)
class GuaranteeLettersTest {
    private val backend = StandInBackend()
    private lateinit var repository: SellaNoRepositoryImpl

    @Before
    fun setUp() = runBlocking {
        backend.start()
        AppHarness.signIn(backend)
        val koin = GlobalContext.get()
        repository = SellaNoRepositoryImpl(koin.get())
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The casts are unchecked because the generic types are erased at runtime; an error result, a
     * null or any other shape ends in error(...) naming the result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ApiResult<*>?.letters() =
        ((this as? ApiResult.Success<*>)?.data as? com.valvinex.data.utils.PaginationResponse<*, *>)?.data as? List<CalreBex>
            ?: error("failed: $this")

    @Test
    fun lettersListNewestFirstWithTheirStatus() = runBlocking {
        val letters = repository.getPaginator().getFirstPage().letters()

        assertEquals(listOf("Clinic on Lesnaya", "Clinic on Pushkina"), letters.map { it.clinicTitle })
        assertEquals(listOf(CalreBexStatus.ACTUAL, CalreBexStatus.ARCHIVE), letters.map { it.actualStatus })
    }

    @Test
    fun nextPageFollowsTheLinkOfThePageBefore() = runBlocking {
        // The 23 added letters plus the 2 defaults make 25, so the assertions below expect a first
        // page of 20 and a second of 5.
        repeat(23) { backend.insurance.letters += InsuranceState.Letter("Clinic $it", LocalDate.now().minusDays(200L + it), LocalDate.now()) }
        val paginator = repository.getPaginator()

        val first = paginator.getFirstPage().letters()
        assertTrue(paginator.hasNextPage())
        val second = paginator.getNextPage().letters()

        assertEquals(20, first.size)
        assertEquals(5, second.size)
        // 25 distinct uuids across both pages means the second page repeats nothing from the first
        // and together they cover every letter.
        assertEquals(25, (first + second).map { it.uuid }.toSet().size)
        assertFalse(paginator.hasNextPage())
    }
}
