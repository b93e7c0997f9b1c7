/*
 * Builds the call's custom data as one comma-joined string: the selected patient id, then
 * manufacturer and model joined by a space, then the OS version.
 */
package com.valvinex.videoCall.domain

import app.prefs.PlatformEnvironment
import app.video.call.VideoCallCustomData
import com.valvinex.patients.domain.PatientsStore

class VideoCallInfoProviderImpl(
    private val inMemoryApi: PatientsStore,
    private val platformEnvironment: PlatformEnvironment
) : CallStarter {
    override fun invoke(): VideoCallCustomData = kotlin.run {
        // With no selected patient, "—" keeps the first field present, for example "—,Maker
        // Model,13".
        val idPatient = inMemoryApi.selectedPatient.getOrNull()?.id ?: "—"
        VideoCallCustomData(listOf(idPatient, platformEnvironment.manufacturer() + " " + platformEnvironment.model(), platformEnvironment.osVersion()).joinToString(","))
    }

    companion object
}
