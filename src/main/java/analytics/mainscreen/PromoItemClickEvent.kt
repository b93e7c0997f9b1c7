/*
 * A serializable event that carries a promo slug, a title and a position, passing
 * "mainScreen_promoItem_click" to KmmEventWithParams.
 */
package analytics.mainscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each constructor property becomes a serialized field under its own name.
 */
@Serializable
@SerialName("com.valvinex.legacyMainScreen.analytics.MainScreenAnalyticsEvents.PromoItemClick")
class PromoItemClickEvent(
    val promoSlug: String,
    val title: String,
    val position: Int
) : KmmEventWithParams("mainScreen_promoItem_click")
