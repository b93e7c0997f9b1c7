/*
 * Validates the primary and secondary policy URLs when bootloader data loads, and stores each
 * valid one in the in-memory URL holder. The two URLs are handled independently, so one can be
 * saved while the other is skipped. A URL that is missing or fails validation leaves any
 * previously stored value in place.
 */
package com.valvinex.products.domain

import app.offers.BootloaderData
import app.validation.UrlValidator
import app.validation.Url as ValidatedUrl
import arrow.core.Either
import com.valvinex.environment.domain.EnvironmentConfig

class PolicyUrlsSaver(
    private val productsInMemoryApi: ProductUrlHolder,
    private val isUrlValid: UrlValidator,
) : EnvironmentConfig.ApiEndpointConfig {

    override fun onBootloaderLoaded(value: BootloaderData) {
        // If resources or the URL is null, nothing happens. If the URL fails validation, the Left
        // branch ignores it without reporting an error.
        value.resources?.primaryPolicyUrl?.let { url ->
            when (val validated = ValidatedUrl.parse(url, isUrlValid)) {
                is Either.Right -> productsInMemoryApi.setPrimaryUrl(validated.value)
                is Either.Left -> {}
            }
        }
        // This is the same handling as for the primary URL, but the result goes to the secondary
        // slot that GetPolicyUrlsUseCaseImpl treats as the purchase URL.
        value.resources?.secondaryPolicyUrl?.let { url ->
            when (val validated = ValidatedUrl.parse(url, isUrlValid)) {
                is Either.Right -> productsInMemoryApi.setSecondaryUrl(validated.value)
                is Either.Left -> {}
            }
        }
    }
}
