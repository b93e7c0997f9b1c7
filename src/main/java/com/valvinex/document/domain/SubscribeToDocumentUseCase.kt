/*
 * Declares an invokable that returns a flow of File2 lists for a Filter of All or OnlyLoaded.
 */
package com.valvinex.document.domain

import app.upload.File2
import kotlinx.coroutines.flow.Flow

interface SubscribeToDocumentUseCase {
    enum class Filter {
        All,
        OnlyLoaded,
    }

    operator fun invoke(filter: Filter): Flow<List<File2>>
}
