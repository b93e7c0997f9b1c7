/*
 * Models the speciality click event, serializing the search input and a nullable position, while
 * VisitBaseParams goes to KmmEventWithParams alongside the fixed event name.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents.VisitSpecialityClick")
data class VisitSpecialityClick(
    val search_input: String,
    val position: Int?,
    // Not part of the serialized form; callers must pass it explicitly.
    @Transient
    val visitBaseParams: VisitBaseParams = TODO()
) : KmmEventWithParams(eventName = "visit_speciality_click", visitBaseParams)
