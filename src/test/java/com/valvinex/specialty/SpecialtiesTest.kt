package com.valvinex.specialty

import arrow.core.Either
import backend.StandInBackend
import backend.doctors
import com.valvinex.specialty.domain.SpecialtyLookup
import com.valvinex.specialty.domain.SpecialtyRepository
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import programservice.PageRequest
import programservice.ProgramService

/**
 * The specialty list's data: the patient's specialties, paged by title from the stand-in backend, and one
 * specialty by uuid.
 */
@RunWith(AppTestRunner::class)
class SpecialtiesTest {
    private val backend = StandInBackend()
    private lateinit var api: SpecialtyRepository

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
        api = GlobalContext.get().get()
    }

    @After
    fun tearDown() = backend.stop()

    private fun page(request: PageRequest) = runBlocking { (api.getProgramServices(request) as Either.Right).value }

    @Test
    fun specialtiesArePagedByTitle() {
        val first = page(PageRequest.FirstPage(backend.user.patientUuid, isTelemed = null, perPage = 3))
        // With perPage 3 the first page must carry a nextLink; a null link on the page after it
        // means all the specialties fit in those two pages.
        val rest = page(PageRequest.NextPage(first.meta.nextLink!!))
        val titles = (first.data + rest.data).map { (it as ProgramService).title }
        assertEquals(3, first.data.size)
        assertNull(rest.meta.nextLink)
        // The combined titles must equal their sorted copy, so the order also holds across the
        // page boundary.
        assertEquals(titles.sorted(), titles)
        // The expected titles are every doctor's service title plus "Dentist".
        assertTrue(titles.containsAll(backend.doctors.map { it.serviceTitle } + "Dentist"))

        // With isTelemed = true the titles must be exactly the doctors' service titles, and each
        // item must report telemed appointments.
        val online = page(PageRequest.FirstPage(backend.user.patientUuid, isTelemed = true)).data.map { it as ProgramService }
        assertEquals(backend.doctors.map { it.serviceTitle }.toSet(), online.map { it.title }.toSet())
        assertTrue(online.all { it.hasTelemedAppointments() })
        // A search for "dent" must fit in a single page.
        assertNull(page(PageRequest.FirstPage(backend.user.patientUuid, isTelemed = null, search = "dent")).meta.nextLink)
    }

    @Test
    fun oneSpecialtyByUuid() = runBlocking {
        val lookup = GlobalContext.get().get<SpecialtyLookup>()
        val doctor = backend.doctors.first()
        assertEquals(doctor.serviceTitle, (lookup.findSpecialty(doctor.serviceUuid, backend.user.patientUuid) as Either.Right).value.title)
        assertEquals(Either.Left(SpecialtyLookup.Error), lookup.findSpecialty("none", backend.user.patientUuid))
    }
}
