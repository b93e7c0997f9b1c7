/*
 * Serializable base for analytics params whose equality and hash both come from the params map.
 */
package com.valvinex.analytics

import kotlinx.serialization.Serializable

@Serializable
open class KmmBaseParams protected constructor() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (this::class.java != other?.javaClass) return false
    return params == (other as KmmBaseParams).params
  }

  override fun hashCode(): Int {
    return params.hashCode()
  }

  /**
   * A null argument returns this unchanged; otherwise both params getters go by reference into
   * CombinedParams.
   */
  open operator fun plus(other: KmmBaseParams?) : KmmBaseParams {
    return other?.let {
      CombinedParams(this::params, other::params)
    } ?: this
  }

  open val params: AnalyticsParams
    get() = this.toMap()
}
