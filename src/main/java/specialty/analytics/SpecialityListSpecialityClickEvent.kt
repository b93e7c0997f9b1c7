/*
 * Defines the specialityList_speciality_click analytics event, serialized under its fixed
 * SerialName with the speciality_name field.
 */
package specialty.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.specialty.analytics.SpecialtyAnalyticsEvents.SpecialityListSpecialityClickEvent")
data class SpecialityListSpecialityClickEvent(
    val speciality_name: String
) : KmmEventWithParams(
    eventName = "specialityList_speciality_click",
)
