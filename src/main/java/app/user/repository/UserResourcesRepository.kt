/*
 * Implements UserResourcesSource, keeping an injected UserResourcesInMemoryApi as its only state.
 */
package app.user.repository

import com.valvinex.environment.domain.UserResourcesInMemoryApi

class UserResourcesRepository(
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi
) : UserResourcesSource {

}
