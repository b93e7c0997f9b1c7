/*
 * Analytics event for a promo banner being shown, sent as promoBanner_shown with the banner slug
 * and optional placement under an explicit serial name.
 */
package banner.analytics

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.banners.network.models.BannerPlaceSlug
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.banners.analytics.BannersAnalyticsEvents.BannerShown")
data class BannerShowEvent(
    val slug: String,
    val location: BannerPlaceSlug?,
) : KmmEventWithParams(
    "promoBanner_shown",
) {
    override fun toString(): String = "BannerShown(slug=$slug, location=$location)"
}
