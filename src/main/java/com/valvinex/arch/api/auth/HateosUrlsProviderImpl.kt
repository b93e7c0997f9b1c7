/*
 * Supplies the token URL and the user-me URL by passing a reference to each matching property to
 * resolveProperty on the injected ConfigStore.
 */
package com.valvinex.arch.api.auth

import com.valvinex.HateoasUrlProvider
import com.valvinex.arch.repository.resolveProperty
import com.valvinex.environment.domain.ConfigStore

class HateosUrlsProviderImpl(private val resourcesInMemoryApi: ConfigStore) : HateoasUrlProvider {
    override suspend fun getTokenUrl(): String = resourcesInMemoryApi.resolveProperty { it::tokenUrl }

    override suspend fun getUserMeUrl(): String = resourcesInMemoryApi.resolveProperty { it::userMeUrl }
}
