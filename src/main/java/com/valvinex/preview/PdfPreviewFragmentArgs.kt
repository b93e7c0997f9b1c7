/*
 * Holds the PDF preview's navigation arguments; fromBundle requires url, handlerId and title as
 * non-null strings.
 */
package com.valvinex.preview

import android.os.Bundle
import androidx.navigation.NavArgs

public data class PdfPreviewFragmentArgs(
  public val url: String,
  public val handlerId: String,
  public val title: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PdfPreviewFragmentArgs {
      bundle.classLoader = PdfPreviewFragmentArgs::class.java.classLoader
      // A missing key and a key present with a null value both throw IllegalArgumentException,
      // each with its own message.
      fun required(key: String): String = if (bundle.containsKey(key)) {
        bundle.getString(key)
          ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
      }
      return PdfPreviewFragmentArgs(required("url"), required("handlerId"), required("title"))
    }
  }
}
