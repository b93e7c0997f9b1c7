/*
 * Analytics event for tapping a promo banner's close control, sent as promoBanner_close_click with
 * the banner slug and optional placement under an explicit serial name.
 */
package banner.analytics

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.banners.network.models.BannerPlaceSlug
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.banners.analytics.BannersAnalyticsEvents.BannerCloseClick")
data class BannerCloseEvent(
    val slug: String,
    val location: BannerPlaceSlug?,
) : KmmEventWithParams(
    "promoBanner_close_click",
) {
    override fun toString(): String = "BannerCloseClick(slug=$slug, location=$location)"
}
