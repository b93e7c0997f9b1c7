/*
 * Turns the welcome-screen arguments into at most one action. That action is either a sign-up
 * through the login manager followed by navigation to main, or a redirect to login or activation
 * that removes the welcome destination from the back stack.
 */
package com.valvinex.auth.screens.welcome

import androidx.navigation.navOptions
import com.valvinex.ApiResult
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.login.LoginManager
import resources.R

/**
 * Contains logic of [LegacyLegacyWelcomeFragment]
 *
 */
class LegacyLegacyWelcomeViewModel(
    private val loginManager: LoginManager,
) : BaseViewModel() {

    private fun fastAuth(phone: String, password: String, lockCode: String) {
        doIt(
            { loginManager.run { signUpWithCode(phone, password, lockCode) } as ApiResult<*> },
            {
                appNavigator.apply {
                    main(null)
                }
            },
        )
    }

    fun applyNavArgs(args: WelcomeFragmentArgs?) {
        // Branches are checked in order, so full credentials win over both redirect flags; null
        // args, or args matching no branch, do nothing.
        when {
            args?.hasCodeForFlow() == true -> {
                // Destructuring follows the data class's declared order, so the first three
                // components are phone, password and lockCode.
                val (phone, password, lockCode) = args
                fastAuth(phone, password, lockCode)
            }
            args?.redirectToLogin == true -> {
                navigate(
                    WelcomeFragmentDirections.toLogin(),
                    navOptions {
                        // Inclusive pop removes the welcome destination itself, so going back does
                        // not return here.
                        popUpTo(R.id.legacyWelcomeFragment) {
                            inclusive = true
                        }
                    },
                )
            }
            args?.redirectToActivation == true -> {
                navigate(
                    WelcomeFragmentDirections.toActivation(),
                    navOptions {
                        popUpTo(R.id.legacyWelcomeFragment) {
                            inclusive = true
                        }
                    },
                )
            }
        }
    }
}
