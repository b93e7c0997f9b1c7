/*
 * Holds an immutable name and value, exposing only the value.
 */
package com.valvinex.analytics.myTracker.data

class NameValuePair(private val name:String,private val value_:String) {
    fun getValue() = value_

    /**
     * Two pairs are equal only when both name and value match, and hashCode mixes the same two
     * fields, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameValuePair) return false

        if (name != other.name) return false
        if (value_ != other.value_) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value_.hashCode()
        return result
    }

    override fun toString(): String {
        return "Data_(name=$name, value_=$value_)"
    }

}
