package com.valvinex.document.view

import androidx.lifecycle.ViewModel
import com.valvinex.document.view.models.FileUi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The document files list's state and actions, as DocFilesList and its view models call them (the
 * decompiled DocumentViewModel.java names other members and its getters can't be Kotlin properties).
 */
abstract class DocumentViewModel : ViewModel() {
    abstract val files: StateFlow<List<FileUi>>

    abstract val events: Flow<String>

    abstract fun openFile(file: FileUi)

    abstract fun deleteFile(file: FileUi)

    abstract fun dismissFile(file: FileUi)

    abstract fun retryFile(file: FileUi)
}
