/*
 * Analytics event for a document-upload click with no parameters, so one object instance serves
 * every report.
 */
package app.analytics.medtestbooking

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.valraNoBooking.analytics.ValraNoBookingAnalyticsEvents.UploadDocClick")
object UploadDocClickEvent : KmmEventWithParams("valraNoBooking_uploadDoc_click")
