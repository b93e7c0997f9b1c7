/*
 * Loads categories through the delegated FlowController's doIt in the scope given to attach,
 * showing a loader. Successes go to searchResults, and errors go to programs.
 */
package com.valvinex.features.galviVex.domain

import app.galvivex.Category
import com.valvinex.ApiResult
import com.valvinex.arch.FlowController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class LoadGalviVexCategoriesUseCaseImpl(
    private val galviVexRepository: GalviVexSearch,
    private val asyncExecutor: FlowController,
) : GalviVexRepository, FlowController by asyncExecutor {

    /**
     * Starts empty and stays empty until a load succeeds.
     */
    override val searchResults: MutableStateFlow<List<Category>> =
        MutableStateFlow(emptyList())

    override val programs: MutableStateFlow<ApiResult.Error?> =
        MutableStateFlow(null)

    /**
     * Each call starts a new load in the given scope.
     */
    override fun attach(scope: CoroutineScope) {
        doIt(
            block = { galviVexRepository.loadCategories() },
            onSuccess = ::storeSearchResults,
            scope = scope,
            errorFlow = programs,
            withLoader = true,
        )
    }

    private fun storeSearchResults(results: List<Category>) {
        // Replaces the whole list rather than merging it.
        searchResults.update { results }
    }
}
