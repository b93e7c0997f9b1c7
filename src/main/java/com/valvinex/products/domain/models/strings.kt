/*
 * Lists, as enum constants inside MR, the string keys for product store and certificate activation
 * texts.
 */
package com.valvinex.products.domain.models

object MR {
    enum class strings {
        products_store_title,
        products_store_empty_title,
        products_store_empty_subtitle,
        certificate_code_entry_error,
        certificate_activation_success_button
    }
}
