/*
 * Declares identifiers for products store UI elements; Product is the only entry.
 */
package com.valvinex.products.store.screens.productsStore

enum class UiIdentifier {
    Product,
}
