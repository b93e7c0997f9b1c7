/*
 * Holds one user property row: a name, a value, and a flag marking it as user-specific. It has
 * getters only for the name and the value. Equality and hashing cover all three fields, so rows
 * that differ only in the flag are unequal.
 */
package com.valvinex.analytics.myTracker.data

class UserProperty(private val name:String,private val value_:String,private val isUserSpecific:Boolean) {
    fun getName() = name
    fun getValue() = value_

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProperty) return false

        if (name != other.name) return false
        if (value_ != other.value_) return false
        if (isUserSpecific != other.isUserSpecific) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value_.hashCode()
        result = 31 * result + isUserSpecific.hashCode()
        return result
    }

    override fun toString(): String {
        return "User_properties(name=$name, value_=$value_, is_user_specific=$isUserSpecific)"
    }

}
