package com.valvinex.bdAnalytics.domain

import app.analytics.Event
import arrow.core.Either

/**
 * Kotlin twin of BatchSender.java, which stays out of the build: suspending call that receives one
 * list per batch.
 */
interface BatchSender {
    suspend fun sendEvents(list: List<Event>?): Either<AnalyticsFailure, Unit>
}
