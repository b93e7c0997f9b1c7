/*
 * Keeps event params in memory under a key, dropping each entry when the coroutine scope it was
 * registered with is cancelled.
 */
package com.valvinex.analytics

import com.valvinex.analytics.ParamsRepository.EventName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

class AnalyticsParamsInMemoryApiImpl : ParamsRepository {
    private val paramsByKey = mutableMapOf<EventName, KmmBaseParams>()

    override fun resolveEventName(params: KmmBaseParams, scope: CoroutineScope): EventName {
        val eventName = EventName.empty()
        paramsByKey[eventName] = params
        // Params live only as long as the given scope
        scope.launch {
            try {
                // Suspends until the scope is cancelled, so the finally block runs exactly then.
                awaitCancellation()
            } finally {
                paramsByKey.remove(eventName)
            }
        }
        return eventName
    }

    override fun resolveParams(key: EventName): KmmBaseParams? {
        // Null when the key was never registered or its scope has ended.
        return paramsByKey[key]
    }
}
