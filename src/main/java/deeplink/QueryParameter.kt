/*
 * One key-value pair from a deeplink query; keys may repeat.
 */
package deeplink

data class QueryParameter(
    val key: String,
    val value: String,
)
