package com.valvinex.arch

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * What a view model asks of the screen: dialogs, navigation and a loading indicator.
 */
interface UiActions {

    fun alertDialog(
        handlerId: String,
        title: String? = null,
        message: String,
        yesButtonText: String? = null,
        noButtonText: String? = null,
        showNoButton: Boolean = true,
        data: Any? = null,
    )

    fun navigate(directions: NavDirections, navOptions: NavOptions? = null, extras: Navigator.Extras? = null)

    fun showLoading()

    fun hideLoading()
}
