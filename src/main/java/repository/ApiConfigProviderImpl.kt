package repository

import com.valvinex.domain.ApiConfig
import contract.ApiConfigProvider
import storage.ApiConfigStorage

/**
 * The stored environment, or production while none has been chosen.
 */
class ApiConfigProviderImpl(private val storage: ApiConfigStorage) : ApiConfigProvider {
    override fun invoke(): ApiConfig = storage.apiConfig ?: ApiConfig.PROD
}
