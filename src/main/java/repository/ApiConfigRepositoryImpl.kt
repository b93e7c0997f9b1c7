package repository

import com.valvinex.domain.ApiConfig
import contract.ApiConfigRepository
import storage.ApiConfigStorage

/**
 * Saves the chosen environment; clients built afterwards read it through ApiConfigProviderImpl.
 */
class ApiConfigRepositoryImpl(private val storage: ApiConfigStorage) : ApiConfigRepository {
    override fun invoke(config: ApiConfig) {
        storage.apiConfig = config
    }
}
