/*
 * Patient document operations: each method wraps an api call in a DataRequestBuilder, together
 * with a serializer for its result type, and runs it with processRequest to get a ResultObject.
 * Request URLs come either from the patient features in EnvironmentCache or from URLs carried on
 * earlier responses. Successful renames, deletions and status updates are pushed into shared flows
 * that the observe methods expose. The document list is paged through a Pager backed by
 * DocumentsDataSource, and document types are paged through a cursor-based Paginator.
 */
package com.valvinex.visits.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valvinex.ApiResult as ResultObject
import app.model.BasePagination
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.network.ApiClientFactory
import com.valvinex.visits.domain.VisitDocumentsUseCase
import com.valvinex.visits.network.models.CreateDocumentDataNetwork
import com.valvinex.visits.network.models.DocumentAttachmentNetwork
import com.valvinex.visits.network.models.DocumentNetwork
import com.valvinex.visits.network.models.DocumentStatusNetwork
import com.valvinex.visits.network.models.DocumentTypeNetwork
import com.valvinex.visits.network.models.UpdateDocumentStatusRequestNetwork
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializerOrNull
import app.model.Pagination
import app.visits.network.CreateDocumentRequestNetwork
import app.visits.network.DocumentRenameRequest

internal class PatientDocumentsRepositoryImpl(
    private val api: VisitDocumentsUseCase,
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val fileFormBuilderFactory: ApiClientFactory,
) : DocumentsRepository {

    /**
     * The same flow instance is returned on every call, and the Paging library asks
     * pagingSourceFactory for a new DocumentsDataSource whenever paging starts or is invalidated.
     */
    override fun observeUploads(): Flow<PagingData<DocumentNetwork>> = documentsPagingFlow

    override suspend fun create(
        request: CreateDocumentRequestNetwork,
    ): ResultObject<CreateDocumentDataNetwork> {
        // serializerOrNull yields null when no serializer exists for the type, so the cast is to a
        // nullable KSerializer.
        return DataRequestBuilder(
            {
                // A missing features, patient or documentsUrl throws inside the block, before any
                // request is sent.
                val uploadUrl =
                    userResourcesInMemoryApi.features?.patient?.documentsUrl ?: error("documentsUrl == null")
                api.createPatientDocument(uploadUrl, request).data
            },
            serializerOrNull(typeOf<CreateDocumentDataNetwork>()) as KSerializer<CreateDocumentDataNetwork>?,
        ).processRequest()
    }

    override suspend fun getDocuments(
        url: String?,
    ): ResultObject<PaginationResponse<List<DocumentNetwork>, Pagination>> {
        return DataRequestBuilder(
            {
                // The configured documents URL is required even when a page URL is given.
                val documentsUrl = userResourcesInMemoryApi.features?.patient?.documentsUrl ?: error(
                    "documentsUrl == null"
                )
                // With url null the first page is loaded from documentsUrl. A next-page URL passed
                // in is used as-is, with documentsUrl only checked for presence.
                api.getPatientDocuments(url ?: documentsUrl)
            },
            serializerOrNull(typeOf<PaginationResponse<List<DocumentNetwork>, Pagination>>())
                as KSerializer<PaginationResponse<List<DocumentNetwork>, Pagination>>?,
        ).processRequest()
    }

    override suspend fun addAttachment(
        document: CreateDocumentDataNetwork,
        fileData: FileData,
    ): ResultObject<DocumentAttachmentNetwork> {
        return DataRequestBuilder(
            {
                // The target URL is attachments_url from the CreateDocumentDataNetwork returned by
                // create, so create has to succeed before an attachment can be added. The file
                // part is built from the uri, content type and file name of fileData.
                api.addPatientDocumentAttachment(
                    document.attachments_url,
                    fileFormBuilderFactory.createRequest(
                        fileData.uri,
                        fileData.contentType,
                        fileData.fileName
                    )
                ).data
            },
            serializerOrNull(typeOf<DocumentAttachmentNetwork>()) as KSerializer<DocumentAttachmentNetwork>?,
        ).processRequest()
    }

    override suspend fun renameDocument(
        documentUuid: String,
        url: String,
        name: String,
    ): ResultObject<DocumentNetwork> {
        return DataRequestBuilder(
            {
                api.renamePatientDocument(url, DocumentRenameRequest(name)).data
            },
            serializerOrNull(typeOf<DocumentNetwork>()) as KSerializer<DocumentNetwork>?,
        ).apply {
            // The emitted event carries the caller's documentUuid and requested name, not values
            // read from the returned DocumentNetwork.
            setOnSuccess { renamedDocuments.emit(DocumentsRepository.RenamedDocument(documentUuid, name)) }
        }.processRequest()
    }

    override suspend fun deleteDocument(documentUuid: String, url: String): ResultObject<Unit> {
        // The block discards the call's result and yields Unit, so the success value holds no
        // data.
        return DataRequestBuilder(
            { api.loadVisit(url); Unit },
            serializerOrNull(typeOf<Unit>()) as KSerializer<Unit>?,
        ).apply {
            setOnSuccess {
                // Only the uuid is published, and observeDocumentEvents delivers it to collectors.
                deletedDocumentUuids.emit(documentUuid)
            }
        }.processRequest()
    }

    override suspend fun updateStatus(
        document: CreateDocumentDataNetwork,
        newStatus: DocumentStatusNetwork,
    ): ResultObject<CreateDocumentDataNetwork> {
        return DataRequestBuilder(
            {
                api.updatePatientDocumentStatus(
                    document.status_url,
                    UpdateDocumentStatusRequestNetwork(
                        status = newStatus
                    )
                ).data
            },
            serializerOrNull(typeOf<CreateDocumentDataNetwork>()) as KSerializer<CreateDocumentDataNetwork>?,
        ).apply {
            // The event is Unit, so collectors learn that some status changed but not which
            // document or status.
            setOnSuccess { statusUpdates.emit(Unit) }
        }.processRequest()
    }

    override fun getTypesPaginator(): Paginator {
        return object : Paginator() {
            /**
             * The page size is ignored. The first page always comes from the configured
             * documentTypesUrl.
             */
            override suspend fun fetchPage(perPage: Int): ResultObject<PaginationResponse<List<Any?>, BasePagination>> {
                // The perPage argument is not used, and the first page always comes from
                // documentTypesUrl.
                return DataRequestBuilder(
                    {
                        val url = userResourcesInMemoryApi.features?.patient?.documentTypesUrl
                            ?: error("documentTypesUrl == null")
                        // The typed data and meta are re-wrapped as PaginationResponse<List<Any?>,
                        // BasePagination> to fit the Paginator contract.
                        api.getPatientDocumentTypes(url).let { PaginationResponse<List<Any?>, BasePagination>(it.data, it.meta) }
                    },
                    serializerOrNull(typeOf<PaginationResponse<List<DocumentTypeNetwork>, Pagination>>()),
                ).processRequest()
            }

            override suspend fun fetchPageByCursor(cursor: String): ResultObject<PaginationResponse<List<Any?>, BasePagination>> {
                return DataRequestBuilder(
                    {
                        // The cursor is passed straight to the api as the page URL.
                        api.getPatientDocumentTypes(cursor).let { PaginationResponse<List<Any?>, BasePagination>(it.data, it.meta) }
                    },
                    serializerOrNull(typeOf<PaginationResponse<List<DocumentTypeNetwork>, Pagination>>()),
                ).processRequest()
            }
        }
    }

    override fun observeDocuments(): Flow<DocumentsRepository.RenamedDocument> =
        renamedDocuments

    override fun observeDocumentUpdates(): Flow<Unit> {
        return statusUpdates
    }

    override fun observeDocumentEvents(): Flow<String> {
        return deletedDocumentUuids
    }

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value,
     * and a value emitted with no collector is dropped.
     */
    private val deletedDocumentUuids = MutableSharedFlow<String>()
    private val statusUpdates = MutableSharedFlow<Unit>()
    /**
     * replay = 1 keeps the latest rename, so a collector that subscribes later still receives it
     * on subscription.
     */
    private val renamedDocuments =
        MutableSharedFlow<DocumentsRepository.RenamedDocument>(replay = 1)
    private val documentsPagingFlow: Flow<PagingData<DocumentNetwork>> = Pager(
        config = PagingConfig(pageSize = DEFAULT_PAGE_SIZE, enablePlaceholders = false),
        pagingSourceFactory = {
            DocumentsDataSource(this, userResourcesInMemoryApi)
        },
    ).flow

    companion object {
        /**
         * Used as the Pager page size, with placeholders disabled, so unloaded items are not
         * counted in the list.
         */
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
