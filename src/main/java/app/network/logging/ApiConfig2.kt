package app.network.logging

import com.valvinex.domain.ApiConfig

/**
 * Returns the backend environment the app talks to now.
 */
fun interface ApiConfig2 {
    operator fun invoke(): ApiConfig
}

typealias GetApiConfig = ApiConfig2

/**
 * Switches the app to another backend environment.
 */
fun interface ConfigureApi {
    operator fun invoke(config: ApiConfig)
}
