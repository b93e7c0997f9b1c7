/*
 * Rebuilds the bank-cards screen argument from a Bundle, so the linkCardHandlerId key must be
 * present even though its value may be null.
 */
package com.valvinex.payment.screens

import android.os.Bundle
import androidx.navigation.NavArgs

public data class BankCardsFragmentArgs(
    public val linkCardHandlerId: String?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BankCardsFragmentArgs {
      bundle.setClassLoader(BankCardsFragmentArgs::class.java.classLoader)
      // A key that maps to null passes this check and yields a null id; only a missing key throws.
      if (!bundle.containsKey("linkCardHandlerId")) {
        throw IllegalArgumentException("Required argument \"linkCardHandlerId\" is missing and does not have an android:defaultValue")
      }
      val linkCardHandlerId : String?
      linkCardHandlerId = bundle.getString("linkCardHandlerId")
      return BankCardsFragmentArgs(linkCardHandlerId)
    }
  }

}
