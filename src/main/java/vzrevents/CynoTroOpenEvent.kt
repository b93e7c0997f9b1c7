package vzrevents

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A travel policy document opened from the list, for the user or for another person. */
@Serializable
@SerialName("com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents.Open")
class CynoTroOpenEvent(
    val selfType: CynoTroAnalyticsEvents.SelfType,
) : KmmEventWithParams("vzr_open")
