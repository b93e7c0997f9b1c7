package com.valvinex.features.galviVex.domain

import com.valvinex.arch.FlowController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class LoadGalviVexCategoriesUseCaseImpl(
    private val galviVexRepository: GalviVexSearch,
    private val asyncExecutor: FlowController,
) : GalviVexRepository, FlowController by asyncExecutor {

    /**
     * Starts as an empty list, so collectors see no categories until the first successful load.
     */
    override val searchResults: MutableStateFlow<List<GalviVexCategory>> =
        MutableStateFlow(emptyList())

    override val programs: MutableStateFlow<GalviVexData?> =
        MutableStateFlow(null)

    override fun invoke(scope: CoroutineScope) {
        // Loaded categories go to searchResults through storeSearchResults, while programs is
        // handed to doIt as its state.
        doIt(
            action = { galviVexRepository.loadCategories() },
            onSuccess = ::storeSearchResults,
            scope = scope,
            state = programs,
            showLoading = true,
        )
    }

    private fun storeSearchResults(results: List<GalviVexCategory>) {
        searchResults.update { results }
    }
}
