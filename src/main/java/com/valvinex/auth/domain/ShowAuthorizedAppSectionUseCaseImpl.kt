/*
 * Handles the loading listener's call by fetching the current user through the delegated
 * FlowController with a loader shown. On success it opens lock screen setup, but only while the
 * environment cache is not loaded. The boolean it receives picks the registration or login setup
 * context.
 */
package com.valvinex.auth.domain

import com.valvinex.arch.FlowController
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import com.valvinex.environment.domain.EnvironmentCache
import app.model.UserHandler
import app.model.isNotLoaded

class ShowAuthorizedAppSectionUseCaseImpl(
    private val userHandler: UserHandler,
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val navigator: AppNavigator,
    asyncExecutor: FlowController
) : AuthLoadingListener, FlowController by asyncExecutor {
    override fun setVisible(visible: Boolean) {
        // doIt comes from the delegated asyncExecutor, and navigation happens only in onSuccess,
        // so a failed fetch opens nothing.
        doIt(
            block = {
                userHandler.fetchUsersMe()
            },
            withLoader = true,
            onSuccess = {
                if (userResourcesInMemoryApi.isNotLoaded) {
                    val context = resolveSetupContext(visible)
                    navigator.openLockScreenSetup(context)
                }
            },
        )
    }

    /**
     * true maps to RegistrationFlow and false to LoginFlow.
     */
    private fun resolveSetupContext(visible: Boolean): LockScreenSetupContext {
        return if (visible) {
            LockScreenSetupContext.RegistrationFlow
        } else {
            LockScreenSetupContext.LoginFlow
        }
    }
}
