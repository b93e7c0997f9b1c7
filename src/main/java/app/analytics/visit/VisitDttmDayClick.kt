/*
 * Declares the visit_dttm_day_click analytics event, carrying offset_from_today, clinic fields and
 * slots tab as serialized properties, and forwarding VisitBaseParams as extra parameters.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.SlotsTab
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitDttmDayClick")
class VisitDttmDayClick(
    val offset_from_today: Int = TODO(),
    val clinic_uuid: String? = TODO(),
    val clinic_name: String? = TODO(),
    val tab: SlotsTab = SlotsTab.offline,
    @Transient val visitBaseParams: VisitBaseParams = TODO(),
) : KmmEventWithParams(
    "visit_dttm_day_click",
    visitBaseParams,
)
