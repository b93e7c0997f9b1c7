/*
 * Asks the URL repository about a child patient id on the IO dispatcher and turns its result into
 * a loader result. Both a missing URL and a network error become remote failures, only a network
 * error is also tracked in analytics, and success publishes a child-added event.
 */
package com.valvinex.patients.domain

import app.analytics.events.PolicyChildActivationError
import arrow.core.Either
import app.patient.events.ChildAdded
import app.patient.policy.PatientId
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.base.domain.ResultListener
import com.valvinex.patients.network.UrlRepository
import json.DispatchersProvider
import kotlinx.coroutines.withContext

class AddChildPatientUseCaseImpl(
    private val policiesRemoteApi: UrlRepository,
    private val dispatchersProvider: DispatchersProvider,
    private val domainEventPublisher: ResultListener,
    private val analytics: AnalyticsFlowTracker,
) : PatientLoader {

    override suspend fun load(childPatientId: PatientId): Either<PatientLoader.Failure, Unit> {
        return withContext(dispatchersProvider.io()) {
            policiesRemoteApi.getUrlFor(childPatientId).mapLeft {
                when (it) {
                    // No message exists for this case, so the failure carries null and callers
                    // must accept a null message.
                    UrlRepository.UrlResult.NoUrl -> PatientLoader.Failure.RemoteFailure(null)
                    is UrlRepository.UrlResult.NetworkError -> {
                        analytics.track(PolicyChildActivationError(it.message, it.errorCode))

                        PatientLoader.Failure.RemoteFailure(it.message)
                    }
                }
            }.onRight {
                // onRight runs only on success, after the error mapping, and returns the Either
                // unchanged.
                domainEventPublisher.onResult(ChildAdded)
            }
        }
    }

}
