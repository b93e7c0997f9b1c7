package com.valvinex.myData

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import backend.ProfileState
import backend.StandInBackend
import backend.profile
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.auth.domain.AuthCallback
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.myData.navigation.MyDataNavigator
import com.valvinex.myData.screens.policy.DownloadPoliciesDialog
import com.valvinex.myData.screens.policy.PolicyDownloadViewModel
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * The profile's navigator opens the policy screen, whose list shows the user's policy row, and
 * a relative's policy is chosen and downloaded (or its loading error shown). The session is
 * completed as the login screen does, so the app's start loads the auth environment (the policies
 * URL) as for a signed-in user.
 */
@RunWith(AppTestRunner::class)
class PolicyTest {
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * With a relative's policy, the documents button offers the family's policies; the chosen one
     * downloads and opens. A policy whose file the server no longer has ends the loading with the
     * error's own text.
     */
    @Test
    fun navigatorOpensThePolicyScreenAndARelativesPolicyDownloads() {
        val child = ProfileState.Child("Anna", "Petrova", "2015-04-01").also { backend.profile.children += it }
        backend.start()
        AppHarness.signIn(backend)
        (GlobalContext.get().get<LoginManager>() as AuthCallback).onComplete()
        runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
        val activity: AppCompatActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val nav = host.navController
        AppHarness.runUntil(30_000) { nav.currentDestination?.id != R.id.startFragment }

        GlobalContext.get().get<MyDataNavigator>().navigateToPolicy()

        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.policyFragment })
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(listOf("Policy", "Documents", "VX-1", "Fronting Insurance FR-1", "VX-${child.id}")) })

        activity.findViewById<View>(R.id.documents)!!.performClick()
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is DownloadPoliciesDialog && it.view != null } })
        val sheet = { host.childFragmentManager.fragments.filterIsInstance<DownloadPoliciesDialog>().single() }
        val viewModel = sheet().getViewModel<PolicyDownloadViewModel>() // the dialog's own (its by viewModel())
        assertEquals(listOf("${backend.user.lastName} ${backend.user.firstName}", "Petrova Anna"), viewModel.policies.map { it.fullName })

        assertTrue(AppHarness.runUntil { AppHarness.clickComposeText(activity, "Petrova Anna", sheet().dialog!!.window!!.decorView) })
        assertTrue(AppHarness.runUntil(30_000) { nav.currentDestination?.id == R.id.pdfPreviewFragment })

        nav.popBackStack(R.id.policyFragment, false)
        assertTrue(AppHarness.runUntil { "VX-${child.id}" in AppHarness.screenTexts(activity) })
        AppHarness.runFor(300) // the menu's listener comes with the view's first frames
        activity.findViewById<View>(R.id.documents)!!.performClick()
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is DownloadPoliciesDialog && it.view != null } })
        backend.profile.children -= child // its file now answers 404
        assertTrue(AppHarness.runUntil { AppHarness.clickComposeText(activity, "Petrova Anna", sheet().dialog!!.window!!.decorView) })
        assertTrue(AppHarness.runUntil(30_000) { "Не удалось загрузить файл. Попробуйте позже" in AppHarness.screenTexts(activity) })
        assertEquals(R.id.policyFragment, nav.currentDestination?.id)
    }

    /** Policies that can't be loaded end the loader and show the error state. */
    @Test
    fun policiesThatFailToLoadShowTheErrorState() {
        backend.user.passportNumber = "4510123456"
        backend.start()
        AppHarness.signIn(backend)
        (GlobalContext.get().get<LoginManager>() as AuthCallback).onComplete()
        runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
        val activity: AppCompatActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController
        AppHarness.runUntil(30_000) { nav.currentDestination?.id != R.id.startFragment }
        backend.stop()
        GlobalContext.get().get<MyDataNavigator>().navigateToPolicy()
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.policyFragment })
        val error = activity.getString(R.string.appointment_not_found_subtitle) // the error state's "Что-то пошло не так"
        assertTrue(AppHarness.runUntil { error in AppHarness.screenTexts(activity) })
    }
}
