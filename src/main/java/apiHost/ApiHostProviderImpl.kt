package apiHost

import contract.ApiConfigProvider

/**
 * Takes the host from the chosen backend environment.
 */
class ApiHostProviderImpl(private val apiConfigProvider: ApiConfigProvider) : ApiHostProvider
