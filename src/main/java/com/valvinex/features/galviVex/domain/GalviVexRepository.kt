/*
 * Streams an optional ApiResult error for programs and the Category lists of search results;
 * attach takes a CoroutineScope.
 */
package com.valvinex.features.galviVex.domain

import app.galvivex.Category
import com.valvinex.ApiResult
import com.valvinex.arch.FlowProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface GalviVexRepository : FlowProvider {
    val programs: Flow<ApiResult.Error?>

    val searchResults: Flow<List<Category>>

    fun attach(scope: CoroutineScope)
}
