package contract

import app.network.logging.ApiConfig2

/**
 * Gives the backend environment in use; the network clients read it as ApiConfig2.
 */
typealias ApiConfigProvider = ApiConfig2
