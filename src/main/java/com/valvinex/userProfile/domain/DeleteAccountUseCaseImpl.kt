/*
 * Calls the remote API, maps its error into the use case's own error type, stores the returned
 * result in the profile store, and then runs the logout action. If the remote call fails, bind
 * stops the either block, so nothing is stored and logout never runs.
 */
package com.valvinex.userProfile.domain

import arrow.core.Either
import arrow.core.raise.either
import com.valvinex.Action2
import json.DispatchersProvider
import kotlinx.coroutines.withContext

internal class DeleteAccountUseCaseImpl(
    private val dispatchersProvider: DispatchersProvider,
    private val remoteApi: RemoteApi,
    private val userProfileInMemoryApi: UserProfileStore,
    private val logOut: Action2,
) : DeleteAccountUseCase {
    override suspend operator fun invoke(): Either<DeleteAccountUseCase.DeleteAccountError, Unit> = either {
        // Only the network call switches to the IO dispatcher; storing and logout stay on the
        // caller's context.
        val deleteAccountConfirmation = withContext(dispatchersProvider.io()) { remoteApi() }
            .mapLeft { error ->
                when (error) {
                    is RemoteApi.RemoteApiError.Unspecified -> DeleteAccountUseCase.DeleteAccountError.Unspecified(error.message)
                }
            }
            .bind()
        userProfileInMemoryApi.setProfile(deleteAccountConfirmation)
        logOut()
    }
}
