package com.valvinex.visits.domain;

import app.visits.network.CreateDocumentRequestNetwork;
import app.visits.network.DocumentRenameRequest;

import com.valvinex.visits.network.models.UpdateDocumentStatusRequestNetwork;

import functions.Block;

import kotlin.coroutines.Continuation;

/**
 * Every operation suspends and takes a string id first; each returns its result or the
 * coroutine-suspended marker.
 */
public interface VisitDocumentsUseCase {
    Object cancelVisit(String str, Continuation continuation);

    Object submitVisit(String str, DocumentRenameRequest documentRenameRequest, Continuation continuation);

    Object deleteVisit(String str, Continuation continuation);

    Object createVisit(String str, UpdateDocumentStatusRequestNetwork updateDocumentStatusRequestNetwork, Continuation continuation);

    Object updateVisit(String str, CreateDocumentRequestNetwork createDocumentRequestNetwork, Continuation continuation);

    Object loadVisit(String str, Continuation continuation);

    /**
     * The only operation that takes a block, passed alongside the id.
     */
    Object rescheduleVisit(String str, Block block, Continuation continuation);
}
