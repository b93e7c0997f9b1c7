/*
 * Holds the six navigation arguments of a success screen and rebuilds them from a Bundle.
 * fromBundle reads the keys one by one and throws IllegalArgumentException at the first key that
 * is absent. title and subtitle must also be non-null, while the three trailing strings may hold
 * null as long as their keys exist. Equality, hashing and the string form all cover every one of
 * the six values, so instances built from equal bundles compare equal.
 */
package com.valvinex.components.screens

import android.os.Bundle
import androidx.navigation.NavArgs

class SuccessFragmentArgs : NavArgs {

  val title: String
  val subtitle: String
  val icon: Int
  val analyticsButtonEvent: String?
  val buttonName: String?
  val handlerId: String?
  constructor(
    title: String,
    subtitle: String,
    icon: Int,
    analyticsButtonEvent: String?,
    buttonName: String?,
    handlerId: String?,
  ) {
    this.title = title
    this.subtitle = subtitle
    this.icon = icon
    this.analyticsButtonEvent = analyticsButtonEvent
    this.buttonName = buttonName
    this.handlerId = handlerId
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SuccessFragmentArgs {
      // Set before any read so the Bundle unparcels its stored values with this class's loader.
      bundle.classLoader = SuccessFragmentArgs::class.java.getClassLoader()
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // The key can be present with a null value, so presence alone is not enough for a non-null
        // field.
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __subtitle : String?
      if (bundle.containsKey("subtitle")) {
        __subtitle = bundle.getString("subtitle")
        if (__subtitle == null) {
          throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
      }
      val __icon : Int
      if (bundle.containsKey("icon")) {
        // getInt would return 0 for an absent key, so the containsKey check is what turns a
        // missing icon into an error instead of a silent 0.
        __icon = bundle.getInt("icon")
      } else {
        throw IllegalArgumentException("Required argument \"icon\" is missing and does not have an android:defaultValue")
      }
      val __analyticsButtonEvent : String?
      if (bundle.containsKey("analyticsButtonEvent")) {
        // For the nullable strings only the key is required: a stored null is accepted, but an
        // absent key still throws.
        __analyticsButtonEvent = bundle.getString("analyticsButtonEvent")
      } else {
        throw IllegalArgumentException("Required argument \"analyticsButtonEvent\" is missing and does not have an android:defaultValue")
      }
      val __buttonName : String?
      if (bundle.containsKey("buttonName")) {
        __buttonName = bundle.getString("buttonName")
      } else {
        throw IllegalArgumentException("Required argument \"buttonName\" is missing and does not have an android:defaultValue")
      }
      val __handlerId : String?
      if (bundle.containsKey("handlerId")) {
        __handlerId = bundle.getString("handlerId")
      } else {
        throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
      }
      return SuccessFragmentArgs(__title, __subtitle, __icon, __analyticsButtonEvent, __buttonName, __handlerId)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Compares exact runtime classes, so a subclass instance is never equal to this one.
    if (other == null || this::class != other::class) return false

    other as SuccessFragmentArgs

    if (title != other.title) return false
    if (subtitle != other.subtitle) return false
    if (icon != other.icon) return false
    if (analyticsButtonEvent != other.analyticsButtonEvent) return false
    if (buttonName != other.buttonName) return false
    if (handlerId != other.handlerId) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines fields with the usual multiply-by-31 step, with nulls counting as 0; e.g. with all
    // three nullable strings null the result is ((h(title)*31 + h(subtitle))*31 + icon)*29791.
    var result = title.hashCode()
    result = 31 * result + subtitle.hashCode()
    // An Int's hashCode is the value itself, so icon adds in unchanged.
    result = 31 * result + icon.hashCode()
    result = 31 * result + (analyticsButtonEvent?.hashCode() ?: 0)
    result = 31 * result + (buttonName?.hashCode() ?: 0)
    result = 31 * result + (handlerId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "SuccessFragmentArgs(title=$title, subtitle=$subtitle, icon=$icon, analyticsButtonEvent=$analyticsButtonEvent, buttonName=$buttonName, handlerId=$handlerId)"
}
