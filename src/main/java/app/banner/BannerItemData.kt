/*
 * Bundles a banner's display data with the identifiers and links passed along on each click.
 */
package app.banner

import app.banner.model.BannerData
import com.valvinex.banners.network.models.BannerPlaceSlug

data class BannerItemData(
    val data: BannerData,
    val slug: String,
    val uuid: String,
    val deeplink: String?,
    val place: BannerPlaceSlug?,
    val actionUrl: String,
)
