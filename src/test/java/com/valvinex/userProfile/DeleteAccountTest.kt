package com.valvinex.userProfile

import android.app.Application
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import backend.StandInBackend
import backend.profile
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.NetworkManager
import com.valvinex.RefreshToken
import com.valvinex.R
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.auth.domain.AuthCallback
import com.valvinex.RefreshTokenStorage
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.patients.domain.PatientsStore
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.userProfile.domain.DeleteAccountUseCase
import com.valvinex.userProfile.domain.UserProfileStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

/** Deleting the account on the stand-in backend keeps the server's answer for one read. */
@RunWith(AppTestRunner::class)
class DeleteAccountTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend.
     */
    private val backend = StandInBackend()

    /**
     * Runs after every test, failed ones too, so no backend keeps running into the next test.
     */
    @After
    fun tearDown() = backend.stop()

    @Test
    fun deletedAccountKeepsTheServersAnswerForOneRead() = runBlocking {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
        val koin = GlobalContext.get()
        // Resolved before the callbacks are fired, so any callback it registers is among those
        // told the network is available.
        koin.get<NetworkManager>()
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // The backend issues the tokens, so the app's later requests are accepted as this user.
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        val environment = koin.get<LoadEnvironment>().invoke()
        // The message carries the environment value, so a failure shows what the load returned.
        assertTrue("environment: $environment", environment.isRight())
        koin.get<LoadUserUseCase>().invoke()
        // Loading the user must leave a patient selected.
        assertTrue(koin.get<PatientsStore>().selectedPatient.isRight())

        // Right(Unit) means the use case finished without an error.
        assertEquals(Either.Right(Unit), koin.get<DeleteAccountUseCase>().invoke())

        assertTrue(backend.profile.accountDeleted)
        val store = koin.get<UserProfileStore>()
        // The first read gives the server's answer; the next one, on the following line, must be
        // null, so the two reads cannot swap places.
        assertEquals("Account deleted", store.profile?.title)
        assertNull(store.profile)
    }

    /** Deleting the account on the my-data screen signs out, and the welcome screen shows the server's answer. */
    @Test
    fun deletingOnMyDataShowsTheServersAnswerOnTheWelcomeScreen() {
        backend.start()
        // Sets up a signed-in user against the backend before the main container opens.
        AppHarness.signInForMainContainer(backend)
        (GlobalContext.get().get<LoginManager>() as AuthCallback).onComplete() // as the sign-in ends
        val activity = AppHarness.openMainContainer()
        val host = AppHarness.mainHost(activity)
        host.navController.navigate(R.id.my_data_graph)
        // runUntil returns false if the condition never holds in its time, and the assert then
        // fails.
        assertTrue(AppHarness.runUntil { activity.findViewById<View>(R.id.deleteUser) != null })
        activity.findViewById<View>(R.id.deleteUser)!!.performClick()
        // The delete click must open a confirmation dialog, whose positive button confirms.
        assertTrue(AppHarness.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The whole back stack is searched, so the check holds even if another destination sits
        // above the welcome screen; on failure the message names the current destination.
        assertTrue("${host.navController.currentDestination}", AppHarness.runUntil { host.navController.currentBackStack.value.any { it.destination.id == R.id.welcomeFragment } })
        // the server's answer, in a dialog over the welcome screen
        assertTrue(AppHarness.runUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && AppHarness.findText(it.window!!.decorView, "Account deleted") != null } == true })
    }
}
