package com.valvinex.cynoTro.domain.models

/**
 * Mapped both ways against CynoTroBeneficiaryNetwork; a new constant breaks the exhaustive when
 * blocks in the mapper until they are extended.
 */
enum class CynoTroBeneficiary {
    MYSELF,
    OTHER
}
