package com.valvinex.components.dialogs.attach

import com.valvinex.analytics.CommonAnalyticsEvents
import com.valvinex.analytics.FileSelectionMethodClick
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.AttachFileHandler
import app.file.metadata.NewPictureData

class AttachViewModel : BaseViewModel() {
    /**
     * Holds the camera target from the moment TakePicture launches until its result arrives. Null
     * until loadAttachSource has run.
     */
    private var attachSource: NewPictureData? = null

    /**
     * Each call replaces the stored target with new data from dataSource.
     */
    fun loadAttachSource(): NewPictureData? {
        attachSource = dataSource.createNewPictureData()
        return attachSource
    }

    /**
     * Returns the stored target without creating a new one.
     */
    fun getAttachSource(): NewPictureData? = attachSource

    fun trackAttachMethod(attachMethod: AttachFileHandler.AttachMethod) {
        trackEvent(
            FileSelectionMethodClick(
                when (attachMethod) {
                    AttachFileHandler.AttachMethod.PHOTO -> CommonAnalyticsEvents.MethodType.camera
                    AttachFileHandler.AttachMethod.IMAGE -> CommonAnalyticsEvents.MethodType.image
                    AttachFileHandler.AttachMethod.FILE -> CommonAnalyticsEvents.MethodType.file
                },
            ),
        )
    }
}
