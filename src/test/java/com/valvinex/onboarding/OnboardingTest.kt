package com.valvinex.onboarding

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import backend.p10
import com.valvinex.MainActivity
import com.valvinex.onboarding.domain.OnboardingPreferences
import com.valvinex.R
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** J3: the onboarding the backend serves is shown after the start, page by page, then the welcome screen. */
@RunWith(AppTestRunner::class)
class OnboardingTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun pagesFromTheBackendLeadToTheWelcomeScreen() {
        backend.p10.onboardingPages.removeAt(2)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController
        assertTrue(AppHarness.runUntil(20_000) { nav.currentDestination?.id == R.id.onboardingFragment })

        val submit = activity.getString(R.string.onboarding_submit)
        assertTrue(AppHarness.runUntil { "Doctors near you" in AppHarness.screenTexts(activity) })
        click(activity, submit)
        assertTrue(AppHarness.runUntil { "Ask in the chat" in AppHarness.screenTexts(activity) })
        click(activity, submit)

        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.welcomeFragment })
        assertTrue(GlobalContext.get().get<OnboardingPreferences>().isCompleted())
    }

    /** Clicks the Compose node showing [text] (or its nearest clickable parent). */
    private fun click(activity: MainActivity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        fun roots(view: View): List<ViewRootForTest> =
            (if (view is ViewRootForTest) listOf(view) else emptyList()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())
        var node = roots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
