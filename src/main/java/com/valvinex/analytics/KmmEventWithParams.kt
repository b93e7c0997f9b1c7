/*
 * Defines a base analytics event that carries a name, optional extra params and a flags config,
 * and whose params merge the base params with the extra ones. Appending params, as a params object
 * or a map, yields a LazyParamsEvent that receives the params as references.
 */
package com.valvinex.analytics

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
abstract class KmmEventWithParams(
    @Transient open val eventName: String = "",
    @Transient open val extraParams: KmmBaseParams? = null,
    @Transient open val config: AnalyticsFlagsMap? = null,
) : KmmBaseParams() {
    @Transient
    override val params: Map<String, Any?> by lazy { mergeParamsInit() }
    /**
     * A null argument returns this unchanged. Otherwise both sides are passed on as property
     * references.
     */
    override fun plus(other: KmmBaseParams?): KmmEventWithParams {
        return when {
            other == null -> this
            else -> LazyParamsEvent(eventName, config, ::params, other::params)
        }
    }

    open fun plus(other: Map<String, Any?>?): KmmEventWithParams {
        return when {
            other == null -> this
            else -> LazyParamsEvent(eventName, config, ::params, { other })
        }
    }

    private fun mergeParamsInit(): Map<String, Any?> {
        return super.params + extraParams?.params.orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KmmEventWithParams) return false
        if (!super.equals(other)) return false
        if (eventName != other.eventName) return false
        if (extraParams != other.extraParams) return false
        if (config != other.config) return false
        // The merged params take part in equality, and hashCode mixes in the same fields so that
        // equal events hash alike.
        if (params != other.params) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + eventName.hashCode()
        result = 31 * result + (extraParams?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + params.hashCode()
        return result
    }
}
