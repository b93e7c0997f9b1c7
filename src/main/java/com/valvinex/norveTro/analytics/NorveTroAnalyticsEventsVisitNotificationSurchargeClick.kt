/*
 * Serializable analytics event for a surcharge notification click, sent under the event name given
 * to KmmEventWithParams with appointment, doctor, clinic and surcharge fields. The transient
 * confirm flag and base visit params are left out of serialization; the flag only derives answer,
 * and the base params go to the superclass.
 */
package com.valvinex.norveTro.analytics

import app.analytics.visit.VisitBaseParams
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitNotificationSurchargeClick")
class `NorveTroAnalyticsEvents$VisitNotificationSurchargeClick`(
    @Transient
    private val isConfirm: Boolean = TODO(),
    val appointment_type: AppointmentType = TODO(),
    val doctor_uuid: String? = TODO(),
    val doctor_name: String? = TODO(),
    val clinic_uuid: String? = TODO(),
    val clinic_name: String? = TODO(),
    val surcharge: String? = TODO(),
    @Transient
    private val visitBaseParams: VisitBaseParams = TODO(),
) : KmmEventWithParams("visit_notification_surcharge_click", visitBaseParams) {

    /**
     * Fixed at construction: true gives make_appointment, false gives cancel; unlike isConfirm,
     * this body property is serialized.
     */
    val answer: Answer = if (isConfirm) Answer.make_appointment else Answer.cancel

    @SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitNotificationSurchargeClick.Answer")
    enum class Answer {
        make_appointment, cancel
    }
}
