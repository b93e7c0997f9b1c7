package com.valvinex.components.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Clase que contiene argumentos para pasar al fragmento ChoiceFragment.
 */
data class ChoiceFragmentArgs(
    val handlerId: String,
) : NavArgs {
    companion object {

        /**
         * Obtiene los argumentos del Bundle proporcionado y los convierte en una instancia de ChoiceFragmentArgs.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChoiceFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = ChoiceFragmentArgs::class.java.classLoader
            // A missing key and an explicit null value both throw IllegalArgumentException. There
            // is no default value.
            val handlerId = if (bundle.containsKey("handlerId")) {
                bundle.getString("handlerId")
                    ?: throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
            return ChoiceFragmentArgs(handlerId)
        }
    }
}
