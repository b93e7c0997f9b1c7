/*
 * Carries the three navigation arguments of the choice screen: the name that picks the view model,
 * a nav graph id and an optional scope qualifier. fromBundle requires all three keys and throws
 * IllegalArgumentException for the first one that is missing. viewModelName must also be non-null,
 * while scopeQualifier may hold null. equals and hashCode cover all three values.
 */
package com.valvinex.components.screens.choice

import android.os.Bundle
import androidx.navigation.NavArgs

class ChoiceFragmentArgs : NavArgs {

  val viewModelName: String
  val scopedNavGraphId: Int
  val scopeQualifier: String?

  constructor(
    viewModelName: String,
    scopedNavGraphId: Int,
    scopeQualifier: String?,
  ) {
    this.viewModelName = viewModelName
    this.scopedNavGraphId = scopedNavGraphId
    this.scopeQualifier = scopeQualifier
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChoiceFragmentArgs {
      // Set first so stored values are unparceled with this class's loader.
      bundle.classLoader = ChoiceFragmentArgs::class.java.getClassLoader()
      val __viewModelName : String?
      if (bundle.containsKey("viewModelName")) {
        __viewModelName = bundle.getString("viewModelName")
        // Rejects a key that is present but holds null.
        if (__viewModelName == null) {
          throw IllegalArgumentException("Argument \"viewModelName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"viewModelName\" is missing and does not have an android:defaultValue")
      }
      val __scopedNavGraphId : Int
      // Checked first because getInt would otherwise return 0 for an absent key; a stored -1 is
      // read as is.
      if (bundle.containsKey("scopedNavGraphId")) {
        __scopedNavGraphId = bundle.getInt("scopedNavGraphId")
      } else {
        throw IllegalArgumentException("Required argument \"scopedNavGraphId\" is missing and does not have an android:defaultValue")
      }
      val __scopeQualifier : String?
      if (bundle.containsKey("scopeQualifier")) {
        // A stored null is accepted here; only an absent key fails.
        __scopeQualifier = bundle.getString("scopeQualifier")
      } else {
        throw IllegalArgumentException("Required argument \"scopeQualifier\" is missing and does not have an android:defaultValue")
      }
      return ChoiceFragmentArgs(__viewModelName, __scopedNavGraphId, __scopeQualifier)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ChoiceFragmentArgs

    if (viewModelName != other.viewModelName) return false
    if (scopedNavGraphId != other.scopedNavGraphId) return false
    if (scopeQualifier != other.scopeQualifier) return false

    return true
  }

  override fun hashCode(): Int {
    var result = viewModelName.hashCode()
    // The Int adds in directly; e.g. id 5 with a null qualifier gives (31*h(viewModelName) +
    // 5)*31.
    result = 31 * result + scopedNavGraphId
    result = 31 * result + (scopeQualifier?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "ChoiceFragmentArgs(viewModelName=$viewModelName, scopedNavGraphId=$scopedNavGraphId, scopeQualifier=$scopeQualifier)"
}
