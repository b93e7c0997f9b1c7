/*
 * Holds and parses the navigation arguments for the add-document flow screen. fromBundle reads
 * four keys in a fixed order (fileData, visitUuid, handlerId, visitType) and throws
 * IllegalArgumentException on the first one that is absent. A key that is present but holds null
 * is accepted for the two ids. The same case is rejected for the file data and the visit type.
 */
package com.valvinex.visits.docs.add.flow

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.visits.domain.models.VisitType

import java.io.Serializable

internal data class VisitsAddDocFlowFragmentArgs(val fileData: FileData,
                                        val visitUuid: String?,
                                        val handlerId: String?,
                                        val visitType: VisitType) : NavArgs
{
    companion object
    {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VisitsAddDocFlowFragmentArgs
        {
            // Points the bundle at this class's class loader so that custom Parcelable values such
            // as FileData can be unparcelled when they are read.
            bundle.classLoader = VisitsAddDocFlowFragmentArgs::class.java.classLoader

            val fileData: FileData?
            if (bundle.containsKey("fileData"))
            {
                // The types are fixed, so this check gives the same answer on every call; the else
                // branch runs only if FileData implements neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(FileData::class.java) || Serializable::class.java.isAssignableFrom(
                        FileData::class.java
                    )
                )
                {
                    // The value is read untyped and then cast, so a value of the wrong type under
                    // this key fails here with ClassCastException rather than an argument error.
                    fileData = bundle.get("fileData") as FileData?
                } else
                {
                    throw UnsupportedOperationException(
                        FileData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else
            {
                throw IllegalArgumentException("Required argument \"fileData\" is missing and does not have an android:defaultValue")
            }

            // A key that exists but maps to null is rejected here, separately from the missing-key
            // case above.
            if (fileData == null)
                throw IllegalArgumentException("Argument \"fileData\" is marked as non-null but was passed a null value.")

            val visitUuid: String?
            if (bundle.containsKey("visitUuid"))
            {
                // The key must exist but may map to null; getString also yields null if the stored
                // value is not a String.
                visitUuid = bundle.getString("visitUuid")
            } else
            {
                throw IllegalArgumentException("Required argument \"visitUuid\" is missing and does not have an android:defaultValue")
            }

            val handlerId: String?
            if (bundle.containsKey("handlerId"))
            {
                // Follows the same rule as visitUuid: a missing key throws, and a null value is
                // kept.
                handlerId = bundle.getString("handlerId")
            } else
            {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }

            val visitType: VisitType
            if (bundle.containsKey("visitType"))
            {
                if (Parcelable::class.java.isAssignableFrom(VisitType::class.java) || Serializable::class.java.isAssignableFrom(
                        VisitType::class.java
                    )
                )
                {
                    // The elvis operator combines the cast and the null check in one expression,
                    // whereas fileData is checked only after its branch.
                    visitType = bundle.get("visitType") as VisitType?
                        ?: throw IllegalArgumentException("Argument \"visitType\" is marked as non-null but was passed a null value.")
                } else
                {
                    throw UnsupportedOperationException(VisitType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else
            {
                throw IllegalArgumentException("Required argument \"visitType\" is missing and does not have an android:defaultValue")
            }

            // Reached only when all four keys exist and both non-null arguments hold values.
            return VisitsAddDocFlowFragmentArgs(fileData, visitUuid, handlerId, visitType)
        }
    }
}
