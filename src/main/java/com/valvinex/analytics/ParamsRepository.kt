/*
 * Defines how to look up parameters for an event name and how to find an event name for a set of
 * parameters. EventName compares by its string value, and empty() builds one from a random id, so
 * two empty names are almost never equal.
 */
package com.valvinex.analytics

import kotlinx.coroutines.CoroutineScope
import testdata.randomUuid

interface ParamsRepository {
    fun resolveParams(eventName: EventName): KmmBaseParams?

    fun resolveEventName(params: KmmBaseParams, coroutineContext: CoroutineScope): EventName?

    @Keep
    class EventName private constructor(val value: String) {
        override fun equals(other: Any?): Boolean {
            return other is EventName && other.value == value
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = value

        companion object {
            fun of(value: String) = EventName(value)
            fun empty(): EventName = EventName(randomUuid())
        }
    }
}
