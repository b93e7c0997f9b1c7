package com.valvinex.myData

import android.Manifest
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import backend.giveProgram
import backend.profile
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.R
import com.valvinex.myData.screens.UserProfileFragment
import com.valvinex.screens.MainContainerFragment
import com.valvinex.screens.MainContainerTest.Companion.host
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The profile tab shows the user's patient id and its rows open my data, the bank card and the developer screens
 * (the server row the backend choice).
 * For a patient with a program its all-clinics row opens the clinics list, whose specialty filter button opens the filter
 * (a clinic's franchise badge there opens the clinic's franchise);
 * its policy row opens the policy screen, and that screen's button the add-relative screen.
 */
@RunWith(AppTestRunner::class)
class UserProfileTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signInForMainContainer(backend)
    }

    @After
    fun tearDown() = backend.stop()

    private fun openProfileTab(activity: androidx.fragment.app.FragmentActivity): UserProfileFragment {
        val container = activity.host().childFragmentManager.primaryNavigationFragment as MainContainerFragment
        val tabs = container.childFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        container.binding.bottomNavigationView.selectedItemId = R.id.nav_profile
        assertTrue(AppHarness.runUntil { (tabs.childFragmentManager.primaryNavigationFragment as? UserProfileFragment)?.view != null })
        return tabs.childFragmentManager.primaryNavigationFragment as UserProfileFragment
    }

    @Test
    fun programRowsOpenTheClinicsListWithItsFilterAndThePolicy() {
        // with location allowed the list asks for no permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        backend.giveProgram()
        backend.profile.addUnlinkedChild("Anna", "Petrova", "2015-04-01")
        // the auth environment (the policies' link) as a sign-in loads it, then the user with the program
        runBlocking { GlobalContext.get().get<EnvironmentConfig>().invoke(); GlobalContext.get().get<LoadUserUseCase>().invoke() }
        val activity = AppHarness.openMainContainer()
        val nav = activity.host().navController
        openProfileTab(activity).binding.availableClinics.performClick()
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.clinicsFragment })
        // A clinic's franchise badge opens that clinic's franchise
        assertTrue(AppHarness.runUntil { AppHarness.clickComposeText(activity, "Franchise 20%") })
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.clinicPriviVoFragment })
        assertTrue(AppHarness.runUntil { "Your franchise is 20%" in AppHarness.screenTexts(activity) })
        nav.popBackStack()
        // the list's specialty filter button opens the filter
        assertTrue(AppHarness.runUntil { AppHarness.clickComposeText(activity, "All specialties") })
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.allClinicsSpecialtyFragment })

        // The policy row opens the policy screen, whose button opens add-relative
        nav.popBackStack(R.id.mainContainerFragment, false)
        AppHarness.runFor(300)
        openProfileTab(activity).binding.policyItem.performClick()
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.policyFragment })
        assertTrue(AppHarness.runUntil { AppHarness.clickComposeText(activity, "Add a relative") })
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.addRelativeFragment })
    }

    @Test
    fun profileTabShowsTheUserAndItsRowsOpenTheScreens() {
        val activity = AppHarness.openMainContainer()
        val nav = activity.host().navController
        val profile = openProfileTab(activity)
        assertTrue(AppHarness.runUntil { profile.binding.patientId.subtitle == backend.user.patientId.toString() })
        with(profile.binding.patientId) { assertTrue("the title stands above the subtitle", AppHarness.standsAbove(findViewById<View>(R.id.titleTextview)!!, findViewById<View>(R.id.subTitleTextview)!!)) }

        val rows = listOf(
            profile.binding.myDataItem to R.id.myDataFragment,
            profile.binding.bankCard to R.id.bankCardFragment,
            profile.binding.featureFlagsButton to R.id.featureFlagsFragment,
            profile.binding.debugInfo to R.id.debugInfoFragment,
            profile.binding.chooseServerButton to R.id.apiConfigFragment,
        )
        for ((row, destination) in rows) {
            row.performClick()
            assertTrue("row opens ${activity.resources.getResourceName(destination)}", AppHarness.runUntil { nav.currentDestination?.id == destination })
            nav.popBackStack(R.id.mainContainerFragment, false)
            AppHarness.runFor(300)
        }
    }
}
