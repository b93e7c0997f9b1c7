/*
 * Shows the medical card about dialog as an info dialog, with its title and message strings looked
 * up through the injected FileMetadata.
 */
package com.valvinex.visits.screens.medcard

import com.valvinex.arch.managers.navigator.DialogManager
import app.file.metadata.FileMetadata
import resources.StringRes

class MedicalCardAboutHandler(
    private val dialogsNavigator: DialogManager,
    private val platformManager: FileMetadata
) {
    fun showAboutDialog() {
        dialogsNavigator.infoDialog(
            title = platformManager.getString(StringRes.medcardAboutTitle),
            message = platformManager.getString(StringRes.medcardAboutMessage)
        )
    }
}
