package app.coroutine.task

import app.offers.User
import com.valvinex.environment.domain.EnvironmentUrlProvider

/**
 * Провайдер URL, получаемого из данных пользователя.
 */
internal class UserEitherUrlProvider(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : SuspendTask {
    override fun getUrl() = inMemoryApiUrlProvider.observeApiUrl {
        it.getUserEitherUrl()
    }

    /**
     * Yields null when the user has no patient or no bank cards URL.
     */
    private fun User.getUserEitherUrl() = patient?.bankCardsUrl
}
