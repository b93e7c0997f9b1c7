package com.valvinex.arch.managers.navigator

/**
 * ExternalNavigator's calls with their default arguments (see ExternalNavigatorDefaults), for
 * Kotlin callers.
 */
interface ExternalNavigatorBase {
    fun open(screen: String, targetUrl: String? = null)

    fun share(feature: String, screen: String? = null)
}

/**
 * Opens files and links outside the app: the same navigator under the name file code uses.
 */
typealias FileNavigator = ExternalNavigator

/**
 * The dialog navigator under the name some callers use.
 */
typealias DialogsNavigator = DialogManager
