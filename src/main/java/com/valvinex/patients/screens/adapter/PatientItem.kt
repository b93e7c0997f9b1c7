/*
 * Adapter list item that pairs a PatientLight with an active flag; its identity comes from the
 * patient uuid, and equality checks both fields.
 */
package com.valvinex.patients.screens.adapter

import app.patient.policy.PatientLight
import com.valvinex.adapterdelegate.AdapterItem
import java.util.UUID

class PatientItem(
    val data: PatientLight,
    val isActive: Boolean
) : AdapterItem() {

    /**
     * Parsed once on construction, so an invalid uuid string throws here, and uuids that share
     * their upper 64 bits get the same stableId.
     */
    private val idMostSignificantBits = UUID.fromString(data.uuid).mostSignificantBits

    override val id: Any?
        get() = data.uuid

    override val stableId: Long
        get() = idMostSignificantBits

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PatientItem) return false

        if (data != other.data) return false
        return isActive == other.isActive
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + isActive.hashCode()
        return result
    }

    override fun toString(): String {
        return "PatientItem(data=${data}, isActive=$isActive)"
    }


}
