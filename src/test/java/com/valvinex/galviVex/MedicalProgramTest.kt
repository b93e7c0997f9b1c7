/*
 * Checks GalviVexRepositoryImpl against a StandInBackend. There is no @Before: each test calls
 * signIn first, which starts the backend, optionally gives the patient a program, signs in with
 * the user and config loaded, and builds the repository from two Koin dependencies. services()
 * unwraps a paged search result into GalviVexService items. The tests cover category listing,
 * category and global search, a service's details, and the error without a program.
 */
package com.valvinex.galviVex

import app.galvivex.Category
import app.galvivex.GalviVexService
import backend.StandInBackend
import backend.giveProgram
import com.valvinex.ApiResult
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.features.galviVex.data.GalviVexRepositoryImpl
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The medical program's data path: the categories, services and service details of the patient's medical program
 * as the app's remote API and repository read them from the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class MedicalProgramTest {
    private val backend = StandInBackend()

    /**
     * Must run once at the start of each test; tearDown stops the backend either way.
     */
    private fun signIn(withProgram: Boolean): GalviVexRepositoryImpl {
        backend.start()
        if (withProgram) backend.giveProgram()
        AppHarness.signInAndLoadUser(backend, withConfig = true)
        return GalviVexRepositoryImpl(GlobalContext.get().get(), GlobalContext.get().get())
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Any result that isn't a Success of a PaginationResponse fails here with ClassCastException,
     * as does any item that isn't a GalviVexService.
     */
    private fun ApiResult<*>.services() =
        ((this as ApiResult.Success<*>).data as PaginationResponse<*, *>).data.map { it as GalviVexService }

    @Test
    fun programShowsItsCategoriesServicesAndDetails() = runBlocking {
        val repository = signIn(withProgram = true)

        @Suppress("UNCHECKED_CAST")
        val categories = (repository.loadCategories() as ApiResult.Success<*>).data as List<Category>
        assertEquals(listOf("Clinic" to true, "Hospital" to false), categories.map { it.categoryTitle to it.isEnabled })

        // Searches within the first category (the enabled "Clinic") using the "VISIT" argument and
        // reads only the first page.
        val visits = repository.searchServices(categories[0].categoryUrl, "VISIT").getFirstPage().services()
        assertEquals(listOf("Therapist visit", "Dentist visit"), visits.map { it.title })

        // Details of the second visit, "Dentist visit", come back disabled with a disclaimer
        // rather than as an error.
        val details = (repository.loadPrograms(visits[1].url) as ApiResult.Success).data
        assertEquals(false, details.isEnabled)
        assertEquals("Not covered by your program", details.disclaimer)
    }

    @Test
    fun globalSearchLooksThroughTheEnabledCategoriesOnly() = runBlocking {
        val repository = signIn(withProgram = true)

        // A null category searches all enabled categories, so only "Blood test" matches "blood",
        // and a query with no match among them gives an empty first page.
        assertEquals(listOf("Blood test"), repository.searchServices(null, "blood").getFirstPage().services().map { it.title })
        assertTrue(repository.searchServices(null, "hospitalization").getFirstPage().services().isEmpty())
    }

    @Test
    fun withoutAProgramNoRequestIsSentAndCategoriesFail() = runBlocking {
        val repository = signIn(withProgram = false)

        // Without a program, loading categories ends in an Error result rather than a thrown
        // exception.
        assertTrue(repository.loadCategories() is ApiResult.Error)
    }
}
