package com.valvinex.myData

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.auth.domain.AuthCallback
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.myData.navigation.MyDataNavigator
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * J61: the profile's navigator opens the policy screen, whose list shows the user's policy row. The
 * session is completed as the login screen does, so the app's start loads the auth environment
 * (the policies URL) as for a signed-in user.
 */
@RunWith(AppTestRunner::class)
class PolicyTest {
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun navigatorOpensThePolicyScreen() {
        backend.start()
        AppHarness.signIn(backend)
        (GlobalContext.get().get<LoginManager>() as AuthCallback).onComplete()
        runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
        val activity: AppCompatActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController
        AppHarness.runUntil(20_000) { nav.currentDestination?.id != R.id.startFragment }

        GlobalContext.get().get<MyDataNavigator>().navigateToPolicy()

        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.policyFragment })
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(listOf("Policy", "Documents", "VX-1", "Fronting Insurance FR-1")) })
    }
}
