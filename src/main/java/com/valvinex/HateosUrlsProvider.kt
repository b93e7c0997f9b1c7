package com.valvinex

/**
 * The resource URLs of the current environment.
 */
interface HateosUrlsProvider {
    suspend fun getResourcesUrl(): String

    suspend fun getUserResourcesUrl(): String
}
