/*
 * Keeps the camera's output target across the launch and its result, and maps attach methods to
 * analytics events.
 */
package com.valvinex.components.dialogs.attach

import com.valvinex.analytics.MethodType
import com.valvinex.analytics.FileSelectionMethodClick
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.AttachFileHandler
import app.file.metadata.FileMetadata
import app.file.metadata.NewPictureData
import org.koin.core.component.inject

class AttachViewModel : BaseViewModel() {
    /**
     * This stays null until loadAttachSource is first called.
     */
    private var attachSource: NewPictureData? = null

    private val fileMetadata: FileMetadata by inject()

    /**
     * Each call replaces the stored target with a new one from fileMetadata.
     */
    fun loadAttachSource(): NewPictureData? {
        // Each call replaces the stored target with whatever fileMetadata.storage returns, which
        // may be null.
        attachSource = fileMetadata.storage
        return attachSource
    }

    fun getAttachSource(): NewPictureData? = attachSource

    internal fun trackAttachMethod(attachMethod: AttachFileHandler.AttachMethod) {
        trackEvent(
            FileSelectionMethodClick(
                when (attachMethod) {
                    AttachFileHandler.AttachMethod.PHOTO -> MethodType.camera
                    AttachFileHandler.AttachMethod.IMAGE -> MethodType.image
                    AttachFileHandler.AttachMethod.FILE -> MethodType.file
                },
            ),
        )
    }
}
