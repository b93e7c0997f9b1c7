/*
 * Rebuilds the clinic screen's five navigation arguments from a Bundle. fromBundle reads the keys
 * in declaration order and stops at the first problem it finds. Every key must be present, and
 * clinicUuid, clinicTitle and serviceType must also be non-null, otherwise it throws
 * IllegalArgumentException. serviceUuid and visitDateTime accept an explicit null value, but a
 * missing key still fails. The two object-typed arguments are read with the untyped Bundle.get and
 * cast, after a runtime check that their classes are Parcelable or Serializable.
 */
package com.valvinex.franchise.screens.clinicPriviVo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.utils.InstantParcelable
import java.io.Serializable

data class ClinicPriviVoFragmentArgs(
    val clinicUuid: String,
    val clinicTitle: String,
    val serviceType: ServiceType,
    val serviceUuid: String?,
    val visitDateTime: InstantParcelable?,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): ClinicPriviVoFragmentArgs {
            // Set before any read so that Parcelable values of app classes are unparceled with
            // this class's loader rather than a default one that may not see them.
            bundle.classLoader = ClinicPriviVoFragmentArgs::class.java.classLoader
            val __clinicUuid : String?
            if (bundle.containsKey("clinicUuid")) {
                __clinicUuid = bundle.getString("clinicUuid")
                if (__clinicUuid == null) {
                    throw IllegalArgumentException(
                        "Argument \"clinicUuid\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"clinicUuid\" is missing and does not have an android:defaultValue"
                )
            }
            val __clinicTitle : String?
            if (bundle.containsKey("clinicTitle")) {
                __clinicTitle = bundle.getString("clinicTitle")
                if (__clinicTitle == null) {
                    throw IllegalArgumentException(
                        "Argument \"clinicTitle\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"clinicTitle\" is missing and does not have an android:defaultValue"
                )
            }
            val __serviceType : ServiceType?
            if (bundle.containsKey("serviceType")) {
                // This is checked by reflection at run time; if ServiceType were neither type, a
                // present key would throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException
                    // rather than IllegalArgumentException.
                    __serviceType = bundle.get("serviceType") as ServiceType?
                } else {
                    throw UnsupportedOperationException(ServiceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__serviceType == null) {
                    throw IllegalArgumentException(
                        "Argument \"serviceType\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"serviceType\" is missing and does not have an android:defaultValue"
                )
            }
            val __serviceUuid : String?
            if (bundle.containsKey("serviceUuid")) {
                // Unlike clinicUuid, a null value passes through here: a bundle that maps
                // serviceUuid to null yields serviceUuid = null.
                __serviceUuid = bundle.getString("serviceUuid")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"serviceUuid\" is missing and does not have an android:defaultValue"
                )
            }
            val __visitDateTime : InstantParcelable?
            if (bundle.containsKey("visitDateTime")) {
                if (Parcelable::class.java.isAssignableFrom(InstantParcelable::class.java) ||
                        Serializable::class.java.isAssignableFrom(InstantParcelable::class.java)) {
                    // A null value is accepted here as well and becomes a null visitDateTime.
                    val tempInstantParcelable = bundle.get("visitDateTime") as InstantParcelable?
                    __visitDateTime = tempInstantParcelable
                } else {
                    throw UnsupportedOperationException(InstantParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"visitDateTime\" is missing and does not have an android:defaultValue"
                )
            }
            return ClinicPriviVoFragmentArgs(__clinicUuid, __clinicTitle, __serviceType,
                        __serviceUuid, __visitDateTime)
        }
    }
}
