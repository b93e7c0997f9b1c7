package app.store.products

import app.store.product.Label
import app.store.product.StoreProduct
import app.validation.Url as Url2
import app.validation.UrlValidator
import app.validation.Uuid
import arrow.core.Either
import arrow.core.raise.either

/**
 * Mapper for converting network products to domain products
 */

/** A store product whose uuid or URLs did not parse. */
data object StoreError

// Any failure while parsing a single product is reported as StoreError.
private fun mapProduct(
    product: StoreProductNetwork,
    isUrlValid: UrlValidator,
): Either<StoreError, StoreProduct> = either {
    // bind() stops at the first field that fails to parse. Label.of has no bind, so the label
    // never fails the product.
    StoreProduct(
        uuid = Uuid.parse(product.uuid).bind(),
        title = product.title,
        slug = product.slug,
        description = product.description,
        deeplinkUrl = Url2.parse(product.deeplink, isUrlValid).bind(),
        imageUrl = Url2.parse(product.image, isUrlValid).bind(),
        label = Label.of(product.label),
    )
}.mapLeft { StoreError }

fun List<StoreProductNetwork>.mapProducts(
    isUrlValid: UrlValidator,
): Either<StoreError, List<StoreProduct>> = either {
    // One invalid product fails the whole list with StoreError; no partial list is returned.
    map { product ->
        mapProduct(product, isUrlValid).bind()
    }
}
