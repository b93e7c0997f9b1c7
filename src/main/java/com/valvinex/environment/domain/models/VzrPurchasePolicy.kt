/*
 * Tells who may make a purchase under this policy: nobody, oneself, or a company.
 */
package com.valvinex.environment.domain.models

enum class VzrPurchasePolicy {
    NOT_AVAILABLE,
    MYSELF,
    COMPANY
}
