/*
 * Checks logout through state, not screens. Tokens are saved and the login is completed through
 * objects from Koin. Then the bound Action2 is invoked, and the test waits until both tokens are
 * gone and a NavDirectionsAction has been emitted.
 */
package com.valvinex.auth

import com.valvinex.AccessToken
import com.valvinex.Action2
import com.valvinex.AuthTokens
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.auth.domain.AuthCallback
import com.valvinex.R
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import json.CallEventSource
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Logging out (LogoutAction, as the app binds it) clears the session and opens the sign-in. */
@RunWith(AppTestRunner::class)
class LogoutTest {
    @Test
    fun logoutClearsTheTokensAndOpensTheSignIn() {
        val koin = GlobalContext.get()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken("access-1"), RefreshToken("refresh-1")))
        (koin.get<LoginManager>() as AuthCallback).onComplete()
        val prefs = koin.get<CallEventSource>()
        assertTrue(koin.get<LoginManager>().state.value && prefs.isFullToken)
        // UNDISPATCHED runs the coroutine up to its first suspension at once, so it is already
        // collecting before the action emits.
        val navigation = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            koin.get<NavigationEventSource>().events.filterIsInstance<NavDirectionsAction>().first()
        }

        koin.get<Action2>().invoke()

        // parseAccessToken gives Left once the token is removed. Both conditions must hold before
        // the checks below run.
        assertTrue(AppHarness.runUntil { prefs.parseAccessToken().isLeft() && navigation.isCompleted })
        assertFalse(koin.get<LoginManager>().state.value)
        assertTrue(prefs.parseRefreshToken().isLeft())
        assertEquals(R.id.action_global_kmmAuth, navigation.getCompleted().directions.actionId)
    }
}
