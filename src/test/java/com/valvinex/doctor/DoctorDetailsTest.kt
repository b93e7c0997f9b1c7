/*
 * Exercises the doctor details screen and DoctorDetailsViewModel against a StandInBackend, picking
 * doctors from the backend by their reviews and about text. setUp starts the backend, points the
 * app at it and stores issued tokens before the network is announced. Each test then builds the
 * view model from Koin with a profile URL and waits in settled until loading ends. Reviews arrive
 * in pages, and the success state holds the loaded reviews and the next page URL.
 */
package com.valvinex.doctor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.doctor.ui.DoctorCardSection
import app.profile.ProfileOpener
import backend.StandInBackend
import backend.doctors
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.NetworkManager
import com.valvinex.R
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel.DoctorState
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel.ReviewsState
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * A doctor's profile (as the slots screen opens it) shows the doctor details screen, whose view
 * model loads the doctor and pages its reviews from the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class DoctorDetailsTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHarness.useLocalBackend(app)
        // The tokens are saved before any request is made, and NetworkManager is fetched from Koin
        // so that it exists before the network is announced.
        val (access, refresh) = backend.issueTokens()
        GlobalContext.get().get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        GlobalContext.get().get<NetworkManager>()
        AppHarness.announceNetwork(app)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Gives a new view model on each call, with the profile URL as its Koin parameter.
     */
    private fun viewModel(profileUrl: String): DoctorDetailsViewModel =
        GlobalContext.get().get<DoctorDetailsViewModel> { parametersOf(profileUrl) }

    private fun DoctorDetailsViewModel.settled(): DoctorState {
        // The state counts as settled on an error, or on success with reviews loaded. runUntil's
        // result is ignored, so on a timeout the caller's cast or assertion fails instead.
        AppHarness.runUntil { uiState.value.let { it is DoctorState.DoctorError || (it as? DoctorState.DoctorSuccess)?.reviews is ReviewsState.ReviewsSuccess } }
        return uiState.value
    }

    @Test
    fun profileOpensTheDoctorsScreen() {
        val doctor = backend.doctors.first { it.reviews.isNotEmpty() }
        val (activity, host) = AppHarness.startMainActivity()
        val nav = host.navController

        // Opens the profile the way the slots screen does, through ProfileOpener with the
        // backend's doctor link.
        GlobalContext.get().get<ProfileOpener>().open(backend.link("doctors/${doctor.uuid}/"))

        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.doctorDetailsScreenFragment })
        var checks = 0 // walking the screen is costly: every 25th task
        assertTrue(AppHarness.runUntil { ++checks % 25 == 0 && doctor.name in AppHarness.screenTexts(activity) })
    }

    @Test
    fun reviewsArePagedUntilTheLast() {
        // Seven reviews come in pages of five: the first page gives 5, the load-more call adds 2
        // for a total of 7, and no next URL remains.
        val doctor = backend.doctors.first { it.reviews.size == 7 }
        val viewModel = viewModel(backend.link("doctors/${doctor.uuid}/"))

        val state = viewModel.settled() as DoctorState.DoctorSuccess
        assertEquals(doctor.name, state.doctor.doctorName)
        assertEquals(5, (state.reviews as ReviewsState.ReviewsSuccess).reviews.size)

        viewModel.onLoadMoreReviewsNeeded()
        AppHarness.runUntil { ((viewModel.uiState.value as DoctorState.DoctorSuccess).reviews as? ReviewsState.ReviewsSuccess)?.reviews?.size == 7 }
        val reviews = (viewModel.uiState.value as DoctorState.DoctorSuccess).reviews as ReviewsState.ReviewsSuccess
        assertEquals(7, reviews.reviews.size)
        assertNull(reviews.nextUrl)
    }

    @Test
    fun doctorWithoutReviewsHasNoReviewsSection() {
        // With no reviews and no about text, the screen still leads with an About section and has
        // no Reviews section. Reviews count as loaded and empty, with no next URL.
        val doctor = backend.doctors.first { it.reviews.isEmpty() && it.about == null }

        val state = viewModel(backend.link("doctors/${doctor.uuid}/")).settled() as DoctorState.DoctorSuccess

        assertFalse(state.doctor.sections.any { it is DoctorCardSection.Reviews })
        assertTrue(state.doctor.sections.first() is DoctorCardSection.About)
        assertEquals(ReviewsState.ReviewsSuccess(emptyList(), null), state.reviews)
    }

    @Test
    fun unknownDoctorIsAnError() {
        // No doctor has the uuid nobody, so the state settles on DoctorError.
        val viewModel = viewModel(backend.link("doctors/nobody/"))
        assertEquals(DoctorState.DoctorError, viewModel.settled())
    }
}
