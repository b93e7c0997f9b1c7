package com.valvinex.backendDrivenUi.network.models

/**
 * Entries mirror BralaVik name for name, so a mapping by name covers every entry.
 */
enum class BralaVikNetwork {
    ANDROMEDAE,
    ANDROMEDAE_LIGHT,
    AZURE,
    MARS,
    MARS_LIGHT,
    MARS_DARK,
    NEPTUNE,
    PLUTON,
    POLARIS,
    POLARIS_LIGHT,
    SATURN,
    SIRIUS,
    SIRIUS_LIGHT,
    SUN,
    URANUS,
    VENUS,
    BLACK_HOLE,
    PROXIMA,
    PROXIMA_LIGHT,
    OVERLAY_LIGHT,
    OVERLAY_DARK,
    STROKE
}
