/*
 * Runs the third-party sign-in flow inside a started MainActivity against a StandInBackend that is
 * started and signed in before each test and stopped after it. The flow's objects come from the
 * scope of its welcome fragment, so each test first waits for that fragment to appear. The first
 * test saves tokens, stores the resulting step in StepApi and triggers the failure action. It then
 * checks the result screen's texts and that Close leads to the welcome destination. The second
 * test triggers the same failure action with no step stored and expects the app to return to its
 * starting destination.
 */
package com.valvinex.backendDrivenUi

import app.auth3.AuthWithThirdPartyFragment
import backend.StandInBackend
import com.valvinex.AuthTokens
import com.valvinex.R
import com.valvinex.authWithThirdParty.domain.ThirdPartyActions
import com.valvinex.authWithThirdParty.domain.TidTokensSaver
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import data.steps.StepApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A backend-driven step goes through the step engine of the third-party sign-in's flow: the
 * backend's answer is mapped to a result step and kept in the flow's StepApi, the result screen
 * shows it, and its Close button runs the step's action (back to the welcome screen).
 */
@RunWith(AppTestRunner::class)
class ResultScreenTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theBackendsStepShowsAndItsButtonRunsItsAction() {
        val (activity, host) = AppHarness.startMainActivity()
        host.navController.navigate(R.id.auth_with_third_party_graph)
        val welcome = { host.childFragmentManager.fragments.filterIsInstance<AuthWithThirdPartyFragment>().firstOrNull() }
        assertTrue(AppHarness.runUntil { welcome() != null })
        // The flow's objects are read from this fragment's scope, which is why the fragment has to
        // be found before any get.
        val scope = welcome()!!.scope

        // create returns a result; getOrNull()!! throws and fails the test if the tokens are
        // rejected.
        val tokens = AuthTokens.create("tid-access.client.nobody", "tid-refresh.client.nobody").getOrNull()!!
        // saveTokens suspends, so runBlocking waits for the backend's answer before the step is
        // read.
        val step = runBlocking { scope.get<TidTokensSaver>().saveTokens(tokens) }.getOrNull()!!
        // The step comes without tokens, so only step.step drives what the result screen shows.
        assertEquals(null, step.tokens)
        // The step is stored before onFailure because the result screen reads it from StepApi;
        // with nothing stored, the flow closes instead, as the second test shows.
        scope.get<StepApi>().setStep(step.step)
        scope.get<ThirdPartyActions>().onFailure()

        // runUntil's Boolean is asserted, so a destination that is never reached fails the test
        // instead of hanging it.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.tidAuthResultFragment })
        assertTrue(AppHarness.runUntil {
            AppHarness.screenTexts(activity).containsAll(listOf("No product found", "This TID account holds no product", "Close"))
        })
        // The click goes to the Compose node with the text Close and runs the step's button
        // action.
        assertTrue(AppHarness.clickComposeText(activity, "Close"))
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.tidAuthWelcomeFragment })
    }

    @Test
    fun withoutAStepTheResultScreenClosesTheFlow() {
        val (_, host) = AppHarness.startMainActivity()
        // Recorded before navigating, so the test can check that the flow closes back to exactly
        // this destination.
        val start = host.navController.currentDestination?.id
        host.navController.navigate(R.id.auth_with_third_party_graph)
        val welcome = { host.childFragmentManager.fragments.filterIsInstance<AuthWithThirdPartyFragment>().firstOrNull() }
        assertTrue(AppHarness.runUntil { welcome() != null })
        welcome()!!.scope.get<ThirdPartyActions>().onFailure()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == start })
    }
}
