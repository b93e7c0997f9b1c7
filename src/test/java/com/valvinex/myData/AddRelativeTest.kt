/*
 * Drives the add-relative screen inside a full MainActivity under Robolectric, reaching its view
 * model through the fragment's view-model store and checking both the backend's family list and
 * the navigation that follows. setUp starts the backend, signs in, completes the login callback
 * and loads the user, in that order, so the activity starts as for a signed-in user.
 * openAddRelative waits until the app has left the start destination, fires the global action,
 * waits for the fragment's view and returns its view model, keeping the NavHostFragment in host
 * for the later navigation checks.
 */
package com.valvinex.myData

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import backend.profile
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.auth.domain.AuthCallback
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.myData.screens.policy.AddRelativeFragment
import com.valvinex.myData.screens.policy.AddRelativeViewModel
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * The add-relative screen (the policy screen's button, action_global_addRelative) sends the
 * relative's id with the consent, and the server links the child to the family; an empty id and a
 * missing consent send nothing. After the link the screen goes back to the profile tab.
 */
@RunWith(AppTestRunner::class)
class AddRelativeTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
        (GlobalContext.get().get<LoginManager>() as AuthCallback).onComplete()
        runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Set only by openAddRelative, so a test must open the screen before reading it.
     */
    private lateinit var host: NavHostFragment

    private fun openAddRelative(): AddRelativeViewModel {
        val activity: AppCompatActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // Allows up to 30 seconds for the start flow; the result is not asserted, so a slow start
        // shows up as the next wait failing.
        AppHarness.runUntil(30_000) { host.navController.currentDestination?.id != R.id.startFragment }
        host.navController.navigate(R.id.action_global_addRelative)
        assertTrue(AppHarness.runUntil { (host.childFragmentManager.primaryNavigationFragment as? AddRelativeFragment)?.view != null })
        // The view model's key is not known here, so it is found by type among the store's
        // entries; firstNotNullOf throws if none matches.
        val store = host.childFragmentManager.primaryNavigationFragment!!.viewModelStore
        return store.keys().firstNotNullOf { store[it] as? AddRelativeViewModel }
    }

    @Test
    fun theRelativesIdIsSentAndTheChildJoinsTheFamily() {
        val child = backend.profile.addUnlinkedChild("Anna", "Petrova", "2015-04-01")
        val viewModel = openAddRelative()
        // Both the id and the consent are set; the second test shows that the id alone sends
        // nothing.
        viewModel.patientIdInput.value = child.id
        viewModel.childPolicyFlow.value = true
        viewModel.onContinueButtonClick()
        // The link is seen on the backend once a child with that id appears among the profile's
        // children.
        assertTrue(AppHarness.runUntil { backend.profile.children.any { it.id == child.id } })
        assertEquals("", viewModel.errorMessage.value)
        assertTrue(AppHarness.runUntil {
            // The bottom tabs sit in a NavHostFragment nested inside host's primary fragment;
            // after the link they must show the profile destination.
            val tabs = host.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.fragmentNavHost)
            (tabs as? NavHostFragment)?.navController?.currentDestination?.id == R.id.nav_profile
        })
    }

    @Test
    fun anEmptyIdOrNoConsentSendsNothing() {
        val child = backend.profile.addUnlinkedChild("Anna", "Petrova", "2015-04-01")
        val viewModel = openAddRelative()
        // With an empty id the click only sets the error text.
        viewModel.onContinueButtonClick()
        assertTrue(AppHarness.runUntil { viewModel.errorMessage.value == "Enter the relative's ID" })

        viewModel.patientIdInput.value = child.id
        viewModel.onContinueButtonClick()
        // A fixed wait instead of runUntil, because the test checks that something does not
        // happen.
        AppHarness.runFor(1_000)
        // With the id but no consent, submittingFlow stays true while the backend still has no
        // child.
        assertTrue(viewModel.submittingFlow.value)
        assertTrue(backend.profile.children.isEmpty())
    }
}
