/*
 * Tests the app rater against a StandInBackend. setUp signs in, completes the login callback and
 * switches the appRater flag on through the feature-flags editor before the main container opens.
 * openRater waits for the rater's start screen and records the uuid of the impression the app
 * currently observes. Each test later looks that uuid up in the backend to read the status and
 * result the rater sent. The three tests cover a like, a skip, and a dislike with review text, and
 * each ends once the rater's screen is left.
 */
package com.valvinex.features.appRater

import androidx.fragment.app.FragmentActivity
import app.offers.Impression
import backend.StandInBackend
import com.valvinex.R
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.repository.RepositoryFlowProvider
import com.valvinex.auth.domain.AuthCallback
import com.valvinex.featureFlags.ui.FeatureFlagsViewModelImpl
import com.valvinex.features.appRater.screens.dislike.RaterDislikeFragment
import com.valvinex.features.appRater.screens.start.RaterStartFragment
import com.valvinex.screens.MainContainerTest.Companion.host
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * With the app rater switched on, an APP_RATER impression opens the rater over the main
 * screen; the answer (a dislike with its review) is sent to the impression's status and the rater closes.
 */
@RunWith(AppTestRunner::class)
class AppRaterTest {
    private val backend = StandInBackend()
    /**
     * Set by openRater from the impression the app observes.
     */
    private lateinit var impression: String

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signInForMainContainer(backend)
        (GlobalContext.get().get<LoginManager>() as AuthCallback).onComplete()
        // LoginManager is reached through its AuthCallback side to signal a completed login. The
        // flag is then switched on with the feature-flags editor's own select, edit, set and save
        // steps.
        val flags = GlobalContext.get().get<FeatureFlagsViewModelImpl>()
        // The flag is edited only once the editor's list holds appRater.
        assertTrue(AppHarness.runUntil { flags.itemsState.value.any { it.name == "appRater" } })
        flags.setSelectedItem(flags.itemsState.value.single { it.name == "appRater" })
        flags.editSelectedItem()
        flags.editValueViewModel.updateValue(true)
        flags.editValueViewModel.save()
    }

    @After
    fun tearDown() = backend.stop()

    private fun openRater(): Pair<FragmentActivity, RaterStartFragment> {
        val activity = AppHarness.openMainContainer()
        // Allows up to 30 s for the rater to open over the main container with its view created.
        assertTrue(AppHarness.runUntil(30_000) {
            activity.host().childFragmentManager.primaryNavigationFragment.let { it is RaterStartFragment && it.view != null }
        })
        AppHarness.runFor(300)
        // The !! fails the test if no impression is observed.
        impression = GlobalContext.get().get<RepositoryFlowProvider<Impression?>>().observe().value!!.uuid
        return activity to activity.host().childFragmentManager.primaryNavigationFragment as RaterStartFragment
    }

    @Test
    fun aLikeIsSentAsCompletedYesAndClosesTheRater() {
        val (activity, rater) = openRater()
        rater.binding.likeButton.performClick()
        assertTrue(AppHarness.runUntil { backend.impression(impression)!!.status == "completed" })
        // The JSON value prints with its quotes, so they are trimmed before comparing.
        assertEquals("yes", backend.impression(impression)!!.result!!["answer"].toString().trim('"'))
        assertTrue(AppHarness.runUntil { activity.host().navController.currentDestination?.id != R.id.raterStartFragment })
    }

    @Test
    fun skipIsSentAsSkippedWithoutAnAnswer() {
        val (activity, _) = openRater()
        activity.findViewById<android.view.View>(R.id.raterStartBtnSkip)!!.performClick()
        assertTrue(AppHarness.runUntil { backend.impression(impression)!!.status == "skipped" })
        // A skip leaves the answer as an empty string.
        assertEquals("", backend.impression(impression)!!.result!!["answer"].toString().trim('"'))
        assertTrue(AppHarness.runUntil { activity.host().navController.currentDestination?.id != R.id.raterStartFragment })
    }

    @Test
    fun aDislikeOpensTheReviewWhoseTextIsSentAsCompletedNo() {
        val (activity, rater) = openRater()
        rater.binding.dislikeButton.performClick()
        assertTrue(AppHarness.runUntil {
            activity.host().childFragmentManager.primaryNavigationFragment.let { it is RaterDislikeFragment && it.view != null }
        })
        val review = activity.host().childFragmentManager.primaryNavigationFragment as RaterDislikeFragment
        // The text typed here is sent as the result's text field, next to the answer no.
        review.binding.feedbackInput.input.setText("Too slow")
        review.binding.sendButton.performClick()
        assertTrue(AppHarness.runUntil { backend.impression(impression)!!.status == "completed" })
        val result = backend.impression(impression)!!.result!!
        assertEquals("no", result["answer"].toString().trim('"'))
        assertEquals("Too slow", result["text"].toString().trim('"'))
        assertTrue(AppHarness.runUntil { activity.host().navController.currentDestination?.id != R.id.raterDislikeFragment })
    }
}
