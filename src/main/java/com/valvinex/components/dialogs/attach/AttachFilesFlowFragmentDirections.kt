/*
 * Exposes the navigation action that opens the attach flow for a given handler id.
 */
package com.valvinex.components.dialogs.attach

import androidx.navigation.NavDirections
import app.dialog.recycler.AttachFilesDirections

class AttachFilesFlowFragmentDirections private constructor() {
    companion object {
        fun actionAttachFiles(handlerId: String): NavDirections = AttachFilesDirections.actionAttachFiles(handlerId)
    }
}
