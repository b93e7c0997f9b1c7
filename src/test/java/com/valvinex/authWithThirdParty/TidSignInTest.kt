package com.valvinex.authWithThirdParty

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.test.platform.app.InstrumentationRegistry
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.TokenProvider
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
import org.robolectric.Shadows.shadowOf

/**
 * The third-party ID sign-in: the welcome screen (its title, its button) opens the ID's page,
 * the page's redirect (tauth/complete, through the manifest) brings the ID's tokens back, the backend activates the account's
 * product and answers with its tokens and a result step, which the result screen shows; the BDUI
 * loader stands while the backend answers.
 */
@RunWith(AppTestRunner::class)
class TidSignInTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    private fun View.button(): Button? = when (this) {
        is Button -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).button() }
        else -> null
    }

    @Test
    fun signingInActivatesTheProductAndShowsTheResult() {
        val (activity, host) = AppHarness.startMainActivity()
        host.navController.navigate(R.id.auth_with_third_party_graph)
        val seen = mutableListOf<Int>()
        host.navController.addOnDestinationChangedListener { _, destination, _ -> seen += destination.id }
        var signIn: Button? = null
        val words = listOf(R.string.tid_auth_welcome_title, R.string.tid_auth_welcome_sign_in_button).map(activity::getString)
        assertTrue(AppHarness.runUntil {
            AppHarness.screenTexts(activity).containsAll(words) && activity.window.decorView.button().also { signIn = it } != null
        })
        signIn!!.performClick()

        var page: Intent? = null
        assertTrue(AppHarness.runUntil { shadowOf(activity).nextStartedActivity?.also { page = it } != null })
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        // The page's redirect comes back as a VIEW intent that the manifest gives to MainActivity,
        // and reaches the running app.
        val redirect = Uri.parse(page!!.data!!.getQueryParameter("redirect_uri")).buildUpon()
            .appendQueryParameter("code", "policy-holder").build()
        val view = Intent(Intent.ACTION_VIEW, redirect).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, view)

        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.tidAuthResultFragment })
        assertTrue(seen.indexOf(R.id.tidAuthLoaderFragment) in 0 until seen.lastIndexOf(R.id.tidAuthResultFragment))
        assertTrue(AppHarness.runUntil { "Product activated" in AppHarness.screenTexts(activity) })
        val token = runBlocking { GlobalContext.get().get<TokenProvider>().fetchToken() }.getOrNull()!!.token
        assertEquals(backend.currentAccessToken, token.value)
    }
}
