/*
 * Sends an application: it stores the comment, builds the application from the stored draft,
 * submits it on the IO dispatcher, and tracks an analytics event for the outcome. Failures travel
 * as Either values inside Arrow's either block, so the first failing bind ends the call and skips
 * the later steps.
 */
package com.valvinex.valraNoBooking.domain

import app.analytics.medtestbooking.CreationErrorEvent
import app.analytics.medtestbooking.CreationSuccessEvent
import arrow.core.raise.either
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.valraNoBooking.domain.ValraNoRemoteApi.SubmitError
import com.valvinex.valraNoBooking.domain.SendValraNoApplicationUseCase.SendError
import json.DispatchersProvider
import kotlinx.coroutines.withContext
import app.valrano.ValraNoApplication
import app.valrano.ValraNoComment
import app.valrano.ValraNoInputDraft

class SendValraNoApplicationUseCaseImpl(
    private val getValraNoApplicationDraft: TestFactory,
    private val enterValraNoComment: TestBookingCallback,
    private val remoteApi: ValraNoRemoteApi,
    private val dispatchersProvider: DispatchersProvider,
    private val analytics: AnalyticsFlowTracker,
    private val navigator: TestBookingController,
) : SendValraNoApplicationUseCase {
    override suspend operator fun invoke(comment: ValraNoComment) = either {
        // The comment must be stored before the draft is read, so that the draft's comment field
        // holds this value.
        enterValraNoComment.onCallback(ValraNoInputDraft(comment.value))

        val result = withContext(dispatchersProvider.io()) {
            // If the draft does not build, the failure is tracked with a null message and code.
            // The call then ends with Unspecified and nothing is submitted.
            val application = ValraNoApplication(getValraNoApplicationDraft())
                .mapLeft {
                    analytics.track(CreationErrorEvent(null, null))
                    SendError.Unspecified()
                }
                .bind()

            remoteApi.submit(application)
        }.mapLeft {
            when (it) {
                is SubmitError.Unspecified -> {
                    analytics.track(CreationErrorEvent(it.message, it.httpCode))

                    SendError.Unspecified(it.message)
                }
            }
        }.bind()

        analytics.track(CreationSuccessEvent(result.appealUuid))

        // This runs only after a successful submit and its success event.
        navigator.resume()
    }
}
