/*
 * Rebuilds the start screen's navigation arguments from a Bundle, checking the keys in a fixed
 * order and throwing on the first problem found. fromBundle first sets the bundle's class loader,
 * then reads flowType, the three nullable strings, telemedFlowType and finally handlerId. It
 * passes them to the constructor in the declared order.
 */
package com.valvinex.norveTro.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.analytics.FlowType
import com.valvinex.norveTro.domain.TelemedFlowType
import java.io.Serializable

data class NorveTroStartFragmentArgs(
    val flowType: FlowType,
    val specialityUuid: String?,
    val specialityName: String?,
    val comment: String?,
    val telemedFlowType: TelemedFlowType,
    val handlerId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NorveTroStartFragmentArgs {
            // Set before any read so that parcelled values in the bundle are unpacked with this
            // class's loader.
            bundle.setClassLoader(NorveTroStartFragmentArgs::class.java.classLoader)

            if (!bundle.containsKey("flowType")) {
                throw IllegalArgumentException("Required argument \"flowType\" is missing and does not have an android:defaultValue")
            }
            // Tests the declared class, not the stored value, so this check gives the same result
            // for every bundle; an enum passes because enums are Serializable.
            if (!Parcelable::class.java.isAssignableFrom(FlowType::class.java) &&
                !Serializable::class.java.isAssignableFrom(FlowType::class.java)
            ) {
                throw UnsupportedOperationException(
                    FlowType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null is rejected here, unlike the three string
            // arguments below.
            val flowType = bundle.get("flowType") as FlowType?
                ?: throw IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.")

            // The key is required but its value may be null: a bundle mapping specialityUuid to
            // null yields a null field, while a bundle without the key throws.
            if (!bundle.containsKey("specialityUuid")) {
                throw IllegalArgumentException("Required argument \"specialityUuid\" is missing and does not have an android:defaultValue")
            }
            val specialityUuid = bundle.getString("specialityUuid")

            if (!bundle.containsKey("specialityName")) {
                throw IllegalArgumentException("Required argument \"specialityName\" is missing and does not have an android:defaultValue")
            }
            val specialityName = bundle.getString("specialityName")

            if (!bundle.containsKey("comment")) {
                throw IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue")
            }
            val comment = bundle.getString("comment")

            if (!bundle.containsKey("telemedFlowType")) {
                throw IllegalArgumentException("Required argument \"telemedFlowType\" is missing and does not have an android:defaultValue")
            }
            // Same class-level check as for flowType, so it also gives the same result for every
            // bundle.
            if (!Parcelable::class.java.isAssignableFrom(TelemedFlowType::class.java) &&
                !Serializable::class.java.isAssignableFrom(TelemedFlowType::class.java)
            ) {
                throw UnsupportedOperationException(
                    TelemedFlowType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val telemedFlowType = bundle.get("telemedFlowType") as TelemedFlowType?
                ?: throw IllegalArgumentException("Argument \"telemedFlowType\" is marked as non-null but was passed a null value.")

            // The only optional key: when it is absent, handlerId becomes null, matching the
            // constructor default.
            val handlerId = if (bundle.containsKey("handlerId")) bundle.getString("handlerId") else null

            return NorveTroStartFragmentArgs(
                flowType,
                specialityUuid,
                specialityName,
                comment,
                telemedFlowType,
                handlerId
            )
        }
    }
}
