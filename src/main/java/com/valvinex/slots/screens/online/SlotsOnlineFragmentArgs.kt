/*
 * Rebuilds the online slots screen's navigation arguments from a Bundle by reading four required
 * keys in a fixed order. fromBundle checks handlerId, isClinicSlots, specialtyUuid and flowType in
 * turn and throws IllegalArgumentException at the first absent key, so a bundle holding only
 * handlerId fails on isClinicSlots.
 */
package com.valvinex.slots.screens.online

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.analytics.FlowType
import java.io.Serializable

public data class SlotsOnlineFragmentArgs(
    public val handlerId: String,
    public val isClinicSlots: Boolean,
    public val specialtyUuid: String?,
    public val flowType: FlowType?
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SlotsOnlineFragmentArgs {
            // Set before any read so that Parcelable or Serializable values are unmarshalled with
            // this app's classes.
            bundle.classLoader = SlotsOnlineFragmentArgs::class.java.classLoader
            // Left unassigned here; every path that skips the assignment below throws, so it is
            // definitely set by the return.
            val __flowType : FlowType?
            if (bundle.containsKey("handlerId")) {
                val handlerId : String?
                handlerId = bundle.getString("handlerId")
                // A present key with a null value still fails, because handlerId is non-null.
                if (handlerId == null) {
                    throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
                }
                if (bundle.containsKey("isClinicSlots")) {
                    val isClinicSlots : Boolean
                    isClinicSlots = bundle.getBoolean("isClinicSlots")
                    if (bundle.containsKey("specialtyUuid")) {
                        val specialtyUuid : String?
                        specialtyUuid = bundle.getString("specialtyUuid")
                        if (bundle.containsKey("flowType")) {
                            // This check runs before the read and throws
                            // UnsupportedOperationException if FlowType implements neither
                            // interface.
                            if (Parcelable::class.java.isAssignableFrom(FlowType::class.java) ||
                                    Serializable::class.java.isAssignableFrom(FlowType::class.java)) {
                                // The nullable cast lets a stored null through, while a value of
                                // any other type throws ClassCastException.
                                __flowType = bundle.get("flowType") as FlowType?
                            } else {
                                throw UnsupportedOperationException(FlowType::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum.")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
                        }
                        return SlotsOnlineFragmentArgs(handlerId, isClinicSlots, specialtyUuid,
                            __flowType)
                    } else {
                        throw IllegalArgumentException("Required argument \"specialtyUuid\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"isClinicSlots\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
