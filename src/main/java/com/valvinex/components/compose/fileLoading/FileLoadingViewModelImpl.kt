/*
 * Fetches the file named by args.url and sends the user to a screen based on its content type and
 * args.action. A content URI is resolved locally without downloading. Any other url is loaded
 * through loadRepository, which writes progress into the shared progress flow. On success or error
 * the dialog is navigated away from, and on success handleLoadResult picks the next screen.
 */
package com.valvinex.components.compose.fileLoading

import androidx.lifecycle.viewModelScope
import app.file.metadata.FileMetadata
import com.valvinex.ResponseError
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.repository.LoadRepository
import com.valvinex.base.domain.StringResources
import com.valvinex.base.utils.FileName
import com.valvinex.components.domain.Action
import com.valvinex.network.extensions.isImage
import com.valvinex.network.extensions.isPdf
import files.AndroidContentUriService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.network.auth.ContentType
import app.dialog.recycler.FileLoadDirections
import app.dialog.recycler.StyleResIds

class FileLoadingViewModelImpl(
    private val args: FileLoadingDialogArgs,
    private val loadRepository: LoadRepository,
    androidContentUriService: AndroidContentUriService,
    private val stringsProvider: StringResources,
) : BaseViewModel(), FileLoadingSource {

    /**
     * Passed to loadRepository.load, which writes download progress into it. Starts at 0.1.
     */
    private val progress: MutableStateFlow<Float> = MutableStateFlow(0.1F)
    /**
     * Values below 0.1 are dropped. For example, an emitted 0.05 leaves the last shown value in
     * place. Eagerly sharing starts collecting when the view model is built.
     */
    private val shownProgress: StateFlow<Float> = progress.filter { it >= 0.1f }.stateIn(viewModelScope, SharingStarted.Eagerly, 0.1F)
    override fun getErrorFlow(): StateFlow<Float> = shownProgress

    override fun getLoadingFlow(): MutableStateFlow<Boolean> = loadingState

    /**
     * Declared before init because Kotlin runs initializers in order, and init launches a write to
     * this flow. It starts false.
     */
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    init {
        viewModelScope.launch {
            // Becomes true after 2000 ms whether or not the load has finished by then.
            delay(2000)
            loadingState.value = true
        }
        // For a content URI the dialog closes and the result is handled at once from the resolved
        // path. A null path gives a null content type. Otherwise the download below runs.
        if (androidContentUriService.isContentUri(args.url)) {
            val result = androidContentUriService.resolvePath(args.url).let {
                it?.let { path -> ContentType(path) }
            }
            navigate(FileLoadDirections.createDefault())
            handleLoadResult(result, args.url)
        } else {

        // doIt receives the load block, onFileLoaded as the success handler, and shouldRetry as
        // the error handler.
        doIt(
            {
                // The file name is guessed from args.url through dataSource cast to FileMetadata,
                // and sanitized before it is passed to load.
                val name = FileName.sanitize((dataSource as FileMetadata).guessFileName(args.url, null, null))
                loadRepository.load(args.url, name, progress)
            },
            ::onFileLoaded,
            ::shouldRetry
        )
        }
    }

    private fun onFileLoaded(result: LoadRepository.Result) {
        // Destructuring takes Result's first component as the url and its second as the content
        // type.
        val (url, contentType) = result
        navigate(FileLoadDirections.createDefault())
        handleLoadResult(contentType, url)
    }

    /**
     * The parameters are unused. Each call shows the string, navigates away, and returns true.
     */
    private fun shouldRetry(error: Any?, list: List<ResponseError>, integer: Int?): Boolean {
        showSnackbarText(stringsProvider.getString(StyleResIds.primaryId))
        navigate(FileLoadDirections.createDefault())
        return true
    }

    /**
     * Action.Open goes to preview routing, and any other action passes the url to openPhone.
     */
    private fun handleLoadResult(contentType: ContentType?, url: String) {
        if (args.action == Action.Open) {
            navigateToResult(contentType, url)
        } else {
            mapNavigator.openPhone(url)
        }
    }

    private fun navigateToResult(contentType: ContentType?, url: String) {
        // A null content type fails both true comparisons and ends at openChat.
        if (contentType?.isImage() == true) {
            appNavigator.imagePreview(url, args.imagePreviewHadlerId, null, contentType)
        } else if (contentType?.isPdf() == true) {
            // The PDF title is guessed from args.url rather than from the loaded url, and the
            // third argument is an empty string.
            appNavigator.pdfPreview(url, (dataSource as FileMetadata).guessFileName(args.url, null, null), "")
        } else {
            mapNavigator.openChat(url)
        }
    }

    companion object

}
