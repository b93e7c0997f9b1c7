package unnamed

import app.validation.Url
import arrow.core.Either
import com.valvinex.environment.domain.EnvironmentUrlProvider

/**
 * The URLs the policies requests go to: the policies list (authorized resources) and adding a
 * child with its data consent (resources).
 */
interface UrlProvider {
    suspend fun getAuthorizedResourcesUrl(): Either<EnvironmentUrlProvider.UrlResult, Url>

    suspend fun getResourcesUrl(): Either<EnvironmentUrlProvider.UrlResult, Url>
}
