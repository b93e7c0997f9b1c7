/*
 * Analytics event recording the answer given when a rating is submitted.
 */
package app.rater.analytics

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.features.appRater.analytics.Answer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes the serialized type name regardless of this class's own package and name.
 */
@Serializable
@SerialName("com.valvinex.features.appRater.analytics.AppRaterAnalyticsEvents.RatingSubmit")
internal data class RatingSubmitEvent(
    val answer: Answer,
) :
    KmmEventWithParams(eventName = "appRater_rating_submit") {

    /**
     * Gives a short readable form without the base event's fields.
     */
    override fun toString(): String = "RatingSubmit(answer=$answer)"
}
