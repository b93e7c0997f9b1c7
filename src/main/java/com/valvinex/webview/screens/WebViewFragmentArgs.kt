/*
 * Reads the web view screen's arguments from a navigation Bundle, filling in the optional ones
 * with their defaults.
 */
package com.valvinex.webview.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The web view screen's arguments, as WebviewDirections and AuthNavDirections put them. Only url
 * and title are required.
 */
data class WebViewFragmentArgs(
    val url: String,
    val title: String,
    val enableJs: Boolean = true,
    val urlHandlerId: String = "",
    val fullscreen: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            // A missing url or title throws IllegalArgumentException with this message. A null
            // urlHandlerId becomes an empty string.
            val url = requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" }
            val title = requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" }
            return WebViewFragmentArgs(
                url = url,
                title = title,
                enableJs = bundle.getBoolean("enableJs", true),
                urlHandlerId = bundle.getString("urlHandlerId") ?: "",
                fullscreen = bundle.getBoolean("fullscreen", false),
            )
        }
    }
}
