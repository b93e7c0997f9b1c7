/*
 * Enumerates three franchise payment types: DynamicFranchise, Franchise and Free.
 */
package com.valvinex.franchise.domain.models

enum class FranchisePaymentType {
    DynamicFranchise,
    Franchise,
    Free
}
