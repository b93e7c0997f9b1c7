package com.valvinex.bdAnalytics.domain

import arrow.core.Either
import arrow.core.raise.either
import json.DispatchersProvider
import kotlinx.coroutines.withContext

class SendEventsBatchUseCaseImpl(
    private val persistenceApi: AnalyticsRepository,
    private val remoteApi: BatchSender,
    private val dispatchersProvider: DispatchersProvider
) : Sampler {

    override suspend fun sample(eventsNumber: Int): Either<Sampler.Mode, Int> =
        withContext(dispatchersProvider.io()) {
            either {
                val eventsBatch = persistenceApi.setSampleRate(eventsNumber).bind()
                // An empty batch skips the remote call and yields 0, which stops the sending loop.
                if (eventsBatch.events.isNotEmpty()) {
                    remoteApi.sendBatch(eventsBatch.events).bind()
                    // Runs only after sendBatch succeeds; a failed send returns before maxEventId
                    // reaches setUserId.
                    persistenceApi.setUserId(eventsBatch.maxEventId)
                }
                eventsBatch.events.size
            }.mapLeft { Sampler.Mode.UnspecifiedMode }
        }
}
