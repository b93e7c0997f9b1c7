/*
 * Wraps one shared Ktor HttpClient to serve the visit-document use case. Each method sends a
 * single request to a URL the caller builds and, except the DELETE, decodes the response body into
 * the declared network model. The class holds no state beyond the client and needs no call order,
 * so decoding and errors depend on how that client is configured.
 */
package com.valvinex.visits.network

import com.valvinex.DataResponse
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.visits.domain.VisitDocumentsUseCase
import com.valvinex.visits.network.models.CreateDocumentDataNetwork
import com.valvinex.visits.network.models.DocumentAttachmentNetwork
import com.valvinex.visits.network.models.DocumentNetwork
import com.valvinex.visits.network.models.DocumentTypeNetwork
import com.valvinex.visits.network.models.UpdateDocumentStatusRequestNetwork
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.delete
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.prepareFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import logging.Logger
import app.model.Pagination
import app.visits.network.CreateDocumentRequestNetwork
import app.visits.network.DocumentRenameRequest

internal class PatientDocumentsRemoteApiImpl(
    private val httpClient: HttpClient,
) : VisitDocumentsUseCase {

    override suspend fun loadVisit(url: String): HttpResponse {
        // Sends DELETE and returns the unparsed response, so checking the status is left to the
        // caller.
        return httpClient.delete(urlString = url)
    }

    override suspend fun createPatientDocument(url: String, data: CreateDocumentRequestNetwork?): DataResponse<CreateDocumentDataNetwork> {
        return httpClient.post(urlString = url) {
            // The nullable request model goes to setBody as is, and its encoding depends on the
            // client's configuration.
            setBody(data)
        }.body()
    }

    override suspend fun getPatientDocumentTypes(url: String): PaginationResponse<List<DocumentTypeNetwork>, Pagination> {
        // body() takes its target type from the declared return type, so the generic pagination
        // wrapper must match the server's JSON shape.
        return httpClient.get(urlString = url).body()
    }

    override suspend fun updatePatientDocumentStatus(
        url: String,
        acceptProposeRequestNetwork: UpdateDocumentStatusRequestNetwork?
    ): DataResponse<CreateDocumentDataNetwork> {
        return httpClient.patch(urlString = url) {
            setBody(acceptProposeRequestNetwork)
        }.body()
    }

    override suspend fun renamePatientDocument(
        url: String,
        patchRequest: DocumentRenameRequest?
    ): DataResponse<DocumentNetwork> {
        return httpClient.patch(urlString = url) {
            setBody(patchRequest)
        }.body()
    }

    override suspend fun getPatientDocuments(
        url: String,
    ): PaginationResponse<List<DocumentNetwork>, Pagination> {
        return httpClient.get(urlString = url).body()
    }

    override suspend fun addPatientDocumentAttachment(url: String, formData: FormBuilder.() -> Unit): DataResponse<DocumentAttachmentNetwork> {
        // Builds the multipart parts from the caller's builder lambda before any request exists.
        val data = io.ktor.client.request.forms.formData(formData)

        // This call only prepares the statement, and body() on the result runs the request and
        // decodes the reply.
        return httpClient.prepareFormWithBinaryData(
            url = url,
            formData = data
        ) {
            onUpload { bytesSentTotal, contentLength ->
                if (contentLength != null && contentLength > 0) {
                    Logger.debug("uploading file: ${bytesSentTotal * 100 / contentLength}%")
                }
            }
        }.body()
    }

    companion object
}
