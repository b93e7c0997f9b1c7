/*
 * Holds the certificate code entry screen's single navigation argument. fromBundle rebuilds it
 * from a Bundle and gives null when the certificateCode key is absent.
 */
package com.valvinex.products.screens.certificateCodeEntry

import android.os.Bundle
import androidx.navigation.NavArgs

data class CertificateCodeEntryFragmentArgs(
    val certificateCode: String? = "null",
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CertificateCodeEntryFragmentArgs {
            bundle.classLoader = CertificateCodeEntryFragmentArgs::class.java.classLoader
            return CertificateCodeEntryFragmentArgs(
                certificateCode = if (bundle.containsKey("certificateCode")) bundle.getString("certificateCode") else null
            )
        }
    }

}
