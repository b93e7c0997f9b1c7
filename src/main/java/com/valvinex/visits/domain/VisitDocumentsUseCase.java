/*
 * Groups the visit document calls. Document types and documents come back as PaginationResponse
 * lists, renaming, creating and status updates return DataResponse wrappers, attachments go
 * through a ktor FormBuilder block, and loadVisit hands back the raw HttpResponse.
 */
package com.valvinex.visits.domain;

import app.visits.network.CreateDocumentRequestNetwork;
import app.visits.network.DocumentRenameRequest;

import com.valvinex.DataResponse;
import com.valvinex.data.utils.PaginationResponse;
import com.valvinex.visits.network.models.CreateDocumentDataNetwork;
import com.valvinex.visits.network.models.DocumentAttachmentNetwork;
import com.valvinex.visits.network.models.DocumentNetwork;
import com.valvinex.visits.network.models.DocumentTypeNetwork;
import com.valvinex.visits.network.models.UpdateDocumentStatusRequestNetwork;

import io.ktor.client.request.forms.FormBuilder;
import io.ktor.client.statement.HttpResponse;

import java.util.List;

import app.model.Pagination;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Every operation suspends and takes a url first; each returns its result or the
 * coroutine-suspended marker.
 */
public interface VisitDocumentsUseCase {
    /**
     * Types and documents share the Pagination metadata type and differ only in element type.
     */
    Object getPatientDocumentTypes(String url, Continuation<? super PaginationResponse<List<DocumentTypeNetwork>, Pagination>> continuation);

    Object renamePatientDocument(String url, DocumentRenameRequest documentRenameRequest, Continuation<? super DataResponse<DocumentNetwork>> continuation);

    Object getPatientDocuments(String url, Continuation<? super PaginationResponse<List<DocumentNetwork>, Pagination>> continuation);

    /**
     * Status updates and creation resolve to the same DataResponse of CreateDocumentDataNetwork,
     * while renaming returns the DocumentNetwork itself.
     */
    Object updatePatientDocumentStatus(String url, UpdateDocumentStatusRequestNetwork updateDocumentStatusRequestNetwork, Continuation<? super DataResponse<CreateDocumentDataNetwork>> continuation);

    Object createPatientDocument(String url, CreateDocumentRequestNetwork createDocumentRequestNetwork, Continuation<? super DataResponse<CreateDocumentDataNetwork>> continuation);

    /**
     * Only call returning an undecoded ktor HttpResponse, so the caller reads its status and body
     * itself.
     */
    Object loadVisit(String url, Continuation<? super HttpResponse> continuation);

    /**
     * The only operation that takes a block, passed alongside the url.
     */
    Object addPatientDocumentAttachment(String url, Function1<? super FormBuilder, Unit> block, Continuation<? super DataResponse<DocumentAttachmentNetwork>> continuation);
}
