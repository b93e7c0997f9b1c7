/*
 * Declares a contract for types reporting readiness, an Int priority and a Float scale.
 */
package com.valvinex.visits.managers

interface Measurable {

    companion object {
        val tag: String = "${Measurable::class.simpleName ?: Measurable::class.java.name}"
    }

    val isReady: Boolean

    fun getPriority(): Int

    fun getScale(): Float

}
