package com.valvinex.myData

import android.Manifest
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import backend.giveProgram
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
 * J57: the profile tab shows the user's patient id and its rows open my data, the bank card and the developer screens
 * (J73: the server row the backend choice).
 * J64: for a patient with a program its all-clinics row opens the clinics list, whose specialty filter button opens the filter.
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
    fun allClinicsRowOpensTheClinicsListAndItsFilter() {
        // with location allowed the list asks for no permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        backend.giveProgram()
        runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
        val activity = AppHarness.openMainContainer()
        openProfileTab(activity).binding.availableClinics.performClick()
        assertTrue(AppHarness.runUntil { activity.host().navController.currentDestination?.id == R.id.clinicsFragment })
        // the list's specialty filter button opens the filter
        assertTrue(AppHarness.runUntil { AppHarness.clickComposeText(activity, "All specialties") })
        assertTrue(AppHarness.runUntil { activity.host().navController.currentDestination?.id == R.id.allClinicsSpecialtyFragment })
    }

    @Test
    fun profileTabShowsTheUserAndItsRowsOpenTheScreens() {
        val activity = AppHarness.openMainContainer()
        val nav = activity.host().navController
        val profile = openProfileTab(activity)
        assertTrue(AppHarness.runUntil { profile.binding.patientId.subtitle == backend.user.patientId.toString() })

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
