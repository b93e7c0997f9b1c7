package com.valvinex.cynoTro.domain.models

/**
 * Produced only from CynoTroSatusNetwork in toStatus, so the two enums must keep matching
 * constants.
 */
enum class CynoTroStatus {
    REQUESTED, ACTIVE, OUTDATED
}
