package app.banner.model

/**
 * What a BannerView shows: texts, their colours (as "#RRGGBB" strings, parsed by the view) and the
 * background image or colour; null leaves the view's default.
 */
data class BannerData(
    val title: String? = null,
    val titleColor: String? = null,
    val description: String? = null,
    val descriptionColor: String? = null,
    val actionTitle: String? = null,
    val actionTextColor: String? = null,
    val actionBackgroundColor: String? = null,
    val imageUrl: String? = null,
    val backgroundColor: String? = null,
    val isCloseVisible: Boolean = false,
)
