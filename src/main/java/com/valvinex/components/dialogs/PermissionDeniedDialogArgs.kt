/*
 * Holds the six arguments of a permission-denied dialog and converts them to and from a Bundle
 * under fixed string keys, so they can travel as navigation arguments. fromBundle is the strict
 * inverse of toBundle: each key that toBundle writes must be present on the way back, or it
 * throws.
 */
package com.valvinex.components.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

data class PermissionDeniedDialogArgs(
    val permission: String,
	val isDeniedForever: Boolean,
	val text: String,
	val okButton: String,
	val cancelButton: String,
	val icon: Int
) : NavArgs {
    /**
     * Writes every field, so a Bundle made here always passes fromBundle; the key names must stay
     * the same in both methods.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
		result.putString("permission", this.permission)
		result.putBoolean("isDeniedForever", this.isDeniedForever)
		result.putString("text", this.text)
		result.putString("okButton", this.okButton)
		result.putString("cancelButton", this.cancelButton)
		result.putInt("icon", this.icon)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PermissionDeniedDialogArgs {
			// Sets the bundle's class loader to this class's loader before any value is read.
			bundle.classLoader = PermissionDeniedDialogArgs::class.java.classLoader
			// For each string argument, a missing key and a key mapped to null both throw
			// IllegalArgumentException with a message naming that argument.
			val __permission : String?
			if (bundle.containsKey("permission")) {
				__permission = bundle.getString("permission")
				if (__permission == null) {
					throw IllegalArgumentException("Argument \"permission\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"permission\" is missing and does not have an android:defaultValue")
			}
			// The Boolean and the Int are read only after containsKey succeeds, so a missing key
			// throws instead of silently becoming false or 0.
			val __isDeniedForever : Boolean
			if (bundle.containsKey("isDeniedForever")) {
				__isDeniedForever = bundle.getBoolean("isDeniedForever")
			} else {
				throw IllegalArgumentException("Required argument \"isDeniedForever\" is missing and does not have an android:defaultValue")
			}
			val __text : String?
			if (bundle.containsKey("text")) {
				__text = bundle.getString("text")
				if (__text == null) {
					throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue")
			}
			val __okButton : String?
			if (bundle.containsKey("okButton")) {
				__okButton = bundle.getString("okButton")
				if (__okButton == null) {
					throw IllegalArgumentException("Argument \"okButton\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"okButton\" is missing and does not have an android:defaultValue")
			}
			val __cancelButton : String?
			if (bundle.containsKey("cancelButton")) {
				__cancelButton = bundle.getString("cancelButton")
				if (__cancelButton == null) {
					throw IllegalArgumentException("Argument \"cancelButton\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"cancelButton\" is missing and does not have an android:defaultValue")
			}
			val __icon : Int
			if (bundle.containsKey("icon")) {
				__icon = bundle.getInt("icon")
			} else {
				throw IllegalArgumentException("Required argument \"icon\" is missing and does not have an android:defaultValue")
			}
			// Arguments are checked in declaration order, so when several are missing the
			// exception names the first one, for example permission before text.
			return PermissionDeniedDialogArgs(__permission, __isDeniedForever, __text, __okButton, __cancelButton, __icon)
        }
    }

}
