/*
 * Gives the clinic list a single primary action that opens the clinic matching the handler id,
 * with appointment analytics built from the current view type and that clinic's title and article
 * id.
 */
package com.valvinex.norveTro.screens

import analytics.params.VisitAppointmentParams
import clinicparams.toBraviNoType
import clinicslots.Clinic
import app.clinics.slots.ClinicSlotParams
import app.clinics.slots.ClinicsManager
import com.valvinex.clinics.domain.ClinicViewTypeHolder
import com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks
import com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks.ClinicListCallback

class ByBdRecommendationClinicsProvider(
    clinicsViewType: ClinicViewTypeHolder,
    clinicsManager: ClinicsManager,
    handlerId: String,
) : ClinicListCallbacks {

    /**
     * The lookup runs once, at construction, and the cast throws if nothing matches or the match
     * is not a Clinic.
     */
    private val clinicsHandler: Clinic =
        clinicsManager.handlers().find(handlerId) as Clinic

    private val action: ClinicListCallback = object : ClinicListCallback() {
        override fun onClick() {
            // The view type is read on each click, so its value at click time is used.
            val params = ClinicSlotParams(
                null,
                null,
                analyticParams = VisitAppointmentParams(
                    braviNoType = clinicsViewType.viewType.value.toBraviNoType(),
                    title = clinicsHandler.title,
                    articleId = clinicsHandler.articleId,
                    null,
                    null,
                )
            )

            clinicsHandler.openClinic(params)
        }
    }

    override fun primaryAction(): ClinicListCallback = action
}
