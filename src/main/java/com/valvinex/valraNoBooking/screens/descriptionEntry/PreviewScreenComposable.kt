/*
 * Renders ValraNoDescriptionEntryScreen against a fixed in-memory view model and two no-op
 * callbacks, so the screen can be previewed without its real dependencies.
 */
package com.valvinex.valraNoBooking.screens.descriptionEntry

import androidx.compose.runtime.Composable
import com.valvinex.uiComponents.compose.dialogs.alert.AlertDialogViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object PreviewScreenComposable {
    @Composable
    fun renderPreviewScreen() {
        // A fresh PreviewViewModel is built on each composition, which loses nothing because its
        // setters never change its state.
        val viewModel = PreviewViewModel()
        ValraNoDescriptionEntryScreen(
            viewModel,
            {},
            {},
        )
    }

    /**
     * Each getter exposes a StateFlow that nothing updates, and the setters and click handlers
     * ignore their input, so the screen always shows these initial values.
     */
    private class PreviewViewModel : DescriptionEntry {
        private val description: MutableStateFlow<String> = MutableStateFlow("")
        override fun getDescription(): StateFlow<String> = description

        private val errorMessage: MutableStateFlow<String> = MutableStateFlow("")
        override fun getCharacterCount(): StateFlow<String> = errorMessage

        private val continueButtonText: MutableStateFlow<String> =
            MutableStateFlow("продолжить без направления")
        override fun getValidation(): StateFlow<String> = continueButtonText

        override fun setDescription(description: String) {
        }

        override fun onContinueButtonClick() {
        }

        override fun events(): Flow<Unit> {
            TODO("Not yet implemented")
        }

        override fun dismiss() {
        }

        override fun onAddFileClick() {
        }

        override val dialog: AlertDialogViewModel
            get() = TODO("Not yet implemented")
    }
}
