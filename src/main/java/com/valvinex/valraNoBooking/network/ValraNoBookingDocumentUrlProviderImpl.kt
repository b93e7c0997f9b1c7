/*
 * Supplies the document-state URL by handing EnvironmentUrlProvider a resolver that reads
 * documentsUrl from EnvironmentResources. The provider's Left or Right result is returned
 * unchanged.
 */
package com.valvinex.valraNoBooking.network

import app.offers.EnvironmentResources
import arrow.core.Either
import app.validation.Url
import com.valvinex.document.domain.DocumentStateProvider
import com.valvinex.environment.domain.EnvironmentUrlProvider
import com.valvinex.environment.domain.EnvironmentUrlProvider.UrlResult

/**
 * This mirrors ValraNoBookingUrlProviderImpl but resolves documentsUrl instead of resourcesUrl.
 */
class ValraNoBookingDocumentUrlProviderImpl(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : DocumentStateProvider {
    override fun getState(): Either<UrlResult, Url> =
        inMemoryApiUrlProvider.observeAppUrl(::resolveResourcesUrl)

    /**
     * Returns documentsUrl as is, including null when the resources carry none.
     */
    private fun resolveResourcesUrl(resources: EnvironmentResources): String? =
        resources.documentsUrl

}
