/*
 * Turns the callback-based attach-file dialog into a suspending call, and opens URLs through an
 * external navigator. showFileSelection registers an AttachFileHandler under a fixed tag, shows
 * the dialog and suspends. The attach, error and cancel callbacks all go through
 * resumeWithAttachment, which unregisters the tag and resumes the caller with a LocalFile or null.
 * A uri that fails conversion also posts an error message to the snackbar handler.
 */
package com.valvinex.arch.managers.navigator

import com.valvinex.document.domain.DocumentObserver
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.upload.FileName
import app.upload.LocalFile
import app.upload.MimeType
import app.validation.DefaultUrlValidator
import app.validation.Url
import app.validation.UrlValidator

internal class FileNavigatorImpl(
    private val dialogsNavigator: DialogManager,
    private val snackbarNavigator: UrlHandler,
    private val errorMessageProvider: UiErrorMessageProvider,
    private val fileNavigator: ExternalNavigator,
    private val isUrlValid: UrlValidator = DefaultUrlValidator,
) : DocumentObserver {

    /**
     * coroutineScope gives the launch below a parent, so this call does not return until a
     * launched snackbar message has finished, even after the continuation resumes.
     */
    override suspend fun showFileSelection(): LocalFile? = coroutineScope {
        suspendCoroutine { continuation ->
            val listener = object : AttachFileHandler {
                // Picking a method needs no action here; only the outcome callbacks resume the
                // caller.
                override fun onAttachMethodSelected(
                    attachMethod: AttachFileHandler.AttachMethod,
                    buttonText: String
                ) {
                }

                override fun onFileAttached(
                    fileData: FileData,
                    attachMethod: AttachFileHandler.AttachMethod
                ) {
                    val file = fileData.toAttachment()
                    // A uri that fails to parse still resumes the caller, with null, after the
                    // error message is scheduled.
                    if (file == null) launch {
                        snackbarNavigator.handle(errorMessageProvider.getUiErrorMessage(null).toString())
                    }
                    resumeWithAttachment(continuation, file)
                }

                override fun onAttachError(error: AttachFileHandler.Error) {
                    resumeWithAttachment(continuation, null)
                }

                override fun onCancel() {
                    resumeWithAttachment(continuation, null)
                }
            }
            // The listener is registered under the same tag the dialog is shown with, and before
            // it is shown, so the dialog's callbacks can reach it.
            dialogsNavigator.bottomSheetHandler.register(
                PhotoAlertTag,
                listener,
                null,
            )
            dialogsNavigator.showAttachFileDialog(PhotoAlertTag)
        }
    }

    /**
     * Opens the URL's string value through the external navigator; nothing is stored.
     */
    override fun addListener(url: Url) {
        fileNavigator.open(url.value)
    }

    /**
     * A second resume of the same continuation throws IllegalStateException, so only one outcome
     * callback may fire per dialog.
     */
    private fun resumeWithAttachment(continuation: Continuation<LocalFile?>, file: LocalFile?) {
        // Unregistering first keeps the handler, which holds the continuation, from staying
        // registered under the tag after completion.
        dialogsNavigator.bottomSheetHandler.removeKey(PhotoAlertTag)
        continuation.resume(file)
    }

    /**
     * For example, a uri rejected by isUrlValid makes Url.parse fail, getOrNull gives null, and no
     * LocalFile is built.
     */
    private fun FileData.toAttachment(): LocalFile? =
        Url.parse(uri, isUrlValid).getOrNull()?.let { LocalFile(it, FileName(fileName), MimeType(contentType)) }

    companion object {
        /**
         * One fixed key shared by the registration, the dialog and the removal.
         */
        private const val PhotoAlertTag = "com.valvinex.arch.managers.navigator.FileNavigatorImpl.attachFiles"
    }

}
