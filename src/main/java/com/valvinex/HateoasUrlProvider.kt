package com.valvinex

/**
 * The auth URLs of the current environment: the token endpoint and the current user.
 */
interface HateoasUrlProvider {
    suspend fun getTokenUrl(): String

    suspend fun getUserMeUrl(): String
}
