/*
 * Opens the splash screen only when a user result is loaded, the search flag is on, and that user
 * still has to link a bank card.
 */
package app.profile2

import app.model.result
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.featureFlags.domain.FeatureFlags

class ProfileCheckAction(
    private val userResources: UserResourcesInMemoryApi,
    private val remoteConfig: FeatureFlags,
    private val navigator: AppNavigator
) : CheckAction {

    override fun execute() {
        // If no result is loaded, the action returns without navigating.
        val patient = userResources.result ?: return
        if (remoteConfig.isSearchEnabled) {
            if (patient.shouldLinkBankCard) {
                navigator.openSplash()
            }
        }
    }
}
