package app.store.products

import app.store.product.Label
import app.store.product.StoreProduct
import app.validation.Url2
import app.validation.UrlValidator
import app.validation.Uuid
import arrow.core.Either
import arrow.core.raise.either

/**
 * Mapper for converting network products to domain products
 */

// Any failure while parsing a single product is reported as StoreError.
private fun mapProduct(
    product: StoreProductNetwork,
    isUrlValid: UrlValidator,
): Either<StoreError, StoreProduct> = either {
    // bind() stops at the first field that fails to parse. Label.parse has no bind, so the label
    // never fails the product.
    StoreProduct(
        uuid = Uuid.parse(product.uuid).bind(),
        title = product.title,
        slug = product.slug,
        description = product.description,
        deeplink = Url2.parse(product.deeplink, isUrlValid).bind(),
        image = Url2.parse(product.image, isUrlValid).bind(),
        label = Label.parse(product.label),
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
