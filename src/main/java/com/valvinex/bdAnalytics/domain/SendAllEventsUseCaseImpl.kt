package com.valvinex.bdAnalytics.domain

import arrow.core.Either
import json.DispatchersProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SendAllEventsUseCaseImpl(
    private val sendEventsBatch: Sampler,
    private val dispatchersProvider: DispatchersProvider
) : Fetcher {
    override suspend fun fetch() {
        withContext(dispatchersProvider.io()) {
            // Keep sending full batches; a failed batch is retried after a pause,
            // a batch smaller than requested means nothing is left to send.
            while (true) {
                val res = sendEventsBatch.sample(RunSendEventsServiceUseCaseImpl.ANALYTICS_AMOUNT_MAX_LIMIT_EVENTS)
                if (res.isLeft()) {
                    delay(5000L)
                }
                // A Left never ends the loop, so repeated failures keep retrying every five
                // seconds; a Right of exactly 20 requests another batch.
                if (res is Either.Right && res.value < RunSendEventsServiceUseCaseImpl.ANALYTICS_AMOUNT_MAX_LIMIT_EVENTS) {
                    break
                }
            }
        }
    }

    companion object
}
