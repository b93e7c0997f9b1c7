package com.valvinex.arch.api.auth

import com.valvinex.HttpClientProvider
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import json.LocalPrefs

class PatientHeaderPlugin(private val localPrefs: LocalPrefs) : HttpClientProvider {
    override suspend fun intercept(
        next: Sender,
        builder: HttpRequestBuilder,
    ): HttpClientCall {
        val headerValue = builder.headers[PATIENT_HEADER]
        // A non-empty header set by the caller is kept; otherwise it is added only when the active
        // patient differs from the main one.
        if (headerValue.isNullOrEmpty() && localPrefs.activePatientUuid != localPrefs.mainPatientUuid) {
            builder.headers[PATIENT_HEADER] = localPrefs.activePatientUuid
        }
        return next.execute(builder)
    }

    companion object {
        private const val PATIENT_HEADER = "X-Patient"
    }
}
