/*
 * Holds the welcome-screen navigation arguments and rebuilds them from a Bundle, giving every
 * absent key an empty string or false. An empty string means "not provided", and hasCodeForFlow
 * relies on that. The view model reads the three credentials through this class's component order.
 */
package com.valvinex.auth.screens.welcome

import android.os.Bundle
import androidx.navigation.NavArgs

data class WelcomeFragmentArgs(
    val phone: String = "",
    val password: String = "",
    val lockCode: String = "",
    val redirectToLogin: Boolean = false,
    val redirectToActivation: Boolean = false,
    val popUpOnRedirect: Boolean = false,
) : NavArgs {

    /**
     * True only when all three strings are non-empty; for example, phone and password set but
     * lockCode empty gives false, so no fast auth runs.
     */
    fun hasCodeForFlow(): Boolean {
        return phone.isNotEmpty() && password.isNotEmpty() && lockCode.isNotEmpty()
    }

    override fun toString(): String {
        return "LegacyLegacyWelcomeFragmentArgs(phone=" + phone + ", password=" + password +
            ", lockCode=" + lockCode + ", redirectToLogin=" + redirectToLogin +
            ", redirectToActivation=" + redirectToActivation + ", popUpOnRedirect=" + popUpOnRedirect + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WelcomeFragmentArgs {
            // The class loader is set before any value is read, so the bundle uses this class's
            // loader if it has to unparcel its contents.
            bundle.classLoader = WelcomeFragmentArgs::class.java.classLoader
            // A present key holding null throws IllegalArgumentException, while an absent key
            // falls back to the empty string; password and lockCode follow the same rule.
            val phone: String = if (bundle.containsKey("phone")) {
                bundle.getString("phone") ?: throw IllegalArgumentException(
                    "Argument \"phone\" is marked as non-null but was passed a null value.",
                )
            } else {
                ""
            }
            val password: String = if (bundle.containsKey("password")) {
                bundle.getString("password") ?: throw IllegalArgumentException(
                    "Argument \"password\" is marked as non-null but was passed a null value.",
                )
            } else {
                ""
            }
            val lockCode: String = if (bundle.containsKey("lockCode")) {
                bundle.getString("lockCode") ?: throw IllegalArgumentException(
                    "Argument \"lockCode\" is marked as non-null but was passed a null value.",
                )
            } else {
                ""
            }
            // Boolean flags are read only when their key exists and are otherwise false, which
            // matches the constructor defaults.
            return WelcomeFragmentArgs(
                phone = phone,
                password = password,
                lockCode = lockCode,
                redirectToLogin = if (bundle.containsKey("redirectToLogin")) bundle.getBoolean(
                    "redirectToLogin",
                ) else false,
                redirectToActivation = if (bundle.containsKey(
                        "redirectToActivation",
                    )
                ) bundle.getBoolean("redirectToActivation") else false,
                popUpOnRedirect = if (bundle.containsKey("popUpOnRedirect"))
                    bundle.getBoolean("popUpOnRedirect") else false,
            )
        }
    }
}
