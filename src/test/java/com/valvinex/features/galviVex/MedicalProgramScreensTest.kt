package com.valvinex.features.galviVex

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import backend.giveProgram
import backend.insurance
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.features.galviVex.screens.details.GalviVexServiceDetailsFragment
import com.valvinex.android.galviVex.databinding.FragmentMedProgrammOnboardingBinding
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.features.galviVex.screens.onboarding.GalviVexOnboardingFragment
import com.valvinex.features.galviVex.screens.products.GalviVexProductsFragment
import com.valvinex.features.galviVex.screens.root.GalviVexFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import common.WebviewScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The medical_program deeplink opens the program's home, which lists its categories; a
 * service opens its details; the home's "more" item opens the onboarding, whose action opens the
 * program's options (its products).
 */
@RunWith(AppTestRunner::class)
class MedicalProgramScreensTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own backend; openHome
     * starts it and tearDown stops it.
     */
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * The order matters: the backend must be started and hold the program before sign-in and user
     * loading, so the user is loaded with the program already present.
     */
    private fun openHome(): Pair<MainActivity, NavHostFragment> {
        backend.start()
        backend.giveProgram()
        AppHarness.signInAndLoadUser(backend, withConfig = true)
        val (activity, host) = AppHarness.startMainActivity()

        // The handler must report the deeplink as handled; the wait below then needs a
        // GalviVexFragment whose view has been created.
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://medical_program", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is GalviVexFragment && it.view != null } })
        return activity to host
    }

    /**
     * Returns the first child fragment of type F, even one without a view yet, so callers check
     * its view themselves.
     */
    private inline fun <reified F> NavHostFragment.shown(): F? =
        childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    /** [below] is laid out under [above], the app bar. */
    private fun laidOutBelow(above: View, below: View) = AppHarness.runUntil {
        // Reads the view's y position in the window, the second entry of getLocationInWindow's
        // array.
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // The lower view must have height, and its top must be at or below the upper view's
        // bottom. For example, an app bar at y 0 that is 56 high passes against a list whose top
        // is at 56.
        below.height > 0 && top(above) + above.height <= top(below)
    }

    @Test
    fun deeplinkOpensTheHomeWithTheProgramsCategories() {
        val (_, host) = openHome()
        val categories = host.shown<GalviVexFragment>()!!.binding.categoriesContainer.categories
        // This wait's result isn't asserted; the assertEquals below then fails with the count
        // actually reached.
        AppHarness.runUntil { categories.adapter?.itemCount == 2 }
        assertEquals(2, categories.adapter?.itemCount)
        val screen = host.shown<GalviVexFragment>()!!.binding
        assertTrue(laidOutBelow(screen.appbar.root, screen.categoriesContainer.root))
    }

    @Test
    fun aServiceOpensItsDetails() {
        val (_, host) = openHome()
        // Service 2 of the first category is the one whose details show "Dentist visit".
        val dentist = backend.insurance.categories[0].services[2]
        // The backend's link to the service's page is pushed as a web view screen; the asserts
        // below expect the app to show the native details fragment for it.
        host.navController.navigate(WebviewScreen.create(backend.link("medical-program/services/${dentist.uuid}/")))
        assertTrue(AppHarness.runUntil { host.shown<GalviVexServiceDetailsFragment>()?.view != null })
        val details = host.shown<GalviVexServiceDetailsFragment>()!!.binding
        assertTrue(AppHarness.runUntil { details.footerText.text == "Dentist visit" })
        assertTrue(laidOutBelow(details.appbar.root, details.footerText))
        assertEquals("Not in this program", details.label.text.toString())
        // An existing comment explains the hidden appointment button; the label above it says the
        // service is outside the program.
        assertEquals(View.GONE, details.makeAppointment.visibility) // not covered: no appointment
    }

    @Test
    fun theHomesMoreItemOpensTheOnboardingWhichClosesBackOrGoesOnToTheProgramsOptions() {
        // The program's options are offered (the remote flag, as the feature-flags screen sets it)
        GlobalContext.get().get<FeatureFlagsPreferences>().putBoolean("isNewUiEnabled", true)
        // The flag must be stored before the home opens, so the home is built with the program's
        // options on.
        val (_, host) = openHome()
        // Kept as a local function because the onboarding is opened twice: the close button
        // returns to the home, and it must be opened again from there.
        fun openOnboarding(): FragmentMedProgrammOnboardingBinding {
            assertTrue(AppHarness.runUntil { host.shown<GalviVexFragment>()?.view != null })
            // R.id.label is the home's "more" menu item; triggering it directly avoids inflating
            // the toolbar's overflow.
            host.shown<GalviVexFragment>()!!.binding.appbar.toolbar.menu.performIdentifierAction(R.id.label, 0)
            assertTrue(AppHarness.runUntil { host.shown<GalviVexOnboardingFragment>()?.view != null })
            return host.shown<GalviVexOnboardingFragment>()!!.binding
        }
        val onboarding = openOnboarding()
        assertTrue(onboarding.description.text.startsWith("Your program"))
        onboarding.closeButton.performClick()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.galviVexFragment })

        // A second onboarding is opened because the first one closed; its action button leads to
        // the products screen.
        openOnboarding().actionButton.performClick()
        assertTrue(AppHarness.runUntil { host.shown<GalviVexProductsFragment>()?.view != null })
    }
}
