/*
 * Turns on the policy-question feature flag through the same view model the flags screen uses,
 * then starts the app. It moves to the welcome screen and starts registration by phone. The test
 * checks that the choice screen opens with the two policy answers laid out under its caption. The
 * "no" answer must lead on to phone input. The flag is saved before the activity starts.
 */
package com.valvinex.components

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.valvinex.R
import com.valvinex.auth.domain.AuthNavigator
import com.valvinex.auth.domain.StartScreen
import com.valvinex.auth.screens.welcome.WelcomeViewModel
import com.valvinex.components.screens.choice.ChoiceFragment
import com.valvinex.featureFlags.ui.FeatureFlagsViewModelImpl
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.context.GlobalContext

/**
 * The KMM choice screen: with the policy question switched on, registering from the welcome
 * screen opens the choice (AuthNavigator.onCancel) with the sign-in scope's AuthChoiceViewModel,
 * whose "no" goes on to the phone input.
 */
@RunWith(AppTestRunner::class)
class KmmChoiceTest {
    private val backend = StandInBackend()
    /**
     * Read on each use; setUp passes it both to the local backend setup and to the network
     * announcement.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(app)
        AppHarness.announceNetwork(app)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun registeringAsksWhetherThePatientHasAPolicy() {
        val flags = GlobalContext.get().get<FeatureFlagsViewModelImpl>()
        // Waits for the flag to appear in itemsState before selecting it; single() below also
        // requires exactly one entry of that name.
        assertTrue(AppHarness.runUntil { flags.itemsState.value.any { it.name == "shouldAskPatientHasValviNexPolicy" } })
        // The steps follow the flags screen's editing path: select the item, open its editor, set
        // true, then save.
        flags.setSelectedItem(flags.itemsState.value.single { it.name == "shouldAskPatientHasValviNexPolicy" })
        flags.editSelectedItem()
        flags.editValueViewModel.updateValue(true)
        flags.editValueViewModel.save()

        val (activity, host) = AppHarness.startMainActivity()
        // Waits up to 30 s for the start navigation to settle on onboarding before navigating
        // away.
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.onboardingFragment })
        GlobalContext.get().get<AuthNavigator>().navigate(StartScreen.Welcome)
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.welcomeFragment })
        // The screen's own Koin scope is used, so onPhoneClick reaches the WelcomeViewModel
        // instance bound to the shown fragment.
        val welcome = host.childFragmentManager.primaryNavigationFragment as AndroidScopeComponent
        welcome.scope.get<WelcomeViewModel>().onPhoneClick()

        // With the flag on, the phone registration is expected to stop at kmmChoiceFragment first.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.kmmChoiceFragment })
        // Resolved in the activity's locale; "yes" comes first and "no" second, the order the
        // destructuring below relies on.
        val expected = listOf(R.string.auth_policy_yes, R.string.auth_policy_no).map(activity::getString)
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(expected) })

        // The question stands above "Yes", and "No policy" on its own row under it.
        val caption = (host.childFragmentManager.primaryNavigationFragment as ChoiceFragment).binding.caption
        // findText returns the view showing each text; the !! fails if either answer is not on
        // screen.
        val (yes, no) = expected.map { AppHarness.findText(activity.window.decorView, it)!! }
        // Checks the vertical order caption, yes, no, as the comment above describes.
        assertTrue(AppHarness.standsAbove(caption, yes) && AppHarness.standsAbove(yes, no))
        // "No policy" goes on with the sign-in's registration, at the phone input.
        no.performClick()
        // The "no" answer goes on to the phone input.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.phoneInputFragment })
    }
}
