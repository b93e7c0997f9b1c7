/*
 * Notifies every AuthCallback in the list, then sets the authorized app section visible; an empty
 * list just shows the section.
 */
package com.valvinex.authWithThirdParty.domain

import com.valvinex.auth.domain.AuthCallback
import com.valvinex.auth.domain.AuthLoadingListener
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class LoginUserBySavedTokensUseCaseImpl(
    private val showAuthorizedAppSection: AuthLoadingListener,
    private val userLoggedInListeners: List<AuthCallback>
) : ThirdPartyLoader {
    override suspend fun load() {
        // Waits until all listeners have been notified before showing the section
        coroutineScope {
            launch {
                // Callbacks run one after another inside a single coroutine, not concurrently.
                userLoggedInListeners.forEach { it.onComplete() }
            }
        }
        showAuthorizedAppSection.setVisible(true)
    }
}
