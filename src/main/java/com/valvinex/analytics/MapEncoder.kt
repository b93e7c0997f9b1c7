package com.valvinex.analytics

/**
 * Stores each encoded element under its key, so a repeated key keeps its last value. The returned
 * result is the same map, typed as read-only.
 */
internal class MapEncoder(consumer: (Map<String, Any>) -> Unit = {}) : ParamsEncoder<Map<String, Any>>(consumer) {

    private val entries: MutableMap<String, Any> = mutableMapOf()

    private val result: Map<String, Any> = entries

    override fun putValue(key: String, element: Any) {
        entries[key] = element
    }

    override fun getValues(): Map<String, Any> = result

}
