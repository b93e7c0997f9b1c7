/*
 * On invoke, reads any pending result from the profile store and passes it to
 * showDeleteAccountConfirmation; with nothing stored, it does nothing.
 */
package com.valvinex.userProfile.domain

internal class PendingDataNavigationAction(
    private val userProfileInMemoryApi: UserProfileStore,
    private val userProfileNavigator: ProfileSaver,
) : ProfileCallback {

    override operator fun invoke() {
        userProfileInMemoryApi.getProfile()?.let(userProfileNavigator::showDeleteAccountConfirmation)
    }
}
