/*
 * Exercises the UI kit and the Compose NumberPicker. The first test signs in, opens the main
 * container, switches to the profile tab and taps the text-styles button to reach uiKitFragment on
 * the outer graph. It then turns UiKitFragment's view pager to fixed page indexes and checks the
 * texts each page shows. The second test puts a Compose NumberPicker over MainActivity and checks
 * that the View NumberPicker it wraps follows one state change that moves its range and value
 * together. The backend is started and signed in before each test and stopped after it.
 */
package com.valvinex.screens.uikit

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.R
import com.valvinex.myData.screens.UserProfileFragment
import com.valvinex.screens.MainContainerFragment
import com.valvinex.screens.MainContainerTest.Companion.host
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.uiComponents.compose.components.NumberPicker
import com.valvinex.uiComponents.compose.components.TagSize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The profile tab's text-styles developer row opens the ui kit; its tags page draws one tag per size, its Compose pages their colours and text styles; the Compose number picker follows a new range and value. */
@RunWith(AppTestRunner::class)
class UiKitTest {
    /**
     * A new instance per test, so each test gets its own backend.
     */
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        // Runs after the backend starts, since signing in talks to it.
        AppHarness.signInForMainContainer(backend)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theTextStylesRowOpensTheUiKitWhoseTagsPageShowsEverySize() {
        val activity = AppHarness.openMainContainer()
        // The outer host's controller, since uiKitFragment is a destination of the outer graph,
        // not of the tabs' graph.
        val nav = activity.host().navController
        val container = activity.host().childFragmentManager.primaryNavigationFragment as MainContainerFragment
        val tabs = container.childFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        container.binding.bottomNavigationView.selectedItemId = R.id.nav_profile
        // The binding is used only once the profile fragment has a view.
        assertTrue(AppHarness.runUntil { (tabs.childFragmentManager.primaryNavigationFragment as? UserProfileFragment)?.view != null })
        (tabs.childFragmentManager.primaryNavigationFragment as UserProfileFragment).binding.textStylesButton.performClick()
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.uiKitFragment })

        assertTrue(AppHarness.runUntil { "UI kit" in AppHarness.screenTexts(activity) })
        val uiKit = activity.host().childFragmentManager.primaryNavigationFragment as UiKitFragment
        uiKit.binding.viewPager.currentItem = 4 // the tags page
        assertTrue(AppHarness.runUntil { "Tag text" in AppHarness.screenTexts(activity) })
        // Every TagSize draws one "Tag text", so the count must equal the number of sizes.
        assertEquals(TagSize.entries.size, AppHarness.screenTexts(activity).count { it == "Tag text" })

        uiKit.binding.viewPager.currentItem = 7 // the colours page: the theme's colours and the common palette
        assertTrue(AppHarness.runUntil(30_000) { AppHarness.screenTexts(activity).containsAll(listOf("Light mode colors", "primary", "Common colors", "paletteA")) })
        uiKit.binding.viewPager.currentItem = 8 // the Compose text styles page
        assertTrue(AppHarness.runUntil(30_000) { "Caption 2 Regular 10/12" in AppHarness.screenTexts(activity) })
    }

    @Test
    fun theComposeNumberPickerGivenANewRangeAndValueTogetherShowsTheNewValue() {
        val (activity, _) = AppHarness.startMainActivity()
        // A Compose state, so changing it recomposes the picker with the new arguments.
        var top by mutableIntStateOf(5)
        // With top = 5 the range is 0..5 and the value is 3. -1 in both layout params is
        // MATCH_PARENT.
        activity.addContentView(ComposeView(activity).apply { setContent { NumberPicker(minValue = top - 5, maxValue = top, value = top - 2) {} } }, ViewGroup.LayoutParams(-1, -1))
        // Depth-first search for the first View NumberPicker beneath the given view.
        fun picker(view: View): com.valvinex.uiComponents.views.NumberPicker? =
            view as? com.valvinex.uiComponents.views.NumberPicker ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { picker(it) }
        assertTrue(AppHarness.runUntil { picker(activity.window.decorView)?.value == 3 })
        top = 20 // the range moves to 15..20 and the value to 18, past the old range
        // Waits for the maximum to change first, so the value is read only after the new range has
        // been applied.
        assertTrue(AppHarness.runUntil(5_000) { picker(activity.window.decorView)?.maxValue == 20 })
        assertEquals(18, picker(activity.window.decorView)!!.value)
    }
}
