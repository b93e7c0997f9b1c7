/*
 * Implements the fetcher by giving the runner the PatientEvent class and a block that calls the
 * callback.
 */
package com.valvinex.patients.domain

import app.events.PatientEvent
import com.valvinex.base.domain.TypedRunner

internal class EventSubscriber(private val subscriber: TypedRunner) : PatientDetailsFetcher {
    override suspend fun fetchPatientDetails(callback: () -> Unit) {
        subscriber.execute(PatientEvent::class) {
            callback()
        }
    }
}
