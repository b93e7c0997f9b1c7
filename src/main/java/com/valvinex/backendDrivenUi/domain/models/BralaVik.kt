/*
 * Serializable enum of named entries; kotlinx.serialization encodes and decodes each entry by its
 * exact name, so renaming an entry changes the wire format.
 */
package com.valvinex.backendDrivenUi.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class BralaVik {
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
