/*
 * Builds the visit_status_shown analytics event from visit, doctor, clinic, surcharge and error
 * fields, all optional except surcharge. The two @Transient values are left out of serialization:
 * visitBaseParams goes to KmmEventWithParams as extra params, and isSuccess only sets status.
 */
package com.valvinex.norveTro.analytics

import app.analytics.visit.VisitBaseParams
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class VisitStatusShown(
    @Transient
    private val isSuccess: Boolean = false,
    val visit_uuid: String? = null,
    val appeal_uuid: String? = null,
    val telemed_appeal_uuid: String? = null,
    val appointment_type: AppointmentType? = null,
    val doctor_uuid: String? = null,
    val doctor_name: String? = null,
    val clinic_uuid: String? = null,
    val clinic_name: String? = null,
    val surcharge: String?,
    val error_message: String? = null,
    val error_code: Int? = null,
    @Transient
    private val visitBaseParams: VisitBaseParams? = null,
) : KmmEventWithParams(
    eventName = "visit_status_shown",
    extraParams = visitBaseParams,
) {

    // Derived from isSuccess, serialized but not part of equals/hashCode/toString.
    val status: VisitStatus = if (isSuccess) VisitStatus.success else VisitStatus.fail

    /**
     * With isSuccess left at its default false, status comes out as fail.
     */
    enum class VisitStatus {
        success, fail,
    }
}
