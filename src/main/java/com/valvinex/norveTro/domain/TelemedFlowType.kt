/*
 * Three-way online mode whose value mirrors a nullable Boolean: true, false or null.
 */
package com.valvinex.norveTro.domain

/**
 * fromBoolean inverts value, so fromBoolean(x.value) returns x for every entry.
 */
enum class TelemedFlowType(val value: Boolean?) {
    ONLINE(true),
    OFFLINE(false),
    UNDEFINED(null)
    ;

    companion object {
        // maps a nullable online flag to TelemedFlowType
        fun fromBoolean(isTelemedAppointment: Boolean?): TelemedFlowType =
            when (isTelemedAppointment) {
                true -> ONLINE
                false -> OFFLINE
                else -> UNDEFINED
            }
    }
}
