package events

import com.valvinex.analytics.KmmBaseParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A clinics search that found nothing: the query, and whether the online-slots filter was offered and on. */
@Serializable
@SerialName("com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.ClinicsNotFoundParams")
class ClinicsNotFoundParams(
    val search_input: String,
    val has_slots_filter: Boolean,
    val slots_filter_enabled: Boolean,
) : KmmBaseParams()
