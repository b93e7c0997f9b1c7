/*
 * Defines the visit_dttm_time_click event, which holds a title, a day offset, clinic fields and a
 * tab that defaults to offline.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.SlotsTab
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The class-level SerialName fixes the serialized type name, so renaming the Kotlin class leaves
 * the output unchanged.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitDttmTimeClick")
class VisitDttmTimeClick(
    val title: String = TODO(),
    @SerialName("offset_from_today")
    val offsetFromToday: Int = TODO(),
    @SerialName("clinic_uuid")
    val clinicUuid: String? = TODO(),
    @SerialName("clinic_name")
    val clinicName: String? = TODO(),
    val tab: SlotsTab = SlotsTab.offline,

    @Transient
    private val visitBaseParams: VisitBaseParams = TODO()
) : KmmEventWithParams(
    "visit_dttm_time_click",
    visitBaseParams
)
