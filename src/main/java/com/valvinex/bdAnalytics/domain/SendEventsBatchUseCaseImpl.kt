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
                val eventsBatch = persistenceApi.getOldestEvents(eventsNumber).bind()
                // An empty batch skips the remote call and yields 0, which stops the sending loop.
                if (eventsBatch.events.isNotEmpty()) {
                    remoteApi.sendEvents(eventsBatch.events).bind()
                }
                // Runs only after sendEvents succeeds; a failed send returns before maxEventId
                // reaches deleteEvents. Rows that no longer decode are deleted with the batch.
                persistenceApi.deleteEvents(eventsBatch.maxEventId)
                eventsBatch.events.size
            }.mapLeft { Sampler.Mode.UnspecifiedMode }
        }
}
