/*
 * Parameterless analytics event reported under the name visit_slot_nearest_click.
 */
package analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being a data object, it has one shared instance with a generated toString.
 */
@Serializable
@SerialName("com.valvinex.slots.analytics.SlotsEvents.VisitSlotNearestClick")
data object VisitSlotNearestClick : KmmEventWithParams(eventName = "visit_slot_nearest_click")
