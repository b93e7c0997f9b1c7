package com.valvinex.analytics

/**
 * Event built directly from a name and a ready-made parameter map.
 */
class MapParamsEvent(
    override val eventName: String,
    override val params: Map<String, Any>
) : KmmEventWithParams()
