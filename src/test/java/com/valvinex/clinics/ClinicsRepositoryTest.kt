/*
 * Tests ClinicsRepositoryImpl against the StandInBackend, using the API the repository gets from
 * Koin. setUp stores tokens the backend issued and loads the environment, which has to succeed
 * before the repository is built. The tests cover the first page sorted nearest first with one
 * clinic's details, paging by the next link with a title filter, clusters against single clinics
 * by zoom, and the error for an unknown clinic.
 */
package com.valvinex.clinics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import backend.StandInClinic
import backend.clinics
import clinics.Clinic
import clinics.ClinicLight
import com.valvinex.AccessToken
import com.valvinex.ApiResult
import com.valvinex.AuthTokens
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.clinics.data.ClinicsRepositoryImpl
import com.valvinex.clinics.network.GeoBounds
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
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
 * The clinics' data path: the clinics as the app's clinics remote API (from Koin) and repository read
 * them from the stand-in backend: the list, the map clusters and one clinic's details.
 */
@RunWith(AppTestRunner::class)
class ClinicsRepositoryTest {
    private val backend = StandInBackend()
    private lateinit var repository: ClinicsRepositoryImpl
    /**
     * Read from the backend on each use; every request here is made for this patient.
     */
    private val patient get() = backend.user.patientUuid

    @Before
    fun setUp() = runBlocking {
        backend.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHarness.useLocalBackend(app)
        AppHarness.announceNetwork(app)
        val koin = GlobalContext.get()
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        // check throws if the environment fails to load, which fails every test at setUp.
        check(koin.get<LoadEnvironment>().invoke().isRight())
        repository = ClinicsRepositoryImpl(koin.get())
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Unwraps the first page; a cast error is what fails the test if the call returned an error.
     */
    private suspend fun firstPage(title: String? = null, lat: Double? = null, lng: Double? = null) =
        (repository.getClinicsPaginator(patient, null, title, true, null, null, lat, lng).getFirstPage() as ApiResult.Success).data

    @Test
    fun listsTheClinicsNearestFirstAndOpensOnesDetails() = runBlocking {
        // The point given here must sort the Nevsky clinic first.
        val page = firstPage(lat = 59.9, lng = 30.3)
        val titles = page.data.map { (it as ClinicLight).title }
        assertEquals("Clinic Nevsky", titles.first())
        // A single page holds all the default clinics.
        assertEquals(backend.clinics.size, titles.size)

        val light = page.data.first() as ClinicLight
        // Details are fetched by the URL the list item carries.
        val clinic = (repository.getClinic(patient, light.url, "") as ApiResult.Success<Clinic>).data
        assertEquals("Saint Petersburg, Nevsky 20", clinic.realAddress)
        assertEquals("08:00", clinic.workingHours.mon?.open1)
        // A day without hours reads as null.
        assertEquals(null, clinic.workingHours.sun)
    }

    @Test
    fun titleFilterAndPagesFollowTheNextUrl() = runBlocking {
        // 25 extra clinics make sure there is a second page.
        repeat(25) { backend.clinics += StandInClinic("Branch $it", 55.0, 37.0) }
        // A blank title, here two spaces, filters nothing, which is why both pages together cover
        // every clinic.
        val paginator = repository.getClinicsPaginator(patient, null, "  ", true, null, null, null, null)
        val first = (paginator.getFirstPage() as ApiResult.Success).data
        // Pages hold 20 clinics: with N clinics the second page holds N - 20, and no page follows
        // it.
        assertEquals(20, first.data.size)
        assertTrue(paginator.hasNextPage())
        val second = (paginator.getNextPage() as ApiResult.Success).data
        assertEquals(backend.clinics.size - 20, second.data.size)
        assertFalse(paginator.hasNextPage())

        // The filter ignores case: "arbat" finds "Dental clinic Arbat".
        assertEquals(listOf("Dental clinic Arbat"), firstPage(title = "arbat").data.map { (it as ClinicLight).title })
    }

    @Test
    fun mapGroupsNearbyClinicsIntoClustersAtLowZoom() = runBlocking {
        val moscow = GeoBounds(55.0, 37.0, 56.5, 38.0)
        val far = (repository.getClinicsInBox(patient, moscow, null, null, 8, null, null, true) as ApiResult.Success).data
        // At zoom 8 the two clinics in the box form one cluster of 2, and none is listed on its
        // own.
        assertEquals(listOf(2), far.clusters.map { it.count })
        assertTrue(far.clinics.isEmpty())
        val near = (repository.getClinicsInBox(patient, moscow, null, null, 16, null, null, true) as ApiResult.Success).data
        // At zoom 16 the same two clinics come back as single clinics.
        assertEquals(2, near.clinics.size)
    }

    @Test
    fun unknownClinicIsAnError() = runBlocking {
        // backend.link builds a URL on the backend, and the clinic none does not exist there.
        assertTrue(repository.getClinic(patient, backend.link("clinics/none/"), "") is ApiResult.Error)
    }
}
