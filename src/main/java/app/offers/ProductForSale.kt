/*
 * Holds one sellable product as immutable data and derives two read-only values at construction.
 */
package app.offers

import com.valvinex.environment.domain.models.ProductStatus
import com.valvinex.environment.domain.models.ProductType

data class ProductForSale(
    val uuid: String,
    val title: String,
    val description: String?,
    val productType: ProductType,
    val status: ProductStatus,
    val backgroundImage: String?,
    val backgroundColor: String?,
    val linkToLandingPage: String?,
    val buttonText: String,
    val logoImageUrl: String?
) {
    /**
     * Body properties like this one and paid are excluded from equals, hashCode, toString and
     * copy.
     */
    val landingPageUrl: String? = linkToLandingPage

    /**
     * True only for PAID; any other status gives false.
     */
    val paid: Boolean = status == ProductStatus.PAID
}
