/*
 * Abstract serializable pagination metadata. Each subclass decides how the next page link is
 * found.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so responses may omit any of these keys.
 */
@Serializable
abstract class BasePagination(
    @SerialName("per_page")
    @JvmField
    var perPage: Int = 0,
    @JvmField
    var total: Int = 0,
    @JvmField
    var before: String? = null,
    @SerialName("has_next")
    @JvmField
    var hasNext: Boolean = false,
    @JvmField
    var url: String = ""
) {
    abstract val nextLink: String?
}
