/*
 * Marks whether a product has been paid for or not.
 */
package com.valvinex.environment.domain.models

enum class ProductStatus {
    PAID,
    NOT_PAID
}
