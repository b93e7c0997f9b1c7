/*
 * Declares one suspending call, listPatients, that takes a local id, a uri, a ContentType and a
 * topic slug, and resumes with a RetryResult.
 */
package com.valvinex.chat.domain.usecases;

import app.network.auth.ContentType;

import com.valvinex.arch.RetryResult;

import kotlin.coroutines.Continuation;

public interface UploadAttachmentUseCase {
    Object listPatients(String localId, String uri, ContentType contentType, String topicSlug, Continuation<? super RetryResult> continuation);
}
