package app.uri

/**
 * Read-only view of a URI: its parts and its query parameters. toString gives the whole URI.
 */
interface UriInfo {
    val scheme: String?
    val host: String?
    val path: String?
    val pathSegments2: List<String>
    val queryParameterNames2: List<String>

    fun getQueryParam(key: String): String?

    fun getBooleanQueryParam(key: String, defaultValue: Boolean): Boolean
}
