/*
 * Carries the four strings needed to rename a document as navigation arguments. fromBundle reads
 * them from a Bundle by key and requires each to be present and non-null. equals, hashCode and
 * toString all cover the same four values in declaration order.
 */
package com.valvinex.visits.screens.medcard.documents

import android.os.Bundle
import androidx.navigation.NavArgs

class RenameDocumentFragmentArgs(
    val documentUuid: String,
    val documentUrl: String,
    val documentName: String,
    val documentType: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RenameDocumentFragmentArgs {
            // Bundle uses this class loader when it unparcels its contents, which happens on the
            // first read below.
            bundle.classLoader = RenameDocumentFragmentArgs::class.java.classLoader

            // Keys are checked in the order uuid, url, name, type, so only the first missing or
            // null one is reported. A key that is present but null gets a different message from a
            // key that is absent.
            val documentUuid: String = if (bundle.containsKey("documentUuid")) {
                bundle.getString("documentUuid") ?: throw IllegalArgumentException("Argument \"documentUuid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"documentUuid\" is missing and does not have an android:defaultValue")
            }

            val documentUrl: String = if (bundle.containsKey("documentUrl")) {
                bundle.getString("documentUrl") ?: throw IllegalArgumentException("Argument \"documentUrl\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"documentUrl\" is missing and does not have an android:defaultValue")
            }

            val documentName: String = if (bundle.containsKey("documentName")) {
                bundle.getString("documentName") ?: throw IllegalArgumentException("Argument \"documentName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"documentName\" is missing and does not have an android:defaultValue")
            }

            val documentType: String = if (bundle.containsKey("documentType")) {
                bundle.getString("documentType") ?: throw IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"documentType\" is missing and does not have an android:defaultValue")
            }

            // Reaching this line means all four values were found and non-null.
            return RenameDocumentFragmentArgs(documentUuid, documentUrl, documentName, documentType)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check makes an instance of a subclass
        // unequal to an instance of this class.
        if (javaClass != other?.javaClass) return false

        other as RenameDocumentFragmentArgs

        if (documentUuid != other.documentUuid) return false
        if (documentUrl != other.documentUrl) return false
        if (documentName != other.documentName) return false
        if (documentType != other.documentType) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four hashes with the multiplier 31 in field order, so arguments that equals
        // accepts field by field always produce the same hash.
        var result = documentUuid.hashCode()
        result = 31 * result + documentUrl.hashCode()
        result = 31 * result + documentName.hashCode()
        result = 31 * result + documentType.hashCode()
        return result
    }

    /**
     * All four values, including the document URL, appear unmasked in the resulting string.
     */
    override fun toString(): String {
        return "RenameDocumentFragmentArgs(" +
                "documentUuid=$documentUuid, " +
                "documentUrl=$documentUrl, " +
                "documentName=$documentName, " +
                "documentType=$documentType)"
    }
}
