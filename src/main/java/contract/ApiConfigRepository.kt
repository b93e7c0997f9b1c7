package contract

import app.network.logging.ConfigureApi

/**
 * Switches the backend environment; the debug settings call it as ConfigureApi.
 */
typealias ApiConfigRepository = ConfigureApi
