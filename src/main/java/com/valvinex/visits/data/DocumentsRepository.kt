package com.valvinex.visits.data

import app.visits.network.CreateDocumentRequestNetwork
import com.valvinex.ApiResult
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import com.valvinex.visits.network.models.CreateDocumentDataNetwork
import com.valvinex.visits.network.models.DocumentNetwork
import com.valvinex.visits.network.models.DocumentStatusNetwork
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface DocumentsRepository {

    /**
     * Flows of Unit only signal that something changed. Callers re-read state rather than receive
     * a payload.
     */
    fun observeUploads(): Flow<Unit>

    /**
     * Being a StateFlow, it always holds a current list that collectors get immediately.
     */
    fun observeDocuments(): StateFlow<List<DocumentNetwork>>

    fun observeDocumentUpdates(): Flow<Unit>

    fun observeDocumentEvents(): Flow<Unit>

    fun getDocumentsPaginator(): Paginator

    /**
     * The cursor is a page URL taken from a previous response's prevUrl or nextUrl. A null cursor
     * requests the first page.
     */
    suspend fun fetchDocuments(cursor: String?): ApiResult<PaginationResponse>

    suspend fun downloadDocument(request: CreateDocumentRequestNetwork): ApiResult<Unit>

    suspend fun uploadDocument(visitUuid: String, name: String, filename: String): ApiResult<Unit>

    suspend fun addDocument(
        document: CreateDocumentDataNetwork,
        file: FileData?
    ): ApiResult<Unit>

    suspend fun updateDocumentStatus(
        document: CreateDocumentDataNetwork,
        status: DocumentStatusNetwork
    ): ApiResult<Unit>

    suspend fun renameDocument(documentUuid: String, newName: String): ApiResult<Unit>

    data class RenamedDocument(val documentUuid: String, val newName: String)

}
