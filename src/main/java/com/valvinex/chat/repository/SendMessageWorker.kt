/*
 * Sends a text chat message as a WorkManager coroutine job. buildInputData packs the body, local
 * id, optional topic slug and send mode into Data, and doWork unpacks them, fails fast on an empty
 * body and passes them to the injected SendMessageUseCase. The send mode travels as a string and
 * is turned back with valueOf, so both methods must keep using the same key constants.
 */
package com.valvinex.chat.repository

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.valvinex.arch.managers.navigator.MessageSendMode
import com.valvinex.arch.toWorkResult
import com.valvinex.chat.domain.usecases.SendMessageUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

class SendMessageWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(
    appContext = appContext,
    params = workerParameters
), KoinComponent {

    private val useCase: SendMessageUseCase by inject()

    override suspend fun doWork(): Result {
        val message = inputData.getString(PARAM_BODY).orEmpty()
        // A missing key and an empty string both become "" here, so either way the job fails
        // without sending anything.
        if (message.isEmpty()) return Result.failure()

        // As in the attachment worker, an absent id is replaced by a random UUID rather than
        // failing the job.
        val localId = inputData.getString(PARAM_LOCAL_ID) ?: UUID.randomUUID().toString()

        val slug = inputData.getString(PARAM_TOPIC_SLUG)
        // valueOf throws IllegalArgumentException for a string that names no constant; only an
        // absent key falls back to UNDEFINED.
        val isDisplayedForOperator = inputData.getString(PARAM_IS_DISPLAYED_FOR_OPERATOR)?.let {
            MessageSendMode.valueOf(it)
        } ?: MessageSendMode.UNDEFINED


        return useCase.sendMessage(
            message,
            localId,
            slug,
            isDisplayedForOperator
        ).toWorkResult()
    }

    companion object {
        private const val PARAM_BODY = "body"
        private const val PARAM_LOCAL_ID = "local_id"
        private const val PARAM_TOPIC_SLUG = "topic_slug"
        private const val PARAM_IS_DISPLAYED_FOR_OPERATOR = "is_displayed_for_operator"

        fun buildInputData(
            body: String,
            localId: String,
            slug: String?,
            sendMode: MessageSendMode
        ): Data {
            return Data.Builder()
                .putString(
                    PARAM_BODY, body
                )
                .putString(
                    PARAM_LOCAL_ID, localId
                )
                .also {
                    if (slug != null) {
                        it.putString(PARAM_TOPIC_SLUG, slug)
                    }
                }
                .putString(
                    PARAM_IS_DISPLAYED_FOR_OPERATOR, sendMode.toString()
                )
                .build()
        }
    }

}
