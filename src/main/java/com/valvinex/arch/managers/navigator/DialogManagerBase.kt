package com.valvinex.arch.managers.navigator

import androidx.navigation.NavOptions
import com.valvinex.arch.managers.handlers.EventHandler

/**
 * The parts of DialogManager that need Kotlin: each dialog kind's handler as a property, so that
 * implementations can override it with a val, and the calls with default arguments (the defaults
 * are those of DialogManager.DialogManagerDefaults).
 */
interface DialogManagerBase {
    val successHandler: EventHandler
    val errorHandler: EventHandler
    val infoHandler: EventHandler
    val alertHandler: EventHandler
    val recyclerHandler: EventHandler
    val promptHandler: EventHandler
    val fullScreenHandler: EventHandler
    val progressHandler: EventHandler
    val toastHandler: EventHandler
    val bottomSheetHandler: EventHandler

    fun recyclerDialog(identifier: String, item: Any? = null)

    fun showErrorDialog(errorMessage: String)

    /**
     * Opens the attach-file dialog (the dialog showErrorDialog shows); the picked file goes to the
     * handler registered under handlerId.
     */
    fun showAttachFileDialog(handlerId: String) = showErrorDialog(handlerId)

    fun infoDialog(
        title: String? = null,
        message: String,
        buttonText: String? = null,
        id: String? = null,
        icon: Int = 0,
        textAlignment: TextAlignment = TextAlignment.Center,
    )

    fun promptDialog(
        requestCode: Int = -1,
        title: String,
        message: String,
        positiveLabel: String,
        negativeLabel: String? = null,
        data: Any? = null,
        isCancelable: Boolean = true,
        tag: String,
    )

    fun success(
        title: String,
        message: String,
        imageRes: Int = 0,
        actionText: String? = null,
        action: String? = null,
        args: NavOptions? = null,
        tag: String? = null,
    )
}
