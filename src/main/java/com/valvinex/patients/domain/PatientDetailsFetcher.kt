package com.valvinex.patients.domain

/**
 * Suspends for as long as the caller collects, calling back on each patient event.
 */
interface PatientDetailsFetcher {
    suspend fun fetchPatientDetails(callback: () -> Unit)
}
