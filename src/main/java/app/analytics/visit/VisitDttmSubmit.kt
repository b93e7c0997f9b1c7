/*
 * Defines the visit_dttm_submit event, which holds a status, optional day and time interval
 * counts, clinic fields and a tab that defaults to offline, and hands its base visit parameters to
 * the parent event.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.`NorveTroAnalyticsEvents$DttmSubmitType` as DttmSubmitType
import com.valvinex.norveTro.analytics.SlotsTab
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Fields without a SerialName keep their Kotlin name as the key, so dayCount is written as
 * dayCount, while timeIntervalCount becomes time_interval_count.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitDttmSubmit")
class VisitDttmSubmit(
    val status: DttmSubmitType = TODO(),
    val dayCount: Int? = null,
    @SerialName("time_interval_count")
    val timeIntervalCount: Int? = null,
    @SerialName("clinic_uuid")
    val clinicUuid: String? = TODO(),
    @SerialName("clinic_name")
    val clinicName: String? = TODO(),
    val tab: SlotsTab = SlotsTab.offline,

    @Transient
    private val visitBaseParams: VisitBaseParams = TODO()
) : KmmEventWithParams(
    "visit_dttm_submit",
    visitBaseParams,
)
