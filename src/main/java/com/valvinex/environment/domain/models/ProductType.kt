/*
 * Separates products into the two kinds MED_PROGRAM and OPTION.
 */
package com.valvinex.environment.domain.models

enum class ProductType {
    MED_PROGRAM,
    OPTION
}
