package com.valvinex.franchise

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.franchise.views.FranchiseBadgeUi
import com.valvinex.franchise.views.FranchisesViewModel
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import ui.navigation.FranchiseDirections

/**
 * The franchise screens in the signed-in app: a clinic's franchise badge opens that clinic's
 * franchise, and the franchise scale shows the reached tier among the others.
 */
@RunWith(AppTestRunner::class)
class FranchiseScreensTest {
    private val backend = StandInBackend()
    /**
     * Both fields are set in setUp before each test.
     */
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController
        // the start sequence ends on the onboarding screen
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.onboardingFragment })
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * True once every given text is on screen at the same time.
     */
    private fun shows(vararg texts: String) = AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(texts.toList()) }

    @Test
    fun clinicBadgeOpensTheClinicFranchiseAndTheScaleShowsEveryTier() {
        // A 20% badge for clinic "1", "Clinic One", of the polyclinic type.
        val badge = FranchiseBadgeUi("20%", false, null, "1", "Clinic One", ServiceType.POLYCLINIC, null)
        GlobalContext.get().get<FranchisesViewModel>().openFranchiseBadge(badge, "s", null, null)

        // The badge opens the clinic's own franchise screen.
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.clinicPriviVoFragment })
        assertTrue(shows("Clinic One", "Your franchise is 20%"))

        nav.navigate(FranchiseDirections.createAction())
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.dynamicPriviVoFragment })
        // The scale lists all three tiers, 30%, 20% and 10%, next to the reached 20%.
        assertTrue(shows("Franchise", "Your franchise is 20%", "Expenses", "30%", "20%", "10%"))
    }
}

/** The franchise's rule: a clinic outside the policy offers the upsell and shows no scale (its own JVM: app statics). */
@RunWith(AppTestRunner::class)
class FranchiseUpsellScreenTest {
    /**
     * A new backend for this test; the test starts it and tearDown stops it.
     */
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun clinicOutsideThePolicyOffersTheUpsellWithoutAScale() {
        backend.start()
        AppHarness.signIn(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController
        // Waiting for onboarding ensures the start sequence has finished before the badge is
        // opened.
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.onboardingFragment })
        // A 0% badge for clinic "3", which the upsell below expects to be outside the policy.
        val badge = FranchiseBadgeUi("0%", false, null, "3", "Clinic Three", ServiceType.POLYCLINIC, null)
        GlobalContext.get().get<FranchisesViewModel>().openFranchiseBadge(badge, "s", null, null)

        val upsell = listOf("Clinic Three", "A lower franchise is available with an extended policy.")
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(upsell) })
        // "Expenses" heads the scale, so its absence shows that no scale is drawn.
        assertFalse("Expenses" in AppHarness.screenTexts(activity))
    }
}
