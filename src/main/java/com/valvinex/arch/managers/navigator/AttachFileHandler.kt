/*
 * Callback contract for attaching a file. It reports the chosen attach method, the attached
 * FileData, or an error or cancellation, and those last two default to no-ops.
 */
package com.valvinex.arch.managers.navigator

internal interface AttachFileHandler {

    enum class Error {
        PermissionDenied, RestrictedFilesSelected, Unspecified
    }

    enum class AttachMethod { PHOTO, FILE, IMAGE }

    fun onAttachMethodSelected(attachMethod: AttachMethod, buttonText: String)

    fun onFileAttached(fileData: FileData, attachMethod: AttachMethod)

    fun onAttachError(error: Error) {}

    fun onCancel() {}

}
