/*
 * Concrete pagination that reads next and previous page URLs from the next_url and prev_url keys.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.data.model.Pagination")
open class Pagination(
    @SerialName("next_url")
    val nextUrl: String? = null,
    @SerialName("prev_url")
    val prevUrl: String? = null
) : BasePagination() {

    /**
     * Null when the response had no next_url.
     */
    override val nextLink: String?
        get() = nextUrl
}
