/*
 * Shows the current document's files as a vertical list, using a DocumentViewModel obtained from
 * Koin with inProgress as its creation parameter. While the lifecycle owner is started, each
 * string from the view model's events flow is handed to docFilesError. The files StateFlow drives
 * what is drawn: emptyContent when the list is empty, otherwise one File row per entry with
 * dividers between rows. Each row's clicks call back into the same view model. A stub view model
 * below holds a fixed list of sample files and ignores every action.
 */
package com.valvinex.document.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.valvinex.document.view.models.FileUi
import com.valvinex.uiComponents.compose.components.Divider as AppDivider
import com.valvinex.uiComponents.compose.components.modifiers.shake
import com.valvinex.uiComponents.extensions.collectOnStarted as uiOnStarted

import app.upload.LocalFileId

import app.validation.Url

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// Sample view model filled with demo files in every state.
private val previewViewModel =
    object : DocumentViewModel() {
        // The list is built once, when the object is created, and never changes, because nothing
        // in this object writes to it.
        private val filesState: StateFlow<List<FileUi>> =
            MutableStateFlow(
                listOf(
                    FileUi.FileState.Loaded(false),
                    FileUi.FileState.Loaded(true),
                    FileUi.FileState.Uploading(0.33f),
                    FileUi
                        .FileState
                        .Error(true, "Не удалось загрузить файл"),
                    FileUi
                        .FileState
                        .Error(false, "Не удалось загрузить файл"),
                    FileUi.FileState.Uploading(0.76f),
                    FileUi
                        .FileState
                        .Error(
                            false,
                            "Текст длинной ошибки, которая не помещается в одну строку и в две строки тоже " +
                                "не помещается",
                        ),
                    FileUi
                        .FileState
                        .Error(
                            false,
                            "Текст длинной ошибки, которая не помещается в одну строку и в две строки тоже " +
                                "не помещается" +
                                "Текст длинной ошибки, которая не помещается в одну строку и в две строки тоже " +
                                "не помещается",
                        ),
                ).map {
                    // Each sample file gets a fresh LocalFileId, so list keys stay distinct. The
                    // !! throws while the object is being created if the fixed URL fails to parse.
                    FileUi(
                        LocalFileId.create(),
                        Url.parse("https://picsum.photos/48/48").getOrNull()!!,
                        Url.parse("https://picsum.photos/48/48").getOrNull()!!,
                        "IMG 12-04-2023IMG 12-04-2023IMG 12-04-2023IMG 12-04-2023IMG" +
                            " 12-04-2023.pdf",
                        it,
                        FileUi.ContentType.Image,
                    )
                },
            )

        // With capacity 1 and DROP_OLDEST, send never suspends and only the newest undelivered
        // message is kept. receiveAsFlow hands each message to only one collector.
        private val errorChannel = Channel<String>(1, BufferOverflow.DROP_OLDEST)

        override val events: Flow<String> = errorChannel.receiveAsFlow()

        // All four actions are empty, so clicks on the sample rows change nothing.
        override fun openFile(file: FileUi) {
        }

        override fun deleteFile(file: FileUi) {
        }

        override fun dismissFile(file: FileUi) {
        }

        override fun retryFile(file: FileUi) {
        }

        override val files: StateFlow<List<FileUi>>
            get() = filesState
    }

/**
 * The visibility default is remembered per call site, so callers that want to control when rows
 * shake must pass their own holder.
 */
@Composable
public fun DocFilesList(
    modifier: Modifier = Modifier,
    inProgress: Boolean = false,
    emptyContent: @Composable (() -> Unit) = {},
    visibility: VisibilityHolder = remember { VisibilityHolder() },
    docFilesError: (message: String) -> Unit = {},
) {
    // Koin caches the view model for the current owner, so inProgress only matters when it is
    // first created. A later change reaches isCompact but not the view model.
    val viewModel = koinViewModel<DocumentViewModel>(parameters = { parametersOf(inProgress) })
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow instance, so collection restarts only if the view model exposes a
    // different events flow.
    LaunchedEffect(viewModel.events) {
        viewModel.events.uiOnStarted(lifecycleOwner) {
            docFilesError(it)
        }
    }
    // Every new list emitted by the view model recomposes the whole column.
    val files by viewModel.files.collectAsState()

    Column(modifier) {
        if (files.isEmpty()) {
            emptyContent()
        } else {
            files.forEachIndexed { index, fileEntity ->
                key(fileEntity.localId.uuid) {
                    // The shake modifier is chosen from the file's state. Uploading files, and
                    // loaded ones whose isDeleting is true, shake while visibility.visibleState is
                    // true with distance 8f. Error and other states get a plain Modifier.
                    File(
                        // Files in progress, or pending ones flagged for it, shake when triggered
                        modifier = when (val state = fileEntity.state) {
                            is FileUi.FileState.Uploading -> Modifier.shake(
                                enabled = visibility.visibleState,
                                distance = 8f,
                            )

                            is FileUi.FileState.Loaded -> if (state.isDeleting) {
                                Modifier.shake(
                                    enabled = visibility.visibleState,
                                    distance = 8f,
                                )
                            } else {
                                Modifier
                            }

                            else -> Modifier
                        },
                        file = fileEntity,
                        isCompact = inProgress,
                        onCancelClick = { viewModel.dismissFile(fileEntity) },
                        onRetryClick = { viewModel.retryFile(fileEntity) },
                        onClick = { viewModel.openFile(fileEntity) },
                        onDeleteClick = { viewModel.deleteFile(fileEntity) },
                    )
                }
                // A divider follows every row except the last. For three files, lastIndex is 2, so
                // dividers are drawn after index 0 and index 1, two in total.
                if (index < files.lastIndex) {
                    // The 80.dp start padding leaves the divider's left end uncovered.
                    AppDivider(modifier = Modifier.padding(start = 80.dp))
                }
            }
        }
    }
}
