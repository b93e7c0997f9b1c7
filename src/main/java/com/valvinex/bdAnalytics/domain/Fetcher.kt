package com.valvinex.bdAnalytics.domain

/**
 * Kotlin twin of Fetcher.java, which stays out of the build: suspending fetch with no arguments.
 */
interface Fetcher {
    suspend fun fetch()
}
