package com.valvinex.visits.data

import androidx.paging.PagingData
import app.model.Pagination
import app.visits.network.CreateDocumentRequestNetwork
import com.valvinex.ApiResult
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import com.valvinex.visits.network.models.CreateDocumentDataNetwork
import com.valvinex.visits.network.models.DocumentAttachmentNetwork
import com.valvinex.visits.network.models.DocumentNetwork
import com.valvinex.visits.network.models.DocumentStatusNetwork
import kotlinx.coroutines.flow.Flow

internal interface DocumentsRepository {

    /**
     * The patient's documents, page by page, newest first within a page.
     */
    fun observeUploads(): Flow<PagingData<DocumentNetwork>>

    /**
     * Renames, as they succeed; the latest one is replayed to a new collector.
     */
    fun observeDocuments(): Flow<RenamedDocument>

    /**
     * Flows of Unit only signal that something changed. Callers re-read state rather than receive
     * a payload.
     */
    fun observeDocumentUpdates(): Flow<Unit>

    /**
     * The uuids of deleted documents.
     */
    fun observeDocumentEvents(): Flow<String>

    fun getTypesPaginator(): Paginator

    /**
     * The url is a page URL taken from a previous response's prevUrl or nextUrl. A null url
     * requests the first page.
     */
    suspend fun getDocuments(url: String?): ApiResult<PaginationResponse<List<DocumentNetwork>, Pagination>>

    suspend fun create(request: CreateDocumentRequestNetwork): ApiResult<CreateDocumentDataNetwork>

    suspend fun addAttachment(
        document: CreateDocumentDataNetwork,
        fileData: FileData
    ): ApiResult<DocumentAttachmentNetwork>

    suspend fun updateStatus(
        document: CreateDocumentDataNetwork,
        newStatus: DocumentStatusNetwork
    ): ApiResult<CreateDocumentDataNetwork>

    suspend fun renameDocument(documentUuid: String, url: String, name: String): ApiResult<DocumentNetwork>

    suspend fun deleteDocument(documentUuid: String, url: String): ApiResult<Unit>

    data class RenamedDocument(val documentUuid: String, val newName: String)

}
