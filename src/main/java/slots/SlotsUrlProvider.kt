/*
 * Gives the slots endpoint's URL from the environment, or a UrlResult instead.
 */
package slots

import app.validation.Url
import arrow.core.Either
import com.valvinex.environment.domain.EnvironmentUrlProvider
import com.valvinex.environment.domain.EnvironmentUrlProvider.UrlResult

interface SlotsUrlProvider {
    fun getSlotsUrl(): Either<UrlResult, Url>
}

/** The slots URL comes from the environment's resources (slots_url). */
class SlotsUrlProviderImpl(private val environmentUrlProvider: EnvironmentUrlProvider) : SlotsUrlProvider {
    /**
     * Right holds the URL; Left holds the environment's UrlResult.
     */
    override fun getSlotsUrl(): Either<UrlResult, Url> = environmentUrlProvider.observeAppUrl { it.slotsUrl }
}
