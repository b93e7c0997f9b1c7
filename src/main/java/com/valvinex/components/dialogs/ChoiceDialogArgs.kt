/*
 * Reads the dialog's single required handlerId string from a navigation Bundle. A missing key or a
 * stored null throws IllegalArgumentException.
 */
package com.valvinex.components.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChoiceDialogArgs(val handlerId: String) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ChoiceDialogArgs {
			// The class loader is set before any value is read.
			bundle.classLoader = ChoiceDialogArgs::class.java.classLoader
			return ChoiceDialogArgs(
				if (bundle.containsKey("handlerId")) {
					bundle.getString("handlerId") ?: throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
				} else {
					throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
				}
			)
		}
	}
}
