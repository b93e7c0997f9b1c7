/*
 * Converts the date picker's four arguments to and from a Bundle under the keys title, value,
 * minValue and maxValue. fromBundle requires all four keys to be present. title must be non-null,
 * while the three dates may be stored as null. toBundle writes each date as Parcelable or
 * Serializable, depending on what LocalDateParcelable implements, so a Bundle built by toBundle
 * passes fromBundle's key checks.
 */
package com.valvinex.components.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.utils.LocalDateParcelable
import java.io.Serializable

// Navigation arguments of the date picker dialog.
data class DatePickerDialogArgs(
	val title: String,
	val value: LocalDateParcelable?,
	val minValue: LocalDateParcelable?,
	val maxValue: LocalDateParcelable?,
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): DatePickerDialogArgs {
			// Uses this class's loader so that stored LocalDateParcelable values can be resolved
			// when they are read.
			bundle.classLoader = DatePickerDialogArgs::class.java.classLoader
			return DatePickerDialogArgs(
				if (bundle.containsKey("title")) {
					bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
				} else {
					throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
				},
				if (bundle.containsKey("value")) {
					(if (Parcelable::class.java.isAssignableFrom(LocalDateParcelable::class.java) || Serializable::class.java.isAssignableFrom(LocalDateParcelable::class.java)) {
						// bundle.get returns whatever is stored. The cast below passes a stored
						// null through as a null date, and throws ClassCastException for a value
						// of another type.
						bundle.get("value")
					} else {
						// The interface check runs on every read. If LocalDateParcelable
						// implemented neither interface, each date read would end here.
						throw UnsupportedOperationException(LocalDateParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
					}) as LocalDateParcelable?
				} else {
					// The key must exist even though its value may be null, so an absent key and a
					// stored null are handled differently.
					throw IllegalArgumentException("Required argument \"value\" is missing and does not have an android:defaultValue")
				},
				if (bundle.containsKey("minValue")) {
					(if (Parcelable::class.java.isAssignableFrom(LocalDateParcelable::class.java) || Serializable::class.java.isAssignableFrom(LocalDateParcelable::class.java)) {
						bundle.get("minValue")
					} else {
						throw UnsupportedOperationException(LocalDateParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
					}) as LocalDateParcelable?
				} else {
					throw IllegalArgumentException("Required argument \"minValue\" is missing and does not have an android:defaultValue")
				},
				if (bundle.containsKey("maxValue")) {
					(if (Parcelable::class.java.isAssignableFrom(LocalDateParcelable::class.java) || Serializable::class.java.isAssignableFrom(LocalDateParcelable::class.java)) {
						bundle.get("maxValue")
					} else {
						throw UnsupportedOperationException(LocalDateParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
					}) as LocalDateParcelable?
				} else {
					throw IllegalArgumentException("Required argument \"maxValue\" is missing and does not have an android:defaultValue")
				}
			)
		}
	}
	/**
	 * Covers the casts of the nullable dates to Parcelable or Serializable below.
	 */
	@Suppress("CAST_NEVER_SUCCEEDS")
	fun toBundle(): Bundle {
		val bundle = Bundle()
		bundle.putString("title", title)
		// Parcelable is checked first, so a type that implements both interfaces is stored with
		// putParcelable.
		if (Parcelable::class.java.isAssignableFrom(LocalDateParcelable::class.java)) {
			// A null date is still written under its key, which keeps fromBundle's containsKey
			// check passing.
			bundle.putParcelable("value", value as Parcelable?)
		} else if (Serializable::class.java.isAssignableFrom(LocalDateParcelable::class.java)) {
			bundle.putSerializable("value", value as Serializable?)
		} else {
			throw UnsupportedOperationException(LocalDateParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
		}
		// minValue uses the same branch order as value.
		if (Parcelable::class.java.isAssignableFrom(LocalDateParcelable::class.java)) {
			bundle.putParcelable("minValue", minValue as Parcelable?)
		} else if (Serializable::class.java.isAssignableFrom(LocalDateParcelable::class.java)) {
			bundle.putSerializable("minValue", minValue as Serializable?)
		} else {
			throw UnsupportedOperationException(LocalDateParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
		}
		// maxValue uses the same branch order as value.
		if (Parcelable::class.java.isAssignableFrom(LocalDateParcelable::class.java)) {
			bundle.putParcelable("maxValue", maxValue as Parcelable?)
		} else if (Serializable::class.java.isAssignableFrom(LocalDateParcelable::class.java)) {
			bundle.putSerializable("maxValue", maxValue as Serializable?)
		} else {
			throw UnsupportedOperationException(LocalDateParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
		}
		// Each call builds and returns a new Bundle.
		return bundle
	}
}
