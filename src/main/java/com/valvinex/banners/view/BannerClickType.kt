package com.valvinex.banners.view

/**
 * Identifies which part of a banner received a click.
 */
internal enum class BannerClickType {
    /** Click on a whole banner's area */
    BANNER,

    /** Click on a button */
    ACTION,

    /** Click on the close button */
    CLOSE,
}
