/*
 * Pages the patient's documents for Paging 3, using page URLs as keys. load fetches the page at
 * the given URL from the repository, sorts it newest first, and passes the response's prevUrl and
 * nextUrl on as the neighbouring keys. Error results, other results and thrown exceptions all end
 * as LoadResult.Error.
 */
package com.valvinex.visits.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valvinex.ApiResult
import com.valvinex.adapterdelegate.DataSourceException
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.visits.network.models.DocumentNetwork
import java.lang.Exception

internal class DocumentsDataSource(
    private val documentsRepository: DocumentsRepository,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi
) : PagingSource<String, DocumentNetwork>() {

    /**
     * Ignores the paging state, so a refresh reloads from the configured documents URL rather than
     * near the scroll position; the key is null when features or patient is absent.
     */
    override fun getRefreshKey(state: PagingState<String, DocumentNetwork>): String? {
        return userResourcesInMemoryApi.features?.patient?.documentsUrl
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, DocumentNetwork> {
        return try {
            when (val result = documentsRepository.getDocuments(url = params.key)) {
                is ApiResult.Success -> {
                    // Sorting happens within this page only, so pages keep the order in which the
                    // server returns them.
                    LoadResult.Page(
                        result.data.data.sortedWith(NewestFirstComparator()),
                        prevKey = result.data.meta.prevUrl,
                        nextKey = result.data.meta.nextUrl
                    )
                }

                is ApiResult.Error -> LoadResult.Error(DataSourceException(result))
                else -> LoadResult.Error(Exception("Unknown error"))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    class NewestFirstComparator : Comparator<DocumentNetwork> {
        override fun compare(first: DocumentNetwork, second: DocumentNetwork): Int {
            // The swapped arguments give descending order: for dates 1 and 3, compareValues(3, 1)
            // > 0, so the date-1 document sorts after the date-3 one.
            return compareValues(second.date, first.date)
        }
    }
}
