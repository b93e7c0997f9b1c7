package storage

import com.valvinex.domain.ApiConfig

/**
 * Keeps the chosen backend environment between launches; null until one is chosen.
 */
interface ApiConfigStorage {
    var apiConfig: ApiConfig?
}
