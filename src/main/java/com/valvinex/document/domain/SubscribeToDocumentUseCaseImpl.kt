/*
 * Maps each emission of the editor's pagesFlow to a new list. With All, every page is kept; with
 * OnlyLoaded, only pages whose state is Loaded are kept. The list is then sorted by createdAt,
 * newest first.
 */
package com.valvinex.document.domain

import app.upload.File2
import app.upload.File2.FileState
import com.valvinex.document.domain.SubscribeToDocumentUseCase.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SubscribeToDocumentUseCaseImpl(
    private val inMemoryApi: DocumentEditor,
) : SubscribeToDocumentUseCase {
    override operator fun invoke(filter: Filter): Flow<List<File2>> {
        return inMemoryApi.pagesFlow.map { pages ->
            pages.filter { file ->
                when (filter) {
                    Filter.All -> true
                    Filter.OnlyLoaded -> file.state is FileState.Loaded
                }
            }.sortedWith(DescendingDateComparator())
        }
    }

    private class DescendingDateComparator : Comparator<File2> {
        /**
         * The arguments are swapped so the larger createdAt sorts first; sortedWith is stable, so
         * pages with equal dates keep their flow order.
         */
        override fun compare(first: File2, second: File2): Int = compareValues(second.createdAt, first.createdAt)
    }
}
