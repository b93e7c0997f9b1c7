/*
 * Analytics event for a promo banner click, sent as promoBanner_click with the banner slug and
 * optional placement; the explicit serial name fixes the serialized type name independently of
 * this package.
 */
package banner.analytics

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.banners.network.models.BannerPlaceSlug
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.banners.analytics.BannersAnalyticsEvents.BannerClick")
data class BannerClickEvent(
    val slug: String,
    val location: BannerPlaceSlug?,
) : KmmEventWithParams(
    "promoBanner_click",
) {
    override fun toString(): String = "BannerClick(slug=$slug, location=$location)"
}
