package app.offers

/**
 * Bootloader settings: the media domains that get the auth header.
 */
data class Promotions(
    val domain: List<String>
)
