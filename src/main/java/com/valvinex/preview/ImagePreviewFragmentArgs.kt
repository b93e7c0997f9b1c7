/*
 * Carries the url and handlerId navigation arguments of the image preview screen and rebuilds them
 * from a Bundle. fromBundle throws IllegalArgumentException when either key is absent, or when url
 * is present but null.
 */
package com.valvinex.preview

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ImagePreviewFragmentArgs(
  public val url: String,
  public val handlerId: String?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ImagePreviewFragmentArgs {
      bundle.classLoader = ImagePreviewFragmentArgs::class.java.classLoader
      val url : String?
      if (bundle.containsKey("url")) {
        url = bundle.getString("url")
        if (url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val handlerId : String?
      if (bundle.containsKey("handlerId")) {
        // Unlike url, a present handlerId key may hold null, which passes through as a null
        // handlerId.
        handlerId = bundle.getString("handlerId")
      } else {
        throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
      }
      return ImagePreviewFragmentArgs(url, handlerId)
    }
  }
}
