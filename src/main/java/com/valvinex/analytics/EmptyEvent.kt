/*
 * Serializable event type whose name is marked transient, so the name is never written to
 * serialized output.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
@SerialName("com.valvinex.analytics.BaseEvents.Empty")
class EmptyEvent(
    @Transient
    override val eventName: String = TODO()
) : KmmEventWithParams(eventName)
