/*
 * Turns a network Banner into banner UI models: toBanner copies the visual fields into BannerData,
 * toBannerContent adds the identifying and routing fields, and both item builders start from that
 * content and set two integers on the new item before returning it.
 */
package app.banners.mapper

import app.banner.BannerAdapterItem
import app.banner.BannerItemData
import app.banner.BannerListItem
import app.banner.model.BannerData
import com.valvinex.banners.network.models.Banner

/**
 * Each BannerData property takes one Banner property unchanged; nothing is defaulted or checked
 * here.
 */
fun Banner.toBanner() = BannerData(
    backgroundColor = banner_background_color,
    imageUrl = banner_background_image,
    title = title,
    titleColor = title_font_color,
    description = description,
    descriptionColor = description_font_color,
    actionTitle = button_text,
    actionTextColor = button_font_color,
    actionBackgroundColor = button_background_color,
    isCloseVisible = is_closeable,
)

fun Banner.toBannerContent(): BannerItemData {
    val banner = this.toBanner()
    return BannerItemData(
        data = banner,
        uuid = uuid,
        slug = slug,
        deeplink = deeplink,
        place = place,
        actionUrl = action_url,
    )
}

/**
 * position goes to setHidden and depth to setDepth inside apply, so the caller gets the already
 * configured item back.
 */
fun Banner.toPositionedBanner(position: Int, depth: Int): BannerAdapterItem {
    return BannerAdapterItem(toBannerContent()).apply {
        setHidden(position)
        setDepth(depth)
    }
}

/**
 * Same pattern as toPositionedBanner: the content is built first, then the gaps above ([type]) and
 * below ([hash]), in dp, are set on the new item.
 */
fun Banner.toSizedBanner(type: Int, hash: Int): BannerListItem {
    return BannerListItem(toBannerContent()).apply {
        setSpacing(type)
        withBottomMargin(hash)
    }
}
