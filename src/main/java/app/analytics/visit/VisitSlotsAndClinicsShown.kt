/*
 * Models the event for visit slots and clinics being shown, serializing tab, counts, day offset
 * and filter flags, while VisitBaseParams goes to KmmEventWithParams with the fixed event name.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.SlotsTab
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents.VisitSlotsAndClinicsShown")
class VisitSlotsAndClinicsShown(
    val tab: SlotsTab? = TODO(),
    val doctors_quantity: Int = TODO(),
    val offset_from_today: Int = TODO(),
    val clinics_quantity: Int? = null,
    val slots_filter: Boolean? = null,
    val slots_filter_state: Boolean? = null,
    // Not part of the serialized form; callers must pass it explicitly.
    @Transient
    val visitBaseParams: VisitBaseParams = TODO()
) : KmmEventWithParams(eventName = "visit_slotsAndClinics_shown", visitBaseParams)
