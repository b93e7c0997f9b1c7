/*
 * Turns a navigation Bundle into three typed arguments: the url, the action, and
 * imagePreviewHadlerId. Each key must be present in the bundle, otherwise fromBundle throws
 * IllegalArgumentException. Only imagePreviewHadlerId may carry a null value.
 */
package com.valvinex.components.compose.fileLoading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.components.domain.Action
import java.io.Serializable

public data class FileLoadingDialogArgs(
    public val url: String,
    public val action: Action,
    public val imagePreviewHadlerId: String?,
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): FileLoadingDialogArgs {
            // Sets the bundle's class loader to this class's loader before reading. This lets the
            // stored Action object be restored from the bundle.
            bundle.classLoader = FileLoadingDialogArgs::class.java.classLoader
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                // A key that is present but holds null is rejected just like a missing key.
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __action : Action?
            if (bundle.containsKey("action")) {
                // Action is read with an untyped get and a cast, which is allowed only when Action
                // is Parcelable or Serializable. For any other type, reading fails with
                // UnsupportedOperationException before the value is read.
                if (Parcelable::class.java.isAssignableFrom(Action::class.java) ||
                        Serializable::class.java.isAssignableFrom(Action::class.java)) {
                    __action = bundle.get("action") as Action?
                } else {
                    throw UnsupportedOperationException(Action::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            // The key is required, but its value may be null. For example, a bundle with
            // imagePreviewHadlerId set to null still parses successfully.
            val __imagePreviewHadlerId : String?
            if (bundle.containsKey("imagePreviewHadlerId")) {
                __imagePreviewHadlerId = bundle.getString("imagePreviewHadlerId")
            } else {
                throw IllegalArgumentException("Required argument \"imagePreviewHadlerId\" is missing and does not have an android:defaultValue")
            }
            return FileLoadingDialogArgs(__url, __action, __imagePreviewHadlerId)
        }
    }
}
