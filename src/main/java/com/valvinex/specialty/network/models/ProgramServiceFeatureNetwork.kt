/*
 * Serializable program service features; constant names are the exact wire strings.
 */
package com.valvinex.specialty.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class ProgramServiceFeatureNetwork {
    common,
    narrow,
    with_referral,
}
