/*
 * A failure with an optional message that serves as both FranchiseFilter and FranchiseCache.
 */
package com.valvinex.franchise.domain

data class UnspecifiedFailure(
    val message: String?
): FranchiseFilter, FranchiseCache {

    override fun toString(): String = "Unspecified(message=$message)"
}
