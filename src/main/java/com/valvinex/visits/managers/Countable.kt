/*
 * Declares a contract for types that report a count as an Int.
 */
package com.valvinex.visits.managers

interface Countable {

    companion object {
        val tag: String = "${Countable::class.simpleName ?: Countable::class.java.name}"
    }

    fun count(): Int
}
