/*
 * Rebuilds the verification screen's navigation arguments from a Bundle, checking each key as it
 * goes. The phone, smsCodeUrl and verifyUrl strings are required and must be non-null, or an
 * IllegalArgumentException is thrown. The style argument falls back to
 * VerificationFragmentStyle.Default, and sendUsersMeOnSuccess falls back to true. The handlerId
 * key must be present, but its value may be null.
 */
package com.valvinex.verification.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.verification.managers.VerificationFragmentStyle
import java.io.Serializable

data class VerificationFragmentArgs(
    val phone: String,
    val smsCodeUrl: String,
    val verifyUrl: String,
    val handlerId: String?,
    val style: VerificationFragmentStyle = VerificationFragmentStyle.Default,
    val sendUsersMeOnSuccess: Boolean = true
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): VerificationFragmentArgs {
            // The class loader is set first so that a Parcelable or Serializable style value can
            // be unmarshalled using this module's classes. Without it, reading that value may fail
            // with a ClassNotFoundException.
            bundle.classLoader = VerificationFragmentArgs::class.java.classLoader
            val phone: String?
            if (bundle.containsKey("phone")) {
                phone = bundle.getString("phone")
                if (phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            val smsCodeUrl: String?
            if (bundle.containsKey("smsCodeUrl")) {
                smsCodeUrl = bundle.getString("smsCodeUrl")
                if (smsCodeUrl == null) {
                    throw IllegalArgumentException("Argument \"smsCodeUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"smsCodeUrl\" is missing and does not have an android:defaultValue")
            }
            val verifyUrl: String?
            if (bundle.containsKey("verifyUrl")) {
                verifyUrl = bundle.getString("verifyUrl")
                if (verifyUrl == null) {
                    throw IllegalArgumentException("Argument \"verifyUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"verifyUrl\" is missing and does not have an android:defaultValue")
            }
            val style: VerificationFragmentStyle
            if (bundle.containsKey("style")) {
                // This is a runtime check of the style type, not of the stored value. If the type
                // is neither Parcelable nor Serializable, UnsupportedOperationException is thrown
                // even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(VerificationFragmentStyle::class.java) || Serializable::class.java.isAssignableFrom(
                        VerificationFragmentStyle::class.java
                    )
                ) {
                    // bundle.get returns an untyped value, so it is cast to a nullable style. A
                    // key that is present but holds null then reaches the elvis operator and
                    // throws.
                    style = bundle.get("style") as VerificationFragmentStyle?
                        ?: throw IllegalArgumentException("Argument \"style\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(VerificationFragmentStyle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                style = VerificationFragmentStyle.Default
            }
            // Only the key's presence is enforced here. For example, a bundle containing
            // "handlerId" mapped to null passes this check and yields handlerId = null.
            if (!bundle.containsKey("handlerId")) {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
            val handlerId = bundle.getString("handlerId")
            return VerificationFragmentArgs(
                phone,
                smsCodeUrl,
                verifyUrl,
                handlerId,
                style,
                if (bundle.containsKey("sendUsersMeOnSuccess")) bundle.getBoolean("sendUsersMeOnSuccess") else true
            )
        }
    }
}
