/*
 * Checks that the feature-flags debug screen writes a flag the app then reads. setUp starts
 * MainActivity against the local backend and waits for onboarding. The test opens the screen by
 * its global action, types the flag name into the first text-input node and opens its entry. It
 * then toggles a switch and saves, and FeatureFlags must report the flag on; Clear turns it off
 * again. The helpers search the semantics of every window's Compose roots, found by reflection, so
 * nodes in dialogs and bottom sheets are found too.
 */
package com.valvinex.screens

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * The feature-flags screen of the profile tab, opened by its global action, switches a flag
 * on that the app then reads, and clears it again.
 */
@RunWith(AppTestRunner::class)
class DebugScreensTest {
    /**
     * Set in setUp before each test and used by the test to navigate.
     */
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHarness.useLocalBackend(app)
        AppHarness.announceNetwork(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // The wait's result is not asserted; it only gives the start time to reach onboarding
        // before navigating.
        AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.onboardingFragment }
    }

    /** The Compose roots of every window, the bottom sheet's own included. */
    private fun roots(): List<ViewRootForTest> {
        // Reads the framework's private list of every window's root view by reflection, since a
        // sheet's window is not under the activity's decor view.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun under(view: View): List<ViewRootForTest> = (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { under(g.getChildAt(it)) } } ?: emptyList())
        // Entries that are not Views are skipped.
        return views.filterIsInstance<View>().flatMap { under(it) }
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun allNodes() = roots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** Clicks the node showing [text] (or its nearest clickable parent), or the first enabled switch when text is null. */
    private fun click(text: String?): Boolean {
        // Returns false if no node matches within runUntil's wait.
        if (!AppHarness.runUntil { allNodes().any { it.matches(text) } }) return false
        // The tree is read again after the wait, and the first match in pre-order is taken.
        var node: SemanticsNode? = allNodes().first { it.matches(text) }
        while (node != null) {
            // Climbs toward the root until a node has a click action. It runs that action and
            // returns its Boolean once 300 more units have run, so callers see the result.
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it().also { AppHarness.runFor(300) } }
            node = node.parent
        }
        return false
    }

    private fun SemanticsNode.matches(text: String?) =
        if (text == null) config.getOrNull(SemanticsProperties.ToggleableState) != null && config.getOrNull(SemanticsActions.OnClick) != null
        else config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    @Test
    fun aFlagSwitchedOnInTheFeatureFlagsScreenIsReadByTheApp() {
        val flags = GlobalContext.get().get<FeatureFlags>()
        assertFalse(flags.appRater)
        host.navController.navigate(R.id.action_global_featureFlagsFragment)
        assertTrue(AppHarness.runUntil { allNodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } })
        // Types the flag name into the first node that accepts SetText.
        allNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action?.invoke(AnnotatedString("appRater"))

        AppHarness.runFor(1000)
        assertTrue(click("appRater"))
        assertTrue(click("Edit"))
        assertTrue(click(null))
        assertTrue(click("сохранить"))
        assertTrue(flags.appRater)

        assertTrue(click("Clear"))
        assertFalse(flags.appRater)
    }
}
