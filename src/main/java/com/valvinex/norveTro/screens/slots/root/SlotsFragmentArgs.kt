/*
 * Rebuilds the slots screen arguments from a Bundle. Each of specialtyUuid, handlerId and flowType
 * must be present and non-null, otherwise IllegalArgumentException is thrown. The checks run in
 * that order, so the first missing key is the one reported.
 */
package com.valvinex.norveTro.screens.slots.root

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.analytics.FlowType
import java.io.Serializable

data class SlotsFragmentArgs(val specialtyUuid: String, val handlerId: String, val flowType: FlowType) : NavArgs {

    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SlotsFragmentArgs {
            // Setting the class loader lets the stored FlowType value be unmarshalled with the
            // app's classes.
            bundle.classLoader = SlotsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("specialtyUuid")) {
                throw IllegalArgumentException("Required argument \"specialtyUuid\" is missing and does not have an android:defaultValue")
            }
            val specialtyUuid: String = bundle.getString("specialtyUuid")
                ?: throw IllegalArgumentException("Argument \"specialtyUuid\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("handlerId")) {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
            val handlerId: String = bundle.getString("handlerId")
                ?: throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("flowType")) {
                throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
            }
            // This checks the FlowType class itself, not the bundle. Java enums are Serializable,
            // so an enum passes.
            if (!Parcelable::class.java.isAssignableFrom(FlowType::class.java)) {
                if (!Serializable::class.java.isAssignableFrom(FlowType::class.java)) {
                    throw UnsupportedOperationException(FlowType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // The untyped value is cast to FlowType?, so a value of another type throws
            // ClassCastException.
            val flowType = bundle.get("flowType") as FlowType?
            if (flowType == null) {
                throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.")
            }
            return SlotsFragmentArgs(specialtyUuid, handlerId, flowType)
        }
    }
}
