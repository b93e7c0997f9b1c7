package com.valvinex.valraNoBooking.screens.descriptionEntry

import com.valvinex.valraNoBooking.screens.closeConfirmation.CloseConfirmation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The description entry screen's state and actions (Kotlin source of DescriptionEntry.java).
 */
interface ValraNoDescriptionEntryViewModel : CloseConfirmation {
    fun description(): StateFlow<String>

    /** The validation message; empty when the description is valid. */
    fun descriptionError(): StateFlow<String>

    fun submitButtonText(): StateFlow<String>

    fun docFilesResetEvents(): Flow<Unit>

    fun onDescriptionChange(description: String)

    fun onContinueClick()

    fun onAttachFileClick()

    fun onCloseClick()
}
