/*
 * Event whose parameters come from factory functions merged by CombinedParams into one map, which
 * is computed once on first read and then cached. Equality and hashing also cover that map.
 */
package com.valvinex.analytics

class LazyParamsEvent(
    eventName: String,
    flags: AnalyticsFlagsMap? = null,
    vararg paramsFactories: () -> Map<String, Any?>
) : KmmEventWithParams(
    eventName,
    CombinedParams(*paramsFactories),
    flags,
) {
    // The factories are only invoked when the params are first read.
    private val lazyParams: Map<String, Any?> by lazy { extraParams?.params ?: emptyMap() }

    override val params: Map<String, Any?>
        get() = lazyParams

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyParamsEvent) return false
        if (!super.equals(other)) return false
        // Two events with equal base fields are still unequal if their merged parameter maps
        // differ.
        return params == other.params
    }

    override fun hashCode(): Int {
        // Mixes the parameter map into the base hash so the hash agrees with equals.
        return 31 * super.hashCode() + params.hashCode()
    }
}
