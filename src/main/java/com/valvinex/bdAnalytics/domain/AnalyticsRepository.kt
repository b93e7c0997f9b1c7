package com.valvinex.bdAnalytics.domain

import app.analytics.Event
import app.analytics.EventsBatch
import arrow.core.Either
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin twin of AnalyticsRepository.java, which stays out of the build: a Kotlin suspend fun can
 * only implement a suspend member declared in Kotlin. The members carry the names that
 * BdAnalyticsPersistenceApiImpl gives them.
 */
interface AnalyticsRepository {
    suspend fun deleteUserProperty(name: String): Either<Error, Unit>

    suspend fun getUserProperties(): Either<Error, Map<String, String>>

    suspend fun saveUserProperty(name: String, value: String): Either<Error, Unit>

    /** Deletes the stored events up to and including [id]. */
    suspend fun deleteEvents(id: Long): Either<Error, Unit>

    suspend fun getOldestEvents(limit: Int): Either<Error, EventsBatch>

    suspend fun saveEvent(event: Event): Either<Error, Unit>

    /** The number of stored events, again after every change. */
    fun observeEvents(): Flow<Long>

    interface Error {
        object Generic : Error {
            override fun toString() = "Unspecified"
        }
    }
}
