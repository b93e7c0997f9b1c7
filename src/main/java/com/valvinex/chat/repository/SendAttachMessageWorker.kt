/*
 * Runs an attachment upload as a WorkManager coroutine job. A caller packs the input with
 * buildInputData, and doWork later reads the same keys back. It rejects the job when the URI or
 * content type is missing, then hands the values to the injected use case, whose outcome
 * toWorkResult turns into the worker result. Both sides use the private key constants, which keeps
 * writer and reader in step.
 */
package com.valvinex.chat.repository

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.valvinex.arch.toWorkResult
import com.valvinex.chat.domain.usecases.UploadAttachmentUseCase
import app.network.auth.ContentType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

class SendAttachMessageWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(
    appContext = context,
    params = workerParameters
), KoinComponent {

    /**
     * Resolved lazily from Koin on first access inside doWork, because the worker is constructed
     * with only a context and WorkerParameters.
     */
    private val useCase: UploadAttachmentUseCase by inject()

    override suspend fun doWork(): Result {
        // A missing id does not fail the job; a fresh random UUID is used instead, so the result
        // cannot be matched to an id the caller chose.
        val localId = inputData.getString(PARAM_LOCAL_ID) ?: UUID.randomUUID().toString()

        val uriString = inputData.getString(PARAM_URI)
        val contentType = inputData.getString(PARAM_CONTENT_TYPE)

        // buildInputData writes the content type even when it is null, so a job built with a null
        // content type or an empty URI ends here as a failure without reaching the use case.
        if (uriString.isNullOrEmpty() || contentType == null) {
            return Result.failure()
        }

        val slug = inputData.getString(PARAM_TOPIC_SLUG)

        return useCase.listPatients(
            localId,
            uriString,
            ContentType(contentType),
            slug
        ).toWorkResult()
    }

    companion object {
        private const val PARAM_LOCAL_ID = "local_id"
        private const val PARAM_URI = "uri"
        private const val PARAM_TOPIC_SLUG = "topic_slug"
        private const val PARAM_CONTENT_TYPE = "content_type"

        fun buildInputData(
            localId: String,
            uri: String,
            contentType: String?,
            slug: String?
        ): Data {
            return Data.Builder().putString(
                PARAM_URI, uri
            ).putString(
                PARAM_LOCAL_ID, localId
            ).putString(
                PARAM_CONTENT_TYPE, contentType
            ).also {
                if (slug != null) {
                    it.putString(PARAM_TOPIC_SLUG, slug)
                }
            }.build()
        }
    }

}
