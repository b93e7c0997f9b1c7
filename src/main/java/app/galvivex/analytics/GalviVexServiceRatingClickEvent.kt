package app.galvivex.analytics

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.RatingClickAnswer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serial name points under GalviVexAnalyticsEvents, not this package. Only answer is
 * encoded; the click params go only to the base event.
 */
@Serializable
@SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.ServiceRatingClick")
class GalviVexServiceRatingClickEvent(
    val answer: RatingClickAnswer,
    // Not serialized and has no usable default, so decoding an event throws.
    @Transient
    private val serviceDetailsClickParams: BaseServiceDetailsClickParams = TODO(),
) : KmmEventWithParams("profile_galvivex_serviceRating_click", serviceDetailsClickParams)
