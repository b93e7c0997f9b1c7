/*
 * Defines a serializable analytics event named visit_slotsFilter_click with three optional fields,
 * handing that name and visitBaseParams to KmmEventWithParams.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serialized keys come from the SerialName values; each nullable field defaults to null, so it can
 * be omitted when constructing or decoding.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitSlotsFilterClick")
internal class VisitSlotsFilterClick(
    @SerialName("clinics_quantity") val clinics_quantity: Int? = null,
    @SerialName("slots_filter") val slots_filter: Boolean? = null,
    @SerialName("slots_filter_state") val slots_filter_state: Boolean? = null,
    // Not serialized; an instance restored by deserialization cannot supply it.
    @Transient private val visitBaseParams: VisitBaseParams = TODO(),
) : KmmEventWithParams(
    eventName = "visit_slotsFilter_click",
    visitBaseParams,
)
