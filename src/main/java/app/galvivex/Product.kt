/*
 * Carries a product's display data: title, optional texts, colors, image URLs and link, plus its
 * ProductType and whether it is paid.
 */
package app.galvivex

import com.valvinex.environment.domain.models.ProductType

public data class Product(
  public val title: String,
  public val description: String?,
  public val productType: ProductType,
  public val isPaid: Boolean,
  public val buttonText: String?,
  public val backgroundColor: String?,
  public val backgroundImage: String?,
  public val url: String?,
  public val logoImageUrl: String?,
)
