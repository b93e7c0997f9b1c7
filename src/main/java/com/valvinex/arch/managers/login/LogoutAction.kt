/*
 * Logout action that delegates to LoginManager.reset.
 */
package com.valvinex.arch.managers.login

import com.valvinex.Action2

class LogoutAction(
    private val loginManager: LoginManager
) : Action2 {

    override fun invoke() {
        loginManager.reset()
    }
}
