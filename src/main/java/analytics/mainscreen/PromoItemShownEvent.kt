/*
 * A serializable event that carries two lists of promo slug strings, passing
 * "mainScreen_promoItem_shown" to KmmEventWithParams.
 */
package analytics.mainscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit property serial names pin the keys to promo_slug_available and promo_slug, and
 * either list may be empty.
 */
@Serializable
@SerialName("com.valvinex.legacyMainScreen.analytics.MainScreenAnalyticsEvents.PromoItemShown")
class PromoItemShownEvent(
    @SerialName("promo_slug_available")
    val promo_slug_available: List<String>,
    @SerialName("promo_slug")
    val promo_slug: List<String>
) : KmmEventWithParams("mainScreen_promoItem_shown")
