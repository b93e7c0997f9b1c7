package app.auth

/**
 * Tells whether a media or file link points at a trusted host, so that requests to it carry the
 * user's authorization.
 */
interface MediaUrlAuthorizer {
    fun isTrustedUrl(url: String): Boolean
}
